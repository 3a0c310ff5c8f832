/*
 * Callback that delivers an emCode together with customer, product and call detail row lists in a
 * single call.
 */
package com.quariren.crm.interfaces;

import fenraDor.callDetailTable;
import fenraDor.customerDetailTable;
import fenraDor.productDetailTable;

import java.util.List;

public interface CallListMapsListener {
    void callListMapListner(String emCode, List<customerDetailTable> listCustomer, List<productDetailTable> listProduct, List<callDetailTable> listCall);
}
