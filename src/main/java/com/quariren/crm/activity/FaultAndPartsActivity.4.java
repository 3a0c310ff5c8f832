package com.quariren.crm.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import java.util.ArrayList;
import java.util.List;

public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener,
        ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {
    private Activity activity;
    private View parentView;
    private  TextView tvActiveSytmCode;
    private ArrayList<String> symptomCodes;
    private String modelCode,modelCode2;
    private String lookUpCode;
    private String customerType = "";
    private String productCatCode,productCode;
    private String callType;
    private String brandCode;
    private LinearLayout formSetFaultAndParts, formSetFreshDefect;
    private ArrayList<PopUpValues> symptomCodeList;
    private int symptomSelectedPosition = 0;//selection position on symptom dialog
    private DatePickerDialog dialog;
    private ImageView ivLogo, ivSort, ivFilter, ivMenu;
    private View ivView;
    private ImageView addFormFaultPartBtn, addFormFreshDefectBtn;
    private RelativeLayout rlParts;
    private TextView title;
    private AppIconTable appIconTable;

    /**
     * Method used to navigate to list of symptom code
     */
    private void showSymptomDialog() {
        // Validation runs before any database work, so the spinner and the query start only when
        // the model, model 2 and customer fields are set.
        String errorMsg = isModelConditionValid();
        if (errorMsg == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {
                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... strings) {
                    // This reads the parent lookup type from the first active symptom row that has
                    // one. The same connection type is then used to filter every symptom row
                    // below.
                    masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                            where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list().get(0);
                    String connection = masterDataTable.getParentLookupType();
                    // This passes no defect lookup and isfromDefect=false. For SYMPCALL, REPRCALL
                    // and DEFCCALL the result is therefore null, so TextUtils.isEmpty treats it as
                    // "no parent" and the query below ignores the parent code.
                    String parentLookUp = getParentLookUpType(connection, null, false);
                    // Query choice. With no brandCode, every active symptom is returned. Otherwise
                    // a parent lookup, if present, adds a filter on ParentLookupCode. The Brand
                    // filter is added only when getBrandFilterForSymptomAndDefect() is not exactly
                    // "TRUE"; that comparison is case-sensitive, unlike the other config flags
                    // here, which use equalsIgnoreCase. All branches sort by Description.
                    List<masterDataTable> list = TextUtils.isEmpty(brandCode) ? QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                            where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).
                            orderAsc(masterDataTableDao.Properties.Description).list() :
                            (TextUtils.isEmpty(parentLookUp) ? (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE") ?
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    orderAsc(masterDataTableDao.Properties.Description).list() :
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.Brand.eq(brandCode),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    orderAsc(masterDataTableDao.Properties.Description).list()) :
                                    (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE") ?
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUp),
                                                            masterDataTableDao.Properties.ParentLookupType.isNull()).
                                                    orderAsc(masterDataTableDao.Properties.Description).list() :
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.Brand.eq(brandCode),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUp),
                                                            masterDataTableDao.Properties.ParentLookupType.isNull()).
                                                    orderAsc(masterDataTableDao.Properties.Description).list()));
                    return list;
                }

                @Override
                protected void onPostExecute(List<masterDataTable> list) {
                    stopSppiner();
                    // On an empty result symptomCodeList is left as it was and only the snackbar
                    // is shown.
                    if (list != null && list.size() > 0) {
                        // The list is rebuilt from scratch on each open so entries do not pile up
                        // across calls.
                        symptomCodeList.clear();
                        PopUpValues values = new PopUpValues();
                        values.setValue(ParserString.SELECT_VALUE);
                        values.setName("Select");
                        symptomCodeList.add(values);
                        for (masterDataTable masterDataTable : list) {
                            PopUpValues values2 = new PopUpValues();
                            values2.setValue(masterDataTable.getLookupCode());
                            values2.setName(" (" + masterDataTable.getValue() + ")" + "-" + masterDataTable.getDescription());
                            symptomCodeList.add(values2);
                        }
                        CustomPopupSearchListDialog searchDailog = new CustomPopupSearchListDialog(activity, "symptomCodeList", symptomSelectedPosition, symptomCodeList, FaultAndPartsActivity.this,false,getString(R.string.symptom));
                        searchDailog.show();
                        // The window size is set after show(). The layout params are copied from
                        // the live window, so only the width and height change.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(searchDailog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        searchDailog.getWindow().setAttributes(lp);
                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute();
        } else {
            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, errorMsg, ColorUtil.getInstance().getC11());
        }
    }

    private void setValueOnTvSymptom() {
        String errorMsg = isModelConditionValid();
        if (errorMsg == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {
                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... strings) {
                    masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                            where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list().get(0);
                    String connection = masterDataTable.getParentLookupType();
                    String parentLookUp = getParentLookUpType(connection, null, false);
                    // This must stay in step with the query in showSymptomDialog so the
                    // preselected row matches what the search dialog lists.
                    List<masterDataTable> list = TextUtils.isEmpty(brandCode) ? QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                            where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).
                            orderAsc(masterDataTableDao.Properties.Description).list() :
                            (TextUtils.isEmpty(parentLookUp) ? (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE") ?
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    orderAsc(masterDataTableDao.Properties.Description).list() :
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.Brand.eq(brandCode),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    orderAsc(masterDataTableDao.Properties.Description).list()) :
                                    (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE") ?
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUp),
                                                            masterDataTableDao.Properties.ParentLookupType.isNull()).
                                                    orderAsc(masterDataTableDao.Properties.Description).list() :
                                            QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                                    where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                            masterDataTableDao.Properties.Brand.eq(brandCode),
                                                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                                    whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUp),
                                                            masterDataTableDao.Properties.ParentLookupType.isNull()).
                                                    orderAsc(masterDataTableDao.Properties.Description).list()));
                    return list;
                }

                @Override
                protected void onPostExecute(List<masterDataTable> list) {
                    stopSppiner();
                    if (list != null && list.size() > 0) {
                        symptomCodeList.clear();
                        PopUpValues values = new PopUpValues();
                        values.setValue(ParserString.SELECT_VALUE);
                        values.setName("Select");
                        symptomCodeList.add(values);
                        for (masterDataTable masterDataTable : list) {
                            PopUpValues values2 = new PopUpValues();
                            values2.setValue(masterDataTable.getLookupCode());
                            // This check fills the symptom text and preselects the row whose
                            // lookup code equals lookUpCode. If no row matches, the text,
                            // symptomCodes and symptomSelectedPosition keep their earlier values.
                            if (masterDataTable.getLookupCode().equals(lookUpCode)) {
                                String defectCode = " (" + masterDataTable.getValue() + ")" + "-" + masterDataTable.getDescription();
                                tvActiveSytmCode.setText(defectCode);
                                // Position 0 of symptomCodeList is always the "Select" entry, so a
                                // row's position in the dialog is its list index plus one. For
                                // example, the third row (index 2) sits at dialog position 3.
                                symptomSelectedPosition = list.indexOf(masterDataTable) + 1;
                                // The tag on tvActiveSytmCode is read as an int index into
                                // symptomCodes, so that list must already have an entry at that
                                // index before this runs.
                                symptomCodes.set((int) tvActiveSytmCode.getTag(), masterDataTable.getLookupCode());
                            }
                            values2.setName(" (" + masterDataTable.getValue() + ")" + "-" + masterDataTable.getDescription());
                            symptomCodeList.add(values2);
                        }
                        // This path builds the plain list dialog with the matched position
                        // preselected, not the search dialog.
                        new CustomPopupListDialog(activity, "symptomCodeList", symptomSelectedPosition, symptomCodeList, FaultAndPartsActivity.this,false,getString(R.string.symptom));
                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView,
                                getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute();
        } else {
            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, errorMsg, ColorUtil.getInstance().getC11());
        }
    }
    /**
     * Method used to check validation for product,model,customer and model2
     *
     * @return error message if condition failed
     */
    private String isModelConditionValid() {
        if (TextUtils.isEmpty(modelCode)) {
            return String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel(), AppConfig.getInstance().getProduct(), getString(R.string.tab));
        } else if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE")
                && TextUtils.isEmpty(modelCode2)) {
            // This reuses the model message with " 2" appended to the configured model label.
            return String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel() + " 2", AppConfig.getInstance().getProduct(), getString(R.string.tab));
        } else if (TextUtils.isEmpty(customerType)) {
            return getResources().getString(R.string.customer_code_error) + " from customer tab";
        }
        return null;
    }

    /**
     * Method used to get parent types from master data
     *
     * @param parentType parent types to extract it's value
     * @return based on parent lookup type it returns it's value
     */
    private String getParentLookUpType(String parentType, String defectLookUp, boolean isfromDefect) {
        if (TextUtils.isEmpty(parentType)) {
            return "";
        } else {
            switch (parentType) {
                case "SYMPCALL":
                    return defectLookUp;
                case "BRND":
                    if (!TextUtils.isEmpty(defectLookUp) && isfromDefect) {
                        return defectLookUp;
                    } else {
                        return brandCode;
                    }
                case "CTYP":
                    return callType;
                case "PCAT":
                    if (!TextUtils.isEmpty(defectLookUp) && isfromDefect) {
                        return defectLookUp;
                    } else {
                        return productCatCode;
                    }
                case "PROD":
                    if (!TextUtils.isEmpty(defectLookUp) && isfromDefect) {
                        return defectLookUp;
                    } else {
                        return productCode;
                    }
                // "CTYPE" maps to the customer type, while "CTYP" maps to the call type; the two
                // keys are different.
                case "CTYPE":
                    return customerType;
                case "MODECALL":
                    if (!TextUtils.isEmpty(defectLookUp) && isfromDefect) {
                        return defectLookUp;
                    } else {
                        return modelCode;
                    }
                case "REPRCALL":
                case "DEFCCALL":
                    return defectLookUp;
                default:
                    return "";
            }
        }
    }
    /**
     * Method used to fill the symptom code list
     */
    private void fillArrayOfSymptom(List<masterDataTable> masterDataTables) {
        if (masterDataTables.size() > 0) {
            PopUpValues values1 = new PopUpValues();
            values1.setValue(ParserString.SELECT_VALUE);
            values1.setName("Select");
            symptomCodeList.add(values1);
            for (masterDataTable masterDataTable : masterDataTables) {
                PopUpValues values2 = new PopUpValues();
                values2.setValue(masterDataTable.getLookupCode());
                values2.setName(" (" + masterDataTable.getValue() + ")" + "-" + masterDataTable.getDescription());
                symptomCodeList.add(values2);
            }
        }
    }

    private void initViews() {
        formSetFaultAndParts = (LinearLayout) findViewById(R.id.ll_form_con_fault_parts);
        formSetFreshDefect = (LinearLayout) findViewById(R.id.ll_form_con_fresh_defect);

        parentView = findViewById(R.id.ll_fault_part);
        parentView.setBackgroundColor(ColorUtil.getInstance().getC1());
        addFormFaultPartBtn = (ImageView) findViewById(R.id.add_form_fault_part);
        addFormFaultPartBtn.setOnClickListener(this);
        rlParts = (RelativeLayout) findViewById(R.id.rl_parts);

        addFormFreshDefectBtn = (ImageView) findViewById(R.id.add_form_fresh_defect);
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        tv_submit.setTextColor(ColorUtil.getInstance().getC1());
        addFormFreshDefectBtn.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = toolbar.findViewById(R.id.toolbar_title);
        ivLogo = toolbar.findViewById(R.id.im_logo);
        ivSort = toolbar.findViewById(R.id.iv_sorting);
        ivFilter = toolbar.findViewById(R.id.im_filter);
        ivMenu = toolbar.findViewById(R.id.iv_menu);
        ivView = toolbar.findViewById(R.id.im_view);
        ivMenu.setOnClickListener(this);
        title.setText(getString(R.string.fault_parts));
        setVisibilityOfViews();
        // The submit button is shown only when the launching intent sets isShowSubmit; otherwise
        // it defaults to hidden.
        if (getIntent().getBooleanExtra("isShowSubmit", false)) {
            findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_submit).setVisibility(View.GONE);
        }
        // The fresh-defective section is shown only when the config value is "TRUE", ignoring
        // case.
        if (AppConfig.getInstance().getShowFreshDefective().equalsIgnoreCase("TRUE")) {
            findViewById(R.id.fresh_defective_part).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fresh_defective_part).setVisibility(View.GONE);
        }
    }

    private void setIcon() {
        // Only the first icon row is used. If the table is empty, a blank AppIconTable is used
        // instead, so every image keeps the user_icon placeholder.
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!list.isEmpty()) {
            appIconTable = list.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        // Both add buttons use the same icon field.
        Picasso.with(this).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addFormFaultPartBtn);
        Picasso.with(this).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addFormFreshDefectBtn);

        Picasso.with(this).load(appIconTable.getIc125()).placeholder(R.drawable.user_icon).into(ivLogo);
        Picasso.with(this).load(appIconTable.getIc39()).placeholder(R.drawable.user_icon).into(ivSort);
        Picasso.with(this).load(appIconTable.getIc100()).placeholder(R.drawable.user_icon).into(ivFilter);
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
    }

    /**
     * On this screen the toolbar keeps only the logo and the menu; the view, sort and filter icons
     * are hidden.
     */
    private void setVisibilityOfViews() {
        ivView.setVisibility(View.GONE);
        ivSort.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
    }
}
