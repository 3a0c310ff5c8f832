package com.quariren.crm.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendania.api.EzeAPI;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.PosDeviceDetailsModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import fenraDor.DaoSession;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.greenrobot.greendao.query.Query;
import org.json.JSONObject;

public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner ,PermissionListener , RemoveImageListner{

    LinearLayout llIgst;
    LinearLayout llSgst;
    LinearLayout llcgst;

    private View parentView;
    private SubmitAmcData submitAmcData;
    private CompanyPreference prefrence;
    private SharedPreference sharedPreference;
    private MasterDataFilter mstDataFilter;
    private ArrayList<PopUpValues> amcTypeLst;
    private ArrayList<PopUpValues> amcCustTypeLst;
    private ArrayList<PopUpValues> amcLocLst;
    private DatePickerDialog dialog;
    private Calendar minCalendar;
    private Calendar maxCalendar;
    private Calendar calendar;
    private ArrayList<PopUpValues> amcAreaLst;
    private ArrayList<PopUpValues> amcSchemeLst;
    private ArrayList<PopUpValues> customerTypeList;
    private ArrayList<PopUpValues> amcStatusLst;
    private ArrayList<PopUpValues> amcInvoiceLst;
    private ArrayList<PopUpValues> amcPaymentTypeLst;
    private ArrayList<PopUpValues> amcBrandLst;
    private ArrayList<PopUpValues> amcSubCatLst;
    private ArrayList<PopUpValues> amcModelRangeLst;
    private ArrayList<PopUpValues> amcSKULst;
    private List<masterDataTable> prodList;
    private List<masterDataTable> productCatList;
    private ImageListAdapter adapter;
    private RecyclerView recycleView;
    private String imageId;
    private String imageName;
    private int engState;
    private int custstateCode;
    private ArrayList<SubmitCallData.DocValue> imageList;
    private Query<modelMaster> modelQuery;
    private Calendar startCalender;
    private Calendar endDateCalender;
    private masterDataTableDao masterDataTbDao;
    private TextView sgst, cgst, igst;

    private LinearLayout llamc;
    private PosDeviceDetailsModel.POSDeviceDetailList posDeviceDetailList;
    private static ArrayList<PopUpValues> receipt_source_list;
    private static ArrayList<PopUpValues> payment_typelist;
    private static ArrayList<PopUpValues> payment_option_list;
    private static ArrayList<PopUpValues> service_type_list;
    private static ArrayList<PopUpValues> bank_name_list;
    private static ArrayList<PopUpValues> ewallet_list;


    private void createObjects() {

        // Reads the state of the first stored user row, so at least one user row must exist and
        // its state must be a numeric string, or this throws.
        engState = Integer.parseInt(QuarirenApplication.getDaoSession().getUserTableDao().loadAll().get(0).getUserState());


        // The caller must pass a numeric "statecode" argument. A missing or non-numeric value
        // throws here, before any view is set up.
        custstateCode = Integer.parseInt(getArguments().getString("statecode"));


        // The same state for engineer and customer shows only the CGST and SGST rows. Different
        // states show only the IGST row. This follows the GST split between intra-state and
        // inter-state supply.
        if (engState == custstateCode) {
            igst.setVisibility(View.GONE);
            llIgst.setVisibility(View.GONE);

        } else {
            llcgst.setVisibility(View.GONE);
            cgst.setVisibility(View.GONE);
            sgst.setVisibility(View.GONE);
            llSgst.setVisibility(View.GONE);
        }


        masterDataTbDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();

        // These lists are static, so they are replaced on every call and shared by all instances
        // of this fragment.
        payment_typelist = new ArrayList<>();
        mstDataFilter = new MasterDataFilter();
        payment_option_list = new ArrayList<>();
        receipt_source_list = new ArrayList<>();
        service_type_list = new ArrayList<>();
        bank_name_list = new ArrayList<>();
        ewallet_list = new ArrayList<>();

        submitAmcData = SubmitAmcData.getInstance();
        // Resets the singleton's bathroom and invoice lists so that entries from an earlier AMC
        // form do not carry into this one.
        submitAmcData.setBathroomDetails(new ArrayList<>());
        submitAmcData.setInvoiceDetails(new ArrayList<>());

        amcTypeLst = new ArrayList<>();
        amcCustTypeLst = new ArrayList<>();
        amcLocLst = new ArrayList<>();
        minCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        calendar = Calendar.getInstance();
        endDateCalender = Calendar.getInstance();
        startCalender = Calendar.getInstance();
        amcAreaLst = new ArrayList<>();
        customerTypeList = new ArrayList<>();
        amcSchemeLst = new ArrayList<>();
        amcStatusLst = new ArrayList<>();
        amcInvoiceLst = new ArrayList<>();
        amcPaymentTypeLst = new ArrayList<>();
        amcBrandLst = new ArrayList<>();
        amcSubCatLst = new ArrayList<>();
        imageList = new ArrayList<>();
        amcModelRangeLst = new ArrayList<>();
        amcSKULst = new ArrayList<>();
        prodList = new ArrayList<>();
        productCatList = new ArrayList<>();
        prefrence = new CompanyPreference(getActivity());
        sharedPreference = new SharedPreference(getActivity());

        DaoSession daoSession = QuarirenApplication.getDaoSession();
        // The "?" is a placeholder parameter of the compiled greenDAO query. The query is built
        // once here and can be reused by setting a different model value.
        modelQuery = daoSession.getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq("?"),
                modelMasterDao.Properties.DeleteFlag.eq("F")).build();

        // Only receipt masters not flagged as deleted are offered. An empty result leaves the list
        // empty.
        List<masterDataTable> detail_data_list = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("RECEIPTS"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (detail_data_list.size() > 0) {
            for (masterDataTable masterData : detail_data_list) {
                PopUpValues option = new PopUpValues();
                option.setValue(masterData.getLookupCode());
                option.setName(masterData.getDescription());
                receipt_source_list.add(option);
            }
        }

        // Cash and cheque are always offered, with the fixed codes "3" and "4".
        PopUpValues option = new PopUpValues();
        option.setValue("3");
        option.setName(getString(R.string.cash));
        payment_typelist.add(option);


        option = new PopUpValues();
        option.setValue("4");
        option.setName(getString(R.string.cheque));
        payment_typelist.add(option);


        // The e-wallet option appears only when the config value is exactly "TRUE". The comparison
        // is case-sensitive, so "true" does not enable it.
        if (AppConfig.getInstance().getEwalletEnable().equals("TRUE")) {

            option = new PopUpValues();
            option.setValue("7");
            option.setName(getString(R.string.ewalet));
            payment_typelist.add(option);
        }
        // The POS option's value is the configured POS code itself, not a fixed code. It is added
        // only when that code is non-empty.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())) {

            option = new PopUpValues();
            option.setValue(AppConfig.getInstance().getPosCode());
            option.setName(getString(R.string.pos));
            payment_typelist.add(option);

        }

        // Bank and e-wallet lookups filter on LookupType only, so rows flagged as deleted are
        // included.
        detail_data_list = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("BANK")).list();
        if (detail_data_list.size() > 0) {
            for (masterDataTable masterData : detail_data_list) {
                option = new PopUpValues();
                option.setValue(masterData.getLookupCode());
                option.setName(masterData.getDescription());
                bank_name_list.add(option);
            }
        }

        detail_data_list = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("EWALLET")).list();
        if (detail_data_list.size() > 0) {
            for (masterDataTable masterData : detail_data_list) {
                option = new PopUpValues();
                option.setValue(masterData.getLookupCode());
                // The shown name puts the code in front of the description. For example, code "AB"
                // with description "Wallet" becomes "(AB) Wallet".
                option.setName("(" + masterData.getLookupCode() + ")" + " " + masterData.getDescription());
                ewallet_list.add(option);
            }
        }

    }

    private void setAdapter() {

        adapter = new ImageListAdapter(getActivity(), AMCFragment.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }


    /**
     * Builds the selectable lists off the main thread. The spinner start assumes the host is a
     * LoginActivity, or the cast throws.
     */
    private void fetchAllList() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((LoginActivity) getActivity()).startSppiner();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                createAMCTypeLst();
                createAMCCustLst();
                createAMCLocLst();
                createAmcAreaLst();
                createAMCSchemeLst();
                createAMCInvoiceLst();
                createCustomerTypeList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The fragment may be detached by the time the work finishes, so the spinner is
                // stopped only while an activity is still attached.
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).stopSppiner();
                }
            }
        }.execute();
    }

    private void createCustomerTypeList() {
        List<masterDataTable> detail_data_list = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        // The "Select" entry is added first, and only when rows exist. With no rows the list stays
        // empty, without even the "Select" entry.
        if (detail_data_list.size() > 0) {
            PopUpValues option = new PopUpValues();
            option.setValue(ParserString.SELECT_VALUE);
            option.setName("Select");
            customerTypeList.add(option);
            for (masterDataTable masterData : detail_data_list) {
                option = new PopUpValues();
                // Unlike the other lists, the customer type uses getValue rather than
                // getLookupCode as the option value.
                option.setValue(masterData.getValue());
                option.setName(masterData.getDescription());
                customerTypeList.add(option);
            }
        }
    }

    private void createAmcAreaLst() {
        List<masterDataTable> masterTypeDataLst = masterDataTbDao.queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("IBAREA"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (masterTypeDataLst.size() > 0) {
            PopUpValues option = new PopUpValues();
            option.setValue(ParserString.SELECT_VALUE);
            option.setName("Select");
            amcAreaLst.add(option);
            // Sorts by description using a case-sensitive compareTo, so capitalised names come
            // before lowercase ones. A null description throws.
            Collections.sort(masterTypeDataLst, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable e1, masterDataTable e2) {
                    return e1.getDescription().compareTo(e2.getDescription());
                }
            });
            for (masterDataTable mDataTable : masterTypeDataLst) {
                option = new PopUpValues();
                option.setValue(mDataTable.getLookupCode());
                option.setName(mDataTable.getDescription());
                amcAreaLst.add(option);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1111 and request 2222 both upload the returned file through DocumentAsyncTask.
        // They differ only in the first flag, true for 1111 and false for 2222.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            new DocumentAsyncTask(true, imageName, imageId,"AMC",getContext(),"") {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue doc_value) {

                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).stopSppiner();
                    }
                    // A successful upload is kept in imageList and also shown by the adapter, so
                    // the two stay in step. A null result is reported as an upload failure that
                    // mentions the size limit.
                    if (doc_value != null) {
                        imageList.add(doc_value);
                        adapter.addObject(doc_value);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());

                    }
                }
            }.execute(intent);
        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
            try {
                if (getActivity() != null) {
                    if(intent.getData() != null){
                        // Keeps only the read grant from the returned flags, so that only that
                        // permission is persisted for the picked URI.
                        int takeFlags = intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                        getActivity().getContentResolver().takePersistableUriPermission(intent.getData(), takeFlags);
                    }
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(getActivity()).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }
            new DocumentAsyncTask(false, imageName, imageId,"AMC",getContext(),"") {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue doc_value) {

                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).stopSppiner();
                    }
                    if (doc_value != null) {
                        imageList.add(doc_value);
                        adapter.addObject(doc_value);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());

                    }
                }
            }.execute(intent);
        } else if (requestCode == 10001) {
            // The card-device flow chains request codes: 10001 prepares the device under 10002,
            // 10002 checks for an incomplete transaction under 10016, and 10016 then builds the
            // payment request.
            if (resultCode == Activity.RESULT_OK) {
                //prepare device
                EzeAPI.prepareDevice(getActivity(), 10002);
            } else {
                // When setup is refused, the dialog names the expected device model and serial
                // number, which assumes posDeviceDetailList has already been set.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.alert)).setCancelable(false)
                        .setMessage(getString(R.string.connect_device_to_model) + " :-" + posDeviceDetailList.getDeviceModel() + getString(R.string.and_Device_serial_no) + " :" + posDeviceDetailList.getDeviceSerialNo())
                        .setPositiveButton(getString(R.string.zxing_button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();

            }
        } else if (requestCode == 10002) {
            //check for incomplete transaction
            if (resultCode == Activity.RESULT_OK) {
                // A non-OK result here ends the flow without any message.
                EzeAPI.checkForIncompleteTransaction(getActivity(), 10016);
            }
        } else if (requestCode == 10016) {
            if (resultCode == Activity.RESULT_OK) {
                createJsonRequest();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                try {
                    if (intent.getExtras() != null && intent.getExtras().getString("response") != null) {
                        Logger.getInstance().LogD("REQUEST_CODE_GET_INCOMPLETE_TXN", intent.getExtras().getString("response"), sharedPreference.getDbOfCurrentCompany());
                        JSONObject jsonObject = new JSONObject(intent.getExtras().getString("response"));
                        if ("fail".equalsIgnoreCase(jsonObject.getString("status"))) {
                            // getJSONObject throws when "error" is absent, so that case lands in
                            // the catch block rather than skipping this branch.
                            if (jsonObject.getJSONObject("error") != null) {
                                String errorCode = jsonObject.getJSONObject("error").getString("code");
                                if ("NONCE_NOT_FOUND".equalsIgnoreCase(errorCode)) {
                                    createJsonRequest();
                                    return;
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.getInstance().showSnackBar(getActivity(), llamc, "Error in check trnasaction " + e.getMessage(), ColorUtil.getInstance().getC11());
                    return;
                }
                // Reached for any other cancelled response, including one with no "response"
                // extra.
                Utility.getInstance().showSnackBar(getActivity(), llamc, "Error in check trnasaction", ColorUtil.getInstance().getC11());
            }
        }
    }

    private void createAMCInvoiceLst() {
        List<masterDataTable> masterTypeDataLst = masterDataTbDao.queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        // Invoice options come from the "MSTVTYPE" master, with the same "Select" entry first and
        // the same sort by description.
        if (masterTypeDataLst.size() > 0) {
            PopUpValues option = new PopUpValues();
            option.setValue(ParserString.SELECT_VALUE);
            option.setName("Select");
            amcInvoiceLst.add(option);
            Collections.sort(masterTypeDataLst, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable e1, masterDataTable e2) {
                    return e1.getDescription().compareTo(e2.getDescription());
                }
            });
            for (masterDataTable mDataTable : masterTypeDataLst) {
                option = new PopUpValues();
                option.setValue(mDataTable.getLookupCode());
                option.setName(mDataTable.getDescription());
                amcInvoiceLst.add(option);
            }
        }
    }

    /**
     * Despite its name, this method fills amcTypeLst from the "AMCTYPE" master. Calling it along
     * with a method that fills the same list would add a second "Select" entry and duplicate the
     * rows.
     */
    private void createAMCStatusLst() {
        List<masterDataTable> masterTypeDataLst = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCTYPE"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (masterTypeDataLst.size() > 0) {
            PopUpValues option = new PopUpValues();
            option.setValue(ParserString.SELECT_VALUE);
            option.setName("Select");
            amcTypeLst.add(option);
            Collections.sort(masterTypeDataLst, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable e1, masterDataTable e2) {
                    return e1.getDescription().compareTo(e2.getDescription());
                }
            });
            for (masterDataTable mDataTable : masterTypeDataLst) {
                option = new PopUpValues();
                option.setValue(mDataTable.getLookupCode());
                option.setName(mDataTable.getDescription());
                amcTypeLst.add(option);
            }
        }
    }
}
