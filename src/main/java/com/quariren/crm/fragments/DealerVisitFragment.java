/*
 * Runs a dealer-visit screen. The user picks a zone, state, city and partner from lists built from
 * local database tables, then picks a date. A search posts these choices to the server and fills
 * editable issue rows and read-only regional performance rows from the reply. Submitting checks
 * the form, posts the edited issues, and on success stores the drawn signature as a document
 * record tied to the returned response id. The server reply comes back through onSuccess with
 * request type 1 for the search and 2 for the submit. dealerVisitIssueLists, the issue row views
 * and each row's view tags must stay index-aligned, because every edit handler finds its list
 * entry through a tag.
 */
package com.quariren.crm.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.AsynTaskClasses.ObjectToJsonObject;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.DealerVisitResponse;
import com.quariren.crm.interfaces.DateSelectListener;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DocumentTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partnerMaster;
import fenraDor.userTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click, list-pick, date-pick and server-response listener, so one instance
 * receives every callback. onClick, onItemSelect and onDateSlect tell the sources apart by view
 * id, list name and date tag. Every spinner call casts the host activity to LoginActivity, so
 * hosting it in any other activity throws ClassCastException.
 */
public class DealerVisitFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, DateSelectListener, ServerResponseListener {
    private TextView tv_submit;
    /**
     * tv_target_date is reassigned by openTargetDate to the target-date view of the row last
     * tapped, so onDateSlect with tag "END" knows which row to update. Inside inflateIssuesViews
     * and addIssuesView a local of the same name hides this field.
     */
    private TextView tv_search, tv_loginUserName, tv_target_date;
    private ImageView add_issue_part, clear;

    /**
     * One picker serves both the header visit date and every row's target date. The "START" or
     * "END" tag passed to setListner decides which of the two onDateSlect updates.
     */
    private DatePickerFragment datePicker;
    private CompanyPreference preference;
    /**
     * Entry i belongs to the issue row at child index i of ll_issue_parts, and every view in that
     * row carries tag i. Adding, removing and editing rows all depend on this alignment.
     */
    List<DealerVisitResponse.DealerVisitIssueList> dealerVisitIssueLists;
    List<DealerVisitResponse.DealerVisitRegionList> dealerVisitRegionLists;
    /**
     * Holds the signature document built after a successful submit. It is cleared on each submit,
     * and submitSignatureOnServer walks it.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;
    /**
     * Passed to GlobalMethods.getDocObj as the document type id. updateDocumentTable copies it
     * from the DocValue into DocumentTable.docTypeId.
     */
    private static final String DOC_ID = "19";
    private static final String EVENT_TYPE = "DEALER_PRG";
    /**
     * Each position is handed to CustomPopupListDialog as the row to show selected when it opens,
     * and onItemSelect updates it. Position 0 is always the "Select" placeholder.
     */
    private int zoneSelectedPosition = 0;
    private int stateSelectedPosition = 0;
    private int citySelectedPosition = 0;
    private int partnerSelectedPosition = 0;
    private int statusSelectedPosition = 0;
    /**
     * A null code means nothing has been chosen at that level. Picking a higher level resets the
     * lower codes to null, and validateValues refuses to submit while any of zone, state, city or
     * partner is still null.
     */
    private String zoneCD = null, stateCD = null, cityCD = null, partnerCD = null, statusCD = null;
    /**
     * Each list starts with a "Select" placeholder at index 0 and then holds sorted real choices.
     * That is why the state, city and partner dialogs open only when the size is above 1.
     */
    private ArrayList<PopUpValues> zone_list;
    private ArrayList<PopUpValues> state_list;
    private ArrayList<PopUpValues> city_list;
    private ArrayList<PopUpValues> partner_list;
    private ArrayList<PopUpValues> status_list;
    private SignaturePad signaturePad;
    private AppIconTable appIconTable;
    private LinearLayout ll_zone, ll_state, ll_city, ll_partner, ll_issue_parts, ll_date, ll_performance_parts;
    /**
     * tv_status is repointed by openStatusDialog to the status label of the tapped row, and the
     * "status_list" case of onItemSelect writes to that row.
     */
    private TextView tv_zone, tv_state, tv_city, tv_partner, tv_date, tv_status, tv_performanceReport;
    private RelativeLayout rl_issue_parts;
    private View parentView;
    private EditText ed_part_sign;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in parentView because every later view lookup and snackbar
        // uses it as its anchor.
        parentView = inflater.inflate(R.layout.dealer_visit, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters here. initviews must bind the views before setIcon loads icons into
        // add_issue_part and clear. createObjects comes last because setupZoneList clears
        // tv_state, tv_city and tv_partner and fills the lists that createObjects allocates.
        super.onActivityCreated(savedInstanceState);
        preference = new CompanyPreference(getActivity());
        datePicker = new DatePickerFragment();
        initviews();
        setIcon();
        createObjects();
    }

    /**
     * The lists must be created before the setup methods run, since those methods call clear() and
     * add() on them. setupStatusList only appends, so it relies on status_list being new here.
     */
    private void createObjects() {
        zone_list = new ArrayList<PopUpValues>();
        state_list = new ArrayList<PopUpValues>();
        city_list = new ArrayList<PopUpValues>();
        partner_list = new ArrayList<PopUpValues>();
        status_list = new ArrayList<PopUpValues>();
        imageList = new ArrayList<>();
        setupZoneList();
        setupStatusList();

    }

    /**
     * This overload and the untagged one below only stop the spinner. The null check on
     * getActivity avoids a crash when a reply arrives after the fragment has been detached.
     */
    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    /**
     * Posts the chosen zone code, the header date text and the partner code to
     * getDealerVisitDetails. Request type 1 routes the reply to case 1 of onSuccess(BaseModel,
     * int), which parses it as DealerVisitResponse. A null request body or no network shows a
     * snackbar and sends nothing.
     */
    private void fetchListFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();

            JSONObject jsonObject = JsonRequests.getDealerVisitJson(preference.getUserId(), preference.getAuthToken(), zoneCD, tv_date.getText().toString(), partnerCD);


            if (jsonObject != null) {
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getDealerVisitDetails", jsonObject, 1, (ServerResponseListener) this, DealerVisitResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onError(String error) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    /**
     * Unlike onError, this one also shows the error code to the user, but only while the fragment
     * is still attached.
     */
    @Override
    public void onNetworkError(String errorCode, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, errorCode, getResources().getColor(R.color.color_11));
        }
    }

    /**
     * This is the single handler for both requests. requestType 1 is the search from
     * fetchListFromServer and 2 is the submit from submitOnServer. A WSState other than "1" counts
     * as failure.
     */
    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        // It stays empty unless a successful submit reply supplies an id.
        String responseId = "";
        if (jsonObject != null) {
            switch (requestType) {
                case 1:
                    if (jsonObject.getWSState().equals("1")) {

                        DealerVisitResponse dealerVisitResponse = (DealerVisitResponse) jsonObject;
                        // Both containers are emptied before they are rebuilt. Without this a
                        // second search would stack new rows under the old ones, and the row tags
                        // would no longer match indexes in the new list.
                        ll_issue_parts.removeAllViews();
                        ll_performance_parts.removeAllViews();
                        // The list reference is replaced by the server's list, so rows added or
                        // edited before this search are dropped.
                        dealerVisitIssueLists = dealerVisitResponse.getDealerVisitIssueList();
                        dealerVisitRegionLists = dealerVisitResponse.getDealerVisitRegionList();
                        inflateIssuesViews();
                        // The performance header and container become visible only when at least
                        // one region row came back.
                        if (dealerVisitRegionLists.size() > 0) {
                            inflatePerformanceViews();
                        }
                        Log.d("", "");
                    }
                    break;

                // This reply comes from submitOnServer. Its success snackbar uses colour C10 and
                // its failure snackbar uses C11.
                case 2:
                    if (jsonObject.getWSState().equals("1")) {
                        responseId = jsonObject.getResponseId();
                        imageList.clear();
                        // With an empty response id no signature file is built, so the size check
                        // below finds imageList empty.
                        if (!TextUtils.isEmpty(responseId)) {
                            // The bitmap is read from the pad at reply time. Clearing the pad
                            // between tapping submit and the reply arriving would change what gets
                            // stored.
                            File signature_file = GlobalMethods.getSignatureFile(getActivity(), signaturePad.getSignatureBitmap());
                            SubmitCallData.DocValue docObj;
                            if (signature_file != null) {
                                docObj = GlobalMethods.getDocObj(getActivity(), "signature", DOC_ID, EVENT_TYPE, signature_file, ".png", signature_file.getPath(), null, null, null);
                                // imageList is cleared above on each successful submit, so only
                                // this submit's signature is queued under the new response id.
                                imageList.add(docObj);
                            }
                        }
                        // A document record is queued only when a signature file was actually
                        // built for a non-empty response id.
                        if (imageList.size() > 0) {
                            submitSignatureOnServer(responseId);
                        }
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
            }
        }
    }

    /**
     * Builds one row per server issue. Each row's tag equals ll_issue_parts' child count before
     * the row is added, which is i because the container was just emptied. For three issues the
     * tags are 0, 1 and 2. The minus button is hidden on the first row and shown on the rest, so
     * the first loaded row cannot be removed.
     */
    private void inflateIssuesViews() {
        View view;
        for (int i = 0; i < dealerVisitIssueLists.size(); i++) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.issue_part_item, null);
            view.setTag(ll_issue_parts.getChildCount());
            final EditText tv_issue = (EditText) view.findViewById(R.id.tv_issue);
            tv_issue.setTag(ll_issue_parts.getChildCount());
            final TextView tv_target_date = (TextView) view.findViewById(R.id.tv_target_date);
            final TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_target_date.setTag(ll_issue_parts.getChildCount());
            tv_status.setTag(ll_issue_parts.getChildCount());
            final ImageView iv_minusIssues = (ImageView) view.findViewById(R.id.iv_minusIssues);
            // appIconTable must already be set by setIcon, which onActivityCreated runs before any
            // search.
            Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(iv_minusIssues);
            iv_minusIssues.setTag(ll_issue_parts.getChildCount());
            iv_minusIssues.setOnClickListener(this);
            iv_minusIssues.setVisibility(View.GONE);

            tv_issue.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int n1, int n2, int n3) {

                }

                public void beforeTextChanged(CharSequence s, int n1, int n2, int n3) {

                }

                public void afterTextChanged(Editable view) {
                    // The index is read from the tag when the text changes, not captured as i, so
                    // it stays correct after a removal re-tags the rows. The entry is fetched and
                    // its own fields are written back. Only the issue description actually
                    // changes.
                    DealerVisitResponse.DealerVisitIssueList obj = dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag())));
                    obj.setDealerProgramId(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getDealerProgramId());
                    obj.setDealerProgramIdSeq(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getDealerProgramIdSeq());
                    obj.setIssueDesc(view.toString());
                    obj.setTargetDate(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getTargetDate());
                    obj.setStatus(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getStatus());
                    dealerVisitIssueLists.set(Integer.parseInt(String.valueOf(tv_issue.getTag())), obj);
                }
            });

            LinearLayout ll_status = (LinearLayout) view.findViewById(R.id.ll_status);
            LinearLayout ll_target_date = (LinearLayout) view.findViewById(R.id.ll_target_date);
            ll_status.setTag(ll_issue_parts.getChildCount());
            ll_target_date.setTag(ll_issue_parts.getChildCount());
            ll_status.setOnClickListener(this);
            ll_target_date.setOnClickListener(this);
            // This setText runs after the watcher is attached, so the watcher fires at once and
            // writes the same description back into the same entry.
            tv_issue.setText(dealerVisitIssueLists.get(i).getIssueDesc());
            tv_target_date.setText(dealerVisitIssueLists.get(i).getTargetDate());
            // Any status other than "R" is shown as not resolved. "R" and "N" are the two codes
            // setupStatusList offers.
            if (dealerVisitIssueLists.get(i).getStatus().equals("R")) {
                tv_status.setText(getString(R.string.resolved));
            } else {
                tv_status.setText(getString(R.string.not_resolved));
            }
            ll_issue_parts.addView(view);
            // After addView the child count equals i + 1, so only the row at index 0 keeps its
            // minus button hidden.
            if (ll_issue_parts.getChildCount() == 1) {
                iv_minusIssues.setVisibility(View.GONE);
            } else {
                iv_minusIssues.setVisibility(View.VISIBLE);
            }
        }
        setVisibilityIssues(View.VISIBLE);
    }

    /**
     * Builds one read-only row per region. Each of the five rate values is shown with a percent
     * sign appended, so a CSAT of 85 is shown as "85%". These rows carry no tags and no listeners
     * because nothing edits them.
     */
    private void inflatePerformanceViews() {
        View view;
        TextView tv_resp_same_day, tv_resp_tfour_hr, tv_reso_same_day
                , tv_reso_tfour_hr, tv_csat, tv_region, tv_cust_state;
        for (int i = 0; i < dealerVisitRegionLists.size(); i++) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.performance_parts_item, null);
            tv_region = (TextView) view.findViewById(R.id.tv_region);
            tv_cust_state = (TextView) view.findViewById(R.id.tv_cust_state);
            tv_resp_same_day = (TextView) view.findViewById(R.id.tv_resp_same_day);
            tv_resp_tfour_hr = (TextView) view.findViewById(R.id.tv_resp_tfour_hr);
            tv_reso_same_day = (TextView) view.findViewById(R.id.tv_reso_same_day);
            tv_reso_tfour_hr = (TextView) view.findViewById(R.id.tv_reso_tfour_hr);
            tv_csat = (TextView) view.findViewById(R.id.tv_csat);

            tv_region.setText(dealerVisitRegionLists.get(i).getRegion());
            tv_cust_state.setText(dealerVisitRegionLists.get(i).getState());
            tv_csat.setText(dealerVisitRegionLists.get(i).getCsat() + "%");
            tv_reso_same_day.setText(dealerVisitRegionLists.get(i).getResolutionSameDay() + "%");
            tv_reso_tfour_hr.setText(dealerVisitRegionLists.get(i).getResolution24Hour() + "%");
            tv_resp_same_day.setText(dealerVisitRegionLists.get(i).getResponseSameDay() + "%");
            tv_resp_tfour_hr.setText(dealerVisitRegionLists.get(i).getResponse24Hour() + "%");

            ll_performance_parts.addView(view);
        }
        setVisibilityPerformance(View.VISIBLE);
    }

    /**
     * Appends an empty issue row the user fills in by hand. The new entry is inserted at index
     * child count, which is the end of the list while list and rows are aligned, so both grow
     * together. This expects dealerVisitIssueLists to have been set by a successful search. The
     * new entry's status, description and target date start unset, so validateValues blocks submit
     * until all three are filled.
     */
    private void addIssuesView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.issue_part_item, null);
        view.setTag(ll_issue_parts.getChildCount());
        DealerVisitResponse.DealerVisitIssueList issueListObj = new DealerVisitResponse.DealerVisitIssueList();
        dealerVisitIssueLists.add(ll_issue_parts.getChildCount(), issueListObj);
        final EditText tv_issue = view.findViewById(R.id.tv_issue);
        tv_issue.setTag(ll_issue_parts.getChildCount());
        final TextView tv_target_date = view.findViewById(R.id.tv_target_date);
        final TextView tv_status = view.findViewById(R.id.tv_status);
        tv_target_date.setTag(ll_issue_parts.getChildCount());
        tv_status.setTag(ll_issue_parts.getChildCount());
        final ImageView iv_minusIssues = view.findViewById(R.id.iv_minusIssues);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(iv_minusIssues);
        iv_minusIssues.setTag(ll_issue_parts.getChildCount());
        iv_minusIssues.setOnClickListener(DealerVisitFragment.this);
        // Added rows can always be removed, unlike the first loaded row.
        iv_minusIssues.setVisibility(View.VISIBLE);

        tv_issue.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int n1, int n2, int n3) {

            }

            public void beforeTextChanged(CharSequence s, int n1, int n2, int n3) {

            }

            public void afterTextChanged(Editable view) {
                DealerVisitResponse.DealerVisitIssueList obj = dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag())));
                obj.setDealerProgramId(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getDealerProgramId());
                obj.setDealerProgramIdSeq(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getDealerProgramIdSeq());
                obj.setIssueDesc(view.toString());
                obj.setTargetDate(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getTargetDate());
                obj.setStatus(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_issue.getTag()))).getStatus());
                dealerVisitIssueLists.set(Integer.parseInt(String.valueOf(tv_issue.getTag())), obj);
            }
        });

        LinearLayout ll_status = view.findViewById(R.id.ll_status);
        LinearLayout ll_target_date = view.findViewById(R.id.ll_target_date);
        ll_status.setTag(ll_issue_parts.getChildCount());
        ll_target_date.setTag(ll_issue_parts.getChildCount());
        ll_status.setOnClickListener(DealerVisitFragment.this);
        ll_target_date.setOnClickListener(DealerVisitFragment.this);


        ll_issue_parts.addView(view);

    }

    /**
     * Checks run in a fixed order, and only the first failure shows a snackbar. The order is zone,
     * state, city, partner, date text, signature, then each issue's status, description and target
     * date. The checks are null checks, so an issue box the user emptied holds "" and passes. A
     * missing or empty issue list skips the issue checks entirely.
     */
    private boolean validateValues() {
        boolean status = true;

        if (zoneCD == null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.zone_error), ColorUtil.getInstance().getC11());
            status = false;
        } else if (stateCD == null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.state_error), ColorUtil.getInstance().getC11());
            status = false;
        } else if (cityCD == null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.city_error), ColorUtil.getInstance().getC11());
            status = false;
        } else if (partnerCD == null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.partner_error_msg), ColorUtil.getInstance().getC11());
            status = false;
        } else if (tv_date.getText().toString().length() == 0) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.date_eror), ColorUtil.getInstance().getC11());
            status = false;
        } else if (signaturePad.isEmpty()) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.signature_error), ColorUtil.getInstance().getC11());
            status = false;
        } else if (dealerVisitIssueLists != null && dealerVisitIssueLists.size() > 0) {
            // The loop stops at the first incomplete entry. For example, if issue 2 lacks a target
            // date, issues 3 and later are not examined.
            for (int i = 0; i < dealerVisitIssueLists.size(); i++) {
                if (dealerVisitIssueLists.get(i).getStatus() == null) {
                    status = false;
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    break;
                } else if (dealerVisitIssueLists.get(i).getIssueDesc() == null) {
                    status = false;
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    break;
                } else if (dealerVisitIssueLists.get(i).getTargetDate() == null) {
                    status = false;
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.issue_list_eror), ColorUtil.getInstance().getC11());
                    break;
                }
            }
        }
        return status;
    }

    /**
     * Posts the full form, including every issue entry, to submitData as request type 2. The reply
     * goes to case 2 of onSuccess, which stores the signature.
     */
    private void submitOnServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner(false);

            // The dealer program id comes from the first issue entry only, and stays empty when
            // there are no issues.
            String dealerProgId = "";
            if (dealerVisitIssueLists != null && dealerVisitIssueLists.size() > 0) {
                dealerProgId = dealerVisitIssueLists.get(0).getDealerProgramId();
            }
            JSONObject jsonObject = JsonRequests.getJsonForDealerVisit(preference.getUserId(),
                    preference.getAuthToken(), "submitDealerVisitForm", zoneCD, cityCD, stateCD, partnerCD, tv_date.getText().toString(), dealerVisitIssueLists, dealerProgId);

            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 2, this, BaseModel.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * The zone list always holds at least its placeholder, so the dialog always opens.
     */
    private void openZoneDialog() {
        CustomPopupListDialog custom = new CustomPopupListDialog(getActivity(), "zone_list", zoneSelectedPosition, zone_list, this, false, getString(R.string.zone));
        custom.show();
    }

    /**
     * A size of 1 means only the "Select" placeholder is present, so an error is shown instead of
     * an empty choice list.
     */
    private void openStateDialog() {
        if (state_list.size() > 1) {
            CustomPopupListDialog custom = new CustomPopupListDialog(getActivity(), "state_list", stateSelectedPosition, state_list, this, false, getString(R.string.state));
            custom.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    private void openCityDialog() {
        if (city_list.size() > 1) {
            CustomPopupListDialog custom = new CustomPopupListDialog(getActivity(), "city_list", citySelectedPosition, city_list, this, false, getString(R.string.city));
            custom.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }

    }

    private void openPartnerDialog() {
        if (partner_list.size() > 1) {
            CustomPopupListDialog custom = new CustomPopupListDialog(getActivity(), "partner_list", partnerSelectedPosition, partner_list, this, false, getString(R.string.partner));
            custom.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * v is the tapped status container. Its tag, the row index, is copied onto the label so the
     * "status_list" case in onItemSelect can find the list entry. The dialog preselects the entry
     * whose name matches the current label text. If indexOf finds none it returns -1, which is
     * reset to the placeholder at 0.
     */
    private void openStatusDialog(View v) {
        tv_status = (TextView) v.findViewById(R.id.tv_status);
        tv_status.setTag(v.getTag());
        String status_str = tv_status.getText().toString();
        statusSelectedPosition = 0;
        if (!TextUtils.isEmpty(status_str)) {
            PopUpValues obj = new PopUpValues();
            obj.setName(status_str);
            statusSelectedPosition = status_list.indexOf(obj);
        }
        if (statusSelectedPosition == -1) {
            statusSelectedPosition = 0;
        }
        CustomPopupListDialog custom = new CustomPopupListDialog(getActivity(), "status_list", statusSelectedPosition, status_list, this, false, getString(R.string.status));
        custom.show();
    }

    private void setVisibilityIssues(int visibility_flag) {
        rl_issue_parts.setVisibility(visibility_flag);

    }

    private void setVisibilityPerformance(int visibility_flag) {
        tv_performanceReport.setVisibility(visibility_flag);
        ll_performance_parts.setVisibility(visibility_flag);
    }

    /**
     * Uses the first stored icon row, or an empty AppIconTable when the table has none. The same
     * ic106 icon is loaded into all four selector arrows.
     */
    private void setIcon() {
        List<AppIconTable> obj = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!obj.isEmpty()) {
            appIconTable = obj.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon)
                .into(add_issue_part);
        Picasso.with(getActivity()).load(appIconTable.getIc112()).placeholder(R.drawable.user_icon)
                .into(clear);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon)
                .into((ImageView) parentView.findViewById(R.id.iv_zone));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon)
                .into((ImageView) parentView.findViewById(R.id.iv_state));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon)
                .into((ImageView) parentView.findViewById(R.id.iv_city));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon)
                .into((ImageView) parentView.findViewById(R.id.iv_partner));

    }

    /**
     * Restarts the whole cascade. It clears the text and codes for state, city and partner,
     * empties their lists and rebuilds the zone list. The local zone_list holds the database rows
     * and hides the field, so this.zone_list is the popup list. Zones are sorted by description
     * before being copied, so with zone descriptions "West" and "East" the popup shows Select,
     * East, West.
     */
    private void setupZoneList() {
        tv_state.setText(null);
        tv_city.setText(null);
        tv_partner.setText(null);
        zoneCD = null;
        stateCD = null;
        cityCD = null;
        partnerCD = null;
        zone_list.clear();
        state_list.clear();
        city_list.clear();
        partner_list.clear();

        List<masterDataTable> zone_list = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("ZONE")
                , masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        PopUpValues obj = new PopUpValues();
        obj.setValue(ParserString.SELECT_VALUE);
        obj.setName("Select");
        this.zone_list.add(obj);
        Collections.sort(zone_list, new Comparator<masterDataTable>() {
            @Override
            public int compare(masterDataTable o1, masterDataTable o2) {
                return (o1.getDescription()).compareTo(o2.getDescription());
            }
        });

        if (zone_list.size() > 0) {
            for (masterDataTable obj1 : zone_list) {
                PopUpValues obj2 = new PopUpValues();
                obj2.setValue(obj1.getLookupCode());
                obj2.setName(obj1.getDescription());
                this.zone_list.add(obj2);

            }
        }
    }

    /**
     * Loads every non-deleted "STAT" row. The chosen zone does not filter this query, so each zone
     * offers the same states. City and partner below are reset because they depend on the state.
     */
    private void setupStateList() {
        tv_city.setText(null);
        tv_partner.setText(null);
        stateCD = null;
        cityCD = null;
        partnerCD = null;
        state_list.clear();
        city_list.clear();
        partner_list.clear();
        List<masterDataTable> stateList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("STAT")
                , masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        PopUpValues obj = new PopUpValues();
        obj.setValue(ParserString.SELECT_VALUE);
        obj.setName("Select");
        state_list.add(obj);

        Collections.sort(stateList, new Comparator<masterDataTable>() {
            @Override
            public int compare(masterDataTable o1, masterDataTable o2) {
                return (o1.getDescription()).compareTo(o2.getDescription());
            }
        });

        if (stateList.size() > 0) {
            for (masterDataTable brand : stateList) {
                PopUpValues obj1 = new PopUpValues();
                obj1.setValue(brand.getLookupCode());
                obj1.setName(brand.getDescription());
                state_list.add(obj1);
            }
        }
    }

    /**
     * Only cities whose ParentLookupCode equals stateCD are loaded, so stateCD must be set before
     * this runs, as the "state_list" case of onItemSelect does.
     */
    private void setupCityList() {
        tv_partner.setText(null);
        tv_city.setText("");
        cityCD = null;
        partnerCD = null;
        city_list.clear();
        partner_list.clear();
        List<masterDataTable> cityList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CITY"),
                        masterDataTableDao.Properties.ParentLookupCode.eq(stateCD)
                        , masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        PopUpValues obj = new PopUpValues();
        obj.setValue(ParserString.SELECT_VALUE);
        obj.setName("Select");
        city_list.add(obj);
        Collections.sort(cityList, new Comparator<masterDataTable>() {
            @Override
            public int compare(masterDataTable o1, masterDataTable o2) {
                return (o1.getDescription()).compareTo(o2.getDescription());
            }
        });
        if (cityList.size() > 0) {
            for (masterDataTable brand : cityList) {
                PopUpValues obj1 = new PopUpValues();
                obj1.setValue(brand.getLookupCode());
                obj1.setName(brand.getDescription());
                city_list.add(obj1);
            }
        }
    }

    /**
     * Partners are matched on city name, not code. Each stored partner's city is compared
     * case-insensitively with the trimmed tv_city text, so tv_city must already show the chosen
     * city. Every partner row is loaded and filtered in memory.
     */
    private void setupPartnerList() {
        tv_partner.setText("");
        partnerCD = null;
        partner_list.clear();
        List<partnerMaster> partnerList = new ArrayList<>();
        List<partnerMaster> tempList = QuarirenApplication.getDaoSession().getPartnerMasterDao().loadAll();
        for (int i = 0; i < tempList.size(); i++) {
            // For example, a partner stored with city "pune" matches when tv_city shows "Pune ".
            if (tempList.get(i).getCity().equalsIgnoreCase(tv_city.getText().toString().trim())) {
                partnerList.add(tempList.get(i));
            }
        }


        PopUpValues obj = new PopUpValues();
        obj.setValue(ParserString.SELECT_VALUE);
        obj.setName("Select");
        partner_list.add(obj);
        Collections.sort(partnerList, new Comparator<partnerMaster>() {
            @Override
            public int compare(partnerMaster o1, partnerMaster o2) {
                return (o1.getDealerName()).compareTo(o2.getDealerName());
            }
        });
        if (partnerList.size() > 0) {
            for (partnerMaster brand : partnerList) {
                PopUpValues obj1 = new PopUpValues();
                // The dealer id becomes the popup value, and onItemSelect stores it in partnerCD.
                obj1.setValue(brand.getDealerId());
                obj1.setName(brand.getDealerName());
                partner_list.add(obj1);
            }

        }
    }

    /**
     * Runs only once from createObjects and only appends to the list, so calling it again would
     * duplicate the entries. The codes "R" and "N" match the "R" check in inflateIssuesViews.
     */
    private void setupStatusList() {

        PopUpValues obj = new PopUpValues();
        obj.setValue(ParserString.SELECT_VALUE);
        obj.setName("Select");
        status_list.add(obj);

        PopUpValues obj1 = new PopUpValues();
        obj1.setValue("R");
        obj1.setName(getString(R.string.resolved));
        status_list.add(obj1);

        PopUpValues obj2 = new PopUpValues();
        obj2.setValue("N");
        obj2.setName(getString(R.string.not_resolved));
        status_list.add(obj2);
    }


    /**
     * Binds the views and wires the header clicks. Issue row controls get their listeners when
     * rows are built. get(0) expects at least one row in the user table, and the user name label
     * is hidden when that row has no name.
     */
    private void initviews() {
        ll_zone = parentView.findViewById(R.id.ll_zone);
        ll_state = parentView.findViewById(R.id.ll_state);
        ll_city = parentView.findViewById(R.id.ll_city);
        ll_partner = parentView.findViewById(R.id.ll_partner);
        ll_issue_parts = parentView.findViewById(R.id.ll_issue_parts);
        ll_date = parentView.findViewById(R.id.ll_date);
        ll_performance_parts = parentView.findViewById(R.id.ll_performance_parts);
        clear = parentView.findViewById(R.id.clear);
        clear.setOnClickListener(DealerVisitFragment.this);
        signaturePad = (SignaturePad) parentView.findViewById(R.id.tv_signature);

        tv_zone = parentView.findViewById(R.id.tv_zone);
        tv_state = parentView.findViewById(R.id.tv_state);
        tv_city = parentView.findViewById(R.id.tv_city);
        tv_partner = parentView.findViewById(R.id.tv_partner);
        tv_date = parentView.findViewById(R.id.tv_date);
        tv_search = parentView.findViewById(R.id.tv_search);

        tv_loginUserName = parentView.findViewById(R.id.tv_loginUserName);
        tv_submit = parentView.findViewById(R.id.tv_submit);
        tv_performanceReport = parentView.findViewById(R.id.tv_performanceReport);
        rl_issue_parts = parentView.findViewById(R.id.rl_issue_parts);
        add_issue_part = parentView.findViewById(R.id.add_issue_part);
        add_issue_part.setOnClickListener(DealerVisitFragment.this);
        tv_search.setOnClickListener(DealerVisitFragment.this);
        tv_submit.setOnClickListener(DealerVisitFragment.this);
        ll_zone.setOnClickListener(DealerVisitFragment.this);
        ll_state.setOnClickListener(DealerVisitFragment.this);
        ll_city.setOnClickListener(DealerVisitFragment.this);
        ll_partner.setOnClickListener(DealerVisitFragment.this);
        ll_date.setOnClickListener(DealerVisitFragment.this);

        List<userTable> userObjList = QuarirenApplication.getDaoSession().getUserTableDao().loadAll();
        userTable userObj = userObjList.get(0);
        String userName = userObj.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            tv_loginUserName.setText(userName);
        } else {
            tv_loginUserName.setVisibility(View.GONE);
        }

        tv_zone.setTextColor(ColorUtil.getInstance().getC7());
        tv_state.setTextColor(ColorUtil.getInstance().getC7());
        tv_partner.setTextColor(ColorUtil.getInstance().getC7());
        tv_date.setTextColor(ColorUtil.getInstance().getC7());
        tv_search.setTextColor(ColorUtil.getInstance().getC1());
        tv_loginUserName.setTextColor(ColorUtil.getInstance().getC14());

        parentView.findViewById(R.id.view).setBackgroundColor(ColorUtil.getInstance().getC14());

        ((TextView) parentView.findViewById(R.id.z)).setTextColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.c)).setTextColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.p)).setTextColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.d)).setTextColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.ps)).setTextColor(ColorUtil.getInstance().getC14());

    }

    /**
     * Row controls share ids across all issue rows, so they arrive in the same case here. The
     * handlers tell rows apart only by the view tag.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                signaturePad.clear();
                break;
            case R.id.ll_zone:
                if (zone_list.size() > 0) {
                    openZoneDialog();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_state:
                // State needs a zone label and city needs a state label. The partner dialog checks
                // only that its list holds more than the placeholder.
                if (!TextUtils.isEmpty(tv_zone.getText().toString().trim())) {
                    openStateDialog();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.zone_error), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_city:
                if (!TextUtils.isEmpty(tv_state.getText().toString().trim())) {
                    openCityDialog();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.state_error), ColorUtil.getInstance().getC11());
                }

                break;
            case R.id.ll_partner:
                openPartnerDialog();
                break;
            case R.id.tv_search:
                // A search needs both a partner code and a non-blank visit date. Otherwise one
                // combined partner error is shown.
                if (partnerCD != null && tv_date.getText().toString().trim().length() != 0) {
                    fetchListFromServer();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.partner_error), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.add_issue_part:
                addIssuesView();
                break;

            case R.id.tv_submit:
                if (validateValues())
                    submitOnServer();
                break;

            case R.id.ll_date:
                // "START" routes the picked date to the header visit date in onDateSlect.
                datePicker.show(getFragmentManager(), "datePicker");
                datePicker.setListner(DealerVisitFragment.this, "START");

                break;

            case R.id.ll_status:
                openStatusDialog(view);
                break;

            case R.id.ll_target_date:
                openTargetDate(view);
                break;
            case R.id.iv_minusIssues:
                // The entry and the row view are removed at the same index, and then every
                // remaining row and its controls are re-tagged 0..n-1. For example, with rows
                // tagged 0, 1 and 2, removing 1 leaves the old row 2 tagged 1, so its watcher and
                // dialogs still reach the right entry.
                int remove = Integer.parseInt(String.valueOf(view.getTag()));
                dealerVisitIssueLists.remove(remove);
                ll_issue_parts.removeViewAt(Integer.parseInt(String.valueOf(view.getTag())));
                View view1;
                int count = ll_issue_parts.getChildCount();
                // Re-index the remaining rows so their tags match list positions
                for (int i = 0; i < count; i++) {
                    view1 = ll_issue_parts.getChildAt(i);
                    view1.setTag(i);
                    view1.findViewById(R.id.iv_minusIssues).setTag(i);
                    view1.findViewById(R.id.tv_issue).setTag(i);
                    view1.findViewById(R.id.tv_target_date).setTag(i);
                    view1.findViewById(R.id.tv_status).setTag(i);
                    view1.findViewById(R.id.ll_status).setTag(i);
                    view1.findViewById(R.id.ll_target_date).setTag(i);
                }

                break;
        }
    }

    /**
     * Remembers which row's date label to fill by storing it in the tv_target_date field with the
     * row's tag. "END" tells onDateSlect to update that row's entry instead of the header date.
     */
    private void openTargetDate(View v) {
        tv_target_date = (TextView) v.findViewById(R.id.tv_target_date);
        tv_target_date.setTag(v.getTag());
        datePicker.show(getFragmentManager(), "datePicker");
        datePicker.setListner(DealerVisitFragment.this, "END");
    }

    /**
     * Fills the cascade one level at a time. Each pick stores the chosen code and label, then
     * rebuilds the next level's list, which also clears everything below it. Picking a zone clears
     * state, city and partner. Picking a state clears city and partner. Picking a city clears the
     * partner.
     */
    @Override
    public void onItemSelect(int position, String listName, String name, String id) {
        switch (listName) {
            case "zone_list":
                zoneCD = id;
                tv_city.setText(null);
                tv_partner.setText(null);
                stateCD = null;
                cityCD = null;
                partnerCD = null;
                zoneSelectedPosition = position;
                tv_zone.setText(name);
                tv_state.setText(null);
                if (zoneCD != null) {
                    setupStateList();
                }
                break;

            case "state_list":
                stateCD = id;
                stateSelectedPosition = position;
                tv_state.setText(name);
                if (stateCD != null) {
                    setupCityList();
                }
                break;
            case "city_list":
                cityCD = id;
                citySelectedPosition = position;
                tv_city.setText(name);
                if (cityCD != null) {
                    setupPartnerList();
                }
                break;
            case "partner_list":
                partnerSelectedPosition = position;
                partnerCD = id;
                tv_partner.setText(name);
                break;

            case "status_list":
                tv_status.setText(name);
                // tv_status was set by openStatusDialog to the tapped row's label, and its tag is
                // that row's index. Only the status is replaced, with id, the code "R" or "N" from
                // setupStatusList.
                DealerVisitResponse.DealerVisitIssueList obj = dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_status.getTag())));
                obj.setDealerProgramId(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getDealerProgramId());
                obj.setDealerProgramIdSeq(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getDealerProgramIdSeq());
                obj.setIssueDesc(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getIssueDesc());
                obj.setTargetDate(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_status.getTag()))).getTargetDate());
                obj.setStatus(id);
                dealerVisitIssueLists.set(Integer.parseInt(String.valueOf(tv_status.getTag())), obj);
                statusSelectedPosition = position;
                statusCD = id;
                break;
        }
    }

    /**
     * "START" comes from the header date picker and "END" from a row target-date picker. For
     * "END", tv_target_date holds the row chosen in openTargetDate, and only that entry's target
     * date changes.
     */
    @Override
    public void onDateSlect(String date, String tag) {
        if (tag.equals("START")) {
            tv_date.setText(date);
        }
        if (tag.equals("END")) {
            DealerVisitResponse.DealerVisitIssueList obj = dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_target_date.getTag())));
            obj.setDealerProgramId(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getDealerProgramId());
            obj.setDealerProgramIdSeq(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getDealerProgramIdSeq());
            obj.setIssueDesc(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getIssueDesc());
            obj.setTargetDate(date);
            obj.setStatus(dealerVisitIssueLists.get(Integer.parseInt(String.valueOf(tv_target_date.getTag()))).getStatus());
            dealerVisitIssueLists.set(Integer.parseInt(String.valueOf(tv_target_date.getTag())), obj);
            tv_target_date.setText(date);
        }
    }
    /**
     * Inserts one DocumentTable record per queued image under the submit's response id. Then it
     * starts the ObjectToJsonObject task with that id, the auth token and the user id.
     */
    private void submitSignatureOnServer(String s) {
        for (int i = 0; i < imageList.size(); i++) {
            updateDocumentTable(i, s);
        }
        new ObjectToJsonObject(getActivity(), s, preference.getAuthToken(), preference.getUserId()).execute();
    }

    /**
     * Copies the document's type id, size, path, name, file type and event type into a new record
     * linked to the response id. The record starts as neither queued nor delivered. Any exception
     * is printed and swallowed, so a failed insert skips that document without stopping the loop
     * in submitSignatureOnServer.
     */
    private void updateDocumentTable(int pos, String responseId) {
        try {
            DocumentTable table = new DocumentTable();
            SubmitCallData.DocValue docValue = imageList.get(pos);
            table.setDocTypeId(docValue.getDocId());
            table.setFileSize(docValue.getFileSize());
            table.setResponseId(responseId);
            table.setDocLocalPath(docValue.getFilepath());
            table.setDocName(docValue.getDocname());
            table.setFileType(docValue.getFileType());
            table.setEventType(docValue.getEventType());
            table.setIsQueued(false);
            table.setIsDelivered(false);
            QuarirenApplication.getDaoSession().getDocumentTableDao().insert(table);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
