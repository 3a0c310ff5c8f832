/*
 * Callback that passes a single asset information row to the implementer.
 */
package com.quariren.crm.interfaces;

import fenraDor.AssetInformationTable;

public interface OnclickAssetItem {
    void onClickAssetItem(AssetInformationTable assetInformationTable);
}
