/*
 * Lists the contact numbers stored for one call id, with the customer's registered number first.
 * The user picks one number and can then call it, text it or book an appointment with it. The pick
 * is kept as an isSelected flag on the database rows: the adapter's onListSelecion writes the
 * flag, and the action handlers read it back through getCallNumberOnly. getCallNumberOnly also
 * leaves the chosen number in the number field for the intents. onActivityCreated must create the
 * list before initviews, which themes the views, loads the icons and then calls setAdapter.
 */
package com.quariren.crm.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.DynamicTheming.DrawableTarget;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.ResponseActivity;
import com.quariren.crm.adapters.ContactListAdapter;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.ContactListTable;
import fenraDor.ContactListTableDao;
import fenraDor.communicationHistoryTB;
import fenraDor.communicationHistoryTBDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContactNameFragment extends Fragment implements View.OnClickListener {

    private View parentView;
    private RecyclerView rv_contactList;
    private TextView tv_sms_contact, tv_call_contact;
    private ContactListAdapter contactListAdapter;
    private List<ContactListTable> contactListTables;
    /**
     * number is set as a side effect of getCallNumberOnly and read by onClick right after. It
     * keeps the last selected number between clicks.
     */
    private String callId,cutomerName,number = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        callId = getArguments().getString("callId","");
        cutomerName = getArguments().getString("customerName","");
        parentView = inflater.inflate(R.layout.contact_name, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before initviews because setAdapter adds rows to this list.
        contactListTables = new ArrayList<>();
        initviews();
    }

    /**
     * Builds the list with two queries: first the row for this call whose number equals the
     * customer's registered number, then every other row for the call. When such a row exists, the
     * registered number is therefore at index 0.
     */
    private void setAdapter() {

        ContactListTableDao contactListTableDao = QuarirenApplication.getDaoSession().getContactListTableDao();

        // Looks up the customer row for the call. If none exists, the getter call below throws,
        // and the catch leaves the list as filled so far.
        customerDetailTable customerDetailTb1 = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
        try {
        ContactListTable contactListDefaultTb = contactListTableDao.queryBuilder().where(ContactListTableDao.Properties.CallId.eq(callId),
                ContactListTableDao.Properties.ContactNo.eq(customerDetailTb1.getCustomerRegisteredNumber())).unique();

        List<ContactListTable> contactListTables1 = contactListTableDao.queryBuilder().where(ContactListTableDao.Properties.CallId.eq(callId),
                ContactListTableDao.Properties.ContactNo.notEq(customerDetailTb1.getCustomerRegisteredNumber())).list();

        // A missing default row is skipped, so the list then holds only the other numbers.
        if (contactListDefaultTb != null) {
            contactListTables.add(contactListDefaultTb);
        }

        contactListTables.addAll(contactListTables1);
        }catch (Exception e){
            // The failure is only printed, and the adapter is still built, possibly on an empty
            // list.
            e.printStackTrace();

        }
        // The anonymous adapter subclass supplies the selection handler, and it works on the same
        // contactListTables object it is given as data.
        contactListAdapter = new ContactListAdapter(getActivity(), contactListTables) {
            // position arrives as a string and is parsed on every loop pass, so a non-numeric
            // value throws NumberFormatException. Example with three rows and position "1": rows 0
            // and 2 are saved with false and row 1 with true, so only row 1 is selected.
            @Override
            public void onListSelecion(View view, String callIds, String position) {

                ContactListTableDao contactListTableDao = QuarirenApplication.getDaoSession().getContactListTableDao();

                // Fetched again on each selection because the re-read below needs the registered
                // number.
                customerDetailTable customerDetailTb = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();

                for (int i = 0; i < contactListTables.size(); i++) {

                    // Every row is written back with update, so the flag survives the list reload
                    // and is seen by getCallNumberOnly, which reads the database.
                    if(i == Integer.parseInt(position)) {

                        contactListTables.get(i).setIsSelected(true);
                        contactListTableDao.update(contactListTables.get(i));
                    }else{

                        contactListTables.get(i).setIsSelected(false);
                        contactListTableDao.update(contactListTables.get(i));
                    }
                }

                // The list is re-read from the database to keep the registered number first. If no
                // row has that number, only the other numbers are listed.
                ContactListTable contactListDefaultTb = contactListTableDao.queryBuilder().where(ContactListTableDao.Properties.CallId.eq(callId),
                        ContactListTableDao.Properties.ContactNo.eq(customerDetailTb.getCustomerRegisteredNumber())).unique();

                List<ContactListTable> contactListTables1 = contactListTableDao.queryBuilder().where(ContactListTableDao.Properties.CallId.eq(callId),
                        ContactListTableDao.Properties.ContactNo.notEq(customerDetailTb.getCustomerRegisteredNumber())).list();

                // The same list object that was handed to the adapter is cleared and refilled in
                // place before notifyDataSetChanged.
                contactListTables.clear();
                if (contactListDefaultTb != null) {
                    contactListTables.add(contactListDefaultTb);
                }
                contactListTables.addAll(contactListTables1);
                contactListAdapter.notifyDataSetChanged();
            }
        };
        // Vertical linear layout with one contact per row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_contactList.setLayoutManager(linearLayoutManager);
        rv_contactList.setAdapter(contactListAdapter);
    }

    private void initviews() {
        this.rv_contactList = (RecyclerView) parentView.findViewById(R.id.rv_contactList);
        this.tv_sms_contact = parentView.findViewById(R.id.tv_sms_contact);
        this.tv_call_contact = parentView.findViewById(R.id.tv_call_contact);
        TextView tv_appointment = parentView.findViewById(R.id.tv_appointment);

        // All three action labels take the C1 colour from ColorUtil.
        tv_sms_contact.setTextColor(ColorUtil.getInstance().getC1());
        tv_call_contact.setTextColor(ColorUtil.getInstance().getC1());
        tv_appointment.setTextColor(ColorUtil.getInstance().getC1());

        ImageView im_appointment = parentView.findViewById(R.id.im_appointment);
        ImageView sd_cal = parentView.findViewById(R.id.sd_cal);
        ImageView im_sms = parentView.findViewById(R.id.im_sms);

        // At most one icon row is read. With none, the three images keep what the layout gave
        // them.
        List<AppIconTable> mIconTable=QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder()
                .limit(1)
                .list();

        if(!mIconTable.isEmpty()){

                AppIconTable mCurrentAppTable=mIconTable.get(0);
                // Each image gets its own DrawableTarget, and Picasso loads into it
                // asynchronously, showing user_icon until the load finishes. ic1 goes to the
                // appointment image, ic2 to the calendar image and ic22 to the SMS image.
                DrawableTarget drawableTarget=new DrawableTarget(getActivity(),im_appointment);
                DrawableTarget drawableTarget1=new DrawableTarget(getActivity(),sd_cal);
                DrawableTarget drawableTarget2=new DrawableTarget(getActivity(),im_sms);

                Picasso.with(getActivity())
                    .load(mCurrentAppTable.getIc1())
                    .placeholder(R.drawable.user_icon)
                    .into(drawableTarget);

                Picasso.with(getActivity())
                    .load(mCurrentAppTable.getIc2())
                    .placeholder(R.drawable.user_icon)
                    .into(drawableTarget1);

                Picasso.with(getActivity())
                    .load(mCurrentAppTable.getIc22())
                    .placeholder(R.drawable.user_icon)
                    .into(drawableTarget2);

        }

        tv_call_contact.setOnClickListener(this);
        tv_sms_contact.setOnClickListener(this);
        tv_appointment.setOnClickListener(this);
        // Runs last because setAdapter needs rv_contactList, which is looked up above.
        setAdapter();

    }

    private String getCallNumber() {

        List<ContactListTable> contactlist = QuarirenApplication.getDaoSession().getContactListTableDao().queryBuilder().where(ContactListTableDao.Properties.CallId.eq(callId)).list();

        for (int i = 0; i < contactlist.size(); i++) {

            if (contactlist.get(i).getIsSelected() != null && contactlist.get(i).getIsSelected()) {

                communicationHistoryTBDao communicationHistoryTBDao1 = QuarirenApplication.getDaoSession().getCommunicationHistoryTBDao();
                communicationHistoryTB communicationHistoryTB = new communicationHistoryTB();
                communicationHistoryTB.setCallId(callId);
                communicationHistoryTB.setContactNo(contactlist.get(i).getContactNo());
                communicationHistoryTB.setContactNoType(contactlist.get(i).getContactNoType());
                try {
                    communicationHistoryTB.setCallDateTime(new Date());
                } catch (Exception e) {
                    communicationHistoryTB.setCallDateTime(new Date());

                }
                communicationHistoryTB.setIsCall(true);

                customerDetailTable customerDetailTb = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list().get(0);
                communicationHistoryTB.setContactPerson(customerDetailTb.getContactPerson());
                communicationHistoryTB.setCustomerCode(customerDetailTb.getCustomerCode());
                communicationHistoryTBDao1.insert(communicationHistoryTB);

                number = contactlist.get(i).getContactNo();
                return number;
            }
        }
        return "";
    }

    /**
     * Reads the rows for callId from the database, not from the in-memory list, and returns the
     * first row with isSelected true, also storing it in number. Returns an empty string when no
     * row is selected. The null check keeps an unset Boolean flag from throwing when it is
     * unboxed.
     */
    private String getCallNumberOnly() {

        List<ContactListTable> contactlist = QuarirenApplication.getDaoSession().getContactListTableDao().queryBuilder().where(ContactListTableDao.Properties.CallId.eq(callId)).list();

        for (int i = 0; i < contactlist.size(); i++) {

            if (contactlist.get(i).getIsSelected() != null && contactlist.get(i).getIsSelected()) {

                number = contactlist.get(i).getContactNo();
                return number;
            }
        }
        return "";
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_call_contact:
                // getCallNumberOnly is called here partly for its side effect: once it returns a
                // non-blank value, number holds the selected contact number used in both intents.
                if(getCallNumberOnly().trim().length()>0) {

                    Intent intent = new Intent(getActivity(), ResponseActivity.class);
                    intent.putExtra("callId", callId);
                    intent.putExtra("customerName", cutomerName);
                    intent.putExtra("customerMobile", number);
                    // ACTION_CALL places the call directly instead of opening the dialer, and on
                    // Android it needs the CALL_PHONE permission. ResponseActivity is started
                    // first and the call second.
                    Intent intent1 = new Intent(Intent.ACTION_CALL);
                    intent1.setData(Uri.parse("tel:"+number));
                    startActivity(intent);
                    startActivity(intent1);
                }else{

                    // With no contact selected, a snackbar in the C11 colour asks for a selection
                    // and nothing is started.
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.contact_selection), ColorUtil.getInstance().getC11());
                }
                break;

            case R.id.tv_sms_contact:
                // The host activity must be a LoginActivity or the cast throws. The selected
                // number is read a second time for the smsFragment call.
                if(getCallNumberOnly().trim().length()>0) {
                    ((LoginActivity) getActivity()).smsFragment(callId, getCallNumberOnly());
                }else{
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.contact_selection), ColorUtil.getInstance().getC11());
                }
                break;

            case R.id.tv_appointment:
                // Same check and extras as the call button, but only ResponseActivity starts and
                // no call is placed.
                if(getCallNumberOnly().trim().length()>0) {
                    Intent intent = new Intent(getActivity(), ResponseActivity.class);
                    intent.putExtra("callId", callId);
                    intent.putExtra("customerName", cutomerName);
                    intent.putExtra("customerMobile", number);
                    startActivity(intent);
                }else{
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.contact_selection), ColorUtil.getInstance().getC11());
                }
                break;
        }
    }
}
