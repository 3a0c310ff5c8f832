/*
 * Item click callback with a position, a key and two values, plus an extra string named that.
 */
package com.quariren.crm.interfaces;

public interface ListSelectListenerWithTag {
    void onItemSelectWithTag(int position,String key,String value,String value1, String that); // click listener
}
