/*
 * Callback with two overloads for removing an image at a position. One identifies the image by a
 * SubmitCallData.DocValue, the other by an integer index.
 */
package com.quariren.crm.interfaces;

import com.quariren.crm.singleTon.SubmitCallData;

public interface RemoveImageListner {
    void removeImageFromList(int position, SubmitCallData.DocValue imagePath);
    void removeImageFromList(int position, int imagePos);
}
