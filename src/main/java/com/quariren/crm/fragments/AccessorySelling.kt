/*
 * Shows the accessory list fetched from the server and sends the checked items to the purchase
 * screen. After the view is inflated, onActivityCreated builds the preferences, wires the purchase
 * button and requests the list with request type 1. The ServerResponseListener callbacks stop the
 * spinner and then either fill the RecyclerView through a new adapter or show a snackbar. On
 * purchase, the adapter's list is read back, filtered by isChecked and passed to the next screen
 * as a Serializable intent extra.
 */
package com.quariren.crm.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quariren.crm.DynamicTheming.ColorUtil
import com.quariren.crm.R
import com.quariren.crm.activity.AccessoryPurchasingActivity
import com.quariren.crm.activity.LoginActivity
import com.quariren.crm.adapters.AccessorySellingAdapter
import com.quariren.crm.gsonModels.AccessoryListResponse
import com.quariren.crm.gsonModels.BaseModel
import com.quariren.crm.interfaces.ServerResponseListener
import com.quariren.crm.network.ServerRequest
import com.quariren.crm.utilities.CompanyPreference
import com.quariren.crm.utilities.JsonRequests
import com.quariren.crm.utilities.Utility
import java.io.Serializable

class AccessorySelling : Fragment(), ServerResponseListener {
    private var parentView : View? = null
    private var recycleView: RecyclerView? = null
    private var tvPurchase: TextView? = null
    /**
     * Kept across clicks, so it is cleared before each purchase so that items from an earlier tap
     * are not carried over.
     */
    private var selectedAccessoryList: MutableList<AccessoryListResponse.AccessoryListKeys> = mutableListOf()
    private var accessoryAdapter: AccessorySellingAdapter? = null

    private var userPref: CompanyPreference? = null
    private var name: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.accessory_selling, container, false)
        return parentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters: fetchAccessoryList reads the userPref set by createObjects, and the
        // snackbar paths use the parentView set in onCreateView.
        createObjects()
        findViews()
        fetchAccessoryList()
    }

    private fun createObjects() {
        userPref = CompanyPreference(activity)
    }

    private fun fetchAccessoryList() {
        // if internet is available
        if (Utility.getInstance().isNetworkConnected(activity)) {
            (activity as LoginActivity).startSppiner()
            // The request body carries only the stored user id and auth token.
            val vehicleDetailRequest = JsonRequests.getSMSCall(userPref?.userId, userPref?.authToken)

            // The tag 1 passed here is the requestType that onSuccess matches to handle this
            // response.
            ServerRequest(activity, Utility.getInstance().baseUrl + "/getAccessoryList",
                    vehicleDetailRequest, 1, this@AccessorySelling, AccessoryListResponse::class.java).executeToServer()
        } else {
            Utility.getInstance().showSnackBar(activity, parentView, getString(R.string.network_error),ColorUtil.getInstance().c11)
        }
    }

    private fun findViews() {
        recycleView = parentView?.findViewById<RecyclerView>(R.id.recycle_view) as RecyclerView
        tvPurchase = parentView?.findViewById<TextView>(R.id.tv_purchase) as TextView
        tvPurchase!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // To clear up the previous list
                selectedAccessoryList.clear()

                // Null until a non-empty list has arrived; in that case isAnyAccessorySelected
                // returns false and the error snackbar is shown.
                val updatedList = accessoryAdapter?.getUpdatedList()

                if (isAnyAccessorySelected(updatedList)){
                    updatedList?.let {
                        // Example: with items A (checked), B (unchecked) and C (checked), the
                        // extra holds A and C in list order.
                        selectedAccessoryList.addAll(it.filter{ keys->
                            keys.isChecked
                        })

                        val intent = Intent(activity, AccessoryPurchasingActivity::class.java)
                        intent.putExtra("accessoryList", selectedAccessoryList as Serializable)
                        startActivity(intent)
                    }
                } else {
                    Utility.getInstance().showSnackBar(activity, parentView, getString(R.string.accessory_purchase_error),ColorUtil.getInstance().c11)
                }
            }
        })
    }

    /**
     * Returns true at the first checked item; a null or empty list gives false.
     */
    private fun isAnyAccessorySelected(updatedList: ArrayList<AccessoryListResponse.AccessoryListKeys>?): Boolean {
        updatedList?.forEach{
            if(it.isChecked)
                return true
        }
        return false
    }

    override fun onSuccess(jsonObject: BaseModel?, tag: String?) {
        (activity as LoginActivity).stopSppiner()
    }

    /**
     * Only request type 1 is handled; a body that is not an AccessoryListResponse is ignored once
     * the spinner is stopped.
     */
    override fun onSuccess(jsonObject: BaseModel?, requestType: Int) {
        (activity as LoginActivity).stopSppiner()
        when(requestType){
            1 ->{
                if(jsonObject is AccessoryListResponse){
                    val accessoryListResponse = jsonObject
                    // An empty list shows the response's messageDescription instead of building an
                    // adapter.
                    if (accessoryListResponse.accessoryList.size > 0){
                        setAdapter(accessoryListResponse.accessoryList)
                    } else {
                        Utility.getInstance().showSnackBar(activity, parentView, accessoryListResponse.messageDescription,ColorUtil.getInstance().c11)
                    }
                }
            }
        }


    }

    /**
     * Each call builds a fresh adapter and layout manager, replacing any previous list and its
     * check states.
     */
    private fun setAdapter(accessoryList: ArrayList<AccessoryListResponse.AccessoryListKeys>) {
        accessoryAdapter = AccessorySellingAdapter(activity, accessoryList)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recycleView?.layoutManager = layoutManager
        recycleView?.adapter = accessoryAdapter
    }

    override fun onError(error: String?) {
        (activity as LoginActivity).stopSppiner()
        Utility.getInstance().showSnackBar(activity, parentView, error,ColorUtil.getInstance().c11)
    }

    /**
     * Same handling as onError; errorCode is not used.
     */
    override fun onNetworkError(errorCode: String?, error: String?) {
        (activity as LoginActivity).stopSppiner()
        Utility.getInstance().showSnackBar(activity, parentView, error,ColorUtil.getInstance().c11)
    }

    override fun onSuccess(jsonObject: BaseModel?) {
    }
}
