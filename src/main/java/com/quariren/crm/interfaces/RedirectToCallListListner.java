/*
 * Callback that passes one boolean, isCallSubmit, through to the implementer.
 */
package com.quariren.crm.interfaces;

public interface RedirectToCallListListner {
    void redirectToCallListPage(boolean isCallSubmit);
}
