/*
 * Parameterless callback that is invoked with no arguments and returns nothing.
 */
package com.quariren.crm.interfaces;

public interface OnSlideBackClickListner {
    void onSlideBackClickListener();
}
