/*
 * Callback that carries one integer count to the implementer.
 */
package com.quariren.crm.interfaces;

public interface PermissionListener {
    void onPermissionRequest(int count);
}
