/*
 * Item click callback that carries a position, a key and two value strings.
 */
package com.quariren.crm.interfaces;

public interface ListSelectListener {
    void onItemSelect(int position, String key, String value,String value1); // click listener
}
