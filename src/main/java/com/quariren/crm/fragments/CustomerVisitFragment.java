/*
 * Loads a customer visit from the server by call id and date, shows its issues and ratings as
 * editable rows, and submits the edited form followed by the customer's drawn signature. Each
 * issue row is inflated into ll_extra_kta, and every input view in it is tagged with its row
 * index. Text watchers, the status dialog, the date picker and the model chooser read that tag
 * when they fire and update the issue at the same index in customerVisitIssueList, so view order
 * and list order must stay in step. Dialog and activity results arrive later, so the tapped row's
 * view is parked in a field (tv_status, tv_target_date or ll_skuCode) and read back in the
 * callback. Server replies reach onSuccess with request code 1 for the lookup and 2 for the
 * submission; a successful submission saves the signature as a PNG, records it in the local
 * DocumentTable and starts an ObjectToJsonObject task.
 */
package com.quariren.crm.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.AsynTaskClasses.ObjectToJsonObject;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.ModelSelectionActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CustomerVisitResponse;
import com.quariren.crm.interfaces.DateSelectListener;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DocumentTable;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is its own click, list-selection, date and server-response listener, so onClick,
 * onItemSelect, onDateSlect and the onSuccess overloads all change the same fields.
 * customerVisitDetail and both lists stay null until a visit lookup succeeds. Every spinner call
 * casts the host to LoginActivity, so the fragment must be hosted by that activity.
 */
public class CustomerVisitFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, DateSelectListener, ServerResponseListener {

    /**
     * Document type id stamped on the signature document built after a successful submission, and
     * copied into its DocumentTable row.
     */
    private static final String DOC_ID = "20";
    /**
     * Event type stamped on that same signature document and copied into its DocumentTable row.
     */
    private static final String EVENT_TYPE = "KTA_PRG";
    private View parentView;
    private EditText et_callId;
    private RelativeLayout rl_parts;
    private TextView tv_date;
    private LinearLayout ll_date;
    private LinearLayout ll_rating;
    private LinearLayout llParentKta;
    private LinearLayout ll_extra_kta;
    private TextView tv_search;
    private TextView tv_submit;
    private ImageView add_issue_view;
    private EditText et_kta_customer_name;
    private EditText et_kta_customer_mobile;
    private EditText et_kta_auditor_name;
    private EditText et_kta_ktaname;
    private TextView et_cust_code;
    private SignaturePad signaturePad;
    /**
     * Source of the user id and auth token sent with the lookup, the submission and the signature
     * task.
     */
    private com.quariren.crm.utilities.CompanyPreference preference;
    private DatePickerFragment datePicker;
    /**
     * Visit header from the last successful lookup; the customer remark watcher writes into it and
     * the submission reads it.
     */
    private CustomerVisitResponse.CustomerVisitDetail customerVisitDetail;
    /**
     * Index i of this list matches child i of ll_rating, because inflateRatingViews rebuilds the
     * rows in list order and tags them with that index.
     */
    private List<CustomerVisitResponse.CustomerVisitRatingList> customerVisitRatingList;
    /**
     * Index i of this list matches child i of ll_extra_kta; adding, inflating and removing rows
     * all keep that alignment, and every row handler relies on it.
     */
    private List<CustomerVisitResponse.CustomerVisitIssueList> customerVisitIssueList;
    private CheckBox cb_good;
    private CheckBox cb_ngood;
    private String statusCd = null;
    private TextView tv_status;
    /**
     * Options for the status dialog, built once by setupStatusList.
     */
    private ArrayList<PopUpValues> status_list;
    private EditText edCustomerRemark;
    private AppIconTable appIconTable;
    /**
     * Request code that lets onActivityResult pick out the reply from ModelSelectionActivity.
     */
    private int MODEL_SELECTION_REQUEST = 1202;
    /**
     * The ll_skuCode container of the row whose model chooser is open; onActivityResult passes it
     * to setSkuCode when the chooser returns.
     */
    private View ll_skuCode;
    /**
     * Set by onClick just before checkBoxes runs, which turns true into rating "G" and false into
     * "P".
     */
    private Boolean isGood = false;
    /**
     * Position preselected when the status dialog opens; 0 is the Select entry.
     */
    private int statusSelectedPosition = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // parentView is kept because initviews looks up every fixed view through it and every
        // snackbar is anchored on it.
        parentView = inflater.inflate(R.layout.fragment_ktafeedback, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initviews must run before setIcon, because setIcon loads an icon into add_issue_view,
        // which initviews looks up. createObjects uses getString, which works once the fragment is
        // attached, as it is in this callback.
        initviews();
        setIcon();
        createObjects();
        // The preference and the date picker are only used after a click, so creating them last is
        // enough.
        preference = new CompanyPreference(getActivity());
        datePicker = new DatePickerFragment();
    }

    /**
     * imageList is created here so onSuccess can clear and refill it on every successful
     * submission.
     */
    private void createObjects() {
        status_list = new ArrayList<>();
        imageList = new ArrayList<>();
        setupStatusList();
    }

    /**
     * The entry order fixes the dialog positions: 0 is the Select placeholder used as the
     * fallback, 1 carries code "R" and 2 carries code "N". onItemSelect stores the chosen entry's
     * code as the issue status.
     */
    private void setupStatusList() {
        PopUpValues popUpValues = new PopUpValues();
        popUpValues.setValue(ParserString.SELECT_VALUE);
        popUpValues.setName("Select");
        status_list.add(popUpValues);

        PopUpValues popUpValues1 = new PopUpValues();
        popUpValues1.setValue("R");
        popUpValues1.setName(getString(R.string.resolved));
        status_list.add(popUpValues1);

        PopUpValues popUpValues2 = new PopUpValues();
        popUpValues2.setValue("N");
        popUpValues2.setName(getString(R.string.not_resolved));
        status_list.add(popUpValues2);
    }

    /**
     * Appends one empty issue row for the user to fill in. It expects customerVisitIssueList to
     * have been set by a successful lookup, since it inserts into that list before adding the
     * view.
     */
    private void addIssueView() {
        // pos is the child count before the new row is added, so with three rows already shown pos
        // is 3, and the new issue is inserted at list index 3.
        final int pos = ll_extra_kta.getChildCount();
        View ll_kta_extra = LayoutInflater.from(getActivity()).inflate(R.layout.kta_extra_fragment, null);
        // Each view a handler uses is tagged with pos. Handlers parse the tag back with
        // Integer.parseInt(String.valueOf(tag)), so a tag must stay an Integer row index.
        ll_kta_extra.setTag(pos);
        // llParentKta ends up pointing at the most recently inflated row's container.
        llParentKta = ll_kta_extra.findViewById(R.id.ll_kta);
        llParentKta.setTag(pos);

        CustomerVisitResponse.CustomerVisitIssueList customerVisitIssue = new CustomerVisitResponse.CustomerVisitIssueList();
        // Inserted before the row is added to ll_extra_kta, so the list index here equals pos.
        customerVisitIssueList.add(ll_extra_kta.getChildCount(), customerVisitIssue);

        final TextView et_cust_code = ll_kta_extra.findViewById(R.id.et_cust_code);
        TextView et_kta_sku_desc = ll_kta_extra.findViewById(R.id.et_kta_sku_desc);
        final EditText et_kta_problem_reported = ll_kta_extra.findViewById(R.id.et_kta_problem_reported);
        final EditText et_kta_remark = ll_kta_extra.findViewById(R.id.et_kta_remark);
        et_cust_code.setTag(pos);
        et_kta_sku_desc.setTag(pos);
        et_kta_problem_reported.setTag(pos);
        et_kta_remark.setTag(pos);

        TextView tv_target_date = ll_kta_extra.findViewById(R.id.tv_target_date);
        tv_target_date.setTag(pos);
        TextView tv_status = ll_kta_extra.findViewById(R.id.tv_status);
        tv_status.setTag(pos);

        ImageView iv_minusIssues = ll_kta_extra.findViewById(R.id.iv_minusIssues);
        // The remove icon comes from the cached AppIconTable row loaded by setIcon, with a bundled
        // drawable shown until it loads.
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(iv_minusIssues);
        iv_minusIssues.setTag(pos);
        iv_minusIssues.setOnClickListener(this);
        // Rows added by hand show their remove button, unlike the first row loaded from the
        // server.
        iv_minusIssues.setVisibility(View.VISIBLE);

        ((TextView) ll_kta_extra.findViewById(R.id.model)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) ll_kta_extra.findViewById(R.id.model)).setText(AppConfig.getInstance().getModel());
        // The watcher reads the tag each time the text changes instead of capturing pos. That way
        // it still finds the right issue after an earlier row is removed and the tags are
        // renumbered in onClick.
        et_kta_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fetches the issue at this row's index and writes the new remark into it. The
                // other fields are reassigned from that same entry, and the object is stored back
                // at the same index.
                CustomerVisitResponse.CustomerVisitIssueList customerVisitIssue = customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag())));
                customerVisitIssue.setAuditId(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getAuditId());
                customerVisitIssue.setCustomerRemarks(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getCustomerRemarks());
                customerVisitIssue.setLineSeqNo(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getLineSeqNo());
                customerVisitIssue.setModelCode(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getModelCode());
                customerVisitIssue.setProblemReported(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getProblemReported());
                customerVisitIssue.setProduct(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getProduct());
                customerVisitIssue.setStatus(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getStatus());
                customerVisitIssue.setRemark(s.toString());
                customerVisitIssue.setTargetDate(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getTargetDate());
                customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_kta_remark.getTag())), customerVisitIssue);
            }
        });

        // Same pattern as the remark watcher, but the text becomes the issue's model code.
        et_cust_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                CustomerVisitResponse.CustomerVisitIssueList customerVisitIssue = customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag())));
                customerVisitIssue.setAuditId(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getAuditId());
                customerVisitIssue.setCustomerRemarks(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getCustomerRemarks());
                customerVisitIssue.setLineSeqNo(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getLineSeqNo());
                customerVisitIssue.setModelCode(s.toString());
                customerVisitIssue.setProblemReported(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getProblemReported());
                customerVisitIssue.setProduct(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getProduct());
                customerVisitIssue.setStatus(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getStatus());
                customerVisitIssue.setRemark(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getRemark());
                customerVisitIssue.setTargetDate(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getTargetDate());
                customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_cust_code.getTag())), customerVisitIssue);
            }
        });

        // Same pattern again; the text becomes the issue's problem description.
        et_kta_problem_reported.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                CustomerVisitResponse.CustomerVisitIssueList customerVisitIssue = customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag())));
                customerVisitIssue.setAuditId(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getAuditId());
                customerVisitIssue.setCustomerRemarks(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getCustomerRemarks());
                customerVisitIssue.setLineSeqNo(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getLineSeqNo());
                customerVisitIssue.setModelCode(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getModelCode());
                customerVisitIssue.setProblemReported(s.toString());
                customerVisitIssue.setProduct(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getProduct());
                customerVisitIssue.setStatus(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getStatus());
                customerVisitIssue.setRemark(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getRemark());
                customerVisitIssue.setTargetDate(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getTargetDate());
                customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag())), customerVisitIssue);
            }
        });

        // This field is a TextView, yet setText on it still fires this watcher. setSkuCode and
        // inflateIssueView rely on that to copy a model description into the issue's product.
        et_kta_sku_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                CustomerVisitResponse.CustomerVisitIssueList customerVisitIssue = customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag())));
                customerVisitIssue.setAuditId(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getAuditId());
                customerVisitIssue.setCustomerRemarks(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getCustomerRemarks());
                customerVisitIssue.setLineSeqNo(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getLineSeqNo());
                customerVisitIssue.setProduct(s.toString());
                customerVisitIssue.setProblemReported(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getProblemReported());
                customerVisitIssue.setModelCode(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getModelCode());
                customerVisitIssue.setStatus(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getStatus());
                customerVisitIssue.setRemark(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getRemark());
                customerVisitIssue.setTargetDate(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getTargetDate());
                customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag())), customerVisitIssue);
            }
        });

        // These three containers open the status dialog, the target date picker and the model
        // chooser. Their tags tell those flows which issue to update.
        LinearLayout ll_status = ll_kta_extra.findViewById(R.id.ll_status);
        LinearLayout ll_target_date = ll_kta_extra.findViewById(R.id.ll_target_date);
        LinearLayout ll_skuCode = ll_kta_extra.findViewById(R.id.ll_skuCode);
        ll_status.setTag(pos);
        ll_target_date.setTag(pos);
        ll_skuCode.setTag(pos);
        et_kta_sku_desc.setTag(pos);
        ll_status.setOnClickListener(this);
        ll_target_date.setOnClickListener(this);
        ll_skuCode.setOnClickListener(this);

        // The row is added only after the list insert above, so child index and list index line up
        // again.
        ll_extra_kta.addView(ll_kta_extra);
    }

    /**
     * Builds one row per issue returned by the server. It runs right after onSuccess clears
     * ll_extra_kta, so pos starts at 0 and equals i on each pass. Each row is wired exactly as in
     * addIssueView and then filled from its issue.
     */
    private void inflateIssueView() {
        for (int i = 0; i < customerVisitIssueList.size(); i++) {
            // Because the container was emptied beforehand, child count and loop index agree; with
            // three issues, pos takes the values 0, 1 and 2.
            final int pos = ll_extra_kta.getChildCount();
            View ll_kta_extra = LayoutInflater.from(getActivity()).inflate(R.layout.kta_extra_fragment, null);
            ll_kta_extra.setTag(pos);
            llParentKta = ll_kta_extra.findViewById(R.id.ll_kta);
            llParentKta.setTag(pos);

            final TextView et_cust_code = ll_kta_extra.findViewById(R.id.et_cust_code);
            TextView et_kta_sku_desc = ll_kta_extra.findViewById(R.id.et_kta_sku_desc);
            final EditText et_kta_problem_reported = ll_kta_extra.findViewById(R.id.et_kta_problem_reported);
            final EditText et_kta_remark = ll_kta_extra.findViewById(R.id.et_kta_remark);
            et_cust_code.setTag(pos);
            et_kta_sku_desc.setTag(pos);
            et_kta_problem_reported.setTag(pos);
            et_kta_remark.setTag(pos);

            TextView tv_target_date = ll_kta_extra.findViewById(R.id.tv_target_date);
            tv_target_date.setTag(pos);
            TextView tv_status = ll_kta_extra.findViewById(R.id.tv_status);
            tv_status.setTag(pos);

            ImageView iv_minusIssues = ll_kta_extra.findViewById(R.id.iv_minusIssues);
            Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(iv_minusIssues);
            iv_minusIssues.setTag(pos);
            iv_minusIssues.setOnClickListener(this);
            // Hidden for now; the check after addView below decides for each row.
            iv_minusIssues.setVisibility(View.GONE);

            ((TextView) ll_kta_extra.findViewById(R.id.model)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) ll_kta_extra.findViewById(R.id.model)).setText(AppConfig.getInstance().getModel());

            // The watchers are attached before the fields are filled below, so filling them also
            // writes the shown values back into the list.
            et_kta_remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    CustomerVisitResponse.CustomerVisitIssueList customerVisitIssue = customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag())));
                    customerVisitIssue.setAuditId(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getAuditId());
                    customerVisitIssue.setCustomerRemarks(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getCustomerRemarks());
                    customerVisitIssue.setLineSeqNo(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getLineSeqNo());
                    customerVisitIssue.setModelCode(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getModelCode());
                    customerVisitIssue.setProblemReported(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getProblemReported());
                    customerVisitIssue.setProduct(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getProduct());
                    customerVisitIssue.setStatus(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getStatus());
                    customerVisitIssue.setRemark(s.toString());
                    customerVisitIssue.setTargetDate(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_remark.getTag()))).getTargetDate());
                    customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_kta_remark.getTag())), customerVisitIssue);
                }
            });

            et_cust_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    CustomerVisitResponse.CustomerVisitIssueList customerVisitIssue = customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag())));
                    customerVisitIssue.setAuditId(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getAuditId());
                    customerVisitIssue.setCustomerRemarks(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getCustomerRemarks());
                    customerVisitIssue.setLineSeqNo(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getLineSeqNo());
                    customerVisitIssue.setModelCode(s.toString());
                    customerVisitIssue.setProblemReported(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getProblemReported());
                    customerVisitIssue.setProduct(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getProduct());
                    customerVisitIssue.setStatus(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getStatus());
                    customerVisitIssue.setRemark(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getRemark());
                    customerVisitIssue.setTargetDate(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getTargetDate());
                    customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_cust_code.getTag())), customerVisitIssue);
                }
            });

            et_kta_problem_reported.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    CustomerVisitResponse.CustomerVisitIssueList customerVisitIssue = customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag())));
                    customerVisitIssue.setAuditId(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getAuditId());
                    customerVisitIssue.setCustomerRemarks(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getCustomerRemarks());
                    customerVisitIssue.setLineSeqNo(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getLineSeqNo());
                    customerVisitIssue.setModelCode(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getModelCode());
                    customerVisitIssue.setProblemReported(s.toString());
                    customerVisitIssue.setProduct(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getProduct());
                    customerVisitIssue.setStatus(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getStatus());
                    customerVisitIssue.setRemark(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getRemark());
                    customerVisitIssue.setTargetDate(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag()))).getTargetDate());
                    customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_kta_problem_reported.getTag())), customerVisitIssue);
                }
            });

            et_kta_sku_desc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    CustomerVisitResponse.CustomerVisitIssueList customerVisitIssue = customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag())));
                    customerVisitIssue.setAuditId(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getAuditId());
                    customerVisitIssue.setCustomerRemarks(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getCustomerRemarks());
                    customerVisitIssue.setLineSeqNo(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getLineSeqNo());
                    customerVisitIssue.setProduct(s.toString());
                    customerVisitIssue.setProblemReported(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getProblemReported());
                    customerVisitIssue.setModelCode(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getModelCode());
                    customerVisitIssue.setStatus(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getStatus());
                    customerVisitIssue.setRemark(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getRemark());
                    customerVisitIssue.setTargetDate(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag()))).getTargetDate());
                    customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_kta_sku_desc.getTag())), customerVisitIssue);
                }
            });

            LinearLayout ll_status = ll_kta_extra.findViewById(R.id.ll_status);
            LinearLayout ll_target_date = ll_kta_extra.findViewById(R.id.ll_target_date);
            LinearLayout ll_skuCode = ll_kta_extra.findViewById(R.id.ll_skuCode);
            ll_status.setTag(pos);
            ll_target_date.setTag(pos);
            ll_skuCode.setTag(pos);
            ll_status.setOnClickListener(this);
            ll_target_date.setOnClickListener(this);
            ll_skuCode.setOnClickListener(this);

            // Calling setText fires the watchers attached above, so each shown value is written
            // back into the issue. A null model code, problem or remark comes back as an empty
            // string, because TextView.setText treats null as empty text.
            et_cust_code.setText(customerVisitIssueList.get(i).getModelCode());
            // Looks up the model code in the local model master, keeping only rows whose
            // DeleteFlag is "F". When a match exists, its English description is shown and,
            // through the description watcher, also replaces the issue's product; otherwise the
            // product from the server is shown.
            List<modelMaster> mmList = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(customerVisitIssueList.get(i).getModelCode()), modelMasterDao.Properties.DeleteFlag.eq("F")).list();
            if (mmList.size() > 0) {
                et_kta_sku_desc.setText(mmList.get(0).getDescEng());
            } else {
                et_kta_sku_desc.setText(customerVisitIssueList.get(i).getProduct());
            }
            et_kta_problem_reported.setText(customerVisitIssueList.get(i).getProblemReported());
            et_kta_remark.setText(customerVisitIssueList.get(i).getRemark());
            // Target date and status views have no watchers, so those issue fields keep the server
            // values until the date picker or the status dialog changes them.
            tv_target_date.setText(DateFormating.getVisitFormat(customerVisitIssueList.get(i).getTargetDate()));

            // Only code "R" is shown as resolved; every other code, "N" included, is shown as not
            // resolved.
            if (customerVisitIssueList.get(i).getStatus().equals("R")) {
                tv_status.setText(getString(R.string.resolved));
            } else {
                tv_status.setText(getString(R.string.not_resolved));
            }

            ll_extra_kta.addView(ll_kta_extra);

            // The first loaded row cannot be removed, while rows two onward can. Example with
            // three issues: child counts 1, 2 and 3 give GONE, VISIBLE, VISIBLE.
            if (ll_extra_kta.getChildCount() == 1) {
                iv_minusIssues.setVisibility(View.GONE);
            } else {
                iv_minusIssues.setVisibility(View.VISIBLE);
            }
        }
        // The issue area is shown even when the list is empty, so the user can still add rows by
        // hand.
        setVisibilityIssues(View.VISIBLE);
    }

    /**
     * Rebuilds every rating row from customerVisitRatingList. Only the ll_ngood container gets a
     * click listener, and its checkbox is made unclickable so taps go through onClick, which
     * toggles it and stores the rating.
     */
    private void inflateRatingViews() {
        // Clearing first makes the child count before each addView equal to i, which becomes the
        // tag on the row containers and so the list index used by checkBoxes.
        ll_rating.removeAllViews();
        for (int i = 0; i < customerVisitRatingList.size(); i++) {
            View ll_kta_extra = LayoutInflater.from(getActivity()).inflate(R.layout.rating_item_kta, null);

            TextView textView = ll_kta_extra.findViewById(R.id.tv_title);
            CheckBox cb_good = ll_kta_extra.findViewById(R.id.cb_good);
            CheckBox cb_ngood = ll_kta_extra.findViewById(R.id.cb_ngood);
            LinearLayout ll_good = ll_kta_extra.findViewById(R.id.ll_good);
            LinearLayout ll_ngood = ll_kta_extra.findViewById(R.id.ll_ngood);
            ll_good.setTag(ll_rating.getChildCount());
            ll_ngood.setTag(ll_rating.getChildCount());
            ll_ngood.setOnClickListener(this);

            cb_ngood.setClickable(false);

            textView.setText(customerVisitRatingList.get(i).getFeedbackDesc());
            // A rating equal to "g", ignoring case, shows as checked. Any other value, null
            // included, shows unchecked and is rewritten to "P", so after this loop each rating is
            // either a "g"-like value or "P".
            if ("g".equalsIgnoreCase(customerVisitRatingList.get(i).getRating())) {
                cb_ngood.setChecked(true);
            } else {
                cb_ngood.setChecked(false);
                customerVisitRatingList.get(i).setRating("P");
            }

            ll_rating.addView(ll_kta_extra);
        }

        setVisibilityRating(View.VISIBLE);
    }

    /**
     * Writes "G" or "P" into the rating at the tapped row's tag, as chosen by isGood, then
     * rebuilds all rating rows so checkbox states follow the list. Example: row 2 is unchecked and
     * tapped; onClick sets isGood to true, rating 2 becomes "G", and the rebuilt row 2 shows
     * checked.
     */
    private void checkBoxes(View v) {
        if (isGood) {

            // The entry is changed in place. Its other fields are reassigned from the same entry,
            // and it is stored back at the same index.
            CustomerVisitResponse.CustomerVisitRatingList customerVisitRatingList1 = customerVisitRatingList.get(Integer.parseInt(String.valueOf(v.getTag())));
            customerVisitRatingList1.setAuditId(customerVisitRatingList.get(Integer.parseInt(String.valueOf(v.getTag()))).getAuditId());
            customerVisitRatingList1.setAuditSeq(customerVisitRatingList.get(Integer.parseInt(String.valueOf(v.getTag()))).getAuditSeq());
            customerVisitRatingList1.setFeedbackDesc(customerVisitRatingList.get(Integer.parseInt(String.valueOf(v.getTag()))).getFeedbackDesc());
            customerVisitRatingList1.setFeedbackId(customerVisitRatingList.get(Integer.parseInt(String.valueOf(v.getTag()))).getFeedbackId());
            customerVisitRatingList1.setRating("G");
            customerVisitRatingList.set(Integer.parseInt(String.valueOf(v.getTag())), customerVisitRatingList1);
        } else {
            CustomerVisitResponse.CustomerVisitRatingList customerVisitRatingList1 = customerVisitRatingList.get(Integer.parseInt(String.valueOf(v.getTag())));
            customerVisitRatingList1.setAuditId(customerVisitRatingList.get(Integer.parseInt(String.valueOf(v.getTag()))).getAuditId());
            customerVisitRatingList1.setAuditSeq(customerVisitRatingList.get(Integer.parseInt(String.valueOf(v.getTag()))).getAuditSeq());
            customerVisitRatingList1.setFeedbackDesc(customerVisitRatingList.get(Integer.parseInt(String.valueOf(v.getTag()))).getFeedbackDesc());
            customerVisitRatingList1.setFeedbackId(customerVisitRatingList.get(Integer.parseInt(String.valueOf(v.getTag()))).getFeedbackId());
            customerVisitRatingList1.setRating("P");
            customerVisitRatingList.set(Integer.parseInt(String.valueOf(v.getTag())), customerVisitRatingList1);
        }
        // Rebuilding discards the tapped views, so later taps reach new views with the same tags.
        inflateRatingViews();
    }

    /**
     * Applies the model chooser's result to the row whose ll_skuCode was tapped. v is that
     * container: the code view is found inside it, and the description view is found through the
     * row at v's tag in ll_extra_kta.
     */
    private void setSkuCode(View v, Bundle extras) {
        et_cust_code = v.findViewById(R.id.et_cust_code);
        et_cust_code.setTag(v.getTag());
        // setText fires the row's model code watcher. Setting the description below fires the
        // description watcher, which copies the description into the issue's product.
        et_cust_code.setText(extras.getString("skuCode"));

        // The row is taken from ll_extra_kta by the tag, which matches the list index as long as
        // removals have renumbered the tags.
        View view = ll_extra_kta.getChildAt(Integer.parseInt(String.valueOf(v.getTag())));
        TextView tv_desc = view.findViewById(R.id.et_kta_sku_desc);
        tv_desc.setTag(v.getTag());
        tv_desc.setText(extras.getString("skuDescription"));

        // The model code is then set again from the extras. The product written by the watcher
        // stays, because it is read back from the same object.
        CustomerVisitResponse.CustomerVisitIssueList customerVisitIssue = customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag())));
        customerVisitIssue.setAuditId(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getAuditId());
        customerVisitIssue.setCustomerRemarks(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getCustomerRemarks());
        customerVisitIssue.setLineSeqNo(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getLineSeqNo());
        customerVisitIssue.setModelCode(extras.getString("skuCode"));
        customerVisitIssue.setProblemReported(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getProblemReported());
        customerVisitIssue.setProduct(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getProduct());
        customerVisitIssue.setStatus(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getStatus());
        customerVisitIssue.setRemark(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getRemark());
        customerVisitIssue.setTargetDate(customerVisitIssueList.get(Integer.parseInt(String.valueOf(et_cust_code.getTag()))).getTargetDate());
        customerVisitIssueList.set(Integer.parseInt(String.valueOf(et_cust_code.getTag())), customerVisitIssue);
    }

    /**
     * tv_status is pointed at the tapped row's status view and tagged with its row index, so
     * onItemSelect, called later by the dialog, knows which issue to change.
     */
    private void openStatusDialog(View v) {
        tv_status = v.findViewById(R.id.tv_status);
        tv_status.setTag(v.getTag());

        String selected = tv_status.getText().toString();

        // Reset on each opening; blank text keeps the Select entry preselected.
        statusSelectedPosition = 0;
        if (!TextUtils.isEmpty(selected)) {
            PopUpValues selectedItem = new PopUpValues();
            selectedItem.setName(selected);
            // indexOf compares entries to a probe holding only the shown name, using
            // PopUpValues.equals. A miss returns -1, which is reset to 0 below so the dialog opens
            // on Select.
            statusSelectedPosition = status_list.indexOf(selectedItem);
        }
        if (statusSelectedPosition == -1) {
            statusSelectedPosition = 0;
        }
        // The list name "status_list" passed here is the value onItemSelect switches on.
        CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "status_list", statusSelectedPosition, status_list, this, false, getString(R.string.status));
        customPopupListDialog.show();
    }

    @Override
    public void onItemSelect(int position, String listname, String name, String code) {
        switch (listname) {

            case "status_list":
                tv_status.setText(name);

                CustomerVisitResponse.CustomerVisitIssueList customerVisitIssue = customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag())));
                customerVisitIssue.setAuditId(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getAuditId());
                customerVisitIssue.setCustomerRemarks(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getCustomerRemarks());
                customerVisitIssue.setLineSeqNo(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getLineSeqNo());
                customerVisitIssue.setModelCode(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getModelCode());
                customerVisitIssue.setProblemReported(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getProblemReported());
                customerVisitIssue.setProduct(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getProduct());
                // Choosing Select stores ParserString.SELECT_VALUE as the status code.
                customerVisitIssue.setStatus(code);
                customerVisitIssue.setRemark(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getRemark());
                customerVisitIssue.setTargetDate(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getTargetDate());
                customerVisitIssueList.set(Integer.parseInt(String.valueOf(tv_status.getTag())), customerVisitIssue);

                // The position is kept for the next opening; openStatusDialog recomputes it from
                // the shown text anyway.
                statusCd = code;
                statusSelectedPosition = position;
                break;
        }
    }

    /**
     * Looks up the visit for the typed call id and the date shown in tv_date. With no network, or
     * when the request JSON cannot be built, only a snackbar is shown. The reply comes back to
     * onSuccess(BaseModel, int) under request code 1.
     */
    private void fetchListFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            // The date is sent exactly as shown in tv_date, which is empty until the user picks a
            // date.
            JSONObject jsonObject = JsonRequests.getCustomerVisitJson(preference.getUserId(), preference.getAuthToken(), et_callId.getText().toString(), tv_date.getText().toString());
            if (jsonObject != null) {
                // request type 1: visit details
                ServerRequest jsonRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCustomerVisitDetails", jsonObject, 1, this, CustomerVisitResponse.class);
                jsonRequest.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Looks up the fixed form views, applies the theme colours from ColorUtil, and registers the
     * fragment as click listener for the date, search, add, clear and submit controls.
     */
    private void initviews() {
        signaturePad = parentView.findViewById(R.id.et_kta_customer_signature);
        et_callId = parentView.findViewById(R.id.et_callId);
        edCustomerRemark = parentView.findViewById(R.id.et_kta_customer_remark);
        et_kta_customer_name = parentView.findViewById(R.id.et_kta_customer_name);
        et_kta_customer_mobile = parentView.findViewById(R.id.et_kta_customer_mobile);
        et_kta_auditor_name = parentView.findViewById(R.id.et_kta_auditor_name);
        et_kta_ktaname = parentView.findViewById(R.id.et_kta_ktaname);
        et_callId.setTextColor(ColorUtil.getInstance().getC7());
        edCustomerRemark.setTextColor(ColorUtil.getInstance().getC5());
        et_kta_customer_name.setTextColor(ColorUtil.getInstance().getC13());
        et_kta_customer_mobile.setTextColor(ColorUtil.getInstance().getC13());
        et_kta_auditor_name.setTextColor(ColorUtil.getInstance().getC13());
        et_kta_ktaname.setTextColor(ColorUtil.getInstance().getC13());

        ll_date = parentView.findViewById(R.id.ll_date);
        ll_rating = parentView.findViewById(R.id.ll_rating);
        ll_extra_kta = parentView.findViewById(R.id.ll_extra_kta);
        add_issue_view = parentView.findViewById(R.id.add_issue_view);
        add_issue_view.setOnClickListener(this);
        ll_date.setOnClickListener(this);
        rl_parts = parentView.findViewById(R.id.rl_parts);
        tv_date = parentView.findViewById(R.id.tv_date);
        tv_submit = parentView.findViewById(R.id.tv_submit);
        tv_search = parentView.findViewById(R.id.tv_search);
        tv_date.setTextColor(ColorUtil.getInstance().getC7());
        tv_submit.setTextColor(ColorUtil.getInstance().getC1());
        tv_search.setTextColor(ColorUtil.getInstance().getC1());

        ((TextView) parentView.findViewById(R.id.ci)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.d)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cmn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.an)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.kn)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.view).setBackgroundColor(ColorUtil.getInstance().getC14());

        ((TextView) parentView.findViewById(R.id.cr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cs)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.view1).setBackgroundColor(ColorUtil.getInstance().getC14());


        // Submit starts visible; a successful submission hides it and the next successful lookup
        // shows it again.
        tv_submit.setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.clear).setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        // Keeps customerVisitDetail's remark equal to the trimmed field text. Edits made before a
        // visit is loaded are not stored, but validateValues reads the field directly.
        edCustomerRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (customerVisitDetail != null) {
                    customerVisitDetail.setCustomerRemark(s.toString().trim());
                }
            }
        });
    }

    /**
     * Takes the first cached AppIconTable row, or an empty one when the table is empty. The object
     * is kept for the remove icons in issue rows added later.
     */
    private void setIcon() {
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!list.isEmpty()) {
            appIconTable = list.get(0);
        } else {
            appIconTable = new AppIconTable();
        }

        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(add_issue_view);

    }

    private void setVisibilityIssues(int visibility) {
        rl_parts.setVisibility(visibility);
    }

    private void setVisibilityRating(int visibility) {
        ll_rating.setVisibility(visibility);
    }

    /**
     * Dispatches on view id. Row-level ids such as ll_status, ll_target_date, ll_skuCode,
     * iv_minusIssues and ll_ngood occur once per row, so those cases depend on the tapped view's
     * tag for the row index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_date:
                // The listener is set after show because the pick arrives later; the "START" tag
                // routes it to tv_date in onDateSlect.
                datePicker.show(getFragmentManager(), "datePicker");
                datePicker.setListner(this, "START");
                break;
            case R.id.tv_search:
                Utility.getInstance().hideKeyBoard(getActivity());
                // A blank call id stops the lookup with a snackbar.
                if (et_callId.getText().toString().trim().length() == 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.call_id_error), ColorUtil.getInstance().getC11());
                } else {
                    fetchListFromServer();
                }
                break;

            case R.id.ll_good:
                isGood = true;
                checkBoxes(v);
                break;

            case R.id.ll_ngood:
                CheckBox ll_ngood = v.findViewById(R.id.cb_ngood);
                // Toggles the checkbox and records its new state in isGood. checkBoxes then saves
                // that state and rebuilds the rating rows.
                if (!ll_ngood.isChecked()) {
                    isGood = true;
                    ll_ngood.setChecked(true);
                } else {
                    isGood = false;
                    ll_ngood.setChecked(false);
                }
                checkBoxes(v);
                break;

            case R.id.clear:
                signaturePad.clear();
                break;

            case R.id.add_issue_view:
                addIssueView();
                break;

            case R.id.iv_minusIssues:
                // The list entry and the row are removed at the same index so the two stay
                // aligned. Example with rows 0, 1 and 2: removing 1 leaves the old row 2 at child
                // 1, and the loop below retags it 1 so its watchers write to list index 1.
                customerVisitIssueList.remove(Integer.parseInt(String.valueOf(v.getTag())));
                ll_extra_kta.removeViewAt(Integer.parseInt(String.valueOf(v.getTag())));

                // re-index the remaining rows so their tags match list positions
                int childCount = ll_extra_kta.getChildCount();
                View childAt;
                // Every tagged view in the row is renumbered, because each handler reads its own
                // view's tag, not the row's tag.
                for (int i = 0; i < childCount; i++) {
                    childAt = ll_extra_kta.getChildAt(i);
                    childAt.setTag(i);
                    childAt.findViewById(R.id.et_cust_code).setTag(i);
                    childAt.findViewById(R.id.et_kta_sku_desc).setTag(i);
                    childAt.findViewById(R.id.et_kta_problem_reported).setTag(i);
                    childAt.findViewById(R.id.et_kta_remark).setTag(i);
                    childAt.findViewById(R.id.tv_target_date).setTag(i);
                    childAt.findViewById(R.id.tv_status).setTag(i);
                    childAt.findViewById(R.id.iv_minusIssues).setTag(i);
                    childAt.findViewById(R.id.ll_status).setTag(i);
                    childAt.findViewById(R.id.ll_target_date).setTag(i);
                    childAt.findViewById(R.id.ll_skuCode).setTag(i);
                }
                break;

            case R.id.tv_submit:
                Utility.getInstance().hideKeyBoard(getActivity());
                // Nothing is sent unless validation passes; validateValues has already shown the
                // reason when it fails.
                if (validateValues()) {
                    submitOnServer();
                }
                break;

            case R.id.ll_status:
                openStatusDialog(v);
                break;

            case R.id.ll_target_date:
                openTargetDate(v);
                break;

            case R.id.ll_skuCode:
                // The tapped container is kept so onActivityResult can pass it to setSkuCode once
                // the chooser returns.
                ll_skuCode = v;
                Intent modelSelection = new Intent(getActivity(), ModelSelectionActivity.class);
                startActivityForResult(modelSelection, MODEL_SELECTION_REQUEST);
                break;
        }
    }

    /**
     * Builds the submission from customerVisitDetail and both lists as they currently stand, so
     * edits made through watchers, dialogs and the date picker are included. The reply is handled
     * by onSuccess under request code 2.
     */
    private void submitOnServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner(false);
            JSONObject jsonObject = JsonRequests.getJsonForCustomerVisit(preference.getUserId(), preference.getAuthToken(), "submitCustomerVisitForm",
                    customerVisitDetail, customerVisitIssueList, customerVisitRatingList);
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                // request type 2: form submission
                ServerRequest jsonRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 2, this, BaseModel.class);
                jsonRequest.executeToServer();
            } else {
                // The spinner is stopped and the error shown only while the fragment is still
                // attached.
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).stopSppiner();
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Returns false at the first failure after showing one snackbar. Each issue is checked for a
     * null status, model code, target date, remark, problem or product, and all six share one
     * message. A row added by hand fails here until each of its fields has been set at least once.
     * A drawn signature and a non-blank remark field are then required. With no visit loaded, the
     * issue checks are skipped.
     */
    private boolean validateValues() {
        if (customerVisitIssueList != null) {
            for (int i = 0; i < customerVisitIssueList.size(); i++) {
                if (customerVisitIssueList.get(i).getStatus() == null) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }
                if (customerVisitIssueList.get(i).getModelCode() == null) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }
                if (customerVisitIssueList.get(i).getTargetDate() == null) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }
                if (customerVisitIssueList.get(i).getRemark() == null) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }
                if (customerVisitIssueList.get(i).getProblemReported() == null) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }
                if (customerVisitIssueList.get(i).getProduct() == null) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    return false;
                }
            }
        }
        if (signaturePad.isEmpty()) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.signature_error), ColorUtil.getInstance().getC11());
            return false;
        }
        if (TextUtils.isEmpty(edCustomerRemark.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.remark_error), ColorUtil.getInstance().getC11());
            return false;
        }

        return true;
    }

    /**
     * tv_target_date is pointed at the tapped row's date view and tagged with its row index. The
     * "END" tag routes the picked date to onDateSlect, which updates that issue.
     */
    private void openTargetDate(View v) {
        tv_target_date = v.findViewById(R.id.tv_target_date);
        tv_target_date.setTag(v.getTag());
        datePicker.show(getFragmentManager(), "datePicker");
        datePicker.setListner(this, "END");
    }

    private TextView tv_target_date;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to MODEL_SELECTION_REQUEST is used; its extras must carry
        // "skuCode" and "skuDescription" for setSkuCode.
        if (resultCode == Activity.RESULT_OK && requestCode == MODEL_SELECTION_REQUEST) {
            setSkuCode(ll_skuCode, data.getExtras());
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

    }

    /**
     * Signature documents for the current submission, cleared and refilled on each successful
     * submit reply.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;

    @Override
    public void onSuccess(BaseModel jsonObject, int requestCode) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

        if (jsonObject != null) {
            if (requestCode == 1) {
                if (jsonObject.getWSState().equals("1")) {
                    // Clearing both containers first keeps a second search from stacking rows, and
                    // lets inflateIssueView and inflateRatingViews start their tags at 0.
                    ll_rating.removeAllViews();
                    ll_extra_kta.removeAllViews();

                    // The cast holds because the lookup request was built with
                    // CustomerVisitResponse as its response class.
                    CustomerVisitResponse customerVisitResponse = (CustomerVisitResponse) jsonObject;
                    customerVisitDetail = customerVisitResponse.getCustomerVisitdetail();
                    customerVisitIssueList = customerVisitResponse.getCustomerVisitIssueList();
                    customerVisitRatingList = customerVisitResponse.getCustomerVisitratingList();

                    // Missing lists become empty lists, so the size checks and inflation below
                    // work and later row adds have a list to insert into.
                    if (customerVisitRatingList == null) {
                        customerVisitRatingList = new ArrayList<>();
                    }

                    if (customerVisitIssueList == null) {
                        customerVisitIssueList = new ArrayList<>();
                    }

                    et_kta_customer_name.setText(customerVisitDetail.getCustomerName());
                    et_kta_customer_mobile.setText(customerVisitDetail.getCustomerMobileNumber());
                    et_kta_auditor_name.setText(customerVisitDetail.getAuditId());
                    et_kta_ktaname.setText(customerVisitDetail.getTechnicianName());
                    // customerVisitDetail is already replaced at this point, so clearing the field
                    // fires its watcher and also clears the remark in the new detail.
                    edCustomerRemark.setText("");
                    signaturePad.clear();
                    tv_submit.setVisibility(View.VISIBLE);
                    // Issue rows are built even for an empty list, so the issue area stays visible
                    // for rows added by hand.
                    inflateIssueView();
                    if (customerVisitRatingList.size() > 0) {
                        inflateRatingViews();
                    } else {
                        setVisibilityRating(View.GONE);
                    }

                    // A visit with neither issues nor ratings still loads, but the user is told
                    // with an error snackbar.
                    if (customerVisitRatingList.size() == 0 && customerVisitIssueList.size() == 0) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            } else if (requestCode == 2) {
                if (jsonObject.getWSState().equals("1")) {
                    // The signature is saved only when the reply carries a non-empty response id,
                    // which links the document row to this submission.
                    String responseId = jsonObject.getResponseId();
                    imageList.clear();
                    if (!TextUtils.isEmpty(responseId)) {
                        Bitmap bitmap = signaturePad.getSignatureBitmap();
                        // GlobalMethods.getSignatureFile turns the drawn bitmap into a file. When
                        // it returns null, no document is queued and submitSignatureOnServer is
                        // not called.
                        File file = GlobalMethods.getSignatureFile(getActivity(), bitmap);
                        if (file != null) {
                            SubmitCallData.DocValue docValue = GlobalMethods.getDocObj(getActivity(), "signature",
                                    DOC_ID, EVENT_TYPE, file, ".png", file.getPath(), null, null, null);

                            // imageList is cleared above, so only this submission's signature
                            // is queued.
                            imageList.add(docValue);
                        }
                    }

                    // With the list cleared above and at most one document added, this sends
                    // either nothing or just the current signature.
                    if (imageList.size() > 0) {
                        submitSignatureOnServer(responseId);
                    }

                    // Submit stays hidden until the next successful lookup shows it again.
                    tv_submit.setVisibility(View.GONE);
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
            }
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String data) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    @Override
    public void onError(String errorCode) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorCode, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String errorCode, String error) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, errorCode, getResources().getColor(R.color.color_11));
        }
    }

    @Override
    public void onDateSlect(String data, String tag) {
        if (tag.equals("START")) {
            tv_date.setText(data);
        }
        if (tag.equals("END")) {
            CustomerVisitResponse.CustomerVisitIssueList customerVisitIssue = customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag())));
            customerVisitIssue.setAuditId(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getAuditId());
            customerVisitIssue.setCustomerRemarks(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getCustomerRemarks());
            customerVisitIssue.setLineSeqNo(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getLineSeqNo());
            customerVisitIssue.setModelCode(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getModelCode());
            customerVisitIssue.setProblemReported(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getProblemReported());
            customerVisitIssue.setProduct(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getProduct());
            customerVisitIssue.setStatus(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getStatus());
            customerVisitIssue.setRemark(customerVisitIssueList.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getRemark());
            // The picked string is stored as given; inflateIssueView formats stored dates through
            // DateFormating only when it displays them.
            customerVisitIssue.setTargetDate(data);
            customerVisitIssueList.set(Integer.parseInt(String.valueOf(tv_target_date.getTag())), customerVisitIssue);

            tv_target_date.setText(data);
        }
    }


    /**
     * Records each queued document in the local DocumentTable under responseId, then starts
     * ObjectToJsonObject with the same response id, the auth token and the user id.
     */
    private void submitSignatureOnServer(String responseId) {
        for (int i = 0; i < imageList.size(); i++) {
            updateDocumentTable(i, responseId);
        }

        new ObjectToJsonObject(getActivity(), responseId, preference.getAuthToken(), preference.getUserId()).execute();
    }

    /**
     * Copies one queued document's metadata into a new DocumentTable row, marked neither queued
     * nor delivered. Any exception is printed and swallowed, so one failed insert does not stop
     * the loop in submitSignatureOnServer.
     */
    private void updateDocumentTable(int i, String response_id) {
        try {
            DocumentTable docTabObj = new DocumentTable();

            SubmitCallData.DocValue docObj = imageList.get(i);

            docTabObj.setDocTypeId(docObj.getDocId());
            docTabObj.setFileSize(docObj.getFileSize());
            docTabObj.setResponseId(response_id);
            docTabObj.setDocLocalPath(docObj.getFilepath());
            docTabObj.setDocName(docObj.getDocname());
            docTabObj.setFileType(docObj.getFileType());
            docTabObj.setEventType(docObj.getEventType());
            docTabObj.setIsQueued(false);
            docTabObj.setIsDelivered(false);

            QuarirenApplication.getDaoSession().getDocumentTableDao().insert(docTabObj);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
