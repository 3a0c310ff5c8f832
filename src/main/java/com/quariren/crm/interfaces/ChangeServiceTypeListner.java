/*
 * Parameterless callback that signals an event without carrying any values.
 */
package com.quariren.crm.interfaces;

public interface ChangeServiceTypeListner {
    void changeServiceType();
}
