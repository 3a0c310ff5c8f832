/*
 * Callback that reports one integer, the current item, to the implementer.
 */
package com.quariren.crm.interfaces;

public interface PagerItemListner {
    void pagerCurrentItem(int currentItem);
}
