/*
 * Callback that passes a contact type, a contact number and a boolean flag named isFormDialog.
 */
package com.quariren.crm.interfaces;

public interface ContactDetailListener {
    void contactDetailListener(String contactType, String contactNum, boolean isFormDialog);
}
