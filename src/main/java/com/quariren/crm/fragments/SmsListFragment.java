/*
 * Lists SMS templates for one call, lets the user pick one and confirm, then submits the choice to
 * the server. Templates come from the local template table, or from the server (request type 1)
 * when that table is empty, and are gathered in smsLists, which the adapter shows. Selection lives
 * in each row's selected flag plus selectedPos. The send button checks both, asks for
 * confirmation, stamps sendDateTime and posts a submit request (type 6) built from customer and
 * completion codes stored locally for callId. On a successful submit, getCallNumber logs a history
 * row for the chosen contact, and if it finds one the fragment pops itself after two seconds.
 */
package com.quariren.crm.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.SMSListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.SMSModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.SMSTemplateResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.ContactListTable;
import fenraDor.ContactListTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.communicationHistoryTB;
import fenraDor.communicationHistoryTBDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.smsTemplateTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class SmsListFragment extends Fragment implements AppConts,View.OnClickListener,ServerResponseListener{
    private View parentView;
    private CompanyPreference prefrence;
    /**
     * callId and smsNumber come from the fragment arguments; sendDateTime is set only when the
     * user confirms sending and is then read by sendSmsToServer.
     */
    private String callId,smsNumber,sendDateTime;
    /**
     * -1 means no row has been tapped yet. It keeps the last tapped index even when that tap
     * cleared the selection, which is why onClick also checks isSelected.
     */
    private int selectedPos=-1;
    private RecyclerView recyclerView_sms;
    /**
     * Shared by the adapter, the tap handler and the submit request; rows are only ever appended,
     * by getSMSFromDB or addSMS.
     */
    private List<SMSModel> smsLists=new ArrayList<>();
    private SMSListAdapter smsListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView=inflater.inflate(R.layout.activity_sms_template,container,false);
        // The fragment must be created with an arguments bundle; a missing key yields an empty
        // string.
        callId=getArguments().getString("callId","");
        smsNumber=getArguments().getString("mobileNumber","");
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initviews must run first, because fetchListFromServer reads prefrence and setAdapter
        // reads recyclerView_sms, both assigned there.
        initviews();
        getSMSFromDB();//get sms from db if not equal zero else call fetchfromserver
    }

    //******************Function to get sms data from db *************************
    private void getSMSFromDB() {
        List<smsTemplateTable> smsTemplateTableList= QuarirenApplication.getDaoSession().getSmsTemplateTableDao().loadAll();
        // With zero stored rows nothing is shown yet; the adapter is set later, in the type 1
        // branch of onSuccess.
        if(smsTemplateTableList.size()>0) {
            for (smsTemplateTable smsTable : smsTemplateTableList) {
                SMSModel smsModel = new SMSModel();
                smsModel.setSmsText(smsTable.getSmsText());
                smsModel.setSmsId(smsTable.getSmsId());
                smsLists.add(smsModel);
            }
            setAdapter();
        }else{
            fetchListFromServer();
        }
    }
    //***************Function to get sms list from server********************************
    private void fetchListFromServer() {
        if(Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity)getActivity()).startSppiner();
            JSONObject jsonBody = JsonRequests.getSMSCall(prefrence.getUserId(),prefrence.getAuthToken());
            if (jsonBody != null) {
                // Request type 1 routes the reply, parsed as SMSTemplateResponse, to case 1 of
                // onSuccess(BaseModel,int); this request also passes the current company's
                // database from SharedPreference.
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() +"/getSMSTemplate", jsonBody, 1, this,new SharedPreference(getContext()).getDbOfCurrentCompany(), SMSTemplateResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.error_mssg),ColorUtil.getInstance().getC11());
            }
        }else{
            Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.network_error),ColorUtil.getInstance().getC11());
        }
    }
    //*******Function to send sms completion details to server************************************
    private void sendSmsToServer(){
        if(Utility.getInstance().isNetworkConnected(getContext())){
            customerDetailTableDao customerDao = QuarirenApplication.getDaoSession().getCustomerDetailTableDao();
            callDetailTableDao callDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
            // Both lookups take the first row for callId, so the call's customer and call-detail
            // rows must already be stored locally, or get(0) throws IndexOutOfBoundsException.
            List<customerDetailTable> customerDetailTableList = customerDao.queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
            String customerCode = customerDetailTableList.get(0).getCustomerCode(); //getting customer code from customerdetail
            callDetailTable callDetailTable=callDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list().get(0);
            String completionCode= callDetailTable.getCompletionCd(); //getting completion code from call detail
            String completionCode2= callDetailTable.getCompletionCd2(); //getting completion code from call detail
            String completionCode3= callDetailTable.getCompletionCd3(); //getting completion code from call detail
            // The whole smsLists goes into the body, each row with its selected flag, along with
            // the "submitSMS" tag and the timestamp taken when the user confirmed.
            JSONObject jsonBody = JsonRequests.getSmsNumberJson(prefrence.getAuthToken(),prefrence.getUserId(),customerCode,smsLists,"submitSMS",smsNumber,sendDateTime,callId,completionCode,completionCode2,completionCode3);
            // The getActivity check guards the LoginActivity cast once the fragment is detached.
            if(jsonBody!=null&&getActivity()!=null){
                ((LoginActivity)getActivity()).startSppiner();
                // Type 6 routes the reply to case 6 of onSuccess(BaseModel,int).
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() +"/submitData", jsonBody, 6, this, BaseModel.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.error_mssg),ColorUtil.getInstance().getC11());
            }
        }else{
            Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.network_error),ColorUtil.getInstance().getC11());
        }
    }
    //*******************************Initialise View*************************************************************************************************
    private void initviews()
    {
        recyclerView_sms=(RecyclerView)parentView.findViewById(R.id.recyclerView_sms);
        ((LinearLayout) parentView.findViewById(R.id.ll_sendSMS)).setOnClickListener(this);
        prefrence=new CompanyPreference(getActivity());
    }

    private void setAdapter() {
        // The anonymous subclass supplies the row-tap handler; pos arrives as a string index and
        // is parsed on each use.
        smsListAdapter=new SMSListAdapter(smsLists,getActivity()) {
            @Override
            public void onListSelecion(View view, String idUrl, String pos) {
                boolean  isSelected;
                if(smsLists.get(Integer.parseInt(pos)).isSelected()){
                    smsLists.get(Integer.parseInt(pos)).setSelected(false);
                    selectedPos =Integer.parseInt(pos); //Store this state for clicking event of send button
                    isSelected=false;
                }else{
                    smsLists.get(Integer.parseInt(pos)).setSelected(true);
                    selectedPos =Integer.parseInt(pos); //Store this state for clicking event of send button
                    isSelected=true;
                }
                // Every other row is cleared, so at most the tapped row is selected.
                for(int n=0;n<smsLists.size();n++){ //Disable other selected radio so only one can be selected at a time
                    if(n!=Integer.parseInt(pos)){
                        smsLists.get(n).setSelected(false);
                    }
                }
                // Redraws every row so the cleared radios update along with the tapped one.
                smsListAdapter.notifyDataSetChanged();
            }
        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView_sms.setLayoutManager(mLayoutManager);
        recyclerView_sms.setAdapter(smsListAdapter);
    }



    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.ll_sendSMS) {
            // Both checks are needed: -1 would fail in get(), and a stale selectedPos can point at
            // a row that was deselected.
            if(selectedPos != -1 && smsLists.get(selectedPos).isSelected()) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.alert))
                        .setMessage(String.format(getString(R.string.confirm_submit),getString(R.string.send_sm)))
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Checks the selection again when the user confirms, before
                                // anything is sent.
                                if(smsLists.get(selectedPos).isSelected()) {
                                    try {
                                        Date date = new Date();
                                        sendDateTime = DateFormating.getCurrentDateTime(date);
                                    }catch (Exception e){
                                        Date date = new Date();
                                        sendDateTime = DateFormating.getCurrentDateTime(date);
                                    }
                                    sendSmsToServer(); //calling function to send sms to server
                                }
                            }
                        }).setNegativeButton(android.R.string.no, null).show();
            }else{
                Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.msg_selection_error),ColorUtil.getInstance().getC11());
            }
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {
       if(getActivity()!=null)
           ((LoginActivity)getActivity()).stopSppiner();
    }

    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        if (jsonObject == null)
            return;
        switch (requestType) {
            case 1:
                // For type 1 the spinner is stopped whatever the WSState. Any state other than "1"
                // shows the server's message instead of the list.
                if (jsonObject.getWSState().equals("1")) {
                    List<SMSTemplateResponse.SMSKeys> smsLst = ((SMSTemplateResponse) jsonObject).getSMSTemplates();
                    if (smsLst.size() > 0) {
                        addSMS(smsLst);
                    }
                    // Runs even for an empty template list, attaching an adapter that shows no
                    // rows.
                    setAdapter();
                    if(getActivity()!=null) {
                        ((LoginActivity) getActivity()).stopSppiner();
                    }
                } else {
                    if(getActivity()!=null) {
                        ((LoginActivity) getActivity()).stopSppiner();
                    }
                    Utility.getInstance().showSnackBar(getActivity(),parentView,jsonObject.getMessageDescription(),ColorUtil.getInstance().getC11());
                }
                break;
            case 6:
                if(getActivity()!=null)
                    ((LoginActivity)getActivity()).stopSppiner();
                // Only WSState "1" goes on; any other state just leaves the screen after stopping
                // the spinner.
                if (jsonObject.getWSState().equals("1")){
                    // getCallNumber also inserts a communication history row when a contact is
                    // selected. An empty number shows the message in the C11 colour, the one this
                    // file uses for errors, and the fragment stays open.
                    if(getCallNumber().trim().length()>0){
                        final Handler handler = new Handler();
                        // After 2000 ms the fragment is popped, leaving time for the snackbar.
                        // getActivity is checked again inside because the fragment may be detached
                        // by then.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    if(getActivity()!=null)
                                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);
                        Utility.getInstance().showSnackBar(getActivity(),parentView,jsonObject.getMessageDescription(),ColorUtil.getInstance().getC10());
                    }else{
                        Utility.getInstance().showSnackBar(getActivity(),parentView,jsonObject.getMessageDescription(),ColorUtil.getInstance().getC11());
                    }
                }
                break;
        }
    }
    //*******************Function to check if mobile or landline selected***************************************
    private String getCallNumber() {
        // Returns the first contact for callId whose isSelected is true; a null flag counts as not
        // selected.
        List<ContactListTable> contactList= QuarirenApplication.getDaoSession().getContactListTableDao().queryBuilder().where(ContactListTableDao.Properties.CallId.eq(callId)).list();
        for(int n=0;n<contactList.size();n++){
            if(contactList.get(n).getIsSelected()!=null&&contactList.get(n).getIsSelected()){
                communicationHistoryTBDao communicationHistoryTBDao = QuarirenApplication.getDaoSession().getCommunicationHistoryTBDao();
                communicationHistoryTB nextInfo = new communicationHistoryTB();
                nextInfo.setCallId(callId);
                nextInfo.setContactNo(contactList.get(n).getContactNo());
                nextInfo.setContactNoType(contactList.get(n).getContactNoType());
                try{
                    // Timestamps the history entry with the current device time.
                    nextInfo.setCallDateTime(new Date());
                }catch (Exception e){
                    nextInfo.setCallDateTime(new Date());
                }
                // Stored as a non-call entry. The contact person and customer code come from the
                // first customerDetailTable row for callId, which must exist.
                nextInfo.setIsCall(false);
                nextInfo.setContactPerson(QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list().get(0).getContactPerson());
                nextInfo.setCustomerCode(QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list().get(0).getCustomerCode());
                // The insert happens before returning, so each successful submit with a selected
                // contact adds one history row.
                communicationHistoryTBDao.insert(nextInfo);
                return contactList.get(n).getContactNo();
            }
        }
        // No selected contact gives an empty string, which onSuccess treats as the error case.
        return "";
    }

    /**
     * Appends each server template unselected after any rows already in smsLists; setAdapter is
     * called afterwards.
     */
    private void addSMS(List<SMSTemplateResponse.SMSKeys> smsLst) {
        for(SMSTemplateResponse.SMSKeys smsKey:smsLst){
            SMSModel smsModel=new SMSModel();
            smsModel.setSmsText(smsKey.getSmsText());
            smsModel.setSmsId(smsKey.getSmsId());
            smsModel.setSelected(false);
            smsLists.add(smsModel);
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject, String flag) {
        if(getActivity()!=null)
            ((LoginActivity)getActivity()).stopSppiner();
    }

    @Override
    public void onError(String serverError) {
        if(getActivity()!=null)
            ((LoginActivity)getActivity()).stopSppiner();
    }

    @Override
    public void onNetworkError(String networkError, String tag) {
        if(getActivity()!=null)
        ((LoginActivity)getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(),parentView,networkError,R.color.color_11);
    }
}
