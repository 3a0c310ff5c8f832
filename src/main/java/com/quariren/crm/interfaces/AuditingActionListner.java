/*
 * Callback contract handing the implementer a category string, an inventory table row and that
 * row's position.
 */
package com.quariren.crm.interfaces;

import com.quariren.crm.dto.InventoryTable;

public interface AuditingActionListner {
    void auditingActionListner(String category, InventoryTable table, int position);
}
