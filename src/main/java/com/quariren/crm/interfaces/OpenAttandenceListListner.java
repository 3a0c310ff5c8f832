/*
 * Parameterless callback. No values travel with the invocation.
 */
package com.quariren.crm.interfaces;

public interface OpenAttandenceListListner {
    void openAttandenceListner();
}
