/*
 * Shows the settings screen: a list of actions, a version label, and an inline form for changing
 * the four-character PIN. onActivityCreated wires these in a fixed order: it casts the host to
 * PendingRequestListner, finds the views, creates the preferences and list, builds the items,
 * shows the list and attaches the adapter. A tap on an item is dispatched on that item's id in
 * openActivity. The log and database actions first need WRITE_EXTERNAL_STORAGE and continue in
 * onRequestPermissionsResult through request codes 55 and 61. The submit button checks the form
 * with isAllValidationPassed and stores the new PIN in SharedPreference.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.SettingListAdapter;
import com.quariren.crm.dto.RequestQueueModel;
import com.quariren.crm.interfaces.PendingRequestListner;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import java.util.ArrayList;

public class SettingFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recycleListView;
    private LinearLayout llChangePin;
    private EditText edPreviousPin, edNewPin, edConfirmPin;
    private TextView tvSubmit,tvVersion;

    private View parentView;
    private SharedPreference prefrence;
    /**
     * The host activity itself, cast in onActivityCreated; a host that does not implement the
     * interface throws ClassCastException there.
     */
    private PendingRequestListner pendingListner;

    /**
     * Created in createObjects; each entry's id, 1 to 6, rather than its position decides what a
     * tap does.
     */
    private ArrayList<RequestQueueModel> settingItemList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.setting_layout, container, false);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pendingListner = (PendingRequestListner) getActivity();
        findViews();
        // Must run before createSettingItemList, which adds to settingItemList and reads the
        // logging flag from prefrence; both would still be null otherwise.
        createObjects();
        createSettingItemList();
        // Starts in list mode: the list and version label are visible and the PIN form is hidden.
        setVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setAdapter();
        try {
            // Example: versionName "2.1" with versionCode 14 gives the version string followed by
            // " 2.1(14)". A NameNotFoundException is only printed and leaves the label unchanged.
            PackageInfo pInfo  = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            int verCode = pInfo.versionCode;
            tvVersion.setText(getString(R.string.version)+" "+version+"("+String.valueOf(verCode)+")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getInstance().hideKeyBoard(getActivity());
                if (isAllValidationPassed()) {
                    // After validation the confirm PIN is saved, which equals the new PIN ignoring
                    // case, and the screen returns to list mode; the three fields keep what was
                    // typed.
                    prefrence.setPin(edConfirmPin.getText().toString());
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.pin_success_mssg), ColorUtil.getInstance().getC10());
                    setVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.setting),true,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own snackbar in the
     * C11 colour. Previous, new and confirm must each be non-empty and exactly 4 characters long,
     * then previous must match the stored PIN, then new must match confirm. Example: previous
     * "1234" and new "12" stop at the new-length check before any comparison with the stored PIN.
     */
    private boolean isAllValidationPassed() {

        if (TextUtils.isEmpty(edPreviousPin.getText().toString())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.previous_pin_empty_error), ColorUtil.getInstance().getC11());
            return false;
        }

        // Only the length is tested here, not the kind of characters entered.
        if (!(edPreviousPin.getText().toString().length() == 4)) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.pin_previous_lenght_error), ColorUtil.getInstance().getC11());
            return false;
        }

        if (TextUtils.isEmpty(edNewPin.getText().toString())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.pin_new_mssg), ColorUtil.getInstance().getC11());
            return false;
        }

        if (!(edNewPin.getText().toString().length() == 4)) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.pin_new_lenght_error), ColorUtil.getInstance().getC11());
            return false;
        }

        if (TextUtils.isEmpty(edConfirmPin.getText().toString())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.confirm_pin_mssg), ColorUtil.getInstance().getC11());
            return false;
        }

        if (!(edConfirmPin.getText().toString().length() == 4)) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.pin_confirm_lenght_error), ColorUtil.getInstance().getC11());
            return false;
        }

        // Compared ignoring case, so "abcd" would match a stored "ABCD".
        if (!(prefrence.getPin()).equalsIgnoreCase(edPreviousPin.getText().toString())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.previous_pin_error), ColorUtil.getInstance().getC11());
            return false;
        }

        if (!(edNewPin.getText().toString()).equalsIgnoreCase(edConfirmPin.getText().toString())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.generate_pin_error), ColorUtil.getInstance().getC11());
            return false;
        }
        return true;

    }

    /**
     * Whatever the parameter names say, the three arguments are just the visibilities of the list,
     * the PIN form and the version label, in that order; (GONE, VISIBLE, GONE) switches to the PIN
     * form.
     */
    private void setVisibility(int visibility, int gone, int visible) {
        recycleListView.setVisibility(visibility);
        llChangePin.setVisibility(gone);
        tvVersion.setVisibility(visible);

    }

    private void setAdapter() {
        // Reports the tapped adapter position, which openActivity maps back to an item through
        // settingItemList.
        SettingListAdapter settingListAdapter = new SettingListAdapter(getActivity(), settingItemList) {
            @Override
            public void onListSelecion(int selectionPosition) {
                    openActivity(selectionPosition);
            }
        };
        LinearLayoutManager mLinearlayoutmanager = new LinearLayoutManager(getActivity());
        recycleListView.setLayoutManager(mLinearlayoutmanager);
        recycleListView.setItemAnimator(new DefaultItemAnimator());
        recycleListView.setAdapter(settingListAdapter);
    }


    /**
     * Switches on the item's id rather than the position, because ids 2 and 3 are only listed when
     * logging is on. Example: with logging off the list holds ids 1, 4, 5 and 6, so position 1 is
     * the tutorial (id 4), not send logs.
     */
    private void openActivity(int selectionPosition) {

        switch (settingItemList.get(selectionPosition).getId()) {
            case 1:
                   pendingListner.openPendingRequestListner();
                break;

            case 2:
                // When the permission is denied, only the request is made now; the mail is sent
                // later from onRequestPermissionsResult under request code 55 if the user grants
                // it.
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                }else{
                    if (Utility.getInstance().isNetworkConnected(getActivity())) {


                        GlobalMethods.sendEmailOfLog(getActivity(), prefrence.getDbOfCurrentCompany());
                        // The success snackbar follows straight after sendEmailOfLog returns; no
                        // result from that call is checked.
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.log_message), ColorUtil.getInstance().getC10());

                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                    }
                }

                break;
            case 3:
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    // Request code 61 sends a later grant to exportDB in
                    // onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 61);
                }else{
                    if (Utility.getInstance().isNetworkConnected(getActivity())) {


                        GlobalMethods.exportDB(getActivity(), prefrence.getDbOfCurrentCompany());
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.db_message), ColorUtil.getInstance().getC10());

                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                    }
                }

                break;
            case 4:
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.coming_soon), ColorUtil.getInstance().getC10());
                break;

            case 5:
                // Switches to the PIN form and hides the list and version label; a successful
                // submit switches back.
                setVisibility(View.GONE, View.VISIBLE, View.GONE);
                break;

            case 6:
                // The boolean returned by triggerGetPushAPI picks between the success and the
                // error snackbar.
                if(GlobalMethods.triggerGetPushAPI(getActivity().getApplicationContext(),prefrence.getDbOfCurrentCompany())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.updateMessage), ColorUtil.getInstance().getC10());
                }else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.update_error), ColorUtil.getInstance().getC11());
                }
                break;
        }
    }

    /**
     * Insertion order sets display order. Items 2 and 3 are added only when prefrence.isLogOn() is
     * true, and both use the "send_log" image name. Each id here must match a case in
     * openActivity.
     */
    private void createSettingItemList() {
        RequestQueueModel setting = new RequestQueueModel();
        setting.setRequestName(getString(R.string.pending_request));
        setting.setImageName("request_pending");
        setting.setId(1);
        settingItemList.add(setting);

        RequestQueueModel logMail = new RequestQueueModel();
        logMail.setRequestName(getString(R.string.send_logs));
        logMail.setImageName("send_log");
        logMail.setId(2);
        if (prefrence.isLogOn()) {
            settingItemList.add(logMail);
        }

        RequestQueueModel uploadDB = new RequestQueueModel();
        uploadDB.setRequestName(getString(R.string.upload_db));
        uploadDB.setImageName("send_log");
        uploadDB.setId(3);
        if (prefrence.isLogOn()) {
            settingItemList.add(uploadDB);
        }

        RequestQueueModel setting1 = new RequestQueueModel();
        setting1.setRequestName(getString(R.string.tutorial));
        setting1.setImageName("tutorial");
        setting1.setId(4);
        settingItemList.add(setting1);

        RequestQueueModel changePin = new RequestQueueModel();
        changePin.setRequestName(getString(R.string.changePin));
        changePin.setImageName("change_pin");
        changePin.setId(5);
        settingItemList.add(changePin);

        RequestQueueModel refreshUpdate = new RequestQueueModel();
        refreshUpdate.setRequestName(getString(R.string.refresh_update));
        refreshUpdate.setImageName("refresh_update");
        refreshUpdate.setId(6);
        settingItemList.add(refreshUpdate);
    }

    private void createObjects() {
        // A fresh list on each call, so running onActivityCreated again rebuilds the items instead
        // of appending duplicates.
        settingItemList = new ArrayList<>();
        prefrence = new SharedPreference(getActivity());
    }

    private void findViews() {
        recycleListView = parentView.findViewById(R.id.setting_list);
        llChangePin=parentView.findViewById(R.id.changePin);
        edConfirmPin=parentView.findViewById(R.id.et_confirm_pin);
        edNewPin=parentView.findViewById(R.id.et_new_pin);
        edPreviousPin=parentView.findViewById(R.id.et_previous_pin);
        tvSubmit=parentView.findViewById(R.id.tv_submit);
        tvVersion=parentView.findViewById(R.id.tv_version);
        // Masks the typed characters in all three PIN fields.
        edNewPin.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edPreviousPin.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edConfirmPin.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_menu) {
            // Pops the back stack of the activity's framework fragment manager right away.
            getActivity().getFragmentManager().popBackStackImmediate();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the request is cancelled, does nothing; only the first
        // permission and its result are looked at.
        if (grantResults.length > 0) {
            switch (permissions[0]) {

                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // After a grant the action runs directly, without the network check or the
                        // snackbar that openActivity applies.
                        if(requestCode == 55) {
                            GlobalMethods.sendEmailOfLog(getActivity(), prefrence.getDbOfCurrentCompany());
                        }else if(requestCode == 61) {
                            GlobalMethods.exportDB(getActivity(), prefrence.getDbOfCurrentCompany());
                        }
                    }

                    break;
            }
        }
    }
}
