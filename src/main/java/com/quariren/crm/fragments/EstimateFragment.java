package com.quariren.crm.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.PartSearchListActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.SubmitEstimateRequest;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitEstimateData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.quariren.crm.utilities.ViewUtil;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.repairMasterDataTable;
import fenraDor.repairMasterDataTableDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * One instance serves as the click handler for the header rows and add buttons, as the
 * ListSelectListener that every pop-up reports to with its list name, and as the
 * ServerResponseListener for the submit request, so all of these callbacks read and write the same
 * code, position and cache fields declared below.
 */
public class EstimateFragment extends Fragment implements View.OnClickListener,AppConts,ListSelectListener,ServerResponseListener {
 /**
  * Root of the inflated estimate layout; every lookup of a header view goes through it, so it must
  * be set before findViews runs. The local variables named parentView in removeViews and
  * removeOtherPartChargeView shadow this field inside those methods.
  */
 private View parentView;
 private TextView tvCustomerCode,tvCustomerName,tvMobNo;
 private EditText edRemarks,edEmailId;
    private LinearLayout llSymptom,llDefect,llRepair;
    private TextView tvSymptom,tvDefect,tvRepair;
    /**
     * Lists behind the estimation-level symptom, defect and repair search dialogs; each is cleared
     * and refilled by its background task every time its dialog opens, with a "Select" entry at
     * index 0 and entries named " (value)-description".
     */
    private ArrayList<PopUpValues> symptomCodeList;
    private ArrayList<PopUpValues> defectCodeList;
    private ArrayList<PopUpValues> repairCodeList;
    private LinearLayout llServiceLevel;
    private TextView tvServiceLevel;
    /**
     * Filled by showServiceDialog after each query, cleared first, with "Select" at index 0
     * followed by the matching service levels in description order.
     */
    private ArrayList<PopUpValues> serviceLevelList;
    private EditText edDiscountPart,edDiscountService;
    private RelativeLayout rlParts;
    private LinearLayout llEsimate;
    private LinearLayout otherChargeLayout;
    private ImageView imAddEstimatePart;
    private TextView tvBrand,tvProductCat,tvProduct,tvModel,tvtypeOfCall,tvCustomerType,tvServiceCharge,tvTotalPartCharge,tvTotalCharge,tvPartChargeAfterDiscount;
    private TextView tvServiceChargeAfterDiscount;
    /**
     * Header codes start as empty strings rather than null, so TextUtils.isEmpty checks and query
     * parameters behave the same before any pick. modelCode holds one model; modelCode1 is what
     * the part search receives, either the whole stored model string from the call, which may join
     * several models with "&&", or the value matched in modelArray.
     */
    private String  brandCode ="" , productCode ="" ,prodCatCode ="" ,modelCode ="" ,modelCode1 ="";
    /**
     * Customer type value; it doubles as the PriceType when part prices are looked up, so setting
     * it through the customer dialog reprices every part row.
     */
    private String customerCode ;
    private AppIconTable appIconTable;
    /**
     * Last chosen dialog positions, handed back to each dialog so it opens on the previous pick.
     * symptomPos and defectPos are shared by every part row, so any row's dialog opens at whatever
     * was last picked on any row.
     */
    private int brandPos,prodCatPos,productPos,modelpos=0,customerTypePos,callTypePosition=0,otherChargePos,defectPos,symptomPos;
    private int serviceLevelSelectedPosition = 0 , symptomSelectedPosition = 0 ,defectSelectedPosition = 0 ,repairSelectedPosition = 0 ;
    /**
     * Request-side copies of the part and other-charge rows; both are cleared and rebuilt from the
     * row views on every submit, so nothing carries over from one submit to the next.
     */
    private ArrayList<SubmitEstimateRequest.SubmitEstimate.PartSearch> partSearches;
    private ArrayList<SubmitEstimateRequest.SubmitEstimate.OtherCharge> otherchargeArrey;
    private MasterDataFilter mstDataFilter;
    /**
     * Cached dialog lists. arrProductCat, arrProduct and modelArray are filled lazily and emptied
     * by the reset methods when a parent pick changes, which forces a reload for the new parent;
     * arrSymptom, arrDefect and custList are kept once they hold entries; callTypeList is filled
     * by the background task in fetchList.
     */
    private ArrayList<PopUpValues> arrBrand,arrProductCat,callTypeList,arrProduct,arrSymptom,arrDefect,modelArray,arrOtherCharge;
    /**
     * SubmitEstimateData singleton. createObject gives it fresh estimate-item and other-charge
     * lists, and each row's model object lives both in those lists and as the tag of the row's
     * views, which is how removal finds both.
     */
    private SubmitEstimateData submitExpenseData;
    private ArrayList<PopUpValues> custList;
    private CompanyPreference prefrence;
    /**
     * Text view of the row whose dialog is open. A row's click handler stores its own view here
     * before opening a shared dialog, and onItemSelect writes the pick into whichever view is
     * stored, letting one dialog serve many rows.
     */
    private TextView tvActiveOtherCharge,tvActiveSymptomCode,tvActiveDefectCode;
    /**
     * Rows for the call named by the "callid" argument; they stay null when no call id is passed
     * and are handed as they are to the JSON builder on submit.
     */
    private callDetailTable callDetailTable;
    private productDetailTable productDetailTable;
    private customerDetailTable customerDetailTable;
    private String callTypeCode,serviceCharge,totalCharge,totalPartCharge;
    /**
     * Codes picked in the estimation-level symptom, defect and repair dialogs and in the service
     * level dialog; they stay null until picked, and symptomCode and defectCode become the parent
     * values for the defect and repair lookups respectively.
     */
    private String symptomCode;
    private String defectCode;
    private String repairCode;
    private String serviceLevelCode;
    /**
     * "1" while the mail checkbox is ticked and "0" otherwise; the string goes into the submit
     * JSON unchanged.
     */
    private String mailToBeSent="0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.estimate_fragment, container, false);
        // The order matters: findViews binds the views every later step uses, setIcon must fill
        // appIconTable before infalteOtherCharge reads it for the row's remove icon, and
        // createObject must create callTypeList and the singleton's lists before fetchList and the
        // two inflate calls add to them.
        findViews();
        setOnViews();
        setIcon();
        createObject();
        fetchList();
        infalteEstimatePart(null);
        infalteOtherCharge();
        return parentView;
    }

    private void setOnViews() {
        // The "submit" argument shows the submit button, otherwise it keeps its layout visibility;
        // a non-empty "callid" shows the customer fields and prefills the header from that call.
        if (getArguments() != null) {
            if (getArguments().getBoolean("submit"))
                ((TextView) parentView.findViewById(R.id.tv_submit)).setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(getArguments().getString("callid"))){
                tvCustomerCode.setVisibility(View.VISIBLE);
                tvCustomerName.setVisibility(View.VISIBLE);
                tvMobNo.setVisibility(View.VISIBLE);
                edEmailId.setVisibility(View.VISIBLE);
                ((TextView) parentView.findViewById(R.id.cc)).setVisibility(View.VISIBLE);
                ((TextView) parentView.findViewById(R.id.cp)).setVisibility(View.VISIBLE);
                ((TextView) parentView.findViewById(R.id.mn)).setVisibility(View.VISIBLE);
                ((TextView) parentView.findViewById(R.id.ei)).setVisibility(View.VISIBLE);
                String id=getArguments().getString("callid");
                // The three tables are read by call id and their first rows taken; the call must
                // have at least one row in each table, because these get(0) calls sit outside the
                // try block below.
                List<callDetailTable> call=QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(id)).list();
                List<customerDetailTable> customer=QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(id)).list();
                List<productDetailTable>productDetailTableList=QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(id)).list();
                callDetailTable = call.get(0);
                productDetailTable   = productDetailTableList.get(0);
                customerDetailTable  = customer.get(0);
                tvCustomerCode.setText(customerDetailTable.getCustomerCode());
                tvCustomerName.setText(customerDetailTable.getContactPerson());
                tvMobNo.setText(customerDetailTable.getCustomerRegisteredNumber());
                edEmailId.setText(customerDetailTable.getEmailId());
                // Each lookup below runs only when the field before it is set, in the order
                // customer type, call type, brand, product category, product, model, so an empty
                // field stops the chain there. Any exception inside, such as a master lookup that
                // finds no row, jumps to the catch and also skips setServiceCharge.
                try{
                    if (!TextUtils.isEmpty(customerDetailTable.getCustomerType())) {
                        // The customer type is matched on the master row's Value column rather
                        // than LookupCode, the same column showCustomerTypeDialog uses for its
                        // keys, so customerCode has the same form whichever way it is set.
                        masterDataTable cType = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),masterDataTableDao.Properties.Value.eq(customerDetailTable.getCustomerType())).unique();
                        customerCode = customerDetailTable.getCustomerType();
                        tvCustomerType.setText(cType.getDescription());
                        tvCustomerType.setTextColor(ColorUtil.getInstance().getC13());
                        // A disabled row no longer delivers clicks to onClick, so a prefilled
                        // customer type cannot be changed here; the call type row is locked the
                        // same way below, while brand, product category, product and model stay
                        // selectable.
                        parentView.findViewById(R.id.ll_customer_type).setEnabled(false);
                        if(!TextUtils.isEmpty(callDetailTable.getCallType())){
                            callTypeCode=callDetailTable.getCallType();
                            List<masterDataTable> callTypeValue=QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"),masterDataTableDao.Properties.LookupCode.eq(callDetailTable.getCallType()),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                            tvtypeOfCall.setText(callTypeValue.get(0).getDescription());
                            tvtypeOfCall.setTextColor(ColorUtil.getInstance().getC13());
                            parentView.findViewById(R.id.ll_call_type).setEnabled(false);
                            if(!TextUtils.isEmpty(productDetailTable.getBrand())){
                                brandCode=productDetailTable.getBrand();
                                List<masterDataTable> brandValue=QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("BRND"),masterDataTableDao.Properties.LookupCode.eq(productDetailTable.getBrand()),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                                tvBrand.setText(brandValue.get(0).getDescription());
                                if(!TextUtils.isEmpty(productDetailTable.getProductCategory())){
                                    prodCatCode=productDetailTable.getProductCategory();
                                    List<masterDataTable> prodCatValue=QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),masterDataTableDao.Properties.LookupCode.eq(productDetailTable.getProductCategory()),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                                    tvProductCat.setText(prodCatValue.get(0).getDescription());
                                    if(!TextUtils.isEmpty(productDetailTable.getProduct())){
                                        productCode=productDetailTable.getProduct();
                                        List<masterDataTable> productValue=QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),masterDataTableDao.Properties.LookupCode.eq(productDetailTable.getProduct()),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                                        // The product is shown as its description followed by its
                                        // code in parentheses, for example description "Washer"
                                        // with code "P100" gives "Washer(P100)".
                                        tvProduct.setText(productValue.get(0).getDescription()+"("+productDetailTable.getProduct()+")");
                                        if(!TextUtils.isEmpty(productDetailTable.getModel())){
                                            String model =productDetailTable.getModel();
                                            String[] modelCodes = null;
                                            // Worked example: a stored model "M100&&M200" splits
                                            // into "M100" and "M200"; modelCode becomes "M100",
                                            // tvModel shows " (M100)-" plus the English
                                            // description when an active modelMaster row exists,
                                            // and modelCode1 keeps the whole "M100&&M200". A value
                                            // without "&&" yields a one-element array holding the
                                            // value itself.
                                            if (!TextUtils.isEmpty(model))
                                                modelCodes = model.split("&&");
                                            if (modelCodes != null && !TextUtils.isEmpty(modelCodes[0])) {
                                                modelCode = modelCodes[0];
                                                List<modelMaster>modelMasters=QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.MasterType.eq("modelMaster"),modelMasterDao.Properties.Model.eq(modelCodes[0]),modelMasterDao.Properties.DeleteFlag.eq("F")).list();
                                                if(modelMasters.size()>0){
                                                    tvModel.setText(String.format(" (%s)-%s", modelMasters.get(0).getModel(), modelMasters.get(0).getDescEng()));
                                                }
                                            }
                                            modelCode1=productDetailTable.getModel();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs after the prefill so the service charge uses the restored model and
                    // call type codes; serviceLevelCode is still null at this point.
                    setServiceCharge();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    private void fetchList() {
     // Loads call types off the main thread while a spinner shows; the spinner is driven through
     // LoginActivity, so the host activity must be a LoginActivity. Until the task finishes
     // callTypeList may still be empty, and openTypeOfCall then shows its error snackbar.
     new AsyncTask<Void, Void, Void>(){
         @Override
         protected void onPreExecute() {
             super.onPreExecute();
             ((LoginActivity)getActivity()).startSppiner();
         }

         @Override
         protected Void doInBackground(Void... voids) {
             createCallType();
             return null;
         }

         @Override
         protected void onPostExecute(Void aVoid) {
             ((LoginActivity)getActivity()).stopSppiner();
         }
     }.execute();
    }

    /**
     * Appends a "Select" entry and then every active SLEV row in description order to
     * serviceLevelList without clearing it first; when there are no rows nothing is added, not
     * even the "Select" entry.
     */
    private void createServiceCodeList() {
        List<masterDataTable> serviceLevels = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .orderAsc(masterDataTableDao.Properties.Description)
                .list();
        if (serviceLevels.size() > 0) {
            PopUpValues popUpValue = new PopUpValues();
            popUpValue.setValue(ParserString.SELECT_VALUE);
            popUpValue.setName("Select");
            serviceLevelList.add(popUpValue);
            for (masterDataTable data : serviceLevels) {
                PopUpValues popUpValues1 = new PopUpValues();
                popUpValues1.setValue(data.getLookupCode());
                popUpValues1.setName(data.getDescription());
                serviceLevelList.add(popUpValues1);
            }
        }
    }
    /**
     * Opens the service level list as it currently stands, without the model check and parent
     * filtering that showServiceDialog applies before its dialog.
     */
    private void showServicelevelPpUp() {
        new CustomPopupListDialog(getActivity(),
                "serviceLevelList", serviceLevelSelectedPosition,
                serviceLevelList, EstimateFragment.this, false, getString(R.string.service_name)).show();
    }
    /**
     * Runs on the AsyncTask's background thread. Unlike the other lists no "Select" entry is
     * added, so position 0 is the first call type in description order; an empty master table
     * leaves callTypeList empty.
     */
    private void createCallType() {
     List<masterDataTable> callType =QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
             .where(masterDataTableDao.Properties.MasterType.eq("CTYP") ,
                     masterDataTableDao.Properties.DeleteFlag.eq("F"))
             .list();
     if(callType.size()>0){
         // Sorting happens in memory by description, so every CTYP row needs a non-null
         // description or compareTo throws.
         Collections.sort(callType, new Comparator<masterDataTable>() {//sortList
             @Override
             public int compare(masterDataTable o1, masterDataTable o2) {
                 return o1.getDescription().compareTo(o2.getDescription());
             }
         });
         for(masterDataTable data:callType){
             PopUpValues popUpValue = new PopUpValues();
             popUpValue.setValue(data.getLookupCode());
             popUpValue.setName(data.getDescription());
             callTypeList.add(popUpValue);
         }
     }
    }
    /**
     * Called on every onCreateView, so all lists start empty and the singleton's estimate-item and
     * other-charge lists are replaced, dropping any rows left from an earlier estimate screen.
     */
    private void createObject() {
        symptomCodeList = new ArrayList<PopUpValues>();
        defectCodeList = new ArrayList<PopUpValues>();
        repairCodeList = new ArrayList<PopUpValues>();
        serviceLevelList = new ArrayList<PopUpValues>();
        partSearches = new ArrayList<>();
        otherchargeArrey = new ArrayList<>();
        mstDataFilter = new MasterDataFilter();
        arrBrand = new ArrayList<PopUpValues>();
        arrProductCat = new ArrayList<PopUpValues>();
        callTypeList = new ArrayList<PopUpValues>();
        arrProduct = new ArrayList<PopUpValues>();
        arrSymptom = new ArrayList<>();
        arrDefect = new ArrayList<>();
        modelArray = new ArrayList<PopUpValues>();
        arrOtherCharge= new ArrayList<PopUpValues>();
        submitExpenseData = SubmitEstimateData.getInstance();
        custList = new ArrayList<>();
        submitExpenseData.setEstimateItem(new ArrayList<>());
        submitExpenseData.setOtherCharge(new ArrayList<>());
        prefrence = new CompanyPreference(getActivity());
        // Other-charge types come from active CHARGETP rows sorted by description with "Select" at
        // index 0; a type's key is its lookup code, which onItemSelect appends to the row text
        // after a comma.
        List<masterDataTable>masterDataTables=QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CHARGETP"),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if(masterDataTables.size()>0) {
            PopUpValues popupValue = new PopUpValues();
            popupValue.setValue(ParserString.SELECT_VALUE);
            popupValue.setName("Select");
            arrOtherCharge.add(popupValue);
            Collections.sort(masterDataTables, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable masterDataTable : masterDataTables) {
                PopUpValues popupValue1 = new PopUpValues();
                popupValue1.setValue(masterDataTable.getLookupCode());
                popupValue1.setName(masterDataTable.getDescription());
                arrOtherCharge.add(popupValue1);
            }
        }
    }
    private void infalteOtherCharge() {
        // Each other-charge row gets its own model object, appended to the singleton list and set
        // as the tag of the row and of its child views; that shared tag is what
        // removeOtherPartChargeView uses to find both the row view and the list entry.
        SubmitEstimateData.OtherCharge otherCharge=new SubmitEstimateData.OtherCharge();
        submitExpenseData.getOtherCharge().add(otherCharge);
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.othercharge, null);
        view.setTag(otherCharge);
        final TextView tvOtherCharge = view.findViewById(R.id.other_charge);
        tvOtherCharge.setTag(otherCharge);
        LinearLayout llOtheCharge = view.findViewById(R.id.ll_other_charge);
        llOtheCharge.setTag(otherCharge);
        EditText edAmount = view.findViewById(R.id.amount);
        edAmount.setTag(otherCharge);
        // Every edit of the amount recomputes the grand total at once; the amount is never copied
        // into the model object but read back from the view by setArrOtherCharge on submit.
        edAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateTotalCharge();
            }

        });
        final ImageView imMinus = view.findViewById(R.id.im_minus);
        // Uses appIconTable, which setIcon fills, so setIcon must have run before any other-charge
        // row is added.
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(imMinus);
        llOtheCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records this row's text view before opening the shared charge-type dialog, so
                // the selection handled in onItemSelect lands in this row and not in another.
                tvActiveOtherCharge = tvOtherCharge;
                openOtherChargeDialog();
            }
        });
        imMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeOtherPartChargeView(view);
            }
        });
        // Only the row being added gets its remove icon's visibility set; the first row keeps its
        // icon hidden even after more rows are added, so that row cannot be removed through its
        // icon.
        otherChargeLayout.addView(view);
        if (otherChargeLayout.getChildCount() == 1)
            imMinus.setVisibility(View.GONE);
        else
            imMinus.setVisibility(View.VISIBLE);
    }
    private void removeOtherPartChargeView(View view) {
        // The row is the first view under otherChargeLayout whose tag equals the model; a row view
        // is checked before its own children, so the whole row is removed rather than the tagged
        // child.
        SubmitEstimateData.OtherCharge estimateParts= (SubmitEstimateData.OtherCharge) view.getTag();
        View parentView=otherChargeLayout.findViewWithTag(estimateParts);
        otherChargeLayout.removeView(parentView);
        submitExpenseData.getOtherCharge().remove(estimateParts);
        // The total is recomputed so the removed row's amount drops out of the sum.
        updateTotalCharge();
    }
    private void openOtherChargeDialog() {
        new CustomPopupListDialog(getActivity(),
                "chargeList", otherChargePos,
                arrOtherCharge, this, false, getString(R.string.charger_type)).show();
    }
    /**
     * Passing null creates a fresh EstimateParts. Because the if has no braces, only that
     * assignment is conditional; the add below runs for a passed-in object too, so every call
     * appends exactly one item to the singleton list.
     */
    private void infalteEstimatePart(SubmitEstimateData.EstimateParts data) {
        if (data == null)
             data = new SubmitEstimateData.EstimateParts();
            submitExpenseData.getEstimateItem().add(data);
        // This is the row's position at the moment it is added. The quantity watcher and the part
        // search look up the row's current position instead, since earlier rows may be removed.
        final int index = llEsimate.getChildCount();
        // The row view and its controls all carry the same EstimateParts tag; removeViews and the
        // part search use that tag to find the row and its current position.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.estimate_part_item, null);
        view.setTag(data);
        final TextView tvsymptomCode = view.findViewById(R.id.tv_symptom_code);
        tvsymptomCode.setTag(data);
        final TextView tvdefectCode = view.findViewById(R.id.tv_defect_code);
        tvdefectCode.setTag(data);
        final EditText edtParts = view.findViewById(R.id.edt_parts);
        edtParts.setTag(data);
        ((TextView) parentView.findViewById(R.id.mr)).setTextColor(ColorUtil.getInstance().getC7());
        // Icons are read again from the first AppIconTable row for each new row, falling back to a
        // blank AppIconTable when the table is empty so the getters below have an object to call.
        List<AppIconTable>apps=QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable iconTable;
        if(!apps.isEmpty()){
            iconTable=apps.get(0);
        }else{
            iconTable=new AppIconTable();
        }
        final ImageView ivPartSearch = view.findViewById(R.id.iv_partSearch);
        ivPartSearch.setTag(data);
        Picasso.with(getActivity()).load(iconTable.getIc15()).placeholder(R.drawable.user_icon).into(ivPartSearch);
        final TextView tvQty = (EditText) view.findViewById(R.id.tv_qty);
        tvQty.setTag(data);
        final TextView tvAmount = view.findViewById(R.id.tv_amount);
        tvAmount.setTag(data);
        final ImageView imMinus = view.findViewById(R.id.im_minus);
        imMinus.setTag(data);
        tvQty.setTextColor(ColorUtil.getInstance().getC7());
        tvAmount.setTextColor(ColorUtil.getInstance().getC7());
        Picasso.with(getActivity()).load(iconTable.getIc126()).placeholder(R.drawable.user_icon).into(imMinus);
        Picasso.with(getActivity()).load(iconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) view.findViewById(R.id.im_bda1));
        Picasso.with(getActivity()).load(iconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) view.findViewById(R.id.im_bda2));
        Picasso.with(getActivity()).load(iconTable.getIc15()).placeholder(R.drawable.user_icon).into((ImageView) view.findViewById(R.id.iv_partSearch));
         view.findViewById(R.id.ll_symptom_code).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 // A symptom can be picked for a row only once a product is shown in the header,
                 // because showSymptomDialog filters symptoms by brandCode and productCode.
                 if (tvProduct != null && !TextUtils.isEmpty(tvProduct.getText().toString().trim())) {
                     tvActiveSymptomCode = tvsymptomCode;
                     showSymptomDialog();
                 } else
                     Utility.getInstance().
                             showSnackBar(getActivity(),
                                     parentView, String.format(getString(R.string.model_selection_error), AppConfig.getInstance().getProduct()),
                                     ColorUtil.getInstance().getC11());
             }
         });
         view.findViewById(R.id.ll_defect_code).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // The check reads tvActiveSymptomCode, the symptom view of the last row whose
                 // symptom dialog was opened, which need not be this row's own symptom view.
                 if (tvActiveSymptomCode != null && !TextUtils.isEmpty(tvActiveSymptomCode.getText().toString().trim())) {
                     tvActiveDefectCode = tvdefectCode;
                     showDefectDialog();
                 } else
                     Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
             }
         });
         imMinus.setOnClickListener(new View.OnClickListener() {
             @Override

             public void onClick(View view) {
                 removeViews(view);
             }
         });
        llEsimate.addView(view);
        if (llEsimate.getChildCount() == 1)
            imMinus.setVisibility(View.GONE);
        else
            imMinus.setVisibility(View.VISIBLE);
        // The watcher looks up the row's index at edit time, so the amount is priced against this
        // row's part text even after earlier rows were removed. Any failure, such as part text
        // without parentheses, a quantity that is not an integer or a missing price row, is
        // swallowed and leaves the amount as it was.
        tvQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    calculatedAmount(editable.toString().trim(),tvAmount,llEsimate.indexOfChild(view));
                }catch (Exception e){

                }

            }
        });
        // The bundle carries the header codes and display names to PartSearchListActivity;
        // "current_position" is this row's index at tap time and comes back in the result, so
        // onActivityResult writes the chosen part into the same row.
        ivPartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBrdProCatProdFilled(edtParts)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("brandCode",brandCode);
                    bundle.putString("productCatCode", prodCatCode);
                    bundle.putString("productValue", productCode);
                    bundle.putString("partSearchText", edtParts.getText().toString());
                    bundle.putString("brandNAME",tvBrand.getText().toString());
                    bundle.putString("productCatNAME",tvProductCat.getText().toString());
                    bundle.putString("productNAME",tvProduct.getText().toString());
                    String model = tvModel.getText().toString().trim();
                    PopUpValues poValue = new PopUpValues();
                    poValue.setName(model);
                    // modelCode1 is replaced only when modelArray holds an entry equal to a
                    // PopUpValues carrying the model text as its name; otherwise the value already
                    // in modelCode1, such as the prefilled stored model string, is sent.
                    int itemIndex = modelArray.indexOf(poValue);
                    if (itemIndex != -1) {
                        modelCode1 = modelArray.get(itemIndex).getValue();
                    }
                    bundle.putString("model", modelCode1);
                    bundle.putString("modelNAME","");
                    bundle.putString("current_position", String.valueOf(llEsimate.indexOfChild(llEsimate.findViewWithTag(ivPartSearch.getTag()))));
                    bundle.putString("isFromEstimate", "Y");
                    Intent intent = new Intent(getActivity(), PartSearchListActivity.class);
                    intent.putExtras(bundle);
                    // Started with request code 4; onActivityResult compares the result code, not
                    // the request code, with 4.
                    startActivityForResult(intent, 4);
                }
            }
        });

    }

    /**
     * Computes one row's amount as quantity times unit price and then refreshes the part total. An
     * empty quantity counts as "0", which sets the amount to 0.0 whenever a price row exists.
     */
    private void calculatedAmount(String s,TextView tvAmount,int index) {
        if(TextUtils.isEmpty(s))
            s="0";
        EditText editText=(EditText)llEsimate.getChildAt(index).findViewById(R.id.edt_parts);
        String parts=editText.getText().toString().trim();
        // the part number is shown between parentheses in the part text
        String partNo=parts.substring(parts.indexOf("(") + 1, parts.indexOf(")"));
        // Prices are keyed by part number and by PriceType equal to customerCode, so no price is
        // found until a customer type is set; greenDAO's unique() gives null for no match and
        // throws for more than one. With no price row the amount and totals stay untouched.
        partPriceMaster price =QuarirenApplication.getDaoSession().getPartPriceMasterDao().queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq(partNo),partPriceMasterDao.Properties.PriceType.eq(customerCode)).unique();
        if(price!=null){
            float priceValue = 0;
            try {
                // A stored price that does not parse counts as 0, giving an amount of 0.0.
                priceValue = Float.parseFloat(price.getPrice());
            } catch (NumberFormatException e) {
            }
            // Worked example: quantity "3" and price "60.0" give 3 × 60.0 = 180.0, shown as
            // "180.0". A quantity such as "2.5" makes Integer.parseInt throw, which the quantity
            // watcher swallows.
            tvAmount.setText(String.valueOf(Integer.parseInt(s)*priceValue));
            updateTotalPartCharge();
        }
    }

    /**
     * Appends one request entry per part row to partSearches. A row whose part text, quantity or
     * amount fails to parse is skipped silently. The list is cleared first, so each submit sends
     * every row once.
     */
    private void partSerchArrey() {
        partSearches.clear();
        try {
            for (int i = 0, count = llEsimate.getChildCount(); i < count; i++) {
                try {
                    SubmitEstimateRequest.SubmitEstimate.PartSearch partSearch = new SubmitEstimateRequest.SubmitEstimate.PartSearch();
                    String text = ((EditText) llEsimate.getChildAt(i).findViewById(R.id.edt_parts)).getText().toString().trim();
                    String partNo = text.substring(text.indexOf("(") + 1, text.indexOf(")"));
                    String partQty = ((EditText) llEsimate.getChildAt(i).findViewById(R.id.tv_qty)).getText().toString().trim();
                    String partAmount=((TextView) llEsimate.getChildAt(i).findViewById(R.id.tv_amount)).getText().toString();
                    partSearch.setPartCode(partNo);
                    partSearch.setPartQTY(Integer.parseInt(partQty));
                    // The price sent is the row's amount, the quantity already multiplied by the
                    // unit price: three parts at 60.0 go out as quantity 3 and price 180.0.
                    partSearch.setPartPrice(Double.parseDouble(partAmount));
                    partSearches.add(partSearch);
                } catch (Exception e) {

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds otherchargeArrey from the row views on each submit. A row with no type picked has
     * empty text, so split(",") yields one element and index 1 throws; an empty or non-numeric
     * amount throws in parseDouble; either way that row is left out without a message.
     */
    private void setArrOtherCharge() {
        otherchargeArrey.clear();
        for (int i = 0, count = otherChargeLayout.getChildCount(); i < count; i++) {
            try {
                SubmitEstimateRequest.SubmitEstimate.OtherCharge othercharge = new SubmitEstimateRequest.SubmitEstimate.OtherCharge();
                String textType=((TextView)otherChargeLayout.getChildAt(i).findViewById(R.id.other_charge)).getText().toString().trim();
                // the charge text holds "name,code"
                String chargeType=textType.split(",")[1];
                String amount=((TextView)otherChargeLayout.getChildAt(i).findViewById(R.id.amount)).getText().toString().trim();
                // The part after the comma must parse as an int: text "Freight,12" gives charge
                // type id 12, and amount text "25" gives 25.0.
                othercharge.setChargeTypeId(Integer.parseInt(chargeType));
                othercharge.setAmount(Double.parseDouble(amount));
                otherchargeArrey.add(othercharge);
            } catch (Exception e) {

            }
        }
    }
    /**
     * Sums every part row's amount, skipping empty ones. Example: amounts "180.0", "" and "45.5"
     * give 225.5, shown in both part-charge texts before the grand total is refreshed.
     */
    private void updateTotalPartCharge() {
        int childCunt=llEsimate.getChildCount();
        float partCharge=0;
        for(int i=0;i<childCunt;i++){
            String Amount=((TextView)llEsimate.getChildAt(i).findViewById(R.id.tv_amount)).getText().toString();
            if(!TextUtils.isEmpty(Amount))
                partCharge=partCharge+Float.parseFloat(Amount);
        }
        tvTotalPartCharge.setText(String.valueOf(partCharge));
        // The after-discount value is reset to the undiscounted sum here; the part discount is
        // applied only by edDiscountPart's watcher, on the next edit of that field.
        tvPartChargeAfterDiscount.setText(String.valueOf(partCharge));
        updateTotalCharge();
    }
    /**
     * Total = part charge after discount + service charge after discount + the sum of the other
     * charges. For example, 180 + 50 + 20 gives 250.0. Empty fields and unparseable other-charge
     * amounts count as 0.
     */
    private void updateTotalCharge(){
        int childCount=otherChargeLayout.getChildCount();
        float otherAmount=0;
        for(int i=0;i<childCount;i++){
            String Amount=((TextView)otherChargeLayout.getChildAt(i).findViewById(R.id.amount)).getText().toString();
            if(!TextUtils.isEmpty(Amount)) {
                try {
                    otherAmount = otherAmount + Float.parseFloat(Amount);
                } catch (NumberFormatException e) {
                }
            }
        }
        String partCharge="0.0";
        if(!TextUtils.isEmpty(tvPartChargeAfterDiscount.getText().toString()))
            partCharge=tvPartChargeAfterDiscount.getText().toString();
        String serviceCharge="0.0";
        if (!TextUtils.isEmpty(tvServiceChargeAfterDiscount.getText().toString()))
            serviceCharge=tvServiceChargeAfterDiscount.getText().toString();
        // The two after-discount texts are parsed directly, so they must hold numbers whenever
        // they are not empty; this class writes them with String.valueOf or from setServiceCharge.
        float totalCharge=Float.parseFloat(partCharge)+Float.parseFloat(serviceCharge)+otherAmount;
        tvTotalCharge.setText(String.valueOf(totalCharge));
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the return from PartSearchListActivity, so the estimate
        // title and hidden toolbar icons are set again each time this screen comes back.
        super.onResume();
        ((LoginActivity)getActivity()).setTitleAndIcon(getString(R.string.estimate),true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }
    private void upDateProductCode() {
        // Rows are rebuilt from the singleton only with a "partCode" argument and existing items;
        // otherwise one empty row is added. The loop bound is read once, because each
        // setTextOnEstimateItem call appends a new item to the same list and re-reading size()
        // would keep growing it.
        if (getArguments() != null && getArguments().containsKey("partCode")) {
            if (submitExpenseData.getEstimateItem().size() > 0) {
                for (int i = 0, count = submitExpenseData.getEstimateItem().size(); i < count; i++)
                    setTextOnEstimateItem(submitExpenseData.getEstimateItem().get(i), i);
            } else {
                infalteEstimatePart(null);
            }
        } else {
            infalteEstimatePart(null);
        }
        if (submitExpenseData.getOtherCharge().size() > 0) {
            infalteOtherCharge();
        }else{
            infalteOtherCharge();
        }
    }

    /**
     * Inflates a fresh row with a new EstimateParts, copies the old item's symptom code onto it
     * when an active symptomMaster row matches, and writes the first matching description into the
     * symptom text of the row at position pos.
     */
    private void setTextOnEstimateItem(SubmitEstimateData.EstimateParts oldEstimateParts,int pos){
         SubmitEstimateData.EstimateParts estimateParts=new SubmitEstimateData.EstimateParts();
         infalteEstimatePart(estimateParts);
         masterDataTableDao master = QuarirenApplication.getDaoSession().getMasterDataTableDao();
         if(!TextUtils.isEmpty(oldEstimateParts.getSymptomCode())){
             List<masterDataTable> symptomDescriptionList=master.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),masterDataTableDao.Properties.LookupCode.eq(oldEstimateParts.getSymptomCode()),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
             if(symptomDescriptionList.size()>0)
             estimateParts.setSymptomCode(oldEstimateParts.getSymptomCode());
             ((TextView)llEsimate.getChildAt(pos).findViewById(R.id.tv_symptom_code)).setText(symptomDescriptionList.get(0).getDescription());
         }
    }
    /**
     * Shows one snackbar for the first missing field and returns false. Brand is always required;
     * product category, product and model are required only when the search text is shorter than
     * three characters. Example: with a brand set and the product empty, "abc" passes, while "ab"
     * with an empty product category fails on the category.
     */
    private boolean isBrdProCatProdFilled(TextView edtParts) {
        boolean  isValid;
        String partSearch = edtParts.getText().toString();
        if (TextUtils.isEmpty(partSearch) || partSearch.length() < 3)
            isValid = false;
        else
            isValid = true;
        if (TextUtils.isEmpty(tvBrand.getText().toString().trim())) {
            Utility.getInstance().
                    showSnackBar(getActivity(), parentView,
                            String.format(getString(R.string.brand_error),AppConfig.getInstance().getBrand()),
                            ColorUtil.getInstance().getC11());
            return false;
        } else if(TextUtils.isEmpty(tvProductCat.getText().toString().trim())&&!isValid) {
            Utility.getInstance().
                    showSnackBar(getActivity(),
                            parentView, String.format(getString(R.string.prod_cat_selection_error),AppConfig.getInstance().getProductCategory()),
                            ColorUtil.getInstance().getC11());

            return false;
        }else if(TextUtils.isEmpty(tvProduct.getText().toString().trim())&&!isValid){
            Utility.getInstance().
                    showSnackBar(getActivity(),
                            parentView, String.format(getString(R.string.prod_selection_error),AppConfig.getInstance().getProduct()),
                            ColorUtil.getInstance().getC11());
            return false;
        }else if(TextUtils.isEmpty(tvModel.getText().toString().trim())&&!isValid) {
            Utility.getInstance().
                    showSnackBar(getActivity(),
                            parentView, String.format(getString(R.string.model_selection_error),AppConfig.getInstance().getModel()),
                            ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    /**
     * The view passed in is the remove icon, whose tag is the row's EstimateParts; that tag
     * locates the row view and the list item, and the part total is recomputed so the removed
     * amount drops out.
     */
    private void removeViews(View view) {
        SubmitEstimateData.EstimateParts estimateParts= (SubmitEstimateData.EstimateParts) view.getTag();
        View parentView=llEsimate.findViewWithTag(estimateParts);
        llEsimate.removeView(parentView);
        submitExpenseData.getEstimateItem().remove(estimateParts);
        updateTotalPartCharge();
    }
    private void showDefectDialog() {
        // The defect list is queried only while arrDefect is empty, filtered by the brandCode and
        // productCode current at that moment; once filled it is reused for every later tap on any
        // row, and the reset methods do not clear it. When nothing matches the list stays empty,
        // so the next tap queries again.
        if (arrDefect.size() == 0) {
            List<masterDataTable> symptomList = QuarirenApplication.
                    getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                            masterDataTableDao.Properties.Brand.eq(brandCode),
                            masterDataTableDao.Properties.ParentLookupCode.eq(productCode),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();
            if (symptomList.size() > 0) {
                PopUpValues popUpValue = new PopUpValues();
                popUpValue.setValue(ParserString.SELECT_VALUE);
                popUpValue.setName("Select");
                arrDefect.add(popUpValue);
                Collections.sort(symptomList, new Comparator<masterDataTable>() {//sortList
                    @Override
                    public int compare(masterDataTable o1, masterDataTable o2) {
                        return o1.getDescription().compareTo(o2.getDescription());
                    }
                });
                for (masterDataTable data : symptomList) {
                    PopUpValues popUpValues1 = new PopUpValues();
                    popUpValues1.setValue(data.getLookupCode());
                    popUpValues1.setName(data.getDescription());
                    arrDefect.add(popUpValues1);
                }
                new CustomPopupListDialog(getActivity(),
                        "partDefectCodeList", defectPos,
                        arrDefect, EstimateFragment.this, false, getString(R.string.defect_part)).show();

            }else {
                Utility.getInstance().
                        showSnackBar(getActivity(),
                                parentView, getString(R.string.dialog_error_mssg),
                                ColorUtil.getInstance().getC11());
            }
        } else {
            new CustomPopupListDialog(getActivity(),
                    "partDefectCodeList", defectPos,
                    arrDefect, EstimateFragment.this, false, getString(R.string.defect_part)).show();
        }
    }

    private void showSymptomDialog() {
        // Same caching as showDefectDialog, over active symptomMaster rows for the current brand
        // and product, sorted by description with "Select" first, and reused for every row once
        // filled.
        if (arrSymptom.size() == 0) {
            List<masterDataTable> symptomList = QuarirenApplication.
                    getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                            masterDataTableDao.Properties.Brand.eq(brandCode),
                            masterDataTableDao.Properties.ParentLookupCode.eq( productCode),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();
            if (symptomList.size() > 0) {
                PopUpValues popUpValue = new PopUpValues();
                popUpValue.setValue(ParserString.SELECT_VALUE);
                popUpValue.setName("Select");
                arrSymptom.add(popUpValue);
                Collections.sort(symptomList, new Comparator<masterDataTable>() {//sortList
                    @Override
                    public int compare(masterDataTable o1, masterDataTable o2) {
                        return o1.getDescription().compareTo(o2.getDescription());
                    }
                });
                for (masterDataTable data : symptomList) {
                    PopUpValues popUpValues1 = new PopUpValues();
                    popUpValues1.setValue(data.getLookupCode());
                    popUpValues1.setName(data.getDescription());
                    arrSymptom.add(popUpValues1);
                }
                new CustomPopupListDialog(getActivity(),
                        "partSymptomCodeList", symptomPos,
                        arrSymptom, EstimateFragment.this, false, getString(R.string.symptom)).show();

            }else {
                Utility.getInstance().
                        showSnackBar(getActivity(),
                                parentView, getString(R.string.dialog_error_mssg),
                                ColorUtil.getInstance().getC11());
            }
        } else {
            new CustomPopupListDialog(getActivity(),
                    "partSymptomCodeList", symptomPos,
                    arrSymptom, EstimateFragment.this, false,getString(R.string.symptom)).show();

        }
    }

    /**
     * Each discount field holds a percentage applied to its undiscounted value: after = base −
     * base × pct / 100. Example: a part total of 200 and a discount of "10" give 200 − 20 = 180.0.
     */
    private void addTextWatcher() {
        edDiscountPart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!TextUtils.isEmpty(tvTotalPartCharge.getText().toString()))
                        tvPartChargeAfterDiscount.setText(String.valueOf(
                                Double.parseDouble(tvTotalPartCharge.getText().toString()) -
                                        (Double.parseDouble(tvTotalPartCharge.getText().toString())
                                                * Double.parseDouble(s.toString()) / 100)));
                    // Each discount refreshes the grand total.
                    updateTotalCharge();
                } catch (Exception e) {
                    // Clearing the discount field makes parseDouble("") throw, so the catch skips
                    // both the new value and the total refresh, and the last discounted value
                    // stays on screen.
                    e.printStackTrace();
                }
            }
        });
        edDiscountService.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Example: a service charge of 50 with "20" gives 50 − 10 = 40.0. When
                    // tvServiceCharge is empty the after-discount text is left as it is, but the
                    // grand total is still refreshed.
                    if (!TextUtils.isEmpty(tvServiceCharge.getText().toString()))
                        tvServiceChargeAfterDiscount.setText(String.valueOf(
                                Double.parseDouble(tvServiceCharge.getText().toString()) -
                                        (Double.parseDouble(tvServiceCharge.getText().toString())
                                                * Double.parseDouble(s.toString()) / 100)));
                    updateTotalCharge();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void findViews() {
        llSymptom = parentView.findViewById(R.id.ll_symptom_code_estimation);
        llDefect = parentView.findViewById(R.id.ll_defect_code_estimation);
        llRepair = parentView.findViewById(R.id.ll_repair_code_estimation);
        tvSymptom = parentView.findViewById(R.id.tv_symptom_code_estimation);
        tvDefect = parentView.findViewById(R.id.tv_defect_code_estimation);
        tvRepair = parentView.findViewById(R.id.tv_repair_code_estimation);
        tvCustomerCode=parentView.findViewById(R.id.tv_customer_code);
        tvCustomerName=parentView.findViewById(R.id.tv_contact_person);
        tvMobNo=parentView.findViewById(R.id.tv_mob_no);
        edEmailId=parentView.findViewById(R.id.ed_emailid);
        llServiceLevel = parentView.findViewById(R.id.ll_service_level);
        tvPartChargeAfterDiscount=parentView.findViewById(R.id.tv_total_part_charge_after_discount);
        tvServiceChargeAfterDiscount=parentView.findViewById(R.id.tv_service_charge_after_discount);
        tvServiceLevel = parentView.findViewById(R.id.tv_service_level);
        edDiscountPart = parentView.findViewById(R.id.ed_descount_part_charge);
        edDiscountService = parentView.findViewById(R.id.ed_descount_service_charge);
        edRemarks=parentView.findViewById(R.id.ed_remark);
        // The watchers read tvTotalPartCharge and the other totals only when a discount is edited,
        // so those views being bound a few lines later is enough.
        addTextWatcher();
        rlParts=parentView.findViewById(R.id.rl_parts);
        llEsimate=parentView.findViewById(R.id.ll_esimate);
        otherChargeLayout=parentView.findViewById(R.id.ll_add_other_charge);
        imAddEstimatePart=parentView.findViewById(R.id.add_estimate_part);
        tvBrand=parentView.findViewById(R.id.tv_brand);
        tvProductCat=parentView.findViewById(R.id.tv_product_cat);
        tvProduct=parentView.findViewById(R.id.tv_product);
        tvModel=parentView.findViewById(R.id.tv_model);
        tvtypeOfCall=parentView.findViewById(R.id.tv_call_type);
        tvCustomerType=parentView.findViewById(R.id.tv_customer);
        tvServiceCharge=parentView.findViewById(R.id.tv_service_charge);
        tvTotalPartCharge=parentView.findViewById(R.id.tv_total_part_charge);
        tvTotalCharge=parentView.findViewById(R.id.tv_total_charge);
        parentView.findViewById(R.id.ll_product).setOnClickListener(this);
        parentView.findViewById(R.id.ll_product_cat).setOnClickListener(this);
        parentView.findViewById(R.id.ll_brand).setOnClickListener(this);
        parentView.findViewById(R.id.ll_model).setOnClickListener(this);
        parentView.findViewById(R.id.tv_submit).setOnClickListener(this);
        parentView.findViewById(R.id.add_other_charge).setOnClickListener(this);
        parentView.findViewById(R.id.ll_customer_type).setOnClickListener(this);
        parentView.findViewById(R.id.ll_call_type).setOnClickListener(this);
        imAddEstimatePart.setOnClickListener(this);
        llServiceLevel.setOnClickListener(this);
        llSymptom.setOnClickListener(this);
        llDefect.setOnClickListener(this);
        llRepair.setOnClickListener(this);
        ((CheckBox) parentView.findViewById(R.id.cb_mail_to_sent)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                mailToBeSent="1";
                else
                mailToBeSent="0";
            }
        });
        // The estimation sections are revealed from a comma-separated AppConfig value: each
        // trimmed entry "Symptom", "Defect" or "Repair" shows that section and its label, and any
        // other entry is ignored. Example: "Symptom, Repair" shows the symptom and repair sections
        // and leaves the defect section as the layout defines it.
        String sdron=AppConfig.getInstance().getSdronEstimation();
        if(!TextUtils.isEmpty(sdron)) {
            String[] sdronArray = sdron.split(",");
            if (sdronArray != null && sdronArray.length > 0) {
                for (int i = 0; i < sdronArray.length; i++) {
                    switch (sdronArray[i].trim()) {
                        case "Symptom":
                            llSymptom.setVisibility(View.VISIBLE);
                            parentView.findViewById(R.id.tv_symptom_estimation).setVisibility(View.VISIBLE);
                            break;
                        case "Defect":
                            llDefect.setVisibility(View.VISIBLE);
                            parentView.findViewById(R.id.tv_defect_estimation).setVisibility(View.VISIBLE);
                            break;
                            case "Repair":
                            llRepair.setVisibility(View.VISIBLE);
                            parentView.findViewById(R.id.tv_repair_estimation).setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        ViewUtil.makeMarquee(tvModel);
        ViewUtil.makeMarquee(tvProduct);
        tvBrand.setTextColor(ColorUtil.getInstance().getC5());
        tvProductCat.setTextColor(ColorUtil.getInstance().getC5());
        tvProduct.setTextColor(ColorUtil.getInstance().getC5());
        ((TextView) parentView.findViewById(R.id.tv_submit)).setTextColor(ColorUtil.getInstance().getC1());
        ((TextView) parentView.findViewById(R.id.pc)).setTextColor(ColorUtil.getInstance().getC7());
        ((TextView) parentView.findViewById(R.id.sc)).setTextColor(ColorUtil.getInstance().getC7());
        ((TextView) parentView.findViewById(R.id.mr)).setTextColor(ColorUtil.getInstance().getC7());
        ((TextView) parentView.findViewById(R.id.customer_type)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.pc)).setText(AppConfig.getInstance().getBrand());
        ((TextView) parentView.findViewById(R.id.sc)).setText(AppConfig.getInstance().getProductCategory());
        ((TextView) parentView.findViewById(R.id.pr)).setText(AppConfig.getInstance().getProduct());
        ((TextView) parentView.findViewById(R.id.mr)).setText(AppConfig.getInstance().getModel());
    }

    /**
     * Opens the call type list only once the background task has filled callTypeList; before that,
     * or with no active CTYP rows, a snackbar is shown instead.
     */
    private void openTypeOfCall() {
        if (callTypeList.size() > 0) {
            new CustomPopupListDialog(getActivity(),
                    "callTypeList", callTypePosition,
                    callTypeList, this, false, getString(R.string.call_type_header)).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    /**
     * Keeps the first AppIconTable row in appIconTable for the add buttons here and for every
     * later other-charge row; an empty table gives a blank AppIconTable so later getter calls have
     * an object.
     */
    private void setIcon() {
        List<AppIconTable>apps=QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if(!apps.isEmpty()){
            appIconTable=apps.get(0);
        }else{
            appIconTable=new AppIconTable();
        }
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(imAddEstimatePart);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.add_other_charge));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // validation returns true for every call, so each tap on submit goes straight to
                // sendDataToServer.
                if (validation())
                    sendDataToServer();
                break;
            case R.id.ll_model:
                // The model list needs only a brand; product category and product are not checked
                // here, so the list is loaded with whatever productCode holds at that moment,
                // possibly empty.
                if (!tvBrand.getText().toString().trim().equals("")) {
                    openModelList();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());

                }
                break;
            case R.id.ll_brand:
                // A brand can be chosen only after customer type and call type; isValidationPass
                // returns the message for the first of those two that is missing.
                String msg = isValidationPass();
                if (msg == null) {
                    showBrandDialog();
                } else {

                    Utility.getInstance().showSnackBar(getActivity(), parentView, msg, ColorUtil.getInstance().getC11());
                }

                break;
            case R.id.ll_product_cat:
                if (tvBrand != null && !TextUtils.isEmpty(tvBrand.getText().toString().trim())) {
                    showProductCatDialog();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());

                }

                break;
            case R.id.ll_product:
                if (tvProductCat != null && !TextUtils.isEmpty(tvProductCat.getText().toString().trim())) {
                    showProductDialog();
                } else {
                    // The missing-category message reuses the product selection string, formatted
                    // with the product category label.
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_selection_error), AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());

                }
                break;
            case R.id.ll_customer_type:
                showCustomerTypeDialog();
                break;
            case R.id.ll_call_type:
                openTypeOfCall();
                break;
            case R.id.ll_service_level:
                // Which earlier pick a service level depends on is read from the first SLEV row
                // that has a parent lookup type; the isNotNull filter keeps the switch argument
                // non-null, since switching on a null String throws. Example: "SYMPCALL" requires
                // a symptom and passes symptomCode, while "PROD" or an unknown type opens the list
                // with a null selected value.
                List<masterDataTable> serviceLevels = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                                masterDataTableDao.Properties.ParentLookupType.isNotNull()).list();
                String parentLookUpType = "";
                if (serviceLevels.size() > 0)
                    parentLookUpType = serviceLevels.get(0).getParentLookupType();
                switch (parentLookUpType) {
                    case "SYMPCALL":
                        if (!TextUtils.isEmpty(tvSymptom.getText().toString().trim()))
                            showServiceDialog(symptomCode);
                        else
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                        break;
                    case "REPRCALL":
                        if (!TextUtils.isEmpty(tvRepair.getText().toString().trim()))
                            showServiceDialog(repairCode);
                        else
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.repair_error), ColorUtil.getInstance().getC11());
                        break;
                    case "CTYP":
                    case "BRND":
                    case "PCAT":
                    case "PROD":
                        showServiceDialog(null);
                        break;
                    case "DEFCCALL":
                        if (!TextUtils.isEmpty(tvDefect.getText().toString().trim()))
                            showServiceDialog(defectCode);
                        else
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.defect_error), ColorUtil.getInstance().getC11());
                        break;
                        default:
                        showServiceDialog(null);
                        break;
                }
                break;
            // Estimation codes follow a fixed chain: symptom needs only a model, defect needs a
            // symptom shown, and repair needs a defect shown, each passing the previous code as
            // the parent for its lookup.
            case R.id.ll_symptom_code_estimation:
                showSymptomDialog1();
                break;
            case R.id.ll_defect_code_estimation:
                if (!TextUtils.isEmpty(tvSymptom.getText().toString().trim()))
                    showDefectDialog1(symptomCode);
                else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                break;
            case R.id.ll_repair_code_estimation:
                if (!TextUtils.isEmpty(tvDefect.getText().toString().trim()))
                    showRepairDialog(defectCode);
                else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.defect_error), ColorUtil.getInstance().getC11());
                break;
            case R.id.add_estimate_part:
                // Both add buttons append one more empty row; the new row's remove icon is shown
                // because the layout then holds more than one row.
                infalteEstimatePart(null);
                break;
            case R.id.add_other_charge:
                infalteOtherCharge();
                break;
        }
    }

    /**
     * Requires a model; otherwise the message from isModelConditionValid is shown. In the
     * background it finds the parent type from the first active SLEV row that has one, turns it
     * into a code with getParentLookUpType, and lists the matching service levels.
     */
    private void showServiceDialog(String code) {
        String isModelConition = isModelConditionValid();
        if (isModelConition == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected List<masterDataTable> doInBackground(String... strings) {
                    List<masterDataTable> primaryLookUpList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    String lookUpType = "";
                    if (primaryLookUpList.size() > 0) {
                        String parentLookUpType = primaryLookUpList.get(0).getParentLookupType();
                        lookUpType = getParentLookUpType(parentLookUpType, strings[0]);
                    }
                    if (!TextUtils.isEmpty(lookUpType)) {
                        // greenDAO combines where and whereOr with AND, giving MasterType = SLEV
                        // AND DeleteFlag = F AND (ParentLookupCode = lookUpType OR
                        // ParentLookupType IS NULL). Example: parent type PROD with productCode
                        // "P1" lists levels tied to P1 plus levels with no parent type; an empty
                        // or null lookUpType lists every active level.
                        return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(lookUpType), masterDataTableDao.Properties.ParentLookupType.isNull())
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description)
                                .list();
                    }
                }

                @Override
                protected void onPostExecute(List<masterDataTable> lookupList) {

                    if (lookupList != null && lookupList.size() > 0) {
                        serviceLevelList.clear();
                        PopUpValues popUpValue = new PopUpValues();
                        popUpValue.setValue(ParserString.SELECT_VALUE);
                        popUpValue.setName("Select");
                        serviceLevelList.add(popUpValue);
                        for (masterDataTable data : lookupList) {
                            PopUpValues popUpValues1 = new PopUpValues();
                            popUpValues1.setValue(data.getLookupCode());
                            popUpValues1.setName(data.getDescription());
                            serviceLevelList.add(popUpValues1);
                        }
                        // The dialog opens at serviceLevelSelectedPosition, the position picked in
                        // the previous list, while the list itself was just rebuilt for the
                        // current parent code.
                        new CustomPopupListDialog(getActivity(),
                                "serviceLevelList", serviceLevelSelectedPosition,
                                serviceLevelList, EstimateFragment.this, false, getString(R.string.service_name)).show();

                    } else
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }.execute(code);
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, isModelConition, ColorUtil.getInstance().getC11());
    }

    private void showRepairDialog(String defectCode) {
        String isModelConition = isModelConditionValid();
        if (isModelConition == null) {
            new AsyncTask<String, Void, List<repairMasterDataTable>>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected List<repairMasterDataTable> doInBackground(String... strings) {
                    String defectCode = strings[0];
                    // With no active repair row that has a parent type, no parent filter is
                    // applied.
                    List<repairMasterDataTable> repairObjs = QuarirenApplication.getDaoSession().getRepairMasterDataTableDao().queryBuilder()
                            .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                                    repairMasterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    repairMasterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    String lookUpType = "";
                    if (!repairObjs.isEmpty())
                        lookUpType = getParentLookUpType(repairObjs.get(0).getParentLookupType(), defectCode);
                    if (!TextUtils.isEmpty(lookUpType)) {
                        // When the flag equals "TRUE" no brand condition is added; any other value
                        // adds Brand = brandCode. equals is called on the flag itself, so
                        // AppConfig must return a non-null value here.
                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                            return QuarirenApplication.getDaoSession().getRepairMasterDataTableDao().queryBuilder()
                                    .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                                            repairMasterDataTableDao.Properties.DeleteFlag.eq("F"))
                                    .whereOr(repairMasterDataTableDao.Properties.ParentLookupCode.eq(lookUpType), repairMasterDataTableDao.Properties.ParentLookupType.isNull())
                                    .orderAsc(repairMasterDataTableDao.Properties.Description)
                                    .list();
                        } else {
                            return QuarirenApplication.getDaoSession().getRepairMasterDataTableDao().queryBuilder()
                                    .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                                            repairMasterDataTableDao.Properties.Brand.eq(brandCode),
                                            repairMasterDataTableDao.Properties.DeleteFlag.eq("F"))
                                    .whereOr(repairMasterDataTableDao.Properties.ParentLookupCode.eq(lookUpType),
                                            repairMasterDataTableDao.Properties.ParentLookupType.isNull())
                                    .orderAsc(repairMasterDataTableDao.Properties.Description)
                                    .list();
                        }
                    } else {
                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                            return QuarirenApplication.getDaoSession().getRepairMasterDataTableDao().queryBuilder()
                                    .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                                            repairMasterDataTableDao.Properties.DeleteFlag.eq("F"))
                                    .orderAsc(repairMasterDataTableDao.Properties.Description)
                                    .list();
                        } else {
                            return QuarirenApplication.getDaoSession().getRepairMasterDataTableDao().queryBuilder()
                                    .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                                            repairMasterDataTableDao.Properties.Brand.eq(brandCode)
                                            , repairMasterDataTableDao.Properties.DeleteFlag.eq("F"))
                                    .orderAsc(repairMasterDataTableDao.Properties.Description)
                                    .list();
                        }
                    }
                }

                @Override
                protected void onPostExecute(List<repairMasterDataTable> lookupList) {
                    if (lookupList != null && lookupList.size() > 0) {
                        repairCodeList.clear();
                        PopUpValues popUpValue = new PopUpValues();
                        popUpValue.setValue(ParserString.SELECT_VALUE);
                        popUpValue.setName("Select");
                        repairCodeList.add(popUpValue);
                        for (repairMasterDataTable data : lookupList) {
                            PopUpValues popUpValues1 = new PopUpValues();
                            popUpValues1.setValue(data.getLookupCode());
                            // Entries are named " (value)-description", for example value "R12"
                            // and description "Replace belt" give " (R12)-Replace belt", the same
                            // shape tvModel uses for a prefilled model.
                            popUpValues1.setName(" (" + data.getValue() + ")-" + data.getDescription());
                            repairCodeList.add(popUpValues1);
                        }
                        CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(),
                                "repairCodeList", repairSelectedPosition,
                                repairCodeList, EstimateFragment.this, false, getString(R.string.repair));
                        dialog.show();
                        // The window attributes are changed after show(), when the dialog's window
                        // is set up: width wraps the content and height matches the parent.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        dialog.getWindow().setAttributes(lp);
                    } else
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }.execute(defectCode);
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, isModelConition, ColorUtil.getInstance().getC11());
    }


    private void showDefectDialog1(String symptomCode) {
        String isModelConition = isModelConditionValid();
        if (isModelConition == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected List<masterDataTable> doInBackground(String... strings) {
                    // The symptom code arrives as the task parameter; for a defect parent type of
                    // SYMPCALL it becomes the ParentLookupCode filter, and for MODECALL, PROD,
                    // PCAT, BRND or CTYP the matching header code is used instead.
                    String symptomCode = strings[0];
                    List<masterDataTable> symptomObjs = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    String lookUpType = "";
                    if (!symptomObjs.isEmpty())
                        lookUpType = getParentLookUpType(symptomObjs.get(0).getParentLookupType(), symptomCode);
                    // With no brand selected every active defect is listed, ignoring both the
                    // parent type and the brand flag.
                    if (TextUtils.isEmpty(brandCode)) {
                        return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        if (!TextUtils.isEmpty(lookUpType)) {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(lookUpType), masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description)
                                        .list();
                            } else {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(lookUpType),
                                                masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description)
                                        .list();
                            }
                        } else {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            } else {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode)
                                                , masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description)
                                        .list();
                            }
                        }
                    }
                }

                @Override
                protected void onPostExecute(List<masterDataTable> lookupList) {
                    if (lookupList != null && lookupList.size() > 0) {
                        defectCodeList.clear();
                        PopUpValues popUpValue = new PopUpValues();
                        popUpValue.setValue(ParserString.SELECT_VALUE);
                        popUpValue.setName("Select");
                        defectCodeList.add(popUpValue);
                        for (masterDataTable data : lookupList) {
                            PopUpValues popUpValues1 = new PopUpValues();
                            popUpValues1.setValue(data.getLookupCode());
                            popUpValues1.setName(" (" + data.getValue() + ")-" + data.getDescription());
                            defectCodeList.add(popUpValues1);
                        }
                        CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(),
                                "defectCodeList", defectSelectedPosition,
                                defectCodeList, EstimateFragment.this, false, getString(R.string.defect_part));
                        dialog.show();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        dialog.getWindow().setAttributes(lp);
                    } else
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }.execute(symptomCode);
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, isModelConition, ColorUtil.getInstance().getC11());

    }

    private void showSymptomDialog1() {
        String isModelConition = isModelConditionValid();
        if (isModelConition == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected List<masterDataTable> doInBackground(String... strings) {
                    List<masterDataTable> callObjs = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    String lookUpType = "";
                    // Symptoms come first in the chain, so null is passed as the selected value; a
                    // symptom parent type of SYMPCALL, DEFCCALL or REPRCALL therefore yields a
                    // null lookUpType and falls through to the branches without a parent filter.
                    if (!callObjs.isEmpty())
                        lookUpType = getParentLookUpType(callObjs.get(0).getParentLookupType(), null);
                    if (TextUtils.isEmpty(brandCode)) {
                        return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description)
                                .list();
                    } else {
                        if (!TextUtils.isEmpty(lookUpType)) {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(lookUpType), masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description)
                                        .list();
                            } else {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(lookUpType),
                                                masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description)
                                        .list();
                            }
                        } else {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            } else {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description)
                                        .list();
                            }
                        }
                    }
                }

                @Override
                protected void onPostExecute(List<masterDataTable> lookupList) {
                    if (lookupList != null && lookupList.size() > 0) {
                        symptomCodeList.clear();
                        PopUpValues popUpValue = new PopUpValues();
                        popUpValue.setValue(ParserString.SELECT_VALUE);
                        popUpValue.setName("Select");
                        symptomCodeList.add(popUpValue);
                        for (masterDataTable data : lookupList) {
                            PopUpValues popUpValues1 = new PopUpValues();
                            popUpValues1.setValue(data.getLookupCode());
                            popUpValues1.setName(" (" + data.getValue() + ")-" + data.getDescription());
                            symptomCodeList.add(popUpValues1);
                        }
                        CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(),
                                "symptomCodeList", symptomSelectedPosition,
                                symptomCodeList, EstimateFragment.this, false, getString(R.string.symptom));
                        dialog.show();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        dialog.getWindow().setAttributes(lp);
                    } else
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }

            }.execute();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, isModelConition, ColorUtil.getInstance().getC11());

    }

    /**
     * Returns null when modelCode is set and the formatted error otherwise; the service level
     * dialog and all three estimation-level dialogs check it before querying, so a model is
     * required for each of them.
     */
    private String isModelConditionValid() {
        String msg = null;
        if (TextUtils.isEmpty(modelCode)) {
            msg = String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel(), AppConfig.getInstance().getProduct(), getString(R.string.tab));
        }
        return msg;
    }

    /**
     * Maps a parent lookup type to the current selection it filters on, for example "PCAT" gives
     * prodCatCode and "BRND" gives brandCode; the three selection types return selectedValue, and
     * unknown types return "". The result can be null, such as callTypeCode never set, and callers
     * treat that like "" through TextUtils.isEmpty. parentLookupType must be non-null; callers
     * read it from isNotNull queries.
     */
    private String getParentLookUpType(String parentLookupType, String selectedValue) {
        String lookUpType;
        switch (parentLookupType) {
            case "MODECALL":
                lookUpType = modelCode;
                break;
            case "PROD":
                lookUpType = productCode;
                break;
            case "PCAT":
                lookUpType = prodCatCode;
                break;
            case "BRND":
                lookUpType = brandCode;
                break;
            case "CTYP":
                lookUpType = callTypeCode;
                break;
            case "SYMPCALL":
                lookUpType = selectedValue;
                break;
            case "DEFCCALL":
                lookUpType = selectedValue;
                break;
            case "REPRCALL":
                lookUpType = selectedValue;
                break;
            default:
                lookUpType = "";
                break;
        }
        return lookUpType;
    }

    /**
     * Returns the message for the first missing field, customer type before call type, or null
     * when both are shown.
     */
    private String isValidationPass() {
        String validMsg = null;
        if (TextUtils.isEmpty(tvCustomerType.getText().toString()))
            validMsg = getString(R.string.cutomer_type_error);
        else if (TextUtils.isEmpty(tvtypeOfCall.getText().toString()))
            validMsg = getString(R.string.call_type_error);
        return validMsg;
    }

    /**
     * modelArray is loaded for brandCode and productCode only while empty; prodList and the reset
     * methods clear it so it reloads for a new product. The dialog opens on the entry equal to one
     * carrying modelCode as its value, and a list with fewer than two entries shows the error
     * snackbar instead.
     */
    private void openModelList() {
        if (modelArray.size() == 0) {
            modelArray = mstDataFilter.getModelList(brandCode, productCode);
        }
        PopUpValues popUpValue = new PopUpValues();
        popUpValue.setValue(modelCode);
        int itemIndex = modelArray.indexOf(popUpValue);
        if (itemIndex != -1)
            modelpos = itemIndex;
        if (modelArray.size() > 1) {
            CustomPopupSearchListDialog modelListDialog = new CustomPopupSearchListDialog(getActivity(),
                    "modelList", modelpos,
                    modelArray, EstimateFragment.this, false, AppConfig.getInstance().getModel());
            modelListDialog.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(modelListDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            modelListDialog.getWindow().setAttributes(lp);
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }
    /**
     * Customer types are loaded once into custList, keyed by the master row's Value column, which
     * is the same value used as PriceType in every part price lookup.
     */
    private void showCustomerTypeDialog() {
        if (custList.size() == 0) {
            List<masterDataTable> custTypeList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .orderAsc(masterDataTableDao.Properties.Description).list();
            if (custTypeList != null && custTypeList.size() > 0) {
                for (int i = 0; i < custTypeList.size(); i++) {
                    PopUpValues popUpValues = new PopUpValues();
                    popUpValues.setName(custTypeList.get(i).getDescription());
                    popUpValues.setValue(custTypeList.get(i).getValue());
                    custList.add(popUpValues);
                }
                new CustomPopupListDialog(getActivity(),
                        "customerList", customerTypePos, custList, EstimateFragment.this, false, getString(R.string.customer_type)).show();

            }else{
                Utility.getInstance().showSnackBar(getActivity(),
                        parentView, getString(R.string.dialog_error_mssg),
                        ColorUtil.getInstance().getC11());
            }
        } else {
            new CustomPopupListDialog(getActivity(),
                    "customerList", customerTypePos, custList, EstimateFragment.this, false, getString(R.string.customer_type)).show();
        }
    }
    /**
     * With a network connection: start the spinner, rebuild both request lists from the row views,
     * and build the JSON from the header codes, field texts and call rows. ServerRequest answers
     * through onSuccess or onError, both of which stop the spinner; a null JSON stops it here with
     * an error message instead.
     */
    private void sendDataToServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
       ((LoginActivity)getActivity()).startSppiner();
        partSerchArrey();
        setArrOtherCharge();
        JSONObject estimateJson = JsonRequests.getEstimateJson(prefrence.getCompanyCode(),
                prefrence.getAuthToken(),prefrence.getUserId(),partSearches,callDetailTable,productDetailTable,customerDetailTable,
                tvTotalCharge.getText().toString().trim(),otherchargeArrey,edDiscountPart.getText().toString().trim(),
                edDiscountService.getText().toString().trim(),serviceLevelCode,edRemarks.getText().toString().trim(),
                tvTotalPartCharge.getText().toString().trim(),tvServiceCharge.getText().toString().trim(),
                brandCode,prodCatCode,productCode,modelCode,edEmailId.getText().toString().trim(),
                symptomCode,defectCode,repairCode,mailToBeSent
        );
        // The last branch of this chain runs only when getActivity() is null, and shows the
        // network error message.
        if (estimateJson != null) {
            new ServerRequest(getActivity(), Utility.getInstance().
                    getBaseUrl() + "/submitData", estimateJson, 1,this, BaseModel.class).executeToServer();
        } else if (getActivity() != null)
                {
                    ((LoginActivity) getActivity()).stopSppiner();
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                }else
                Utility.getInstance().
                        showSnackBar(getActivity(), parentView,
                                getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }else
            Utility.getInstance().
                    showSnackBar(getActivity(), parentView,
                            getString(R.string.network_error), ColorUtil.getInstance().getC11());
    }
    /**
     * arrProduct is loaded for prodCatCode while empty and cleared by the resets and by a model
     * pick, so it reloads for the current category. The dialog opens on the entry equal to one
     * carrying productCode as its value, and needs more than one entry.
     */
    private void showProductDialog() {
        CustomPopupSearchListDialog prodListDialog;
        if (arrProduct.size() == 0) {
            arrProduct = mstDataFilter.getProductList(prodCatCode);
        }
        PopUpValues popUpValue = new PopUpValues();
        popUpValue.setValue(productCode);
        int itemIndex = arrProduct.indexOf(popUpValue);
        if (itemIndex != -1)
            productPos = itemIndex;
        if (arrProduct.size() > 1) {
            prodListDialog = new CustomPopupSearchListDialog(getActivity(), "prodList", productPos, arrProduct, EstimateFragment.this, false, AppConfig.getInstance().getProduct());
            prodListDialog.show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    /**
     * The category list is loaded for brandCode while empty; the dialog opens on the entry equal
     * to one named like the shown category, and needs more than one entry.
     */
    private void showProductCatDialog() {
        if (arrProductCat.size() == 0) {
            arrProductCat = mstDataFilter.getProductCatList(brandCode, false, "");
        }
        PopUpValues popUpValue = new PopUpValues();
        popUpValue.setName(tvProductCat.getText().toString());
        int itemIndex = arrProductCat.indexOf(popUpValue);
        if (itemIndex != -1)
            prodCatPos = itemIndex;
        if (arrProductCat.size() > 1) {
            new CustomPopupListDialog(getActivity(),
                    "prodCatList", prodCatPos,
                    arrProductCat, EstimateFragment.this, false, AppConfig.getInstance().getProductCategory()).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    /**
     * Brands are fetched fresh on every tap, so a single entry is enough to open the dialog; the
     * preselection matches the shown brand name.
     */
    private void showBrandDialog() {
        ArrayList<PopUpValues> brandValue = mstDataFilter.getBrands();
        PopUpValues popUpValue = new PopUpValues();
        popUpValue.setName(tvBrand.getText().toString());
        int itemIndex = brandValue.indexOf(popUpValue);
        if (itemIndex != -1)
            brandPos = itemIndex;
        if (brandValue.size() > 0) {
            new CustomPopupListDialog(getActivity(),
                    "brandList", brandPos,
                    brandValue, EstimateFragment.this, false, AppConfig.getInstance().getBrand()).show();
        } else
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }
    /**
     * Every dialog opened here passes its list name, which picks the case below; a null key clears
     * the matching text, and the position is stored so the next dialog opens on it.
     */
    @Override
    public void onItemSelect(int position, String listName, String selectedText, String key) {
        switch (listName) {
            case "brandList":
                if (key == null) {
                    tvBrand.setText("");
                    brandCode = "";
                    resetProdCatAndProdAndModelCode();
                } else {
                    // Worked example: picking the brand at the same position keeps category,
                    // product and model; a different position clears them through
                    // resetProdCatAndProdAndModelCode before the new brand is stored.
                    if (position != brandPos) {
                        resetProdCatAndProdAndModelCode();
                    }
                    tvBrand.setText(selectedText);
                    brandCode = key;
                }
                brandPos = position;
                break;

            case "prodCatList":
                if (key == null) {
                    tvProductCat.setText("");
                    prodCatCode = "";
                    resetProdAndModelCode();
                } else {
                    // A new category position clears product and model, and their cached lists, so
                    // the product and model dialogs reload for the new category.
                    if (position != prodCatPos) {
                        resetProdAndModelCode();
                    }
                    tvProductCat.setText(selectedText);
                    prodCatCode = key;
                }
                prodCatPos = position;
                break;
            case "prodList":
                if (key == null) {
                    tvModel.setText("");
                    modelpos = 0;
                    modelCode = "";
                    modelArray.clear();
                    tvProduct.setText("");
                } else {
                    // A new product position clears the model text, code and cached list, so the
                    // next model dialog loads models for the new product.
                    if (position != productPos) {
                        tvModel.setText("");
                        modelpos = 0;
                        modelCode = "";
                        modelArray.clear();
                    }
                    tvProduct.setText(selectedText);
                    productCode = key;
                }
                productPos = position;
                break;
            case "modelList":
                // modelCode takes the key as given, so a null key leaves it null and
                // isModelConditionValid then reports the model as missing.
                modelCode = key;
                tvModel.setText(selectedText);
                if(key!=null){
                    // Backfills the header from the model: product from modelMaster, its
                    // description from the PROD row whose Value equals it, and the category from
                    // the PCAT row with that row's parent code. The header changes only when both
                    // master rows exist; arrProduct is cleared so the product dialog reloads for
                    // the new category, and brandCode is not changed.
                    List<modelMaster>modelMasters=QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(key),
                            modelMasterDao.Properties.DeleteFlag.eq("F")).list();
                    if(modelMasters.size()>0){
                      String productPrdVAlue=modelMasters.get(0).getProduct();
                      masterDataTable productDescription=QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),masterDataTableDao.Properties.DeleteFlag.eq("F"),masterDataTableDao.Properties.Value.eq(productPrdVAlue)).unique();
                      if(productDescription!=null){
                          String productCategoryCode=productDescription.getParentLookupCode();
                          masterDataTable productCategoryDescription=QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                  masterDataTableDao.Properties.LookupCode.eq(productCategoryCode)).unique();
                          if(productCategoryDescription!=null){
                              productCode = productPrdVAlue;
                              tvProduct.setText(productDescription.getDescription());
                              arrProduct.clear();
                              prodCatCode = productCategoryCode;
                              tvProductCat.setText(productCategoryDescription.getDescription());
                          }
                      }
                    }
                    // The service charge depends on the model, so it is recomputed for every
                    // non-null model pick.
                    setServiceCharge();
                }
                modelpos = position;
                break;
            case "callTypeList":
                if (key == null) {
                    tvtypeOfCall.setText("");
                } else {
                    tvtypeOfCall.setText(selectedText);
                    callTypeCode=key;
                }
                // The service charge is recomputed only when a model is shown, since it is
                // calculated from the model and call type codes together.
                if(!TextUtils.isEmpty(tvModel.getText().toString()))
                    setServiceCharge();
                callTypePosition = position;
                break;
            case "customerList":
                if (key == null) {
                    tvCustomerType.setText("");
                } else {
                    tvCustomerType.setText(selectedText);
                    customerCode=key;
                    // All part rows are repriced because the customer type is the PriceType of
                    // every part price lookup.
                    updatePartCharges();
                }
                customerTypePos = position;
                break;
            case "chargeList":
                if (key == null) {
                    tvActiveOtherCharge.setText("");
                } else {
                    // The row text becomes "description,key", for example "Freight,12", which
                    // setArrOtherCharge splits on submit. The key is also stored on the row's
                    // model object, found in the singleton list by indexOf on the tag.
                    tvActiveOtherCharge.setText(selectedText+","+key);
                    SubmitEstimateData.OtherCharge charge=(SubmitEstimateData.OtherCharge)tvActiveOtherCharge.getTag();
                    int index=submitExpenseData.getOtherCharge().indexOf(charge);
                    submitExpenseData.getOtherCharge().get(index).setChargeTypeId(key);
                }
                otherChargePos = position;
                break;
            case "symptomCodeList":
                if (key == null) {
                    tvSymptom.setText("");
                } else {
                    tvSymptom.setText(selectedText);
                    symptomCode = key;
                }
                symptomSelectedPosition = position;
                break;
            case "partSymptomCodeList":
                if (key == null) {
                    tvActiveSymptomCode.setText("");
                } else {
                    tvActiveSymptomCode.setText(selectedText);
                    ((SubmitEstimateData.EstimateParts) tvActiveSymptomCode.getTag()).setSymptomCode(key);
                }
                // Only the tag's EstimateParts keeps the symptom code; symptomPos is shared, so
                // the next symptom dialog on any row opens at this position.
                symptomPos = position;
                break;
            case "partDefectCodeList":
                if (key == null) {
                    tvActiveDefectCode.setText("");
                } else {
                    tvActiveDefectCode.setText(selectedText);
                }
                defectPos = position;
                break;
            case "defectCodeList":
                if (key == null) {
                    tvDefect.setText("");
                } else {
                    tvDefect.setText(selectedText);
                    defectCode = key;
                }
                defectSelectedPosition = position;
                break;
            case "repairCodeList":
                if (key == null) {
                    tvRepair.setText("");
                } else {
                    tvRepair.setText(selectedText);
                    repairCode = key;
                }
                repairSelectedPosition = position;
                break;
            case "serviceLevelList":
                if (key == null) {
                    tvServiceLevel.setText("");
                } else {
                    tvServiceLevel.setText(selectedText);
                    serviceLevelCode = key;
                    // Whether a service level changes the charge is decided by Utility; the grand
                    // total is refreshed in both cases.
                    if(Utility.getInstance().isServiceChargeDependOnServiceLevel())
                        setServiceCharge();
                    updateTotalCharge();
                }
                serviceLevelSelectedPosition = position;
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the price by the part number in parentheses in the row's part text and reprices
     * rows with a quantity. Rows with no price are left as they are.
     */
    private void updatePartCharges() {
        // Unlike calculatedAmount, part text without both parentheses is used whole as the part
        // number. Rows with an empty quantity or no price row keep their current amount.
        for(int i=0,count=llEsimate.getChildCount();i<count;i++){
          String partText=((EditText)llEsimate.getChildAt(i).findViewById(R.id.edt_parts)).getText().toString().trim();
          String partNo=partText.contains("(")&&partText.contains(")")?partText.substring(partText.indexOf("(") + 1, partText.indexOf(")")):partText;
          if(!TextUtils.isEmpty(partNo)){
              partPriceMaster price =QuarirenApplication.getDaoSession().getPartPriceMasterDao().queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq(partNo),partPriceMasterDao.Properties.PriceType.eq(customerCode)).unique();
              if(price!=null){
                  String qty=((TextView)llEsimate.getChildAt(i).findViewById(R.id.tv_qty)).getText().toString().trim();
                  if(!TextUtils.isEmpty(qty)){
                      // Worked example: quantity "2" and price "45.5" give 2 × 45.5 = 91.0.
                      float amount=Integer.parseInt(qty)*Float.parseFloat(price.getPrice());
                      ((TextView)llEsimate.getChildAt(i).findViewById(R.id.tv_amount)).setText(String.valueOf(amount));
                  }
              }
          }
        }
        updateTotalPartCharge();
    }

    /**
     * Computed by Utility from the model, call type and service level codes, any of which may
     * still be empty or null. Both service texts receive the same value, so a service discount
     * typed earlier is applied again only when its field is next edited.
     */
    private void setServiceCharge() {
        String charge= Utility.getServiceCharge(modelCode,callTypeCode,serviceLevelCode);
        tvServiceCharge.setText(charge);
        tvServiceChargeAfterDiscount.setText(charge);

    }

    /**
     * All three onSuccess overloads stop the spinner, show the server's message and pop this
     * fragment off the back stack, whichever one ServerRequest calls.
     */
    @Override
    public void onSuccess(BaseModel jsonObject) {
        ((LoginActivity)getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
        getActivity().getSupportFragmentManager().popBackStack();

    }

    @Override
    public void onSuccess(BaseModel jsonObject, int from) {
        ((LoginActivity)getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
        getActivity().getSupportFragmentManager().popBackStack();

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String data) {
        ((LoginActivity)getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
        getActivity().getSupportFragmentManager().popBackStack();

    }

    /**
     * On error the spinner stops and the message is shown, but the screen stays so the estimate
     * can be sent again.
     */
    @Override
    public void onError(String message) {
        ((LoginActivity)getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());
    }

    /**
     * Clears the category text, code, position and cached list, then the product and model ones,
     * so each dialog below the brand reloads for the new parent.
     */
    private void resetProdCatAndProdAndModelCode() {
        arrProductCat.clear();
        tvProductCat.setText("");
        prodCatPos = 0;
        prodCatCode = "";
        resetProdAndModelCode();
    }

    /**
     * Clears product and model text, codes, positions and cached lists together, since a model
     * list is loaded for a particular product.
     */
    private void resetProdAndModelCode() {
        arrProduct.clear();
        modelArray.clear();
        tvProduct.setText("");
        productPos = 0;
        productCode = "";
        tvModel.setText("");
        modelpos = 0;
        modelCode = "";
    }
    /**
     * The activity is checked first because this callback can arrive after the fragment has left
     * its activity.
     */
    @Override
    public void onNetworkError(String message, String from) {
        if(getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    message, R.color.color_11);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Writes the chosen part's description into the row at "current_position". Setting the
        // part text triggers no watcher, so that row's amount is recalculated only on the next
        // quantity edit.
        if (data != null && resultCode == 4) {
            ((EditText) llEsimate.getChildAt(Integer.parseInt(data.getExtras().getString("current_position"))).
                    findViewById(R.id.edt_parts)).setText(data.getExtras().getString("partDesc"));

        }
    }

    /**
     * Returns true for every call, so no field check stands between the submit tap and
     * sendDataToServer.
     */
    private boolean validation() {
        return true;
    }
}
