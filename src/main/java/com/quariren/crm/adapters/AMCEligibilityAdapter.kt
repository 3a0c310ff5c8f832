/*
 * Binds a list of plans into rows showing name, duration, base price, discount, tax and total.
 * Each row is inflated from amc_plan_item, and its text colour is taken from ColorUtil's c7 once,
 * when the holder is created. onBindViewHolder reads the plan at the given position and turns
 * nullable numbers into text. The list must not be null, since both the constructor and
 * getItemCount assert it.
 */
package com.quariren.crm.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quariren.crm.DynamicTheming.ColorUtil
import com.quariren.crm.R
import com.quariren.crm.application.AppConts
import com.quariren.crm.gsonModels.AMCCheckResponse

class AMCEligibilityAdapter(private var context: FragmentActivity?,
                            amcResTerrifPlan: ArrayList<AMCCheckResponse.AMCPlane>?) :
    RecyclerView.Adapter<AMCEligibilityAdapter.MyViewHolder>(), AppConts {

    /**
     * The !! throws NullPointerException at construction if a null list is passed, even though the
     * parameter type allows null.
     */
    private var amcResTerrifPlan: ArrayList<AMCCheckResponse.AMCPlane>? = amcResTerrifPlan!!

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * If the layout lacks this id, the cast of null to TextView throws, so these fields are
         * never null in practice.
         */
        var planName: TextView? = itemView.findViewById<View>(R.id.tv_plan_name) as TextView
        var duration: TextView? = itemView.findViewById<View>(R.id.duration) as TextView
        var basicPrice: TextView? = itemView.findViewById<View>(R.id.tv_basic_price) as TextView
        var discount: TextView? = itemView.findViewById<View>(R.id.tv_discount) as TextView
        var tax: TextView? = itemView.findViewById<View>(R.id.tv_tax) as TextView
        var totalAmount: TextView? = itemView.findViewById<View>(R.id.tv_total_amount) as TextView

        init {
            // Colour is set only when a holder is created, so a later change to c7 reaches only
            // holders created afterwards.
            planName?.setTextColor(ColorUtil.getInstance().c7)
            duration?.setTextColor(ColorUtil.getInstance().c7)
            basicPrice?.setTextColor(ColorUtil.getInstance().c7)
            discount?.setTextColor(ColorUtil.getInstance().c7)
            tax?.setTextColor(ColorUtil.getInstance().c7)
            totalAmount?.setTextColor(ColorUtil.getInstance().c7)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.amc_plan_item, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val plan = amcResTerrifPlan!![position]
        holder.planName?.text = plan.PlanName
        // A null value becomes an empty string so a recycled row does not keep the previous plan's
        // text.
        holder.duration?.text = plan.Duration?.toString() ?: ""
        holder.basicPrice?.text = plan.BasicPrice?.toString() ?: ""
        holder.discount?.text = plan.DiscountAmount?.toString() ?: ""
        holder.tax?.text = plan.TaxAmount?.toString() ?: ""
        holder.totalAmount?.text = plan.TotalAmount?.toString() ?: ""
    }

    override fun getItemCount(): Int {
        // The count is the size of the list reference held here; in-place changes made elsewhere
        // need a notify call to show.
        return amcResTerrifPlan?.size!!
    }
}
