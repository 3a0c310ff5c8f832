/*
 * Lets the user pick a lower-level engineer from the local user hierarchy, load that engineer's
 * inventory from the server, mark each part row with an action and short quantity, and submit an
 * audit with invoice number, remark and a computed amount. Choosing an engineer in the popup
 * stores their id in onItemSelect, and search posts a request with code 2 whose reply goes through
 * onSuccess into doTask, which fills the list and swaps the layouts. Adapter callbacks then keep
 * recoveredTableList and inventoryTablesFinals current, and doInTask prices the chosen rows from
 * the local price and part master tables to fill the amount. Submit validates, then posts with
 * code 1, and success resets the screen to search after two seconds. The host activity must be a
 * LoginActivity, because the spinner calls cast to it.
 */
package com.quariren.crm.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.AuditingAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.InventoryTable;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.UserModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.MyInventoryResponse;
import com.quariren.crm.interfaces.AuditingActionListner;
import com.quariren.crm.interfaces.AuditingTextChangedListener;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.inventryTable;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is its own click, server-response, popup-selection and adapter callback listener,
 * so every event comes back through the methods below, and the request code tells the two server
 * calls apart.
 */
public class AuditingFragment extends Fragment implements AppConts, ServerResponseListener, View.OnClickListener, AuditingTextChangedListener, ListSelectListener, AuditingActionListner {

    private RecyclerView rv_auditing_list;
    private AuditingAdapter auditingAdapter;
    private View parentView;
    private LinearLayout llSearch, llInvoiceLayout;
    private TextView tvEngName, tvSearch, tv_submitAudit, tv_amount;
    private EditText ed_inovice, edt_remark;
    private CompanyPreference preference;
    private String techaininId;
    /**
     * Sum of the row amounts from the last doInTask run; it is reset to 0.0 at the start of each
     * run and read back on the main thread in onPostExecute.
     */
    private Double totalAmount;
    /**
     * Rows last reported by the adapter through onAuditingTextChangedListener; these are what
     * validateValues checks and what submitOnServer sends, so it stays empty until the adapter
     * reports.
     */
    private List<InventoryTable> inventoryTablesFinals = new ArrayList<>();
    private static final String INVOICE_TYPE_SERVICE_ID_NO = "SI";
    private List<inventryTable> inventryTabl;
    /**
     * Rows shown in the list, holding only items of type "REG" from the last inventory reply; it
     * is cleared before each reload.
     */
    private List<InventoryTable> inventryTableFinal = new ArrayList<>();
    private List<PopUpValues> engineerNameList = new ArrayList<>();
    /**
     * Index of the last engineer picked, passed back to the popup so it opens with that entry
     * selected.
     */
    private int enginnerSelectedPosition = 0;
    private List<UserModel> userList;
    /**
     * Rows that take part in the amount calculation; doTask seeds it with every loaded row, and
     * auditingActionListner adds or removes a row as its action changes.
     */
    private List<InventoryTable> recoveredTableList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept because initviews, setIcon and every snackbar call look views
        // up from it.
        parentView = inflater.inflate(R.layout.fragment_auditing, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preference = new CompanyPreference(getActivity());
        initviews();
        setIcon();
        // Starts in search mode: list and invoice area hidden, search area shown, until an
        // inventory reply arrives.
        setVisibilityOfView(View.GONE, View.GONE, View.VISIBLE);
        fetchEngineerList();
    }

    private void setIcon() {
        // Reads at most one icon row. With no row, an empty AppIconTable is used so the Picasso
        // call still gets an object, and the placeholder drawable covers the image until a load
        // finishes.
        List<AppIconTable> allIcon = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if (!allIcon.isEmpty()) {
            appIconTable = allIcon.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        ImageView im_arrow_down = parentView.findViewById(R.id.im_arrow_down);
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon)
                .into(im_arrow_down);
    }


    private void fetchEngineerList() {
        engineerNameList.clear();
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        daoSession.getUserTableDao();
        userHierarchyTableDao hierarchyDao = daoSession.getUserHierarchyTableDao();
        // Only hierarchy rows typed "lower" are offered as engineers to audit.
        List<userHierarchyTable> subUserList = hierarchyDao.queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("lower")).list();
        List<UserModel> userModels = null;

        if (subUserList.size() > 0) {
            // Lists.transform gives a lazy view, so apply runs while the loop below iterates and
            // copies each mapped UserModel into userList.
            userModels = Lists.transform(subUserList, new Function<userHierarchyTable, UserModel>() {
                @Override
                public UserModel apply(userHierarchyTable c) {
                    UserModel userModel = new UserModel();
                    userModel.setUserName(c.getFirstName());
                    userModel.setUserId(c.getUserId());
                    userModel.setOrgId(c.getOrgId());
                    userModel.setCompanyCd(c.getCompanyCd());
                    return userModel;
                }
            });
        }
        // userList is created once and then only appended to.
        if (userList == null) {
            userList = new ArrayList<>();
        }
        if (userModels != null) {
            for (UserModel userModel : userModels) {
                userList.add(userModel);
            }
        }

        // Each engineer becomes a popup entry whose name is the first name and whose value is the
        // user id; that value later arrives as techaininId in onItemSelect.
        Function<UserModel, PopUpValues> toPopUpValues = new Function<UserModel, PopUpValues>() {
            @Override
            public PopUpValues apply(UserModel c) {
                PopUpValues userModel = new PopUpValues();
                userModel.setName(c.getUserName());
                userModel.setValue(c.getUserId());
                return userModel;
            }
        };
        // engineerNameList becomes a live Guava view over userList, so it shows userList's current
        // contents rather than a copy made here.
        engineerNameList = Lists.transform(userList, toPopUpValues);
    }

    /**
     * The arguments set, in order, the list, the invoice area and the search area. Callers use
     * (GONE, GONE, VISIBLE) for search mode and (VISIBLE, VISIBLE, GONE) once rows are loaded.
     */
    private void setVisibilityOfView(int visible, int invisible, int search) {
        rv_auditing_list.setVisibility(visible);
        llInvoiceLayout.setVisibility(invisible);
        llSearch.setVisibility(search);
    }

    private void setAdapter() {
        // The fragment goes in as the adapter's first argument along with the inventryTableFinal
        // list itself, so this must run after doTask has filled that list.
        auditingAdapter = new AuditingAdapter(this, getActivity(), inventryTableFinal) {
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_auditing_list.setLayoutManager(layoutManager);
        rv_auditing_list.setAdapter(auditingAdapter);
    }

    private void initviews() {
        rv_auditing_list = parentView.findViewById(R.id.rv_auditing_list);
        llSearch = parentView.findViewById(R.id.search_fragment);
        tvEngName = parentView.findViewById(R.id.tv_engName);
        tvSearch = parentView.findViewById(R.id.tv_search);
        ed_inovice = parentView.findViewById(R.id.ed_inovice);
        edt_remark = parentView.findViewById(R.id.edt_remark);
        llInvoiceLayout = parentView.findViewById(R.id.ll_invoice);
        tv_amount = parentView.findViewById(R.id.tv_amount);
        tv_submitAudit = parentView.findViewById(R.id.tv_submitAudit);

        // Text colours come from the ColorUtil theme singleton rather than from the layout.
        tvEngName.setTextColor(ColorUtil.getInstance().getC7());
        tvSearch.setTextColor(ColorUtil.getInstance().getC1());
        ed_inovice.setTextColor(ColorUtil.getInstance().getC7());
        edt_remark.setTextColor(ColorUtil.getInstance().getC7());
        tv_submitAudit.setTextColor(ColorUtil.getInstance().getC1());
        tv_amount.setTextColor(ColorUtil.getInstance().getC7());

        TextView tvPartcode = parentView.findViewById(R.id.tn);
        TextView tvTitle = parentView.findViewById(R.id.pi);
        TextView action = parentView.findViewById(R.id.a);
        TextView re = parentView.findViewById(R.id.r);

        tvPartcode.setTextColor(ColorUtil.getInstance().getC4());
        tvTitle.setTextColor(ColorUtil.getInstance().getC4());
        action.setTextColor(ColorUtil.getInstance().getC4());
        re.setTextColor(ColorUtil.getInstance().getC4());

        // onClick acts on only these three views: the submit button, the search button and the
        // engineer-name row.
        tv_submitAudit.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        parentView.findViewById(R.id.ll_engName).setOnClickListener(this);
    }

    @Override
    public void onError(String errorCode) {
        // Spinner calls depend on the host being a LoginActivity; the null check skips them once
        // the fragment is detached.
        if (((LoginActivity) getActivity()) != null)
            ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorCode, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String errorCode, String tag) {
        if (((LoginActivity) getActivity()) != null)
            ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorCode, getResources().getColor(R.color.color_11));
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        // Request code 2 is the inventory fetch and 1 is the audit submit, set in
        // fetchInventoryFromServer and submitOnServer; a null reply does nothing beyond stopping
        // the spinner.
        if (jsonObject != null) {
            switch (requestType) {
                // When the WS state is not "1", an inventory reply shows no message at all; an
                // empty list with state "1" shows the generic error.
                case 2:
                    if (jsonObject.getWSState().equals("1")) {
                        MyInventoryResponse response = (MyInventoryResponse) jsonObject;
                        ArrayList<MyInventoryResponse.InventoryItem> inventoryList = response.getInventoryList();
                        if (inventoryList.size() > 0) {
                            doTask(inventoryList);
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                        }
                    }

                    break;
                // When the submit reply has state "1", the message is shown, and after a 2000 ms
                // delay the screen returns to search mode with the engineer name, invoice and
                // amount cleared.
                case 1:
                    if (jsonObject.getWSState().equals("1")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                        // The Handler is created on the main thread here, so the reset runnable
                        // also runs on it.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setVisibilityOfView(View.GONE, View.GONE, View.VISIBLE);
                                tvEngName.setText("");
                                ed_inovice.setText("");
                                tv_amount.setText("");
                            }
                        }, 2000);

                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
            }
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    private void doTask(final ArrayList<MyInventoryResponse.InventoryItem> inventoryList) {

        // Both lists are cleared on the calling thread before the background copy, so rows from an
        // earlier search never mix with the new ones.
        inventryTableFinal.clear();
        recoveredTableList.clear();
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                for (MyInventoryResponse.InventoryItem item : inventoryList) {
                    // Only items of inventory type "REG" become rows. For a reply of REG, NEW,
                    // REG, two rows are added.
                    if ("REG".equals(item.getInventoryType())) {
                        InventoryTable inventryTable = new InventoryTable();
                        // The quantity is turned into a string by concatenating it with "",
                        // because the row model keeps quantities as text.
                        inventryTable.setPartQty("" + item.getPartQty());
                        inventryTable.setDescription(item.getDescription());
                        inventryTable.setPartCode(item.getPartCode());
                        inventryTableFinal.add(inventryTable);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // onPostExecute runs on the main thread, so the view swap and adapter creation
                // happen only after the background copy is done.
                setVisibilityOfView(View.VISIBLE, View.VISIBLE, View.GONE);
                setAdapter();
                // Every loaded row starts in recoveredTableList, so each one counts toward the
                // amount until auditingActionListner removes it.
                recoveredTableList.addAll(inventryTableFinal);
            }
        };
        task.execute();
    }

    /**
     * Checks run in a fixed order: every row needs both a reason and an action, then the amount,
     * then the invoice. Only the first failure is shown, and an empty row list passes the row
     * check.
     */
    private boolean validateValues(String invoice, String amount, List<InventoryTable> inventoryTables) {
        for (int i = 0; i < inventoryTables.size(); i++) {
            if (TextUtils.isEmpty(inventoryTables.get(i).getReason()) || TextUtils.isEmpty(inventoryTables.get(i).getAction())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg_reason_action),
                        ColorUtil.getInstance().getC11());
                return false;
            }
        }
        // The amount is the text of tv_amount, which is empty until setTotalAmount has run at
        // least once.
        if (TextUtils.isEmpty(amount)) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg_audit_amount),
                    ColorUtil.getInstance().getC11());
            return false;
        }
        if (TextUtils.isEmpty(invoice)) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg_invoice),
                    ColorUtil.getInstance().getC11());
            return false;
        }

        return true;
    }

    private void submitOnServer() {
        // startSppiner(false) is called before the payload is built, and the no-argument
        // startSppiner only once a payload exists.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner(false);
            // The payload holds the user id, auth token, the "sendAuditData" action, the selected
            // engineer's id, the invoice, amount and remark texts, and the rows last reported by
            // the adapter.
            JSONObject object = JsonRequests.getJsonForAudit(preference.getUserId(), preference.getAuthToken(), "sendAuditData", techaininId,
                    ed_inovice.getText().toString(), tv_amount.getText().toString(), edt_remark.getText().toString(), inventoryTablesFinals);
            if (object != null) {
                ((LoginActivity) getActivity()).startSppiner();
                // Request code 1 routes the reply to the submit branch of onSuccess, parsed as a
                // plain BaseModel.
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData",
                        object, 1, this, BaseModel.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // A non-blank name stands for an engineer having been chosen, since onItemSelect
                // sets the name and techaininId together.
                if (!TextUtils.isEmpty(tvEngName.getText().toString().trim())) {
                    fetchInventoryFromServer();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.technican_error),
                            ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.tv_submitAudit:
                // Submit validates inventoryTablesFinals, not the rows on screen, so rows the
                // adapter has not reported yet are not checked.
                if (validateValues(ed_inovice.getText().toString(), tv_amount.getText().toString(), inventoryTablesFinals)) {
                    submitOnServer();
                }
                break;
            case R.id.ll_engName:
                openEnginerList();
                break;
        }

    }


    private void fetchInventoryFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner(false);
            JSONObject object = JsonRequests.getMyInventoryJson(preference.getAuthToken(), preference.getUserId(), techaininId);
            if (object != null) {
                ((LoginActivity) getActivity()).startSppiner();
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getInventory",
                        object, 2, this, MyInventoryResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }


    private void openEnginerList() {
        // With no engineers loaded, tapping the row does nothing.
        if (engineerNameList.size() > 0) {
            // The "engineerNameList" action command is the key that onItemSelect matches when the
            // popup returns a choice.
            new CustomPopupListDialog(getActivity(), "engineerNameList", enginnerSelectedPosition, engineerNameList, this, false,
                    getString(R.string.engineer)).show();
        }
    }

    private void doInTask(final List<InventoryTable> inventoryTableList) {
        new AsyncTask<List<InventoryTable>, Void, List<InventoryTable>>() {
            @Override
            protected List<InventoryTable> doInBackground(List<InventoryTable>... lists) {
                // Runs in the background; totalAmount is zeroed so each call sums from scratch
                // over the rows passed in.
                totalAmount = 0.0;
                List<InventoryTable> list = new ArrayList<>();
                List<InventoryTable> inventoryRows = lists[0];
                // A null or empty list returns an empty result, and the total stays 0.0.
                if (inventoryRows != null && inventoryRows.size() != 0) {
                    for (int i = 0; i < inventoryRows.size(); i++) {
                        // A row counts only if its short quantity is non-blank and its action is
                        // "0"; rows with any other action are left unpriced and untouched.
                        if (inventoryRows.get(i).getShortQty() != null && inventoryRows.get(i).getShortQty().trim().length() != 0 && !TextUtils.isEmpty(inventoryRows.get(i).getAction()) && inventoryRows.get(i).getAction().equalsIgnoreCase("0")) {
                            // Rows without a price row or a part master row with status "F" for
                            // the part code are skipped, since get(0) is read from both lists.
                            List<partPriceMaster> prdata = QuarirenApplication.getDaoSession().getPartPriceMasterDao()
                                    .queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq(inventoryRows.get(i).getPartCode())).list();
                            List<partMaster> partmas = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().where(partMasterDao.Properties.PartNo.eq(inventoryRows.get(i).getPartCode()), partMasterDao.Properties.Status.eq("F")).list();
                            if (prdata.isEmpty() || partmas.isEmpty()) {
                                continue;
                            }
                            // The short quantity is trimmed and taken as a whole number with its
                            // sign dropped, so "-4" and "4" price the same.
                            long shortqty = Math.abs(Long.parseLong(inventoryRows.get(i).getShortQty().trim()));
                            // Both branches do the same arithmetic and differ only in the parse
                            // call used. For price "250" and short "3", the else branch gives
                            // 750.0.
                            if (prdata.get(0).getSalePrice().contains(".")) {
                                double rowAmount = Math.abs(Double.parseDouble(prdata.get(0).getSalePrice()) * shortqty);
                                totalAmount = totalAmount + rowAmount;
                                // Each row stores its own value, and the total is their sum.
                                // With price 10.5 and short 2, then price 3 and short -4, the
                                // first row gets "21.0" and the second gets "12.0".
                                inventoryRows.get(i).setAmount(String.valueOf(rowAmount));
                            } else {
                                double rowAmount = Math.abs(Double.valueOf(prdata.get(0).getSalePrice()) * shortqty);
                                totalAmount = totalAmount + rowAmount;
                                inventoryRows.get(i).setAmount(String.valueOf(rowAmount));
                            }
                            // The row objects are changed in place, so the amount, category and
                            // price written here are visible wherever those same rows are held,
                            // including recoveredTableList.
                            inventoryRows.get(i).setPartCategory(partmas.get(0).getPartCategory());
                            inventoryRows.get(i).setPartPrice(prdata.get(0).getSalePrice());
                            list.add(inventoryRows.get(i));
                        }
                    }
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<InventoryTable> lists) {
                // The sum is turned into text such as "33.0" and parsed back in setTotalAmount,
                // which also shows it.
                setTotalAmount(lists, String.valueOf(totalAmount));
            }

        }.execute(inventoryTableList);
    }

    /**
     * The list argument is not read; only the total string is used. Parsing it sets the field, and
     * the string goes into tv_amount as-is.
     */
    public void setTotalAmount(List<InventoryTable> inventoryTables, String totalAmount) {
        this.totalAmount = Double.valueOf(totalAmount);
        tv_amount.setText(String.valueOf(totalAmount));
    }

    @Override
    public void onAuditingTextChangedListener(List<InventoryTable> inventoryTables) {
        // The adapter's list is copied into this fragment's own list, so validation and submit use
        // the rows as last reported.
        inventoryTablesFinals.clear();
        inventoryTablesFinals.addAll(inventoryTables);
        // The total is recomputed from recoveredTableList, not from the list the adapter just
        // passed in.
        doInTask(recoveredTableList);
    }

    @Override
    public void onItemSelect(int selectedPosition, String actionCommand, String name, String value) {
        // Only the "engineerNameList" command is handled; any other command leaves state as it is.
        switch (actionCommand) {
            case "engineerNameList":
                tvEngName.setText(name);
                enginnerSelectedPosition = selectedPosition;
                // The popup value is the chosen user's id, as mapped in fetchEngineerList, and it
                // is sent as the engineer id in both server requests.
                techaininId = value;
                break;
        }

    }

    @Override
    public void auditingActionListner(String inventryTable, InventoryTable inventryTable1, int position) {

        // Action "0" makes the row count toward the amount, and any other action removes it. The
        // contains checks stop a row from being added twice, and both they and remove match rows
        // through InventoryTable's equals.
        if (inventryTable.equals("0")) {
            if (!recoveredTableList.contains(inventryTable1)) {
                recoveredTableList.add(inventryTable1);
            }

        } else {
            if (recoveredTableList.contains(inventryTable1)) {
                recoveredTableList.remove(inventryTable1);
            }
        }
        // The adapter is told about the new action for that position whether or not
        // recoveredTableList changed.
        auditingAdapter.updatePartAmount(position, inventryTable);
    }
}
