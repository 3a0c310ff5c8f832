/*
 * Single-method callback that hands the implementer one sku string.
 */
package com.quariren.crm.interfaces;

public interface KnowledgeBankListner {
    void knowledgeBankListner(String sku);
}
