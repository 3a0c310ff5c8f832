/*
 * Keeps an accessory item's isChecked flag in step with its row checkbox: each change writes the
 * new state to both the box and the item.
 */
package com.quariren.crm.adapters

import android.widget.CheckBox
import android.widget.CompoundButton
import com.quariren.crm.gsonModels.AccessoryListResponse

class AccessoryCheckedChangeListener(private val holder: AccessorySellingAdapter.AccessoryingViewHolder,
                                     private val itemList: AccessoryListResponse.AccessoryListKeys) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Setting the box to its current state does not fire the listener again, so this does not
        // loop.
        if (isChecked){
            (holder.checkBox as CheckBox).isChecked = isChecked
            itemList.isChecked = true
        }else{
            (holder.checkBox as CheckBox).isChecked = false
            itemList.isChecked = false
        }
    }
}
