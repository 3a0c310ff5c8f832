/*
 * Callback that passes a happycode string with a boolean saying whether the code is valid.
 */
package com.quariren.crm.interfaces;

public interface HappyCodeListner {
    void happyCodeListner(String happycode, boolean isValidCode);
}
