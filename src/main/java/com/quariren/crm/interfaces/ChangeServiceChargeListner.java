/*
 * Parameterless callback. The call itself is the signal, and no data travels with it.
 */
package com.quariren.crm.interfaces;

public interface ChangeServiceChargeListner {
    void changeServiceCharge();
}
