/*
 * Lets the user pick a brand, product category, product, model, serial number and date, then asks
 * the server whether that unit can get an AMC and shows the plans it returns. Clicks on the form
 * rows open list dialogs filled from MasterDataFilter. Each choice comes back through
 * onItemSelect, which stores its code and clears the choices that depend on it when a parent
 * changes. The category, product and model lists are cached and reloaded only when empty, so the
 * reset helpers clear them to force a fresh query. Submit validates, posts the codes to checkAMC
 * and swaps the form panel for the result panel, and onSuccess with request type 1 fills in the
 * answer.
 */
package com.quariren.crm.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quariren.crm.DynamicTheming.AppConfig
import com.quariren.crm.DynamicTheming.ColorUtil
import com.quariren.crm.R
import com.quariren.crm.activity.LoginActivity
import com.quariren.crm.adapters.AMCEligibilityAdapter
import com.quariren.crm.application.QuarirenApplication
import com.quariren.crm.customDialog.CustomPopupListDialog
import com.quariren.crm.customDialog.CustomPopupSearchListDialog
import com.quariren.crm.dto.PopUpValues
import com.quariren.crm.gsonModels.AMCCheckResponse
import com.quariren.crm.gsonModels.BaseModel
import com.quariren.crm.interfaces.ListSelectListener
import com.quariren.crm.interfaces.ServerResponseListener
import com.quariren.crm.network.ServerRequest
import com.quariren.crm.utilities.CompanyPreference
import com.quariren.crm.utilities.GlobalMethods
import com.quariren.crm.utilities.JsonRequests
import com.quariren.crm.utilities.MasterDataFilter
import com.quariren.crm.utilities.Utility
import fenraDor.masterDataTableDao
import fenraDor.modelMasterDao
import java.util.Calendar

/**
 * Acts as its own click, list-selection, date and server-response listener, so each dialog and
 * request reports back here. The spinner calls cast the host to LoginActivity, so the fragment
 * must be shown inside that activity.
 */
class AMCEligibility : Fragment(), View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerResponseListener {
    private lateinit var llBrand:LinearLayout
    private lateinit var tvBrand:TextView
    private lateinit var llProductCat:LinearLayout
    private lateinit var tvProductCat:TextView
    private lateinit var llProduct:LinearLayout
    private lateinit var tvProduct:TextView
    private lateinit var llModel:LinearLayout
    private lateinit var tvModel:TextView
    private lateinit var barScanner: ImageView
    private lateinit var calender: ImageView
    private lateinit var tvDateOfAMC:TextView
    private lateinit var llDateOfPurchase: LinearLayout
    private lateinit var recycleView: RecyclerView
    private lateinit var tvSubmit:TextView
    private lateinit var topView: LinearLayout
    private lateinit var bottomView: LinearLayout
    private lateinit var edSerialNo:EditText
    private lateinit var tvAMCEligibilityMssg:TextView
    private lateinit var tvAmcMssg:TextView
    /**
     * Last chosen index in each list; it preselects the dialog row and lets onItemSelect tell
     * whether the user picked a different entry.
     */
    private var prodCatPos = 0
    private var prodPos = 0
    private var brandPosition = 0
    private var modelPos = 0
    /**
     * Codes of the current selections, sent to the server; an empty string means nothing is
     * chosen.
     */
    private var brandCode = ""
    private var productCatCode = ""
    private var productValue: String? = ""
    private var modelCode: String? = ""
    /**
     * Cached dialog lists; an empty list is reloaded on the next open, so clearing one invalidates
     * it.
     */
    private var prodCatArray: ArrayList<PopUpValues>? = null
    private var productArray: ArrayList<PopUpValues>? = null
    private var modelArray: ArrayList<PopUpValues>? = null
    private var mstDataFilter: MasterDataFilter? = null
    /**
     * False while the form panel is showing and true while the result panel is showing;
     * updateViewAfterSearch flips it on each submit.
     */
    private var isShowRecycleView = false
    private lateinit var parentView:View
    private var userPref:CompanyPreference? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        parentView = inflater.inflate(R.layout.amc_eligibilty_layout, container, false)
        return parentView
    }

    /**
     * Runs after onCreateView, so parentView is already inflated when findViews binds to it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        findViews()
        createObjects();
    }

    private fun createObjects() {
        mstDataFilter = MasterDataFilter()
        prodCatArray = ArrayList()
        productArray = ArrayList()
        modelArray = ArrayList()
        userPref = CompanyPreference(activity as Context)
    }

    /**
     * Binds every view, registers this fragment as click handler and applies themed colors and
     * AppConfig labels; it must run before any click can reach onClick.
     */
    private fun findViews() {
        llBrand = parentView.findViewById(R.id.ll_brand)
        tvBrand = parentView.findViewById(R.id.tv_brand)
        llProductCat = parentView.findViewById(R.id.ll_product_cat)
        tvProductCat = parentView.findViewById(R.id.tv_product_cat)
        llProduct = parentView.findViewById(R.id.ll_product)
        tvProduct = parentView.findViewById(R.id.tv_product)
        // The date field is bound to the purchase-date view, and its text is what the request
        // sends as the purchase date.
        tvDateOfAMC = parentView.findViewById(R.id.tv_date_of_purchase)
        llModel = parentView.findViewById(R.id.ll_model)
        tvModel = parentView.findViewById(R.id.tv_model)
        barScanner = parentView.findViewById(R.id.bar_scanner)
        calender = parentView.findViewById(R.id.sd_cal)
        recycleView = parentView.findViewById(R.id.rv_amc_plan)
        topView = parentView.findViewById(R.id.ll_top_view)
        bottomView = parentView.findViewById(R.id.ll_amc_plan_view)
        edSerialNo = parentView.findViewById(R.id.ed_serial_num)
        tvAMCEligibilityMssg = parentView.findViewById(R.id.tv_amc_eligibility)
        tvAmcMssg = parentView.findViewById(R.id.tv_amc_mssg)

        llBrand.setOnClickListener(this)
        llProductCat.setOnClickListener(this)
        llProduct.setOnClickListener(this)
        llModel.setOnClickListener(this)
        barScanner.setOnClickListener(this)
        // The whole date row is clickable, and its click opens the date picker.
        parentView.findViewById<LinearLayout>(R.id.ll_date_of_purchase).setOnClickListener(this)
        tvSubmit = parentView.findViewById(R.id.tv_submit)
        tvSubmit.setOnClickListener(this)

//        Label colors and texts
        parentView.findViewById<TextView>(R.id.pc).setTextColor(ColorUtil.getInstance().c4)
        // The brand label takes its text straight from AppConfig, while the other labels feed
        // AppConfig names into format strings.
        parentView.findViewById<TextView>(R.id.pc).text = AppConfig.getInstance().brand
        parentView.findViewById<TextView>(R.id.sc).setTextColor(ColorUtil.getInstance().c4)
        parentView.findViewById<TextView>(R.id.mr).setTextColor(ColorUtil.getInstance().c4)
        parentView.findViewById<TextView>(R.id.s).setTextColor(ColorUtil.getInstance().c4)
        parentView.findViewById<TextView>(R.id.sc).text = String.format(getString(R.string.wd_prod_category_astr), AppConfig.getInstance().productCategory )
        parentView.findViewById<TextView>(R.id.mr).text = String.format(getString(R.string.wd_product_astr), AppConfig.getInstance().product )
        parentView.findViewById<TextView>(R.id.s).text = String.format(getString(R.string.wd_model), AppConfig.getInstance().model )
        setColorOnViews()
    }

    private fun setColorOnViews() {
        tvBrand.setTextColor(ColorUtil.getInstance().c7)
        tvProductCat.setTextColor(ColorUtil.getInstance().c7)
        tvProduct.setTextColor(ColorUtil.getInstance().c7)
        tvModel.setTextColor(ColorUtil.getInstance().c7)
        edSerialNo.setTextColor(ColorUtil.getInstance().c7)
        tvDateOfAMC.setTextColor(ColorUtil.getInstance().c7)
    }

    /**
     * Each dependent list is guarded by the text of its parent field, so a dialog opens only after
     * that parent has a visible selection.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_brand ->{
                openBrands()
            }
            R.id.ll_product_cat ->{
                val brandName = tvBrand.text.toString();
                if(!TextUtils.isEmpty(brandName.trim())){
                    openProductCatList()
                }else{
                    val msg = String.format(getString(R.string.brand_error), AppConfig.getInstance().brand )
                    Utility.getInstance().showSnackBar(activity as Context, parentView, msg, ColorUtil.getInstance().c11)
                }
            }
            R.id.ll_product->{
                val prodCatName = tvProductCat.text.toString();
                if(!TextUtils.isEmpty(prodCatName.trim())){
                    openProductList()
                }else{
                    val msg = String.format(getString(R.string.prod_selection_error), AppConfig.getInstance().productCategory )
                    Utility.getInstance().showSnackBar(activity as Context, parentView, msg, ColorUtil.getInstance().c11)
                }
            }
            // Only a brand is needed here; productValue may still be empty when the model list is
            // loaded.
            R.id.ll_model -> {
                val brandName = tvBrand.text.toString();
                if(!TextUtils.isEmpty(brandName.trim())){
                    openModelList()
                }else{
                    val msg = String.format(getString(R.string.brand_error), AppConfig.getInstance().brand )
                    Utility.getInstance().showSnackBar(activity as Context, parentView, msg, ColorUtil.getInstance().c11)
                }
            }
            R.id.bar_scanner -> {

            }
            R.id.ll_date_of_purchase -> {
                openDateDialog()
            }
            // Submit validates on both presses, including the "modify search" press, but the
            // fields are still filled then, so it normally passes and only toggles the panels.
            R.id.tv_submit -> {
                val error = isAllValidationPass()
                if(!TextUtils.isEmpty(error)){
                    Utility.getInstance().showSnackBar(activity as Context, parentView, error, ColorUtil.getInstance().c11)
                }else{
                    updateViewAfterSearch()
                }
            }
        }
    }


    /**
     * Returns the first missing field's error message, checked in form order, or an empty string
     * when all pass. The serial number is not checked, so it may be sent empty.
     */
    private fun isAllValidationPass():String{
        return if(TextUtils.isEmpty(tvBrand.text)) {
            String.format(getString(R.string.brand_error), AppConfig.getInstance().brand )
        }else if(TextUtils.isEmpty(tvProductCat.text)){
            String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().productCategory )
        }else if(TextUtils.isEmpty(tvProduct.text)){
            String.format(getString(R.string.prod_selection_error), AppConfig.getInstance().product )
        }else if(TextUtils.isEmpty(tvModel.text)){
            String.format(getString(R.string.model_selection_error), AppConfig.getInstance().model )
        }else if(TextUtils.isEmpty(tvDateOfAMC.text)){
            getString(R.string.date_selection_error)
        }else{
            ""
        }
    }

    /**
     * Builds the check request from the stored codes and the field texts. Its answer arrives
     * asynchronously in onSuccess(BaseModel?, Int), tagged with request type 1.
     */
    private fun sendAMCRequestToServer() {
        if(Utility.getInstance().isNetworkConnected(activity as Context)) {
            val authToken = userPref?.authToken
            val userId = userPref?.userId
            val brandCode = brandCode
            val productCatCode = productCatCode
            val productCode = productValue
            val modelCode = modelCode
            val serialNo = edSerialNo.text.toString()
            val purchase = tvDateOfAMC.text.toString()

            // A null request model stops the call before the spinner starts, so no spinner is left
            // running.
            val requestModel = JsonRequests.getCheckAMC(authToken, userId, brandCode, productCatCode, productCode,modelCode,serialNo,purchase);
            if (requestModel!=null){
                (activity as LoginActivity).startSppiner()
                // Request type 1 is the tag that onSuccess checks before treating the reply as an
                // AMCCheckResponse.
                ServerRequest(activity as Context, Utility.getInstance().baseUrl+"/checkAMC", requestModel, 1, this, AMCCheckResponse::class.java).executeToServer()
            }else{
                Utility.getInstance().showSnackBar(activity as Context, parentView, getString(R.string.problem_error_msg), ColorUtil.getInstance().c11)
            }
        }else{
            Utility.getInstance().showSnackBar(activity as Context, parentView, getString(R.string.network_error), ColorUtil.getInstance().c11)
        }
    }

    /**
     * Always opens on today's date, not on a previously chosen one; onDateSet receives the result.
     */
    private fun openDateDialog() {
        val c = Calendar.getInstance()
        val dpd = DatePickerDialog(activity as Context, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        dpd.show()
    }

    private fun openModelList(){
        // Reloads only when the cache exists and is empty, so a list kept from an earlier open is
        // reused until a reset clears it.
        if(modelArray != null && modelArray?.size == 0) {
            modelArray = mstDataFilter?.getModelList(brandCode, productValue)
        }
        val popUpValues = PopUpValues();
        popUpValues.value = modelCode
        // The dialog preselects the row whose value equals the stored modelCode. If it is not
        // found, modelPos keeps its last index.
        val index = modelArray!!.indexOf(popUpValues)
        if(index !=-1){
            modelPos = index
        }
        // Needs more than one entry, so a list holding a single model shows the error snackbar
        // instead of the dialog.
        if(modelArray!!.size > 1) {
            val dialog = CustomPopupSearchListDialog(activity as Context, "modelList", modelPos, modelArray, this, false, AppConfig.getInstance().model)
            dialog.show()
            // The window attributes are copied and reassigned after show(), which stretches this
            // dialog to full height.
            val params = WindowManager.LayoutParams()
            params.copyFrom(dialog.window!!.attributes)
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.attributes = params
        }else{
            Utility.getInstance().showSnackBar(activity as Context, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().c11)
        }
    }

    private fun openProductList(){
        // Products are filtered by the selected category code only.
        if(productArray != null && productArray?.size == 0) {
            productArray = mstDataFilter?.getProductList(productCatCode)
        }
        val popUpValues = PopUpValues();
        popUpValues.value = productValue
        val index = productArray!!.indexOf(popUpValues)
        if(index !=-1){
            prodPos = index
        }
        // Like the model list, at least two entries are needed before the dialog opens.
        if(productArray!!.size > 1) {
            val dialog = CustomPopupSearchListDialog(activity as Context, "prodList", prodPos, productArray, this, false, AppConfig.getInstance().product)
            dialog.show()
        }else{
            Utility.getInstance().showSnackBar(activity as Context, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().c11)
        }
    }

    private fun openProductCatList() {
        // Categories are filtered by brand code. The false and empty-string arguments are passed
        // to getProductCatList as they stand.
        if(prodCatArray != null && prodCatArray?.size == 0) {
            prodCatArray = mstDataFilter?.getProductCatList(brandCode, false, "")
        }
        val popUpValues = PopUpValues();
        // Brand and category lists are matched by displayed name, while product and model lists
        // are matched by their value field.
        popUpValues.name = tvProductCat.text.toString()
        val index = prodCatArray!!.indexOf(popUpValues)
        if(index !=-1){
            prodCatPos = index
        }
        // For example, a brand with one category gets the snackbar, and a brand with two gets the
        // dialog.
        if(prodCatArray!!.size > 1) {
            val dialog = CustomPopupListDialog(activity as Context, "prodCatList", prodCatPos, prodCatArray, this, false, AppConfig.getInstance().productCategory)
            dialog.show()
        }else{
            Utility.getInstance().showSnackBar(activity as Context, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().c11)
        }
    }

    /**
     * Brands are read fresh from the filter on every open and are not cached, unlike the dependent
     * lists.
     */
    private fun openBrands() {
        val brandArray = mstDataFilter?.brands
        val popUpValues = PopUpValues();
        popUpValues.name = tvBrand.text.toString()
        val index = brandArray!!.indexOf(popUpValues)
        if(index !=-1){
            brandPosition = index
        }
        // Unlike the dependent lists, a single brand is enough to open this dialog.
        if(brandArray.size > 0){
            val dialog = CustomPopupListDialog(activity as Context, "brandList", brandPosition, brandArray, this, false,
                    AppConfig.getInstance().brand);
            dialog.show()
        }else {
            Utility.getInstance().showSnackBar(activity as Context, parentView, resources.getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().c11)
        }
    }

    /**
     * Dispatches on the list name given to each dialog, stores the chosen code and label, and
     * clears everything below the changed level.
     */
    override fun onItemSelect(position: Int, listName: String?, name: String?, code: String?) {
        when(listName){
            "brandList" -> {
                if(code == null) {
                    tvBrand.text = ""
                    brandCode = ""
                    resetProdCatAndProdAndModelCode()
                }else {
                    // Picking the same brand again keeps its category, product and model. For
                    // example, with brandPosition 2, a new pick at 2 keeps them and a pick at 3
                    // clears them.
                    if(position != brandPosition){
                        resetProdCatAndProdAndModelCode()
                    }
                    brandCode = code
                    tvBrand.text = name
                }
                // Stored in both branches, so a cleared selection also moves the remembered index.
                brandPosition = position
            }
            "prodCatList" -> {
                if(code == null) {
                    tvProductCat.text = ""
                    productCatCode = ""
                    resetProdAndModelCode()
                }else {
                    // Compared against prodCatPos as last set by openProductCatList's lookup or by
                    // the brand reset.
                    if(position != prodCatPos){
                        resetProdAndModelCode()
                    }
                    productCatCode = code
                    tvProductCat.text = name
                }
            }
            "prodList" -> {
                // A different product invalidates the model choice and its cached list, since
                // models are loaded per product.
                if(position != prodPos){
                    tvModel.text = ""
                    modelPos = 0
                    modelCode = ""
                    modelArray?.clear()
                }
                // Looks for an active PROD master row whose value equals the chosen code. The
                // product is stored only if such a row exists.
                val masterList = QuarirenApplication.getDaoSession().masterDataTableDao.queryBuilder().where(
                        masterDataTableDao.Properties.MasterType.eq("PROD"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"),
                        masterDataTableDao.Properties.Value.eq(code)
                ).unique()
                // If no row is found, the product selection is left as it was, although the model
                // may already have been cleared above.
                if(masterList != null){
                    prodPos = position
                    productValue = code
                    tvProduct.text = name
                }
            }
            "modelList" -> {
                // Set before the null check, so a null pick clears the model code and label.
                modelCode = code
                tvModel.text = name

                // Fill product and product category from the selected model
                if(code != null) {
                    // Picking a model fills the product and category backwards: model row, then
                    // its product's PROD row, then the PCAT row named by that product's parent
                    // lookup code.
                    val modelDetailsList = QuarirenApplication.getDaoSession().modelMasterDao.queryBuilder().where(
                            modelMasterDao.Properties.Model.eq(code),
                            modelMasterDao.Properties.DeleteFlag.eq("F")
                    ).list()
                    if (modelDetailsList.size > 0) {
                        // When several active rows share the model code, the first row's product
                        // is used.
                        val productCode = modelDetailsList[0].product
                        val masterDataTable = QuarirenApplication.getDaoSession().masterDataTableDao.queryBuilder().where(
                                masterDataTableDao.Properties.MasterType.eq("PROD"),
                                masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                masterDataTableDao.Properties.Value.eq(productCode)
                        ).unique()
                        if (masterDataTable != null) {
                            val pcatCode = masterDataTable.parentLookupCode
                            val masterDataProdCat = QuarirenApplication.getDaoSession().masterDataTableDao.queryBuilder().where(
                                    masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                    masterDataTableDao.Properties.LookupCode.eq(pcatCode)
                            ).unique()
                            // The product and category fields are written only when all three
                            // lookups succeed; otherwise they keep their earlier values.
                            if (masterDataProdCat != null) {
                                productValue = productCode
                                tvProduct.text = masterDataTable.description
                                // Clears the product cache so the next product dialog reloads for
                                // the category just filled in.
                                productArray?.clear()
                                productCatCode = pcatCode
                                tvProductCat.text = masterDataProdCat.description
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onSuccess(jsonObject: BaseModel?) {

    }

    /**
     * Stops the spinner before checking the request type, so any reply ends the loading state.
     */
    override fun onSuccess(jsonObject: BaseModel?, requestType: Int) {
        (activity as LoginActivity).stopSppiner()
        if(requestType == 1 && jsonObject is AMCCheckResponse) {
            // A null WSState throws here because the null-safe equals result is cast to Boolean;
            // only a state equal to 1 shows the eligibility result, any other value shows the
            // server message as an error.
            if(jsonObject.WSState?.equals(1) as Boolean){
                // Any eligibility value other than 1, including a null one, is shown as "no".
                if(jsonObject.AmcEligibility?.equals(1) == true)
                    tvAMCEligibilityMssg.text = getString(R.string.amc_eligibility) + " " + getString(R.string.yes)
                else
                    tvAMCEligibilityMssg.text = getString(R.string.amc_eligibility) + " " + getString(R.string.no)
                tvAmcMssg.text = jsonObject.messageDescription
                // The tariff plan list must be non-null; it replaces the previous answer's plans,
                // so an empty list shows none.
                setAdapter(jsonObject)
            }else{
                Utility.getInstance().showSnackBar(activity as Context, parentView, jsonObject.messageDescription,
                        ColorUtil.getInstance().c11)
            }
        }
    }

    /**
     * Builds a new adapter and vertical layout for each reply, replacing the earlier result list.
     */
    private fun setAdapter(jsonObject: AMCCheckResponse) {
        val amcEligibilityAdapter = AMCEligibilityAdapter(activity, jsonObject.AMCResTerrifPlan);
        val linearLayoutManager = LinearLayoutManager(activity as Context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recycleView.layoutManager = linearLayoutManager
        recycleView.adapter = amcEligibilityAdapter
    }
    /**
     * The first press sends the request and switches to the result panel straight away, and
     * onSuccess fills that panel later. The second press returns to the form without a request.
     */
    private fun updateViewAfterSearch() {
        if (isShowRecycleView) {
            topView.visibility = View.VISIBLE
            bottomView.visibility = View.GONE
            tvSubmit.text = getString(R.string.submit)
        } else {
            sendAMCRequestToServer()
            topView.visibility = View.GONE
            bottomView.visibility = View.VISIBLE
            tvSubmit.text = getString(R.string.modify_search)
        }
        // Flipped after both branches, so the next submit takes the other branch.
        isShowRecycleView =  !isShowRecycleView;
    }
    override fun onSuccess(jsonObject: BaseModel?, tag: String?) {
    }

    /**
     * Both failure callbacks stop the spinner started in sendAMCRequestToServer and show the
     * message as a snackbar.
     */
    override fun onError(error: String?) {
        (activity as LoginActivity).stopSppiner()
        Utility.getInstance().showSnackBar(activity as Context, parentView, error, ColorUtil.getInstance().c11)
    }

    override fun onNetworkError(errorCode: String?, error: String?) {
        (activity as LoginActivity).stopSppiner()
        Utility.getInstance().showSnackBar(activity as Context, parentView, error, ColorUtil.getInstance().c11)
    }


    /**
     * Clears the category level and then delegates the product and model levels, so a brand change
     * empties all three.
     */
    private fun resetProdCatAndProdAndModelCode() {
        prodCatArray?.clear()
        tvProductCat.text = ""
        prodCatPos = 0
        productCatCode = ""
        resetProdAndModelCode()
    }

    /**
     * Clearing the cached lists forces openProductList and openModelList to query again for the
     * new parent codes.
     */
    private fun resetProdAndModelCode() {
        productArray?.clear()
        modelArray?.clear()
        tvProduct.text = ""
        prodPos = 0
        productValue = ""
        tvModel.text = ""
        modelPos = 0
        modelCode = ""
    }

    /**
     * The month comes from the picker as Android passes it and goes straight to GlobalMethods for
     * formatting. The result fills the field that validation and the request read.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val selected = GlobalMethods.getAppointmentDate(year, month, dayOfMonth, true)
        tvDateOfAMC.text = selected
    }
}
