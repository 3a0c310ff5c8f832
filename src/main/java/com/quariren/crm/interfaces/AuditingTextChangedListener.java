/*
 * Callback that hands the implementer a whole list of inventory table rows in one call.
 */
package com.quariren.crm.interfaces;

import com.quariren.crm.dto.InventoryTable;

import java.util.List;

public interface AuditingTextChangedListener {
    void onAuditingTextChangedListener(List<InventoryTable> inventoryTableList);
}
