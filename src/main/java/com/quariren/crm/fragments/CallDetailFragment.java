/*
 * Shows the details of one call as three swipeable pages (customer, product and call), with a
 * tappable header tab for each and an arrow icon under the selected one. The call id comes from
 * the fragment arguments. onCreateView binds views and icons, onViewCreated builds the pager
 * adapter, and onResume fills the header from the local customer and product tables before
 * attaching that adapter, so the adapter must exist before onResume runs. Page changes keep the
 * arrows and the current page index in step, and that index routes activity results back to the
 * adapter. A floating button, shown only when menu rows for location "3" exist, opens a dialog
 * whose items launch other screens through the host activity.
 */
package com.quariren.crm.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.CallDetailsPagerAdapter;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.MenuValues;
import com.quariren.crm.interfaces.ContactDetailListener;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.util.List;

/**
 * One onClick handles all four clickable views (three tabs and the floating button) by view id,
 * and the fragment also listens to its own pager.
 */
public class CallDetailFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private RelativeLayout customerTab, productTab, callTab;
    private TextView cuatomerName, productName, callName;
    private ViewPager viewPager;
    private ImageView imProduct, imCall, imCustomer;
    /**
     * position is the page last chosen by tapping a tab and is reapplied in onResume;
     * currentPagePossition is the page last reached through onPageSelected and is the index handed
     * to the adapter with activity results.
     */
    private int position, currentPagePossition;
    private CallDetailsPagerAdapter callDetailAdapter;
    private View parentView;
    private customerDetailTable custTb;
    /**
     * url and webViewTitle are set only while the dialog is being built, from a menu row whose
     * screen id is "9999", and are read later by the web view cases in openFloatingScreen.
     */
    private String customerName, url, webViewTitle, callId;
    private FloatingActionButton floatingActionButton;
    /**
     * Loaded once in findViews; it drives both the floating button's visibility and the items
     * listed in the dialog.
     */
    private List<menuListTable> menuList;
    private ContactDetailListener contactDetailListener;
    /**
     * Kept as a field so the menu item handlers can dismiss the dialog after opening a screen.
     */
    private Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        parentView = inflater.inflate(R.layout.call_detail_fragment, container,
                false);
        ((LoginActivity) getActivity()).startSppiner();
        // Defaults to an empty string when the argument is absent; this copy is what the menu
        // actions pass on to other screens.
        callId = getArguments().getString("callId", "");
        // findViews must run before setIcon, because setIcon loads images into the views that
        // findViews binds.
        findViews();
        setIcon();
        // The host activity must implement ContactDetailListener; the "6187" menu action calls it.
        contactDetailListener = (ContactDetailListener) getActivity();
        return parentView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built here but attached only in onResume through setAdapter. It gets the
        // raw argument, which is null when the key is absent, whereas callId above falls back to
        // an empty string.
        callDetailAdapter = new CallDetailsPagerAdapter(getChildFragmentManager(), getArguments().getString("callId"));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LoginActivity) getActivity()).setTitleAndIcon("" + getString(R.string.call_Details), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE, View.GONE);
        setTextOnView();
        setAdapter();
        // Returns to the tab tapped last (page 0 on first show) and sets the arrow directly, so
        // the header matches even when no page-change event fires.
        viewPager.setCurrentItem(position);
        setImageArrow(position);
    }

    /**
     * Fills the three header tabs: the customer name, the first part of the product model and the
     * call id.
     */
    private void setTextOnView() {
        String cid = getArguments().getString("callId");
        // A missing or empty id finishes the activity. The later check pops the back stack for the
        // same case, so the lookups in the else branch run only when an id is present.
        if (TextUtils.isEmpty(cid)) {
            getActivity().finish();
        }
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        daoSession.getMasterDataTableDao();
        if (TextUtils.isEmpty(cid)) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else {
            // greenDAO's unique() returns null when no row matches. In that case the customer
            // label keeps its layout text and custTb stays null, which disables the "6008" menu
            // action.
            custTb = daoSession.getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(cid)).unique();
            productDetailTable prTb = daoSession.getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(cid)).unique();
            if (custTb != null) {
                customerName = custTb.getCustomerName();
                cuatomerName.setText(customerName);
            }
            if (prTb != null) {
                String model = prTb.getModel();
                if (!TextUtils.isEmpty(model)) {
                    // The model holds parts joined by "&&" and only the first part is shown; for
                    // example, "AC-200&&Split" shows "AC-200".
                    String[] value = model.split("&&");
                    productName.setText(value[0]);
                }
            }
            callName.setText(cid);
        }
    }

    private void findViews() {
        // Loaded before the views are bound so that the floating button's visibility below can
        // depend on it.
        menuList = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder().where(menuListTableDao.Properties.MenuLocation.eq("3")).list();
        customerTab = (RelativeLayout) parentView.findViewById(R.id.customer_tab);
        cuatomerName = (TextView) parentView.findViewById(R.id.cuatomer_name);
        productTab = (RelativeLayout) parentView.findViewById(R.id.product_tab);
        productName = (TextView) parentView.findViewById(R.id.product_name);
        callTab = (RelativeLayout) parentView.findViewById(R.id.call_d_tab);
        callName = (TextView) parentView.findViewById(R.id.call_name);
        viewPager = (ViewPager) parentView.findViewById(R.id.payment_pager);
        imCall = (ImageView) parentView.findViewById(R.id.call_im);
        imCustomer = (ImageView) parentView.findViewById(R.id.customer_im);
        imProduct = (ImageView) parentView.findViewById(R.id.product_im);
        floatingActionButton = (FloatingActionButton) parentView.findViewById(R.id.fab);
        if (menuList.size() > 0) {
            floatingActionButton.setVisibility(View.VISIBLE);
        } else {
            floatingActionButton.setVisibility(View.GONE);
        }
        customerTab.setOnClickListener(this);
        productTab.setOnClickListener(this);
        callTab.setOnClickListener(this);
        floatingActionButton.setOnClickListener(this);
        floatingActionButton.setImageResource(R.drawable.floating_button);
        // The header background and the product label colour come from the ColorUtil theme, and
        // the label text comes from AppConfig.
        parentView.findViewById(R.id.ll).setBackgroundColor(ColorUtil.getInstance().getC16());
        ((TextView) parentView.findViewById(R.id.product)).setTextColor(ColorUtil.getInstance().getC1());
        ((TextView) parentView.findViewById(R.id.product)).setText(AppConfig.getInstance().getProduct());
    }

    private void setIcon() {
        // Only the first icon row is used. With no rows, an empty AppIconTable is created so that
        // the getters below are called on an object instead of null.
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable = null;
        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        // The floating button gets icon 121 and all three arrows share icon 107, each showing the
        // user icon placeholder until its image loads.
        Picasso.with(getActivity()).load(appIconTable.getIc121()).placeholder(R.drawable.user_icon).into(floatingActionButton);
        Picasso.with(getActivity()).load(appIconTable.getIc107()).placeholder(R.drawable.user_icon).into(imCall);
        Picasso.with(getActivity()).load(appIconTable.getIc107()).placeholder(R.drawable.user_icon).into(imCustomer);
        Picasso.with(getActivity()).load(appIconTable.getIc107()).placeholder(R.drawable.user_icon).into(imProduct);
    }

    private void setAdapter() {
        // Runs on every resume and attaches the adapter built in onViewCreated.
        viewPager.setAdapter(callDetailAdapter);
        // The off-screen limit equals the page count, so every page stays alive while swiping; for
        // example, with 3 pages, none is destroyed when moving from page 0 to page 2.
        viewPager.setOffscreenPageLimit(callDetailAdapter.getCount());
        viewPager.addOnPageChangeListener(this);
        // Guards the cast and call in case the fragment is no longer attached to its activity.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 7777 are forwarded, together with the page index recorded
        // by onPageSelected and the result code.
        if (requestCode == 7777) {
            callDetailAdapter.workStartCallBack(currentPagePossition, resultCode);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The arrow is updated for any position, but only positions 0 to 2 change
        // currentPagePossition, which stays 0 until the first page change.
        setImageArrow(position);
        switch (position) {
            case 0:
                Log.e("currentpage", "customer");
                currentPagePossition = 0;
                break;
            case 1:
                Log.e("currentpage", "product");
                currentPagePossition = 1;
                break;
            case 2:
                Log.e("currentpage", "call");
                currentPagePossition = 2;
                break;
        }
    }

    /**
     * Shows exactly one of the three arrows; any position outside 0 to 2 leaves them unchanged.
     */
    private void setImageArrow(int position) {
        switch (position) {
            case 0:
                imCustomer.setVisibility(View.VISIBLE);
                imProduct.setVisibility(View.INVISIBLE);
                imCall.setVisibility(View.INVISIBLE);
                break;
            case 1:
                imCustomer.setVisibility(View.INVISIBLE);
                imProduct.setVisibility(View.VISIBLE);
                imCall.setVisibility(View.INVISIBLE);
                break;
            case 2:
                imCustomer.setVisibility(View.INVISIBLE);
                imProduct.setVisibility(View.INVISIBLE);
                imCall.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_tab:
                viewPager.setCurrentItem(0);
                // Stored so that onResume brings this tab back after another screen has been
                // shown; swiping does not update position.
                position = 0;
                break;
            case R.id.product_tab:
                viewPager.setCurrentItem(1);
                position = 1;
                break;
            case R.id.call_d_tab:
                viewPager.setCurrentItem(2);
                position = 2;
                break;
            case R.id.fab:
                customDialog();
                break;
        }
    }

    private void customDialog() {
        // A new dialog is created on every tap, and the field is overwritten so the menu handlers
        // always dismiss the one currently shown.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.floating_item_view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        // Touching outside does not close the dialog; the hide button and the handled menu actions
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final LinearLayout fab_item_layout = (LinearLayout) dialog.findViewById(R.id.fab_item_layout);
        if (menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                View inflatedLayout = LayoutInflater.from(getActivity()).inflate(R.layout.floating_item, null);
                LinearLayout floatingIcon = (LinearLayout) inflatedLayout.findViewById(R.id.floating_icon);
                TextView floatingText = (TextView) inflatedLayout.findViewById(R.id.fb_txt);
                ImageView floatingImage = (ImageView) inflatedLayout.findViewById(R.id.fb_image);
                floatingText.setTextColor(ColorUtil.getInstance().getC1());
                floatingText.setText(menuList.get(i).getMenuName());
                // The tag holds the screen id, which the click handler reads back to choose the
                // action in openFloatingScreen.
                floatingIcon.setTag(menuList.get(i).getScreenId());
                // If several rows use screen id "9999", the last one in the list sets url and
                // webViewTitle.
                if (menuList.get(i).getScreenId().equals("9999")) {
                    url = menuList.get(i).getScreenData();
                    webViewTitle = menuList.get(i).getMenuName();
                }
                String path = "file://" + getActivity().getFilesDir() + "/im_" + menuList.get(i).getScreenId() + ".png";
                Picasso.with(getActivity()).load(path).placeholder(R.drawable.logoplus).into(floatingImage);
                floatingIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openFloatingScreen(view.getTag().toString());
                    }
                });
                fab_item_layout.addView(inflatedLayout);
            }
        }
        FloatingActionButton fab_hide = (FloatingActionButton) dialog.findViewById(R.id.fab_hide);
        setIconOfFloatingButtonDialog();
        fab_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Makes the floating button visible whenever the dialog closes, whichever path closed it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                floatingActionButton.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Maps a menu item's screen id to a screen opened by the host activity. Each handled case
     * dismisses the dialog after opening its screen, while any other id does nothing and leaves
     * the dialog open.
     */
    private void openFloatingScreen(String screenCode) {

        switch (screenCode) {
            case "6191":
                ((LoginActivity) getActivity()).openEstimateFragment(getString(R.string.part_search), true, callId);
                dialog.dismiss();
                break;
            case "6192":
                ((LoginActivity) getActivity()).openPartSearchFragment(getString(R.string.part_search), "false", false, true);
                dialog.dismiss();
                break;
            case "6187":
                // Hands the call id and the customer name to the host; the name is null when
                // setTextOnView found no customer row.
                contactDetailListener.contactDetailListener(callId, customerName, true);
                dialog.dismiss();
                break;
            // Reads custTb, which setTextOnView filled in from the customer row for this call id;
            // without that row the tap does nothing. Both the address-2 key and the landmark key
            // get the landmark value.
            case "6008":
                if (custTb == null) {
                    break;
                }
                Bundle bundleExtras = new Bundle();
                bundleExtras.putString("priority", custTb.getCustomerPriority());
                bundleExtras.putString("customerName", custTb.getCustomerName());
                bundleExtras.putString("customerAddress1", custTb.getAddress());
                bundleExtras.putString("city", custTb.getCity());
                bundleExtras.putString("state", custTb.getState());
                bundleExtras.putString("statecode", custTb.getStateCode());
                bundleExtras.putString("area", custTb.getArea());
                bundleExtras.putString("callId", custTb.getCallId());
                bundleExtras.putString("customerCode", custTb.getCustomerCode());
                bundleExtras.putString("customerAddress2", custTb.getLandmark());
                bundleExtras.putString("landmark", custTb.getLandmark());
                bundleExtras.putString("customerType", custTb.getCustomerType());
                bundleExtras.putString("pin", custTb.getPincode());
                bundleExtras.putString("isFromLogin", "N");
                bundleExtras.putString("customerMobile", custTb.getCustomerRegisteredNumber());
                bundleExtras.putBoolean("isfromquotation", false);
                ((LoginActivity) getActivity()).openAmcRegistration(getString(R.string.amc_registration), true, bundleExtras);
                dialog.dismiss();
                break;
            case "9998":
                // Uses the url and title captured from the "9999" row as they are, without
                // appending the call id.
                MenuValues values = new MenuValues();
                values.setMenuName(webViewTitle);
                values.setScreenData(url);
                values.setScreenId("9998");
                ((LoginActivity) getActivity()).openWebViewFragment(values, true, true);
                dialog.dismiss();
                break;
            case "9999":
                // Appends the call id directly to the captured url; for example, a url of "base/"
                // with call id "C101" gives "base/C101".
                String newUrl = url + callId;
                MenuValues menuValues = new MenuValues();
                menuValues.setMenuName(webViewTitle);
                menuValues.setScreenData(newUrl);
                menuValues.setScreenId("9999");
                ((LoginActivity) getActivity()).openWebViewFragment(menuValues, false, true);
                dialog.dismiss();
                break;
        }
    }

    private void setIconOfFloatingButtonDialog() {
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable = null;
        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
    }

}
