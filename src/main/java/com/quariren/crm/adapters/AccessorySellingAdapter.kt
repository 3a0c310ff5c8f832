/*
 * Shows accessories in rows with name, id, price, two stock counts, a photo loaded by Picasso, and
 * a checkbox for selection. Each bind fills the row from the item at that position and attaches an
 * AccessoryCheckedChangeListener. That listener writes the box state back into the item, so the
 * list returned by getUpdatedList carries the user's choices. The same list instance is bound and
 * returned.
 */
package com.quariren.crm.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quariren.crm.R
import com.quariren.crm.gsonModels.AccessoryListResponse
import com.squareup.picasso.Picasso

class AccessorySellingAdapter(private var context: FragmentActivity?,
                              private var accessoryList: ArrayList<AccessoryListResponse.AccessoryListKeys>) :
    RecyclerView.Adapter<AccessorySellingAdapter.AccessoryingViewHolder>() {

    /**
     * The view parameters default to null and are overwritten in init, so callers pass only
     * itemView.
     */
    inner class AccessoryingViewHolder(
        itemView: View, itemPrice: TextView? = null,
        itemName: TextView? = null, itemCode: TextView? = null,
        itemASCStock: TextView? = null, itemEngStock: TextView? = null,
        itemImage: ImageView? = null, checkBox: CheckBox? = null
    )
        : RecyclerView.ViewHolder(itemView) {
        var itemPrice: TextView? = itemPrice
        var itemName: TextView? = itemName
        var itemCode: TextView? = itemCode
        var itemASCStock: TextView? = itemASCStock
        var itemEngStock: TextView? = itemEngStock
        var itemImage : ImageView? = itemImage
        var checkBox: CheckBox? = checkBox

        init {
            // The passed-in views are replaced by the ones found in the item layout
            this.itemPrice = itemView.findViewById<View>(R.id.tv_price) as TextView
            this.itemName = itemView.findViewById<View>(R.id.tv_item_name) as TextView
            this.itemCode = itemView.findViewById<View>(R.id.tv_item_code) as TextView
            this.itemASCStock = itemView.findViewById<View>(R.id.tv_item_asc_stock) as TextView
            this.itemEngStock = itemView.findViewById<View>(R.id.tv_eng_stock) as TextView
            this.itemImage = itemView.findViewById<View>(R.id.im_item_image) as ImageView
            this.checkBox = itemView.findViewById<View>(R.id.item_checkbox) as CheckBox
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessoryingViewHolder {
        return AccessoryingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.accessory_selling_item, parent, false))
    }

    override fun onBindViewHolder(holder: AccessoryingViewHolder, position: Int) {
        val item = accessoryList[position]
        holder.itemName?.text = item.accessoryName
        // A null value becomes an empty string so a recycled row does not show the previous item's
        // number.
        holder.itemCode?.text = item.accessoryId?.toString() ?: ""
        holder.itemPrice?.text = item.price?.toString() ?: ""
        holder.itemASCStock?.text = item.ascStock?.toString() ?: ""
        holder.itemEngStock?.text = item.technicianStock?.toString() ?: ""
        // The placeholder shows while the photo loads into this row's image view.
        Picasso.with(context).load(item.accessoryPhoto).placeholder(R.drawable.user_icon).into(holder.itemImage)
        // A recycled row keeps its listener, so it is dropped before the box shows this item's flag.
        holder.checkBox?.setOnCheckedChangeListener(null)
        holder.checkBox?.isChecked = item.isChecked
        // Each bind creates a new listener tied to this position's item, so later taps update this
        // item rather than the one the row showed before.
        holder.checkBox?.setOnCheckedChangeListener(AccessoryCheckedChangeListener(holder, item))
    }

    override fun getItemCount(): Int {
        return accessoryList.size
    }

    /**
     * Returns the adapter's own list, whose isChecked flags reflect the checkbox taps made so far.
     */
    fun getUpdatedList(): ArrayList<AccessoryListResponse.AccessoryListKeys> {
        return accessoryList
    }
}
