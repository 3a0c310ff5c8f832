/*
 * Callback that passes an image path, an image key and an index position together.
 */
package com.quariren.crm.interfaces;

public interface ImageIndexListner {
    void imageIndexListner(String imagePath, String imageKey, int indexPosition);
}
