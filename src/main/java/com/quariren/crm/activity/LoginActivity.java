/*
 * Opens the current company's database session first if the process has lost it, then builds the
 * toolbar, drawer header and side menu from that database, and shows the dashboard only on a fresh
 * start. Every screen change goes through openFragment, which stores the title as the fragment
 * tag. A lifecycle callback reads that tag to reset the toolbar each time a content fragment
 * starts. Side-menu picks go through openMenuScreen and showMenuFragment, which first clear the
 * stack down to the dashboard, while fragment listener callbacks stack their screens on top.
 * Server replies return to onSuccess by request code: one rebuilds the menu, the other saves a
 * call and opens it for closure.
 */
package com.quariren.crm.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.MenuListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomEditDialog;
import com.quariren.crm.customDialog.CustomSortingDialog;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.dto.MenuListModel;
import com.quariren.crm.dto.MenuValues;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.fragments.AccessorySelling;
import com.quariren.crm.fragments.AMCEligibility;
import com.quariren.crm.fragments.AMCFragment;
import com.quariren.crm.fragments.AttendanceReportFragment;
import com.quariren.crm.fragments.AuditingFragment;
import com.quariren.crm.fragments.CallAllocationFragment;
import com.quariren.crm.fragments.CallDetailFragment;
import com.quariren.crm.fragments.CallHistoryFragment;
import com.quariren.crm.fragments.CallListFragment;
import com.quariren.crm.fragments.CallMapFragment;
import com.quariren.crm.fragments.CollectionFormFragment;
import com.quariren.crm.fragments.ContactDetailsFragment;
import com.quariren.crm.fragments.CustomerVisitFragment;
import com.quariren.crm.fragments.DashBoardFragment;
import com.quariren.crm.fragments.DealerVisitFragment;
import com.quariren.crm.fragments.EstimateFragment;
import com.quariren.crm.fragments.ExpenseFragment;
import com.quariren.crm.fragments.FeedbackFragment;
import com.quariren.crm.fragments.InventoryFragment;
import com.quariren.crm.fragments.KnowledgeBankFragment;
import com.quariren.crm.fragments.MarkAttendanceFragment;
import com.quariren.crm.fragments.MarkLeaveFragment;
import com.quariren.crm.fragments.OfflineRequestCount;
import com.quariren.crm.fragments.PartSaleFragment;
import com.quariren.crm.fragments.PartSearchFragment;
import com.quariren.crm.fragments.PaymentHistoryPage;
import com.quariren.crm.fragments.QuotationListFragment;
import com.quariren.crm.fragments.SalesQuotationListFragment;
import com.quariren.crm.fragments.SettingFragment;
import com.quariren.crm.fragments.SmsListFragment;
import com.quariren.crm.fragments.TrainingScheduleFragment;
import com.quariren.crm.fragments.VerifyProductFragment;
import com.quariren.crm.fragments.WarRoomFragment;
import com.quariren.crm.fragments.WebViewFragment;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.MenuListResponse;
import com.quariren.crm.interfaces.CallClosureListner;
import com.quariren.crm.interfaces.CallDetailListner;
import com.quariren.crm.interfaces.CallListMapsListener;
import com.quariren.crm.interfaces.ContactDetailListener;
import com.quariren.crm.interfaces.KnowledgeBankListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.OnCallListListner;
import com.quariren.crm.interfaces.OnMarkLeaveListner;
import com.quariren.crm.interfaces.OpenAttandenceListListner;
import com.quariren.crm.interfaces.PendingRequestListner;
import com.quariren.crm.interfaces.PopupClickListener;
import com.quariren.crm.interfaces.RedirectToCallListListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.interfaces.WarRoomListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.services.SendDeviceTokenService;
import com.quariren.crm.singleTon.SubmitSalesData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.WarRoomTable;
import fenraDor.WarRoomTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.customerDetailTable;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import fenraDor.productDetailTable;
import fenraDor.userTable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * The app's home after the PIN: a toolbar, the side menu (menuListTable rows of location "1",
 * fetched from /getMenuList when the table is empty) and the content frame that every menu screen
 * and call screen opens into. The dashboard is the first screen and the root of the back stack;
 * a side-menu screen sits on top of it, and screens opened from a screen are stacked on top.
 * It implements the listener interfaces the fragments and adapters cast their host to.
 */
public class LoginActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener,
        CallDetailListner, CallListMapsListener, ContactDetailListener, KnowledgeBankListner, OnCallListListner,
        OpenAttandenceListListner, PendingRequestListner, WarRoomListener, RedirectToCallListListner,
        CallClosureListner, OnMarkLeaveListner, CallMapFragment.OnFragmentInteractionListener {

    /**
     * Part line built by PartSearchFragment (opened from part sale) and taken over by
     * PartSaleFragment when it shows again.
     */
    public SubmitSalesData.Product tempProduct;

    /**
     * Request codes of this screen's own server calls.
     */
    private static final int REQUEST_MENU_LIST = REQUEST_TYPE1;
    /**
     * onSuccess(BaseModel, int) tells the menu download from the call-closure lookup only by
     * comparing with these two codes, so they must stay different.
     */
    private static final int REQUEST_CALL_CLOSURE = REQUEST_TYPE2;

    /**
     * setLogo types: the add button opens a new AMC registration or a new part sale.
     */
    private static final int LOGO_AMC_QUOTATION = 1;
    /**
     * setLogo compares its type with these two values; any other value leaves the logo visible,
     * but a tap on it then does nothing.
     */
    private static final int LOGO_SALES_QUOTATION = 2;

    private DrawerLayout drawerLayout;
    private ExpandableListView leftMenu;
    /**
     * The same list object MenuListAdapter was built with; onSuccess refills it in place and
     * notifies the adapter, so it must never be swapped for a new list after setMenuList.
     */
    private ArrayList<MenuListModel> menuList;
    private TextView tvTitle;
    private ImageView ivMenu, ivLogo, ivFilter, ivSort, ivRefresh, ivSync, ivSetting;
    /**
     * The toolbar divider, shown or hidden through the divider flag of setTitleAndIcon.
     */
    private View ivView;
    private DrawerArrowDrawable menuDrawable;
    private View parentView;
    /**
     * Mirrors the drawable state set in setTitleAndIcon; onClick reads it to decide whether the
     * menu button goes back or opens the drawer.
     */
    private boolean isBackArrow;
    /**
     * Set by the first back press on the root screen and cleared by a runnable 4000 ms later; a
     * second press while it is true finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * The menu code the call-id dialog was opened for: call closure for another engineer, or
     * feedback.
     */
    private String callIdDialogScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The session must be open before BaseActivity themes the window and before restored
        // fragments read the database; after a process restart it is opened again here.
        SharedPreference sharedPreference = new SharedPreference(this);
        // The session is rebuilt only when it is missing and a current company database name is
        // stored; otherwise it stays null, and the check after super.onCreate sends the user to
        // the splash screen.
        if (QuarirenApplication.getDaoSession() == null && !TextUtils.isEmpty(sharedPreference.getDbOfCurrentCompany())) {
            QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(this, sharedPreference.getDbOfCurrentCompany(), false));
        }
        super.onCreate(savedInstanceState);
        if (QuarirenApplication.getDaoSession() == null) {
            // No company is selected: start again from the splash screen.
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        // Registered before any fragment is added or restored, so the toolbar reset also runs for
        // fragments the framework recreates; false limits it to fragments held directly by this
        // manager, not nested children.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(contentLifecycleCallbacks, false);
        findViews();
        setIcon();
        setDrawerHeader();
        setMenuList();
        scheduleSyncJob();
        // Location tracking is started by BaseActivity once this permission is granted.
        checkAndRequestLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION, MY_PERMISSIONS_ACCESS_FINE_LOCATION);
        // After a configuration change or process restore the fragment manager brings back the
        // content fragment and back stack itself; calling showDashboard here would clear that
        // restored stack and replace the restored screen.
        if (savedInstanceState == null) {
            showDashboard();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it and not the one that first created
        // the activity.
        setIntent(intent);
        // WorkDetailsActivity comes back with the feedback Uri of the call it closed; any other
        // restart (e.g. after an expense claim) goes back to the dashboard.
        Uri data = intent.getData();
        if (data != null && AUTHORITY_FEEDBACK.equalsIgnoreCase(data.getAuthority())) {
            onFragmentInteraction(data);
        } else {
            showDashboard();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from TransparentActivity or from the background
        // repeats the token check each time.
        checkDeviceTokenSend();
    }

    private void findViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        parentView = findViewById(R.id.content_frame);
        leftMenu = findViewById(R.id.left_menu);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // Backgrounds take ColorUtil's Tc colour, while the title text and the menu drawable take
        // C1.
        toolbar.setBackgroundColor(ColorUtil.getInstance().getTc());
        findViewById(R.id.ll_drawer_header).setBackgroundColor(ColorUtil.getInstance().getTc());
        tvTitle = toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setTextColor(ColorUtil.getInstance().getC1());
        ivMenu = toolbar.findViewById(R.id.iv_menu);
        ivLogo = toolbar.findViewById(R.id.im_logo);
        ivFilter = toolbar.findViewById(R.id.im_filter);
        ivView = toolbar.findViewById(R.id.im_view);
        ivSort = toolbar.findViewById(R.id.iv_sorting);
        ivRefresh = toolbar.findViewById(R.id.im_refresh);
        ivSync = toolbar.findViewById(R.id.im_sync);
        ivSetting = toolbar.findViewById(R.id.im_setting);

        // One drawable shows the menu lines on a top screen and the back arrow on a stacked one.
        menuDrawable = new DrawerArrowDrawable(this);
        menuDrawable.setColor(ColorUtil.getInstance().getC1());
        ivMenu.setImageDrawable(menuDrawable);

        // All toolbar taps end in onClick, which switches on the view id; ivLogo is left out
        // because setLogo gives it its own listener.
        ivMenu.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        ivSort.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        ivSync.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
    }

    /**
     * Toolbar icons from the first AppIconTable row, as on the other screens; with no row the
     * placeholders stay.
     */
    private void setIcon() {
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        // An empty table gives a fresh AppIconTable, so list.get(0) is never called on an empty
        // list and Picasso is asked to load that object's icon values.
        AppIconTable appIconTable = !list.isEmpty() ? list.get(0) : new AppIconTable();
        Picasso.with(this).load(appIconTable.getIc100()).placeholder(R.drawable.user_icon).into(ivFilter);
        Picasso.with(this).load(appIconTable.getIc39()).placeholder(R.drawable.user_icon).into(ivSort);
    }

    /**
     * The user and company of the current company's database head the side menu.
     */
    private void setDrawerHeader() {
        List<userTable> users = QuarirenApplication.getDaoSession().getUserTableDao().loadAll();
        // Only the first user row is shown; with no rows the header texts keep their layout
        // values, but their colour is still set below.
        if (!users.isEmpty()) {
            ((TextView) findViewById(R.id.tv_drawer_user_name)).setText(users.get(0).getUserName());
            ((TextView) findViewById(R.id.tv_drawer_company_name)).setText(users.get(0).getCompanyName());
        }
        ((TextView) findViewById(R.id.tv_drawer_user_name)).setTextColor(ColorUtil.getInstance().getC1());
        ((TextView) findViewById(R.id.tv_drawer_company_name)).setTextColor(ColorUtil.getInstance().getC1());
    }

    /**
     * The recurring upload of the offline queue is scheduled once; clearing the preferences
     * (last company removed) lets it be scheduled again.
     */
    private void scheduleSyncJob() {
        SharedPreference sharedPreference = new SharedPreference(this);
        if (!sharedPreference.isSyncSchedule()) {
            // getInstance(this) is called for its setup before the static scheduleJob, which takes
            // no context; its return value is not used.
            MiddleLayerDispatcher.getInstance(this);
            MiddleLayerDispatcher.scheduleJob();
            // Set only after scheduling has been requested, so every later onCreate skips this
            // block until the flag is cleared.
            sharedPreference.setSyncSchedule(true);
        }
    }

    /**
     * While this company has not yet received the device's push token, TransparentActivity blocks
     * the app; the token is sent again so that its "token sent" broadcast can close it. Offline
     * the token cannot be sent, so the app stays usable.
     */
    private void checkDeviceTokenSend() {
        if (!Utility.getInstance().isNetworkConnected(this)) {
            return;
        }
        // Boolean.TRUE.equals treats a null stored value like false, so a company with no flag at
        // all also gets its token sent.
        if (!Boolean.TRUE.equals(new CompanyPreference(this).getIsDeviceTokenSend())) {
            Intent intent = new Intent(this, SendDeviceTokenService.class);
            intent.putExtra("dbName", new SharedPreference(this).getDbOfCurrentCompany());
            // From Android O an app may not start a plain background service, so
            // startForegroundService is used there; the service then has to call startForeground
            // promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            // Started on each resume while the flag is not true, so every return to this activity
            // starts the service and the blocking screen again.
            startActivity(new Intent(this, TransparentActivity.class));
        }
    }

    // ------------------------------------------------------------------ side menu

    /**
     * Shows the side menu from menuListTable; when the table holds no menu at all it is
     * downloaded first (saved by ServerRequest through SaveValuesInDb.saveMenuList).
     */
    private void setMenuList() {
        menuListTableDao menuDao = QuarirenApplication.getDaoSession().getMenuListTableDao();
        // The count covers rows of every location, so rows of other locations alone stop the
        // download; getSideMenu below reads whatever the table holds now, and the menu is filled
        // again when the REQUEST_MENU_LIST reply arrives.
        if (menuDao.count() == 0) {
            fetchMenuList();
        }
        menuList = getSideMenu();
        leftMenu.setAdapter(new MenuListAdapter(this, menuList, leftMenu));
        leftMenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A group with children only opens or closes.
                if (menuList.get(groupPosition).getChildList() != null) {
                    // Returning false lets ExpandableListView expand or collapse the group itself.
                    return false;
                }
                // getSideMenu puts exactly one value in every group list, so item 0 is the group's
                // own menu entry.
                onMenuSelected(menuList.get(groupPosition).getGroupList().get(0));
                // Returning true consumes the tap, so a childless group is not toggled as well.
                return true;
            }
        });
        leftMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Only groups with a non-null child list have children to tap, so getChildList is
                // never null here.
                onMenuSelected(menuList.get(groupPosition).getChildList().get(childPosition));
                return true;
            }
        });
    }

    private void fetchMenuList() {
        // Offline, only a snackbar is shown and nothing retries; the menu stays as it is until
        // setMenuList runs again in a later onCreate.
        if (Utility.getInstance().isNetworkConnected(this)) {
            CompanyPreference preference = new CompanyPreference(this);
            JSONObject json = JsonRequests.getMenuList(preference.getAuthToken(), preference.getUserId());
            // When JsonRequests returns null no request is sent and nothing is shown to the user.
            if (json != null) {
                // The reply is parsed as MenuListResponse and comes back to this activity's
                // onSuccess with REQUEST_MENU_LIST; the current company's database name is passed
                // along with it.
                new ServerRequest(this, Utility.getInstance().getBaseUrl() + MENU_LIST_URL, json, REQUEST_MENU_LIST, this,
                        new SharedPreference(this).getDbOfCurrentCompany(), MenuListResponse.class).executeToServer();
            }
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Side-menu rows in stored order. A row whose parentId names another side-menu row is a child
     * of it; every other row is a group. A group without children keeps a null child list, which
     * is how MenuListAdapter tells it apart.
     */
    private ArrayList<MenuListModel> getSideMenu() {
        // Only rows of location SIDE_MENU_LOCATION are read, in ascending Id order, so groups and
        // their children keep that order.
        List<menuListTable> rows = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder()
                .where(menuListTableDao.Properties.MenuLocation.eq(SIDE_MENU_LOCATION))
                .orderAsc(menuListTableDao.Properties.Id).list();
        // Collected first, so a row counts as a child only when its parent is itself a side-menu
        // row; a parentId naming a row of another location, or no row, leaves it a group.
        Set<String> menuIds = new HashSet<>();
        for (menuListTable row : rows) {
            if (!TextUtils.isEmpty(row.getMenuId())) {
                menuIds.add(row.getMenuId());
            }
        }
        ArrayList<MenuListModel> groups = new ArrayList<>();
        for (menuListTable row : rows) {
            // Example: rows A (menuId 5), B (menuId 6, parentId 5) and C (menuId 7, parentId 9)
            // give group A with child B, and group C, because 9 is no side-menu id; a row whose
            // parentId equals its own menuId stays a group.
            if (!TextUtils.isEmpty(row.getParentId()) && menuIds.contains(row.getParentId())
                    && !row.getParentId().equals(row.getMenuId())) {
                continue;
            }
            MenuListModel model = new MenuListModel();
            ArrayList<MenuValues> groupList = new ArrayList<>();
            groupList.add(toMenuValues(row));
            model.setGroupList(groupList);
            ArrayList<MenuValues> childList = new ArrayList<>();
            for (menuListTable child : rows) {
                // child != row keeps a self-parented row out of its own child list, and a group
                // with an empty menuId collects nothing. Only two levels exist: a row whose parent
                // is itself a child is skipped as a group and is listed under no group.
                if (child != row && !TextUtils.isEmpty(row.getMenuId()) && row.getMenuId().equals(child.getParentId())) {
                    childList.add(toMenuValues(child));
                }
            }
            model.setChildList(childList.isEmpty() ? null : childList);
            groups.add(model);
        }
        return groups;
    }

    /**
     * Only name, screen code and screen data are copied; openMenuScreen and openWebViewFragment
     * read nothing else from MenuValues.
     */
    private MenuValues toMenuValues(menuListTable row) {
        MenuValues values = new MenuValues();
        values.setMenuName(row.getMenuName());
        values.setScreenId(row.getScreenId());
        values.setScreenData(row.getScreenData());
        return values;
    }

    /**
     * The name the menu gives a screen code (any location), or the fallback when it has none.
     */
    private String getMenuTitle(String screenId, String fallback) {
        // Matches the code across every menu location and takes the first row the query returns;
        // with no ordering set, duplicates can give any one of their names.
        List<menuListTable> rows = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder()
                .where(menuListTableDao.Properties.ScreenId.eq(screenId)).limit(1).list();
        // A row with a null or empty name also gives the fallback.
        if (!rows.isEmpty() && !TextUtils.isEmpty(rows.get(0).getMenuName())) {
            return rows.get(0).getMenuName();
        }
        return fallback;
    }

    private void onMenuSelected(MenuValues values) {
        // The drawer closes before the code is handled, so it also closes when the code opens a
        // dialog, another activity or the browser.
        drawerLayout.closeDrawer(GravityCompat.START);
        openMenuScreen(values);
    }

    /**
     * Maps a side-menu code to its screen. Fragment screens replace whatever is above the
     * dashboard; the other codes open a dialog, an activity or the browser.
     */
    private void openMenuScreen(MenuValues values) {
        // Null becomes an empty string, since a switch on a null String throws, and trimming lets
        // a code padded with spaces still match its case.
        String screenId = values.getScreenId() == null ? "" : values.getScreenId().trim();
        String title = values.getMenuName() == null ? "" : values.getMenuName();
        switch (screenId) {
            case DASHBOARD:
                showDashboard();
                break;
            case CALL_LIST:
                showMenuFragment(new CallListFragment(), title);
                break;
            case ATTENDANCE_LEAVE:
                showMenuFragment(new MarkAttendanceFragment(), title);
                break;
            case ATTENDANCE_LEAVE_SECOND:
                showMenuFragment(new AttendanceReportFragment(), title);
                break;
            case MARK_LEAVE:
                showMenuFragment(new MarkLeaveFragment(), title);
                break;
            // Collection, AMC registration and part sale all start with the customer search,
            // which tells the three flows apart by fromScreen.
            case COLLECTION:
            case AMC_REGISTRATION:
            case PART_SALE: {
                Bundle bundle = new Bundle();
                bundle.putString("fromScreen", screenId);
                CollectionFormFragment fragment = new CollectionFormFragment();
                fragment.setArguments(bundle);
                showMenuFragment(fragment, title);
                break;
            }
            case ESTIMATE:
                // A menu estimate belongs to no call: no submit button and an empty call id.
                showMenuFragment(getEstimateFragment(false, ""), title);
                break;
            case INVENTORY:
            case MY_INVENTORY:
                showMenuFragment(new InventoryFragment(), title);
                break;
            case PART_SEARCH:
                // From the menu, part search asks for no part code and is not picking a part for a
                // sale.
                showMenuFragment(getPartSearchFragment("", false), title);
                break;
            case VERIFY_PART:
                showMenuFragment(new VerifyProductFragment(), title);
                break;
            case EXPENSE:
                showMenuFragment(new ExpenseFragment(), title);
                break;
            case TRAINING:
                showMenuFragment(new TrainingScheduleFragment(), title);
                break;
            case KNOWLEDGE_BANK:
                // An empty call id, unlike knowledgeBankListner, ties the screen to no call.
                showMenuFragment(getKnowledgeBankFragment(""), title);
                break;
            case AUDITING:
                showMenuFragment(new AuditingFragment(), title);
                break;
            case CALL_ALLOCATION:
            case CALL_ALLOCATION_REALLOCATION:
                showMenuFragment(new CallAllocationFragment(), title);
                break;
            case ACCESSORY_SELLING:
                showMenuFragment(new AccessorySelling(), title);
                break;
            case AMC_ELIGIBILITY:
                showMenuFragment(new AMCEligibility(), title);
                break;
            case DEALER_VISIT:
                showMenuFragment(new DealerVisitFragment(), title);
                break;
            case CUSTOMER_VISIT:
                showMenuFragment(new CustomerVisitFragment(), title);
                break;
            case PAYMENT_HISTORY:
                showMenuFragment(new PaymentHistoryPage(), title);
                break;
            case CALL_HISTORY:
                // CallHistoryFragment reads fromScreen from its arguments, so they must exist.
                CallHistoryFragment callHistoryFragment = new CallHistoryFragment();
                callHistoryFragment.setArguments(new Bundle());
                showMenuFragment(callHistoryFragment, title);
                break;
            // Feedback and call closure need a call id first.
            case FEEDBACK:
            case CALL_CLOSURE_FOR_OTHER:
                // Kept because the dialog gives back only the typed id; callClosureListenr reads
                // this to choose the flow, and anything other than FEEDBACK leads to closure.
                callIdDialogScreen = screenId;
                // The activity is passed as the listener, so the entered id returns through
                // callClosureListenr.
                new CustomEditDialog(this, getString(R.string.enter_call_id), getString(R.string.search), this).show();
                break;
            case WEB_VIEW:
            case REPORTS:
                // Unlike showMenuFragment, no dashboard is put in an empty frame first; the stack
                // is cleared and the page stacked on whatever root fragment is there.
                clearBackStack();
                openWebViewFragment(values, false, true);
                break;
            case WEB_VIEW_PORTRAIT:
            case SCREEN_ID_WEB_VIEW:
                clearBackStack();
                openWebViewFragment(values, true, true);
                break;
            case OPEN_BROWSER:
                // For this code screenData carries the address to open.
                openBrowser(values.getScreenData());
                break;
            case SWITCH_ACCOUNT:
                switchAccount();
                break;
            default:
                // Codes with no case here only show a coming-soon snackbar; no screen changes.
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.coming_soon), ColorUtil.getInstance().getC11());
                break;
        }
    }

    private void openBrowser(String url) {
        // An empty address is reported as a general error instead of starting an intent with an
        // empty Uri.
        if (TextUtils.isEmpty(url)) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return;
        }
        try {
            // The address is trimmed before parsing; ActivityNotFoundException, thrown when no
            // installed app handles the Uri, is shown as a snackbar instead of crashing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
        } catch (ActivityNotFoundException e) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.no_activity_found_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Back to RegistrationActivity, which shows the PIN and then the company list while a company
     * with loaded master data is current.
     */
    private void switchAccount() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        // NEW_TASK with CLEAR_TASK removes this activity and every other one in the task, so back
        // from RegistrationActivity cannot come here again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // ------------------------------------------------------------------ fragment handling

    private Fragment getCurrentFragment() {
        // The fragment in content_frame, or null while the first commit has not yet run.
        return getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Replaces the content frame. The title is kept as the fragment's tag: it is shown whenever
     * the fragment starts, before the fragment's own setTitleAndIcon, if it has one.
     */
    private void openFragment(Fragment fragment, String title, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The same title string becomes the fragment tag and, below, the back-stack entry name.
        transaction.replace(R.id.content_frame, fragment, title);
        if (addToBackStack) {
            transaction.addToBackStack(title);
        }
        // Screens are also opened from server callbacks, which can arrive after the state is
        // saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pops everything above the root (the dashboard).
     */
    private void clearBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        // popBackStackImmediate throws once state is saved, so then the stack is left as it is; a
        // null name with INCLUSIVE pops every entry, leaving only the fragment committed without
        // addToBackStack.
        if (manager.getBackStackEntryCount() > 0 && !manager.isStateSaved()) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private void showDashboard() {
        clearBackStack();
        // The pop above runs at once, so this sees the root; the dashboard is only committed when
        // the root is something else, and a second dashboard pick replaces nothing.
        if (!(getCurrentFragment() instanceof DashBoardFragment)) {
            openFragment(new DashBoardFragment(), getMenuTitle(DASHBOARD, getString(R.string.dashboard)), false);
        }
    }

    /**
     * A side-menu screen: placed on the dashboard, so back returns there.
     */
    private void showMenuFragment(Fragment fragment, String title) {
        clearBackStack();
        // On an empty frame the dashboard is committed first with no back-stack entry, making it
        // the root; the screen then goes on top, so back pops to the dashboard.
        if (getCurrentFragment() == null) {
            openFragment(new DashBoardFragment(), getMenuTitle(DASHBOARD, getString(R.string.dashboard)), false);
        }
        openFragment(fragment, title, true);
    }

    /**
     * Before a content fragment resumes, the toolbar is reset to its tag title, no action icons or
     * logo, and the back arrow when it is stacked; its own setTitleAndIcon (or setLogo) then runs
     * in onResume.
     */
    private final FragmentManager.FragmentLifecycleCallbacks contentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
            // Fragments outside a container, such as dialog fragments, have id 0 and leave the
            // toolbar alone.
            if (f.getId() == R.id.content_frame) {
                removeLogo();
                // Any back-stack entry means a stacked screen and so the arrow; the root screen
                // gets the menu button.
                setTitleAndIcon(f.getTag() == null ? "" : f.getTag(), fm.getBackStackEntryCount() > 0,
                        View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                        View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
            }
        }
    };

    /**
     * Sets the toolbar for the screen on show. The flags are visibilities of the toolbar
     * actions: 1 filter, 2 the divider, 3 sort (all for CallListFragment), 6 refresh, 10 force
     * sync and 11 settings. Slots 4, 5, 7, 8 and 9 are hidden by every caller and have no view.
     *
     * @param isBackArrow true shows the back arrow, false the side-menu button
     */
    public void setTitleAndIcon(String title, boolean isBackArrow, int filter, int divider, int sort, int slot4,
                                int slot5, int refresh, int slot7, int slot8, int slot9, int sync, int setting) {
        // A null title view means findViews has not run, as when onCreate left early for the
        // splash screen, so the call changes nothing.
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
        this.isBackArrow = isBackArrow;
        // Progress 1 draws the drawable fully as an arrow and 0 as the three lines, with no
        // animation between.
        menuDrawable.setProgress(isBackArrow ? 1f : 0f);
        // Each flag goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE
        // or GONE.
        ivFilter.setVisibility(filter);
        ivView.setVisibility(divider);
        ivSort.setVisibility(sort);
        ivRefresh.setVisibility(refresh);
        ivSync.setVisibility(sync);
        ivSetting.setVisibility(setting);
    }

    /**
     * Used by the quotation lists: sets the title and shows the logo as an add button that skips
     * the quotations and opens a new AMC registration (type 1) or part sale (type 2) for the same
     * customer.
     */
    public void setLogo(final Bundle bundle, String title, final int type) {
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
        // The logo keeps this listener until removeLogo, which the lifecycle callback runs
        // whenever the next content fragment starts.
        ivLogo.setVisibility(View.VISIBLE);
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quotation screen's bundle is copied and not changed, so back on the list it
                // still has quotationList and its ids. Example: {customer data, quotationList,
                // amcId} becomes {customer data, isfromquotation=false} for the new screen.
                Bundle newBundle = bundle != null ? new Bundle(bundle) : new Bundle();
                newBundle.remove("quotationList");
                newBundle.remove("amcId");
                newBundle.remove("salesID");
                newBundle.putBoolean("isfromquotation", false);
                // Stacked above the quotation list, so back returns to it.
                if (type == LOGO_SALES_QUOTATION) {
                    openPartSale(getString(R.string.part_sale), true, newBundle);
                } else if (type == LOGO_AMC_QUOTATION) {
                    openAmcRegistration(getString(R.string.amc_registration), true, newBundle);
                }
            }
        });
    }

    public void removeLogo() {
        // Fragments can call this before findViews has run; there is then nothing to hide.
        if (ivLogo == null) {
            return;
        }
        ivLogo.setVisibility(View.GONE);
        ivLogo.setOnClickListener(null);
    }

    // ------------------------------------------------------------------ screens opened by fragments

    public void openAmcRegistration(String title, boolean addToBackStack, Bundle bundle) {
        AMCFragment fragment = new AMCFragment();
        // The caller's bundle becomes the arguments as it is; a null bundle leaves the fragment
        // with no arguments. The other open methods below follow the same pattern.
        fragment.setArguments(bundle);
        openFragment(fragment, title, addToBackStack);
    }

    public void openPartSale(String title, boolean addToBackStack, Bundle bundle) {
        PartSaleFragment fragment = new PartSaleFragment();
        fragment.setArguments(bundle);
        openFragment(fragment, title, addToBackStack);
    }

    public void openQuotationPage(String title, boolean addToBackStack, Bundle bundle) {
        QuotationListFragment fragment = new QuotationListFragment();
        fragment.setArguments(bundle);
        openFragment(fragment, title, addToBackStack);
    }

    public void openSalesQuotationPage(String title, boolean addToBackStack, Bundle bundle) {
        SalesQuotationListFragment fragment = new SalesQuotationListFragment();
        fragment.setArguments(bundle);
        openFragment(fragment, title, addToBackStack);
    }

    /**
     * @param bundle fromScreen "callDetail" and callId when opened from a call
     */
    public void openCallHistoryFragment(String title, boolean addToBackStack, Bundle bundle) {
        CallHistoryFragment fragment = new CallHistoryFragment();
        // A null bundle is replaced by an empty one here as well, so the fragment always has
        // arguments to read fromScreen from.
        fragment.setArguments(bundle != null ? bundle : new Bundle());
        openFragment(fragment, title, addToBackStack);
    }

    /**
     * @param isSubmit shows the submit button (with a call, the estimate can be sent)
     * @param callId   fills the customer block from this call; empty for a free estimate
     */
    public void openEstimateFragment(String title, boolean isSubmit, String callId) {
        // Always stacked, so back returns to the screen that asked for the estimate.
        openFragment(getEstimateFragment(isSubmit, callId), title, true);
    }

    private EstimateFragment getEstimateFragment(boolean isSubmit, String callId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("submit", isSubmit);
        // The call id key is the lower-case "callid", not the "callId" used for the call screens
        // below.
        bundle.putString("callid", callId);
        EstimateFragment fragment = new EstimateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param partCode      part whose warehouse stock is asked for (PartSearchFragment's
     *                      "partCode" argument)
     * @param fromPartSales the picked part becomes tempProduct and the screen closes
     */
    public void openPartSearchFragment(String title, String partCode, boolean fromPartSales, boolean addToBackStack) {
        openFragment(getPartSearchFragment(partCode, fromPartSales), title, addToBackStack);
    }

    private PartSearchFragment getPartSearchFragment(String partCode, boolean fromPartSales) {
        Bundle bundle = new Bundle();
        bundle.putString("partCode", partCode);
        bundle.putBoolean("fromPartSales", fromPartSales);
        PartSearchFragment fragment = new PartSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private KnowledgeBankFragment getKnowledgeBankFragment(String callId) {
        // KnowledgeBankFragment reads the call id under the key "1".
        Bundle bundle = new Bundle();
        bundle.putString("1", callId);
        KnowledgeBankFragment fragment = new KnowledgeBankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows values' screenData URL (the menu name is the title).
     *
     * @param isPortrait true for WEB_VIEW_PORTRAIT; other web views are reports held in landscape
     */
    public void openWebViewFragment(MenuValues values, boolean isPortrait, boolean addToBackStack) {
        // Empty screen data and the literal text "null" (after trimming) are both turned away with
        // a general error, and nothing is opened.
        if (values == null || TextUtils.isEmpty(values.getScreenData()) || "null".equals(values.getScreenData().trim())) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return;
        }
        // The untrimmed screen data goes to WebViewFragment, and a missing menu name gives an
        // empty title.
        openFragment(WebViewFragment.newInstance(values.getScreenData(), isPortrait),
                values.getMenuName() == null ? "" : values.getMenuName(), addToBackStack);
    }

    /**
     * SMS templates for the customer of a call, sent to the given number.
     */
    public void smsFragment(String callId, String mobileNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("callId", callId);
        bundle.putString("mobileNumber", mobileNumber);
        SmsListFragment fragment = new SmsListFragment();
        fragment.setArguments(bundle);
        // The number is also the title and back-stack name, so the toolbar shows who is being
        // messaged.
        openFragment(fragment, mobileNumber, true);
    }

    @Override
    public void onMarkLeaveListner() {
        // Stacked on the current screen instead of going through showMenuFragment, so the existing
        // back stack is kept.
        openFragment(new MarkLeaveFragment(), getMenuTitle(MARK_LEAVE, getString(R.string.mark_leave)), true);
    }

    // ------------------------------------------------------------------ listener interfaces

    /**
     * A call tapped in the call list opens its detail; one tapped in the call history opens the
     * read-only feedback view of it.
     */
    @Override
    public void callDetailListner(String callId, String fromScreen) {
        // Only "callHistory", in any letter case, picks the feedback view; any other fromScreen,
        // null included, opens the call detail.
        if ("callHistory".equalsIgnoreCase(fromScreen)) {
            FeedbackFragment fragment = FeedbackFragment.newInstane(callId);
            Bundle bundle = new Bundle();
            bundle.putString("fromScreen", "callHistory");
            fragment.setArguments(bundle);
            openFragment(fragment, getString(R.string.call_history_details), true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("callId", callId);
            CallDetailFragment fragment = new CallDetailFragment();
            fragment.setArguments(bundle);
            openFragment(fragment, getString(R.string.call_Details), true);
        }
    }

    /**
     * The map of the calls in the list, the one whose map icon was tapped first.
     */
    @Override
    public void callListMapListner(String callId, List<customerDetailTable> listCustomer, List<productDetailTable> listProduct, List<callDetailTable> listCall) {
        // Only the call id and customer list reach CallMapFragment; the product and call lists are
        // not passed on.
        openFragment(CallMapFragment.newInstance(callId, listCustomer), getString(R.string.app_name), true);
    }

    /**
     * Contact page of a call (numbers, call, SMS, appointment) with its communication history.
     *
     * @param isOpenHistory opens the communication history tab at once
     */
    @Override
    public void contactDetailListener(String callId, String customerName, boolean isOpenHistory) {
        Bundle bundle = new Bundle();
        bundle.putString("callId", callId);
        bundle.putString("customerName", customerName);
        bundle.putBoolean("isOpenHistory", isOpenHistory);
        ContactDetailsFragment fragment = new ContactDetailsFragment();
        fragment.setArguments(bundle);
        // The customer name is both the title and the back-stack name.
        openFragment(fragment, customerName, true);
    }

    /**
     * Knowledge bank pre-filtered on the product of the given call.
     */
    @Override
    public void knowledgeBankListner(String callId) {
        // With no KNOWLEDGE_BANK menu row the fallback is an empty string, so the title is empty.
        openFragment(getKnowledgeBankFragment(callId), getMenuTitle(KNOWLEDGE_BANK, ""), true);
    }

    @Override
    public void onCallListListner() {
        // Clears stacked screens down to the dashboard first, the same as picking the call list
        // from the side menu.
        showMenuFragment(new CallListFragment(), getMenuTitle(CALL_LIST, getString(R.string.call_list)));
    }

    @Override
    public void openAttandenceListner() {
        showMenuFragment(new MarkAttendanceFragment(), getMenuTitle(ATTENDANCE_LEAVE, getString(R.string.mark_attendance)));
    }

    @Override
    public void openPendingRequestListner() {
        openFragment(new OfflineRequestCount(), getString(R.string.pending_request), true);
    }

    /**
     * War room of a call. Its local WarRoomTable row (open, status "ON") is created here on the
     * first visit; the sent and received tabs keep their queries under that row's id.
     */
    @Override
    public void warRoomListener(String callId, String responseId, String warRoomId) {
        WarRoomTableDao warRoomTableDao = QuarirenApplication.getDaoSession().getWarRoomTableDao();
        // Only an open room (status ON) of this call is reused; a call whose rooms are all closed
        // gets a new row.
        List<WarRoomTable> warRooms = warRoomTableDao.queryBuilder()
                .where(WarRoomTableDao.Properties.CallId.eq(callId), WarRoomTableDao.Properties.WarRoomStatus.eq("ON")).list();
        WarRoomTable warRoomTable;
        if (warRooms.isEmpty()) {
            warRoomTable = new WarRoomTable();
            warRoomTable.setCallId(callId);
            warRoomTable.setWarRoomId(warRoomId);
            warRoomTable.setWarRoomStatus("ON");
            // The row is inserted before the fragment is built, because getId below has to name
            // the stored row.
            warRoomTableDao.insert(warRoomTable);
        } else {
            // When a call has several open rows, the first one the query returns is used.
            warRoomTable = warRooms.get(0);
            // A war-room id is only written into a row that has none; an id already stored is
            // never overwritten by the argument.
            if (TextUtils.isEmpty(warRoomTable.getWarRoomId()) && !TextUtils.isEmpty(warRoomId)) {
                warRoomTable.setWarRoomId(warRoomId);
                warRoomTableDao.update(warRoomTable);
            }
        }
        WarRoomFragment fragment = new WarRoomFragment();
        // The fragment gets the row's stored war-room id, which can differ from the argument, plus
        // the local row id its tabs use.
        fragment.setDataBaseObjects(callId, warRoomTable.getWarRoomId(), responseId, warRoomTable.getId());
        openFragment(fragment, getMenuTitle(WAR_ROOM, getString(R.string.war_room)), true);
    }

    /**
     * After feedback: the call list replaces the call screens.
     */
    @Override
    public void redirectToCallListPage(boolean isCallSubmit) {
        // clearBackStack cannot pop once state is saved, so the redirect is dropped completely
        // instead of stacking the call list on top of the call screens.
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        onCallListListner();
    }

    /**
     * The call id entered in CustomEditDialog, for the menu code that opened it.
     */
    @Override
    public void callClosureListenr(String callId) {
        // An empty id shows the prompt text as a snackbar and keeps callIdDialogScreen as it is.
        if (TextUtils.isEmpty(callId)) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.enter_call_id), ColorUtil.getInstance().getC11());
            return;
        }
        // Any stored code other than FEEDBACK, null included, leads to call closure.
        if (FEEDBACK.equals(callIdDialogScreen)) {
            // The id is trimmed, so spaces typed around it do not spoil the database or server
            // lookup.
            openCallFeedback(callId.trim());
        } else {
            fetchCallForClosure(callId.trim());
        }
    }

    /**
     * Feedback is given for a call held on this device.
     */
    private void openCallFeedback(String callId) {
        // Rows are counted rather than loaded, since only whether the call is on this device
        // matters.
        long count = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).count();
        if (count == 0) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.no_calls), ColorUtil.getInstance().getC11());
            return;
        }
        // The feedback screen goes straight onto the root, replacing any stacked screens, as a
        // menu screen would.
        clearBackStack();
        openFragment(FeedbackFragment.newInstane(callId), getMenuTitle(FEEDBACK, getString(R.string.titel_feedback)), true);
    }

    /**
     * Call closure for another engineer: the call is fetched by id from /getCallList, stored like
     * a pushed call (other calls stay) and closed in WorkDetailsActivity in closure mode.
     */
    private void fetchCallForClosure(String callId) {
        if (!Utility.getInstance().isNetworkConnected(this)) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
            return;
        }
        CompanyPreference preference = new CompanyPreference(this);
        JSONObject json = JsonRequests.getCallClosureJson(preference.getUserId(), preference.getAuthToken(), callId);
        if (json == null) {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return;
        }
        // The spinner is stopped in onCallForClosure (after the background save, or at once on an
        // empty reply), in onError or in onNetworkError.
        startSppiner();
        // The reply is parsed as CallListResponse and returns to onSuccess with
        // REQUEST_CALL_CLOSURE.
        new ServerRequest(this, Utility.getInstance().getBaseUrl() + CALL_LIST_URL, json, REQUEST_CALL_CLOSURE, this, CallListResponse.class).executeToServer();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // quariren://feedbackfragment?callId=... from the call and work pages.
        if (uri != null && SCHEME.equalsIgnoreCase(uri.getScheme()) && AUTHORITY_FEEDBACK.equalsIgnoreCase(uri.getAuthority())) {
            // A missing callId parameter passes null to newInstane; the feedback screen is stacked
            // on whatever screen is current.
            openFragment(FeedbackFragment.newInstane(uri.getQueryParameter("callId")), getString(R.string.titel_feedback), true);
        }
    }

    // ------------------------------------------------------------------ toolbar actions

    @Override
    public void onClick(View view) {
        // Read once, so each action works on the screen now in content_frame.
        Fragment fragment = getCurrentFragment();
        switch (view.getId()) {
            case R.id.iv_menu:
                // isBackArrow comes from the last setTitleAndIcon, so the button does what its
                // icon shows.
                if (isBackArrow) {
                    onBackPressed();
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.im_filter:
                // Filter and sort only act on the call list; on other screens a tap does nothing.
                if (fragment instanceof CallListFragment) {
                    ((CallListFragment) fragment).openFilterDialog();
                }
                break;
            case R.id.iv_sorting:
                if (fragment instanceof CallListFragment) {
                    openSortingDialog((CallListFragment) fragment);
                }
                break;
            case R.id.im_refresh:
                refreshScreen(fragment);
                break;
            case R.id.im_sync:
                confirmForceSync();
                break;
            case R.id.im_setting:
                // Settings open above any screen with their own back-stack entry.
                openFragment(new SettingFragment(), getString(R.string.setting), true);
                break;
        }
    }

    /**
     * Sort codes as CallListFragment.applySortingOption reads them: "0"/"1" appointment time
     * ascending/descending, "2"/"3" registration time ascending/descending.
     */
    private void openSortingDialog(final CallListFragment callListFragment) {
        final CompanyPreference preference = new CompanyPreference(this);
        // The position in this array is the sort code stored in the preference.
        String[] names = new String[]{
                getString(R.string.appointments) + " \u2191",
                getString(R.string.appointments) + " \u2193",
                getString(R.string.registration_date_time) + " \u2191",
                getString(R.string.registration_date_time) + " \u2193"};
        ArrayList<PopUpValues> sortList = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(names[i]);
            popUpValues.setValue(String.valueOf(i));
            sortList.add(popUpValues);
            // The stored order picks the selected row; a missing or unknown value leaves row 0
            // selected.
            if (String.valueOf(i).equals(preference.getSortOrder())) {
                selected = i;
            }
        }
        new CustomSortingDialog(this, "sortList", selected, sortList, new ListSelectListener() {
            @Override
            public void onItemSelect(int position, String key, String value, String value1) {
                // value1 from the dialog is stored as the new order, and fetchDataFromTb then
                // reloads the list from its table.
                preference.setSortOrder(value1);
                callListFragment.fetchDataFromTb();
            }
        }, true, "").show();
    }

    /**
     * The call list and the inventory are fetched again from the server; any other screen is
     * rebuilt from the database.
     */
    private void refreshScreen(Fragment fragment) {
        if (fragment instanceof CallListFragment) {
            ((CallListFragment) fragment).refreshCallList();
        } else if (fragment instanceof InventoryFragment) {
            ((InventoryFragment) fragment).getInventoryFromServer(this);
        } else if (fragment != null && !getSupportFragmentManager().isStateSaved()) {
            // Detaching and attaching the same instance destroys and rebuilds its view while the
            // fragment and its arguments stay; commitNow runs each step at once and would throw
            // after state is saved, hence the check above.
            getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        }
    }

    private void confirmForceSync() {
        Utility.getInstance().showCustomDialogWithOption(this, getString(R.string.force_syn_dialog_mssg), true, new PopupClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                // Connectivity is checked when the user confirms, not when the dialog opens.
                if (Utility.getInstance().isNetworkConnected(LoginActivity.this)) {
                    GlobalMethods.startForceSyncService(LoginActivity.this);
                } else {
                    Utility.getInstance().showSnackBar(LoginActivity.this, parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }
            }

            @Override
            public void onClickNO(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    // ------------------------------------------------------------------ back and results

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer closes first, then the web page's own history, then the
        // back stack, and only on the root does the double-press exit run.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        Fragment fragment = getCurrentFragment();
        // goBack returning true means the web view went back one page and used up the press.
        if (fragment instanceof WebViewFragment && ((WebViewFragment) fragment).goBack()) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The superclass pops the top entry; the lifecycle callback then resets the toolbar
            // for the screen that shows again.
            super.onBackPressed();
            return;
        }
        // On the dashboard a second press within 4 seconds closes the app.
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.back_press), Toast.LENGTH_SHORT).show();
        // Example: a press at 0 s shows the toast, a press at 3 s finishes, while a press at 5 s
        // instead shows the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 4000);
    }

    /**
     * Results of requests started on this activity for a fragment (the location-settings prompt,
     * 7777, and the barcode scanner) are handed to the screen on show. Requests a fragment starts
     * itself come back with codes above 16 bits and reach it directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The mask keeps codes that fit in 16 bits. Example: 7777 is 0x1E61, its upper half is
        // zero, so it is passed on; a code whose upper half is set is left alone here.
        if ((requestCode & 0xffff0000) == 0) {
            Fragment fragment = getCurrentFragment();
            if (fragment != null) {
                // Only the fragment in content_frame now gets the result; if the user has moved on
                // meanwhile, the new screen receives it.
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    // ------------------------------------------------------------------ server responses

    @Override
    public void onSuccess(BaseModel response) {
    }

    /**
     * These two variants do nothing; this activity's own requests are all handled by the
     * request-code variant below.
     */
    @Override
    public void onSuccess(BaseModel response, String tag) {
    }

    @Override
    public void onSuccess(BaseModel response, int requestCode) {
        if (requestCode == REQUEST_MENU_LIST) {
            // The rows were saved before this callback.
            menuList.clear();
            // Refilled in place because the adapter holds this same list.
            menuList.addAll(getSideMenu());
            ((MenuListAdapter) leftMenu.getExpandableListAdapter()).notifyDataSetChanged();
        } else if (requestCode == REQUEST_CALL_CLOSURE) {
            onCallForClosure(response);
        }
    }

    private void onCallForClosure(BaseModel response) {
        // WSState "1" marks a successful reply; only a successful reply with at least one call
        // goes on to the save.
        if (response instanceof CallListResponse && "1".equals(response.getWSState())
                && ((CallListResponse) response).getCallList() != null
                && !((CallListResponse) response).getCallList().isEmpty()) {
            final CallListResponse callListResponse = (CallListResponse) response;
            // Read on the main thread before the task starts, so the save goes to the company that
            // was current when the reply arrived.
            final String dbName = new SharedPreference(this).getDbOfCurrentCompany();
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // Saved as a pushed call, so the engineer's own calls are not touched.
                    SaveValuesInDb.saveCallList(getApplicationContext(), callListResponse, true, dbName);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    stopSppiner();
                    // The save has already finished even when the activity is finishing; only the
                    // screen change is skipped.
                    if (isFinishing()) {
                        return;
                    }
                    Intent intent = new Intent(LoginActivity.this, WorkDetailsActivity.class);
                    // Only the first call of the reply is opened, at position 0 and in closure
                    // mode.
                    intent.putExtra("callId", callListResponse.getCallList().get(0).getCallId());
                    intent.putExtra("current_position", 0);
                    intent.putExtra("call_closure", true);
                    startActivity(intent);
                }
            }.execute();
        } else {
            stopSppiner();
            // The server's text is shown only for a non-success state that has one. Example: state
            // "1" with an empty call list, or state "0" with no text, shows the no-calls message.
            String message = response != null && !TextUtils.isEmpty(response.getMessageDescription())
                    && !"1".equals(response.getWSState()) ? response.getMessageDescription() : getString(R.string.no_calls);
            Utility.getInstance().showSnackBar(this, parentView, message, ColorUtil.getInstance().getC11());
        }
    }

    /**
     * The menu request reports a refusal with its request tag rather than the server's message;
     * a generic message is shown for it.
     */
    @Override
    public void onError(String message) {
        // Called for both requests, though only the closure lookup starts a spinner.
        stopSppiner();
        Utility.getInstance().showSnackBar(this, parentView,
                TextUtils.isEmpty(message) || message.contains("_db_") ? getString(R.string.error_mssg) : message,
                ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String error, String tag) {
        // The error text from the request is not shown; the user always sees the generic network
        // message.
        stopSppiner();
        Utility.getInstance().showSnackBar(this, parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
    }
}
