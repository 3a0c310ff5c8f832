/*
 * Callback that passes an image name and an image path as two strings.
 */
package com.quariren.crm.interfaces;

public interface ImageNameListner {
    void imageNameListner(String imageName, String imagPath);
}
