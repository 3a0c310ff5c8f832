/*
 * Shows the accessories passed in through the launching intent, each in its own row with a
 * discount field that recomputes that row's total, together with state and city pickers and one
 * payment block where cash or cheque is chosen. onCreate finds the views first, then fills the
 * popup lists from the local master-data tables, and only then inflates the accessory rows and the
 * payment block into the containers it found. Every click goes to onClick, which opens a
 * CustomPopupListDialog, and the dialog hands its result back through onItemSelect, keyed by the
 * list-name string passed when it was built. Before a payment-type, bank or cheque-date dialog
 * opens, the fields that point at that block's views are set, so those dialogs must be opened
 * through onClick for the selection to land in the right place.
 */
package com.quariren.crm.activity

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.quariren.crm.DynamicTheming.ColorUtil
import com.quariren.crm.R
import com.quariren.crm.application.QuarirenApplication
import com.quariren.crm.customDialog.CustomPopupListDialog
import com.quariren.crm.dto.PopUpValues
import com.quariren.crm.gsonModels.AccessoryListResponse
import com.quariren.crm.interfaces.ListSelectListener
import com.quariren.crm.utilities.GlobalMethods
import com.quariren.crm.utilities.ParserString
import com.quariren.crm.utilities.Utility
import com.squareup.picasso.Picasso

import fenraDor.AppIconTable
import fenraDor.DaoSession
import fenraDor.masterDataTableDao

import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date

/**
 * The activity is its own click, list-select and date-set listener, so every inflated row and
 * dialog reports back to this one instance, and the shared view fields below decide which row a
 * result is written to.
 */
class AccessoryPurchasingActivity : AppCompatActivity(), View.OnClickListener, ListSelectListener,
    DatePickerDialog.OnDateSetListener {

    /**
     * Filled in onCreate from the "accessoryList" intent extra; being lateinit, it throws if read
     * before that.
     */
    private lateinit var accessoryList: MutableList<AccessoryListResponse.AccessoryListKeys>
    private var accessoryLayout: LinearLayout? = null
    private var purchaseView: LinearLayout? = null
    private var tvTotalAmount: TextView? = null
    private var tvSubmit: TextView? = null
    private var appIconTable: AppIconTable? = null
    private var custName: TextView? = null
    private var tvCustName: TextView? = null
    private var tvAddrss: TextView? = null
    private var tvCustAddrss: TextView? = null
    private var llState: LinearLayout? = null
    private var tvState: TextView? = null
    private var imAd1: ImageView? = null
    private var llCity: LinearLayout? = null
    private var tvCity: TextView? = null
    private var imAd2: ImageView? = null
    private var rlParts: RelativeLayout? = null
    private var llAddReceipt: LinearLayout? = null
    private var addReceipt: ImageView? = null
    /**
     * This field and the next five point at the views of the block whose payment-type, bank or
     * cheque-date dialog was opened last; onItemSelect and onDateSet write into whatever they
     * point at.
     */
    private var tv_payment_types: TextView? = null
    private var tv_bank_names: TextView? = null
    private var ll_cash_amount: LinearLayout? = null
    private var rl_cheque_parts: RelativeLayout? = null
    private var ll_cheque_parts: LinearLayout? = null
    private var tv_cheque_dates: TextView? = null
    /**
     * Each list below is paired with a selected position that indexes into it and is passed to the
     * dialog as its preselected row.
     */
    private val stateList = mutableListOf<PopUpValues>()
    /**
     * Index 0 is the "Select" placeholder added by fetchStateList.
     */
    private var stateSelectedPosition: Int = 0
    private val payment_typelist = mutableListOf<PopUpValues>()
    private var paymentTypeSelectedPosition: Int = 0
    private val cityList = mutableListOf<PopUpValues>()
    private var citySelectedPosition: Int = 0
    private val bank_name_list = mutableListOf<PopUpValues>()
    private var bankNameSelectedPosition: Int = 0
    /**
     * Stays empty until a state is picked; onClick refuses to open the city dialog while it is
     * empty, and fetchCityList filters cities by it.
     */
    private var stateCD: String = ""
    private var cityCD: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accessory_selling)
        val intent = intent
        // The !! throws if the activity was started without extras, and the cast assumes the extra
        // holds a list of AccessoryListKeys.
        accessoryList = intent.extras!!.getSerializable("accessoryList") as MutableList<AccessoryListResponse.AccessoryListKeys>
        // Must run before the inflate calls, since they add rows to accessoryLayout and
        // llAddReceipt and read appIconTable; with those still null, the ?. calls would skip
        // adding the rows.
        findViews()
        addPaymentOptionInList()
        fetchList()
        inflateAccessoryView()
        inflatePaymentMode()
    }

    /**
     * Builds the two fixed payment options; their value codes are the ones onItemSelect switches
     * on.
     */
    private fun addPaymentOptionInList() {
        var values = PopUpValues()
        values.value = "3"
        values.name = getString(R.string.cash)
        payment_typelist.add(values)
        values = PopUpValues()
        values.value = "4"
        values.name = getString(R.string.cheque)
        payment_typelist.add(values)
    }

    /**
     * Inflates one receipt block; count is the number of blocks already present, so the first
     * block gets the tag "receipt0", and its clickable children carry the bare count so
     * showPaymentTypeDialog can rebuild that tag.
     */
    private fun inflatePaymentMode() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(
            R.layout.collection_receipt_cheques_set_item, null
        )
        val count = llAddReceipt?.childCount
        view.tag = "receipt" + count

        val llReceiptSource = view.findViewById<View>(R.id.ll_receipt_source) as LinearLayout
        llReceiptSource.visibility = View.GONE
        llReceiptSource.tag = count
        val tvServiceType = view.findViewById<View>(R.id.tv_serviceType) as TextView
        tvServiceType.visibility = View.GONE
        tvServiceType.setTextColor(ColorUtil.getInstance().c4)
        val llServiceType = view.findViewById<View>(R.id.ll_service_type) as LinearLayout
        llServiceType.visibility = View.GONE
        llServiceType.tag = count
        val ll_payment_type = view.findViewById<View>(R.id.ll_payment_type) as LinearLayout
        ll_payment_type.tag = count
        val ll_cheque_detail_parts =
            view.findViewById<LinearLayout>(R.id.ll_cheque_detail_parts)
        ll_cheque_detail_parts.tag = count
        val edt_receipt_no = view.findViewById<View>(R.id.edt_receipt_no) as EditText
        edt_receipt_no.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        val remove_form_receipts_part =
            view.findViewById<View>(R.id.remove_form_receipts_part) as ImageView
        remove_form_receipts_part.tag = count
        // Only the first block hides its remove icon, and INVISIBLE keeps the icon's space in the
        // row.
        if (llAddReceipt?.childCount == 0) {
            remove_form_receipts_part.visibility = View.INVISIBLE
        }

        llReceiptSource.setOnClickListener(this)
        llServiceType.setOnClickListener(this)
        ll_payment_type.setOnClickListener(this)
        remove_form_receipts_part.setOnClickListener(this)
        val ll_add_cheques = view.findViewById<View>(R.id.add_cheques) as ImageView
        ll_add_cheques.tag = count
        ll_add_cheques.setOnClickListener(this)
        val tv_in = view.findViewById<View>(R.id.`in`) as TextView
        tv_in.setTextColor(ColorUtil.getInstance().c4)
        val tv_in1 = view.findViewById<View>(R.id.`in`) as TextView
        tv_in1.visibility = View.GONE
        val tv_is = view.findViewById<View>(R.id.`is`) as TextView
        tv_is.visibility = View.GONE
        val tv_is1 = view.findViewById<View>(R.id.`is`) as TextView
        tv_is1.setTextColor(ColorUtil.getInstance().c4)
        val et_receipt_no = view.findViewById<View>(R.id.edt_receipt_no) as EditText
        et_receipt_no.visibility = View.GONE
        val ll_service_type = view.findViewById<View>(R.id.tv_serviceType) as TextView
        ll_service_type.setTextColor(ColorUtil.getInstance().c4)
        val im_source = view.findViewById<View>(R.id.payment) as ImageView
        // The icon comes from the AppIconTable row; the placeholder drawable shows until the image
        // loads.
        Picasso.with(this).load(appIconTable?.ic106).placeholder(R.drawable.user_icon).into(im_source)
        val tv_pm = view.findViewById<View>(R.id.pm) as TextView
        tv_pm.setTextColor(ColorUtil.getInstance().c4)

        llAddReceipt?.addView(view)
    }

    /**
     * Adds one row per accessory, in list order.
     */
    private fun inflateAccessoryView() {
        for (key in accessoryList) {
            addAccessoriesinView(key)
        }
    }

    /**
     * Each row's TextWatcher captures that row's own total TextView and the key's price, so typing
     * a discount in one row updates only that row.
     */
    private fun addAccessoriesinView(key: AccessoryListResponse.AccessoryListKeys) {
        val inflater = LayoutInflater.from(this)
        val accessoryItems = inflater.inflate(
            R.layout.accessory_purchasing_item, null
        )

        val im_a_i = accessoryItems?.findViewById<View>(R.id.item_image) as ImageView
        val tv_i_name = accessoryItems?.findViewById<View>(R.id.tv_item_name) as TextView
        val tv_i_price = accessoryItems?.findViewById<View>(R.id.tv_item_price) as TextView
        val tv_i_discount = accessoryItems?.findViewById<View>(R.id.tv_item_discount) as TextView
        val ll_discount = accessoryItems?.findViewById<View>(R.id.ll_discount) as LinearLayout
        val et_i_discount = accessoryItems?.findViewById<View>(R.id.et_discount) as EditText
        val tv_total_amount = accessoryItems?.findViewById<View>(R.id.tv_total_amount) as TextView

        Picasso.with(this).load(key.accessoryPhoto).into(im_a_i)
        tv_i_name.text = key.accessoryName
        tv_i_price.text = key.price.toString()

        et_i_discount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including clearing the field, which the empty check in
                // updateTotalCharge turns into a zero discount.
                updateTotalCharge(s.toString(), tv_total_amount, key.price)
            }

        })
        // The row starts by showing the undiscounted price.
        tv_total_amount.text = getString(R.string.total) + " ${key.price}"

        accessoryLayout?.addView(accessoryItems)
    }

    /**
     * For example, price 500 with discount "120" gives 380 and the text "<total label> 380", while
     * discount "600" gives -100, so the row falls back to plain "500" and a snackbar reports the
     * error; Integer.parseInt expects a plain integer string and throws on anything else, and
     * price!! throws when the key has no price.
     */
    private fun updateTotalCharge(discount: String, tv: TextView, price: Int?) {
        // An empty discount field counts as no discount
        val discountPrice = if (discount.isEmpty()) 0 else Integer.parseInt(discount)
        val total = price!! - discountPrice
        if (total >= 0) {
            tv.text = getString(R.string.total) + " ${total}"
        } else {
            // In the over-discount case the text is the bare price, without the total label.
            tv.text = "${price}"
            Utility.getInstance().showSnackBar(
                this, purchaseView, getString(R.string.accessory_discount_error),
                ColorUtil.getInstance().c11
            )
        }
    }

    /**
     * State and bank lists are filled once at start; the city list is rebuilt each time a state is
     * picked.
     */
    private fun fetchList() {
        fetchStateList()
        fetchBankList()
    }

    /**
     * Takes master-data rows whose LookupType is "BANK", using lookupCode as the value and
     * description as the name; there is no placeholder and no sort, so the order is whatever the
     * query returns, and with no rows the list stays empty.
     */
    private fun fetchBankList() {
        val masterDataTabledao = QuarirenApplication.getDaoSession().masterDataTableDao
        val values = masterDataTabledao.queryBuilder().where(
            masterDataTableDao.Properties.LookupType.eq("BANK")
        ).list()
        if (values.size > 0) {
            for (it in values) {
                var values = PopUpValues()
                values.value = it.lookupCode
                values.name = it.description
                bank_name_list.add(values)
            }
        }

    }

    /**
     * Appends to cityList rather than replacing it, so the caller must clear the list first, as
     * the state branch of onItemSelect does; it keeps CITY rows whose parent code equals stateCD
     * and whose DeleteFlag is "F".
     */
    private fun fetchCityList() {
        val daoSession: DaoSession = QuarirenApplication.getDaoSession()
        val countryList = daoSession.masterDataTableDao.queryBuilder().where(
            masterDataTableDao.Properties.MasterType.eq("CITY"),
            masterDataTableDao.Properties.ParentLookupCode.eq(stateCD),
            masterDataTableDao.Properties.DeleteFlag.eq("F")
        ).list()
        val values = PopUpValues()
        values.value = ParserString.SELECT_VALUE
        values.name = "Select"
        cityList.add(values)

        // Only the database rows are sorted, so the placeholder stays at index 0; for example,
        // descriptions "Pune" and "Agra" produce Select, Agra, Pune.
        Collections.sort(countryList, Comparator { p0, p1 ->
            p0.description.compareTo(p1.description)
        })
        if (countryList.size > 0) {
            for (list in countryList) {
                var values = PopUpValues()
                values.value = list.lookupCode
                values.name = list.description
                cityList.add(values)
            }
        }
    }

    /**
     * Builds the state list the same way as the city list, from STAT rows not flagged deleted,
     * with a "Select" placeholder first and the rest sorted by description.
     */
    private fun fetchStateList() {
        val daoSession: DaoSession = QuarirenApplication.getDaoSession()
        val stateData = daoSession.masterDataTableDao.queryBuilder().where(
            masterDataTableDao.Properties.MasterType.eq("STAT"),
            masterDataTableDao.Properties.DeleteFlag.eq("F")
        ).list()

        val values = PopUpValues()
        values.value = ParserString.SELECT_VALUE
        values.name = "Select"
        stateList.add(values)

        Collections.sort(stateData, Comparator { p0, p1 ->
            p0.description.compareTo(p1.description)
        })
        if (stateData.size > 0) {
            for (list in stateData) {
                var values = PopUpValues()
                values.value = list.lookupCode
                values.name = list.description
                stateList.add(values)
            }
        }
    }

    private fun findViews() {
        val daoSession: DaoSession = QuarirenApplication.getDaoSession()
        // Uses the first AppIconTable row, or a new empty AppIconTable when the table has no rows,
        // so appIconTable is never null after this.
        val appIconTableList = daoSession.appIconTableDao.queryBuilder().limit(1).list()
        appIconTable = if (!appIconTableList.isEmpty()) appIconTableList[0] else AppIconTable()
        val toolbar = findViewById<View>(R.id.tool_bar) as Toolbar
        val toolbarTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        val logo = toolbar.findViewById<View>(R.id.im_logo) as ImageView
        val sort = toolbar.findViewById<View>(R.id.iv_sorting) as ImageView
        val ivFilter = toolbar.findViewById<View>(R.id.im_filter) as ImageView
        val menu = toolbar.findViewById<View>(R.id.iv_menu) as ImageView
        val ivView = toolbar.findViewById<View>(R.id.im_view) as View
        toolbarTitle.text = getString(R.string.accessory_selling)
        accessoryLayout = findViewById<View>(R.id.accessory_layout) as LinearLayout
        purchaseView = findViewById<View>(R.id.purchase_view) as LinearLayout
        tvTotalAmount = findViewById<View>(R.id.tv_total_amount) as TextView
        tvSubmit = findViewById<View>(R.id.tv_submit) as TextView
        custName = findViewById<View>(R.id.cust_name) as TextView
        tvCustName = findViewById<View>(R.id.tv_cust_name) as TextView
        tvAddrss = findViewById<View>(R.id.tv_addrss) as TextView
        tvCustAddrss = findViewById<View>(R.id.tv_cust_addrss) as TextView
        llState = findViewById<View>(R.id.ll_state) as LinearLayout
        tvState = findViewById<View>(R.id.tv_state) as TextView
        imAd1 = findViewById<View>(R.id.im_ad1) as ImageView
        llCity = findViewById<View>(R.id.ll_city) as LinearLayout
        tvCity = findViewById<View>(R.id.city) as TextView
        imAd2 = findViewById<View>(R.id.im_ad2) as ImageView
        rlParts = findViewById<View>(R.id.rl_parts) as RelativeLayout
        llAddReceipt = findViewById<View>(R.id.ll_add_receipt) as LinearLayout
        addReceipt = findViewById<View>(R.id.add_receipt) as ImageView

        // The menu icon closes the screen, since onClick calls finish for iv_menu.
        menu.setOnClickListener(this)
        tvSubmit?.setOnClickListener(this)
        Picasso.with(this).load(appIconTable?.ic108).placeholder(R.drawable.user_icon).into(menu)
        // Hides toolbar items this screen does not use.
        setVisibilityOfViews(ivFilter, sort, logo, ivView)
        Picasso.with(this).load(appIconTable?.ic106).placeholder(R.drawable.user_icon).into(imAd1)
        Picasso.with(this).load(appIconTable?.ic106).placeholder(R.drawable.user_icon).into(imAd2)
        llState!!.setOnClickListener(this)
        llCity!!.setOnClickListener(this)

    }

    private fun setVisibilityOfViews(
        ivFilter: ImageView, ivSort: ImageView, ivLogo: ImageView,
        ivView: View
    ) {
        ivFilter.visibility = View.GONE
        ivSort.visibility = View.GONE
        ivLogo.visibility = View.GONE
        ivView.visibility = View.GONE
    }

    /**
     * Dispatches on the clicked view's id; the payment, bank and date branches receive the row
     * views inflated by inflatePaymentMode and addFormChequesPart.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_state -> {
                // A size above 1 means at least one real state exists beyond the placeholder.
                if (stateList.size > 1) {
                    val cpld = CustomPopupListDialog(
                        this, "state_list", stateSelectedPosition,
                        stateList, this, false, getString(R.string.state)
                    )
                    cpld.show()
                } else
                    Utility.getInstance().showSnackBar(
                        this, purchaseView, getString(R.string.dialog_error_mssg),
                        ColorUtil.getInstance().c11
                    )
            }
            R.id.ll_city -> {
                // City choices depend on the chosen state, so the dialog opens only once stateCD
                // has been set by onItemSelect.
                if (!TextUtils.isEmpty(stateCD)) {
                    val cpld = CustomPopupListDialog(
                        this, "city_list", citySelectedPosition,
                        cityList, this, false, getString(R.string.city)
                    )
                    cpld.show()
                } else
                    Utility.getInstance().showSnackBar(
                        this, purchaseView, getString(R.string.state_error),
                        ColorUtil.getInstance().c11
                    )


            }
            R.id.iv_menu -> {
                finish()
            }
            R.id.ll_payment_type -> {
                showPaymentTypeDialog(view as View)
            }
            R.id.ll_bank_name -> {
                showBankNameDialog(view)
            }
            R.id.ll_cheque_date -> {
                // Remembers the date TextView inside the clicked cheque form so onDateSet writes
                // the picked date into that form.
                tv_cheque_dates = view?.findViewById<View>(R.id.tv_cheque_date) as TextView
                openDateTimePicker()
            }
        }
    }

    /**
     * Looks up the bank TextView inside the clicked ll_bank_name and preselects the entry matching
     * its current text; indexOf returning -1 for no match is reset to the first entry.
     */
    private fun showBankNameDialog(view: View?) {
        tv_bank_names = view?.findViewById<View>(R.id.tv_bank_name) as TextView
        val bankName = tv_bank_names?.text.toString()

        bankNameSelectedPosition = 0
        if (!TextUtils.isEmpty(bankName)) {
            val values = PopUpValues()
            values.name = bankName
            bankNameSelectedPosition = bank_name_list.indexOf(values)
        }

        if (bankNameSelectedPosition == -1)
            bankNameSelectedPosition = 0

        val cpld = CustomPopupListDialog(
            this, "bank_name_list", bankNameSelectedPosition,
            bank_name_list, this, false, getString(R.string.bank_name)
        )
        cpld.show()
    }

    private fun showPaymentTypeDialog(view: View) {
        // The clicked view's tag is the block count set in inflatePaymentMode, so tag 0 finds
        // "receipt0"; the cast throws if no block carries that tag.
        val llReceipt = llAddReceipt?.findViewWithTag<View>("receipt" + view.getTag()) as LinearLayout
        tv_payment_types = llReceipt.findViewById<View>(R.id.tv_payment_type) as TextView
        ll_cash_amount = llReceipt.findViewById<View>(R.id.ll_cash_amount) as LinearLayout
        rl_cheque_parts = llReceipt.findViewById<View>(R.id.rl_cheque_parts) as RelativeLayout
        ll_cheque_parts = llReceipt.findViewById<View>(R.id.ll_cheque_detail_parts) as LinearLayout

        // The block's current payment text is used to preselect the matching option, falling back
        // to index 0 when it is empty or not found.
        val paymentType = tv_payment_types?.text.toString()

        paymentTypeSelectedPosition = 0
        if (!TextUtils.isEmpty(paymentType)) {
            val values = PopUpValues()
            values.name = paymentType
            paymentTypeSelectedPosition = payment_typelist.indexOf(values)
        }

        if (paymentTypeSelectedPosition == -1)
            paymentTypeSelectedPosition = 0

        val cpld = CustomPopupListDialog(
            this, "payment_typelist", paymentTypeSelectedPosition,
            payment_typelist, this, false, getString(R.string.payment_options)
        )
        cpld.show()
    }

    /**
     * listName is the string given to the CustomPopupListDialog that produced the selection.
     */
    override fun onItemSelect(position: Int, listName: String?, name: String?, code: String?) {
        when (listName) {

            "state_list" -> {
                // A new state clears the shown city and rebuilds cityList for that state code.
                stateCD = code as String
                stateSelectedPosition = position
                tvState?.setText(name)
                cityList.clear()
                tvCity?.text = ""
                fetchCityList()
            }
            "city_list" -> {
                cityCD = code as String
                citySelectedPosition = position
                tvCity?.setText(name)
            }
            "payment_typelist" -> {
                // "3" is cash, "4" is cheque
                when (payment_typelist[position].value) {
                    "3" -> {
                        (ll_cash_amount as LinearLayout).visibility = View.VISIBLE
                        (rl_cheque_parts as RelativeLayout).visibility = View.GONE
                        ((ll_cheque_parts as LinearLayout).findViewById<View>(R.id.ll_cheque_detail_parts) as LinearLayout)
                            .removeAllViews()
                    }
                    "4" -> {
                        (ll_cash_amount as LinearLayout).visibility = View.GONE
                        (rl_cheque_parts as RelativeLayout).visibility = View.VISIBLE
                        // The shown text still holds the previous choice at this point, because it
                        // is only updated below, so a cheque form is added only when switching to
                        // cheque from something else; picking cheque again adds no second form.
                        if ("${tv_payment_types?.text}" != name)
                            addFormChequesPart(
                                (ll_cheque_parts as LinearLayout).findViewById<View>(
                                    R.id.ll_cheque_detail_parts
                                ) as LinearLayout
                            )
                    }
                }
                // This must run after the comparison above, or every cheque selection would look
                // like a repeat and no form would be added.
                tv_payment_types?.text = name
                paymentTypeSelectedPosition = position
            }
            "bank_name_list" -> {
                tv_bank_names?.text = name
                bankNameSelectedPosition = position
            }
        }

    }

    /**
     * Inflates one cheque form into the given container; with a container tag of 0 and no forms
     * yet, the form's tag is "receipt_0_cheque_0", and its date and bank rows are tagged with the
     * form count.
     */
    private fun addFormChequesPart(ll_cheque_detail_parts: LinearLayout) {

        val inflater = LayoutInflater.from(this)
        val chequesParts =
            inflater.inflate(R.layout.collection_cheques_form_layout, null)
        val count = ll_cheque_detail_parts.childCount
        chequesParts.tag = "receipt_" + ll_cheque_detail_parts.getTag() + "_cheque_" + count
        val ll_cheque_date = chequesParts.findViewById<View>(R.id.ll_cheque_date) as LinearLayout
        val check_date = chequesParts.findViewById<View>(R.id.check_date) as ImageView
        ll_cheque_date.tag = count
        val ll_bank_name = chequesParts.findViewById<View>(R.id.ll_bank_name) as LinearLayout
        ll_bank_name.tag = count
        val remove_form_cheque_part = chequesParts.findViewById<View>(
            R.id.remove_form_cheque_part
        ) as ImageView
        remove_form_cheque_part.tag = "receipt_" + ll_cheque_detail_parts.getTag() + "_cheque_" + count
        remove_form_cheque_part.setOnClickListener(this)
        // As with receipt blocks, only the first cheque form hides its remove icon.
        if (ll_cheque_detail_parts.childCount == 0)
            remove_form_cheque_part.visibility = View.INVISIBLE

        ll_cheque_date.setOnClickListener(this)
        ll_bank_name.setOnClickListener(this)

        Picasso.with(this).load(appIconTable?.ic33).placeholder(R.drawable.user_icon).into(
            check_date
        )

        ll_cheque_detail_parts.addView(chequesParts)
    }

    /**
     * The picker opens on today's date, and minDate is set ten seconds before the current time,
     * which blocks earlier days while leaving today selectable.
     */
    private fun openDateTimePicker() {
        val newCalendar = Calendar.getInstance()
        val date = Calendar.getInstance()
        val mDatePicker = DatePickerDialog(
            this, this, newCalendar.get(Calendar.YEAR),
            newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH)
        )
        mDatePicker.setCancelable(true)
        date.time = Date()
        mDatePicker.datePicker.minDate = date.time.time - 10000
        mDatePicker.show()
    }

    /**
     * DatePicker gives a zero-based month, and formatting is left to
     * GlobalMethods.getAppointmentDate; the result goes into the date TextView remembered in
     * onClick, and nothing is written if none was set.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val appointmentDate = GlobalMethods.getAppointmentDate(year, month, day, true)
        tv_cheque_dates?.text = appointmentDate
    }
}
