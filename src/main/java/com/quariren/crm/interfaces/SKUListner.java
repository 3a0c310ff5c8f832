/*
 * Single-method callback that passes one sku string.
 */
package com.quariren.crm.interfaces;

public interface SKUListner {
    void skuListner(String sku);
}
