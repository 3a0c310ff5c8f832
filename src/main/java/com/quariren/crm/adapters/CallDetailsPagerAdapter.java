/*
 * Feeds a ViewPager three fixed pages for one call: customer, product and call details, in that
 * order. The three fragments are built once in the constructor, share one argument Bundle carrying
 * the call id, and receive this adapter as their WorkStartEndTmListner. When a fragment asks to
 * record work start or end, setBackgroundStartEndTm checks the phone's date-time setting and
 * compares the current time with the call's times. If the check passes, it stores the time on the
 * callDetailTable row, pushes it to all three fragments and requests a location tagged WORK_START
 * or WORK_END.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallerCallDetailFragment;
import com.quariren.crm.fragments.CustomerDetailFragment;
import com.quariren.crm.fragments.ProductDetailsFragment;
import com.quariren.crm.interfaces.WorkStartEndTmListner;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Utility;

import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;

import java.util.Date;

public class CallDetailsPagerAdapter extends FragmentPagerAdapter implements WorkStartEndTmListner {

    private CustomerDetailFragment customerDetailFragment;
    private ProductDetailsFragment productDetailsFragment;
    private CallerCallDetailFragment callerCallDetailFragment;
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Call id that is put in the fragments' arguments and passed to each location request.
     */
    private String callId;

    public CallDetailsPagerAdapter(FragmentManager fm, String callId) {
        super(fm);
        this.callId = callId;

        // One Bundle instance becomes the arguments of all three fragments.
        Bundle args = new Bundle();
        args.putString("callId", callId);

        customerDetailFragment = CustomerDetailFragment.newInstance(this);
        customerDetailFragment.setArguments(args);

        productDetailsFragment = ProductDetailsFragment.productInstance(this);
        productDetailsFragment.setArguments(args);

        callerCallDetailFragment = CallerCallDetailFragment.getInstance(this);
        callerCallDetailFragment.setArguments(args);
    }

    /**
     * Returns the pre-built fragments rather than new ones. Positions outside 0 to 2 return null,
     * and getCount keeps the pager from asking for them.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                Log.e("currentpage", "customer");
                return customerDetailFragment;

            case 1:
                Log.e("currentpage", "product");
                return productDetailsFragment;
            case 2:
                Log.e("currentpage", "call");
                return callerCallDetailFragment;
        }

        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Forwards a status to the fragment at the given page index; any other index does nothing.
     */
    public void workStartCallBack(int pagerPosition, int callStatus) {

        switch (pagerPosition) {
            case 0:
                customerDetailFragment.workStartCallBack(callStatus);
                break;
            case 1:
                productDetailsFragment.workStartCallBack(callStatus);
                break;

            case 2:
                callerCallDetailFragment.workStartCallBack(callStatus);
                break;
        }

    }

    /***
     Set Time
     * @param result
     * @param isWorkStart
     */
    private void customerStartEndTimeListner(String result, boolean isWorkStart){

        // Start and end each update all three fragments with the same time, then request a
        // location for the call.
        if (isWorkStart) {
            CustomerDetailFragment.isStart = true;
            customerDetailFragment.setWorkStart(result);
            productDetailsFragment.setWorkStart(result);
            callerCallDetailFragment.setWorkStart(result);

            // On an exception the same request is made once more; a second exception propagates
            // out of this method.
            try {
                GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "WORK_START", callId, new Date());
            } catch (Exception e) {
                GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "WORK_START", callId, new Date());
            }

        } else {
            customerDetailFragment.setWorkEnd(result);
            productDetailsFragment.setWorkEnd(result);
            callerCallDetailFragment.setWorkEnd(result);

            try {
                GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "WORK_END", callId, new Date());
            } catch (Exception e) {
                GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "WORK_END", callId, new Date());
            }

        }

    }

    /***
     * Set CallDetail based on set time
     * @param callDetail
     * @param isWorkStart
     * @param mContext
     * @param rootView
     * @param workStartTime
     */
    @Override
    public void setBackgroundStartEndTm(callDetailTable callDetail, boolean isWorkStart, Context mContext, View rootView, String workStartTime) {
        // When the phone date-time check returns false, nothing is stored or shown here.
        if(GlobalMethods.checkDateTimePhoneSetting(mContext, rootView)) {
            callDetailTableDao callTable = QuarirenApplication.getDaoSession().getCallDetailTableDao();
            int timeOut = 0, startEnd = 0;
            // Current time without a year, in 12-hour form with an AM/PM marker; the same string
            // is stored on the row and passed to the fragments.
            String currTime = DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a");

            if(isWorkStart) {
                // The start time is checked against the allocation time when present, and
                // otherwise against the registration time.
                if(callDetail.getAllocationDateTime() != null) {
                    timeOut = GlobalMethods.validateTimes(currTime, DateFormating.getRegistrationDate(callDetail.getAllocationDateTime()));
                } else {
                    timeOut = GlobalMethods.validateTimes(currTime, DateFormating.getRegistrationDate(callDetail.getRegistrationDateTime()));
                }

                // validateTimes results -1 and -2 each show their own error message; any other
                // result accepts the start.
                if(timeOut == -1) {
                    Utility.getInstance().showSnackBar(mContext, rootView, mContext.getString(R.string.start_dt_error), ColorUtil.getInstance().getC11());
                } else if(timeOut == -2){
                    Utility.getInstance().showSnackBar(mContext, rootView, mContext.getString(R.string.regs_dt_error), ColorUtil.getInstance().getC11());
                } else {
                    // The start time is saved to the row first, then pushed to the fragments and
                    // the location request.
                    CustomerDetailFragment.isStart = true;
                    callDetail.setWorkStartDateTime(currTime);
                    callTable.update(callDetail);
                    customerStartEndTimeListner(currTime, true);
                }
            } else {
                // workStartTime must not be null; a value that is blank after trimming makes the
                // end request do nothing.
                workStartTime = workStartTime.trim();
                if(!TextUtils.isEmpty(workStartTime)) {
                    startEnd = GlobalMethods.validateWorkStartEndTimes(currTime, workStartTime);
                    // Results -1 and 0 reject the end time. Any other result sets it, notifies the
                    // fragments and then saves the row.
                    if(-1 == startEnd || 0 == startEnd) {
                        Utility.getInstance().showSnackBar(mContext, rootView, mContext.getString(R.string.end_time_error), ColorUtil.getInstance().getC11());
                    } else {
                        callDetail.setWorkEndDateTime(currTime);
                        customerStartEndTimeListner(currTime, false);
                        callTable.update(callDetail);
                    }
                }
            }
        }

    }

}
