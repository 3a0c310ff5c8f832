/*
 * Binds call-history rows in a RecyclerView from three lists that share positions: customer,
 * product and call detail. The constructor builds two reusable greenDAO master-data queries and
 * loads one icon row. onBindViewHolder turns product and call-type codes into descriptions,
 * caching them per call id, and fills the text fields, hiding empty ones. It then colors each SLA
 * time by whether it is past or future, and setCallIcons picks icon images and alpha from the
 * call's flags. Clicks on the row and on three icons read the call id from view tags. They forward
 * it to the fragment or the hosting context, and updateList swaps all three lists at once.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallHistoryFragment;
import com.quariren.crm.fragments.CustomerDetailFragment;
import com.quariren.crm.interfaces.CallDetailListner;
import com.quariren.crm.interfaces.CallListMapsListener;
import com.quariren.crm.interfaces.ContactDetailListener;
import com.quariren.crm.interfaces.NextCallListner;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.callDetailTable;
import fenraDor.customerDetailTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.productDetailTable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * Rows are index-aligned across the three lists: position i draws customerDetail[i],
 * productDetail[i] and callDetail[i]. The row count comes from callDetail alone, so the other two
 * lists must be at least as long.
 */
public class CallHistoryListAdapter  extends RecyclerView.Adapter<CallHistoryListAdapter.ViewHolder> {

    private List<customerDetailTable> customerDetail;
    private List<productDetailTable> productDetail;
    private List<callDetailTable> callDetail;
    private Context context;
    private NextCallListner nextCallListner;
    private CallDetailListner callDetailListner;
    private CallListMapsListener callListMapsListener;
    private ContactDetailListener contactDetailListener;
    /**
     * Both queries are built once in the constructor and reused on every bind; only the second
     * where-value is replaced per lookup, so the master-type filter stays fixed.
     */
    private Query<masterDataTable> productQuery, serviceQuery;
    /**
     * Caches of looked-up descriptions keyed by call id, not by product or call-type code. Entries
     * are only ever added, so they survive updateList. A lookup that finds no row is not cached
     * and runs again on the next bind.
     */
    private HashMap<String, String> productDescriptionList, callTypeList;
    private HashMap<String, Boolean> isPendingMap;
    /**
     * First row of the icon table, or an empty entity when the table has no rows; every image in
     * setCallIcons is loaded from its getters.
     */
    private AppIconTable appIconTable;

    /**
     * The context must implement CallDetailListner, CallListMapsListener and
     * ContactDetailListener, or the casts below throw ClassCastException during construction.
     * Next-call clicks go to the fragment instead. The three lists are kept by reference.
     */
    public CallHistoryListAdapter(Context context, List<productDetailTable> productDetail, List<customerDetailTable> customerDetail, List<callDetailTable> callDetail, CallHistoryFragment callHistoryFragment) {
        this.productDetail = productDetail;
        this.customerDetail = customerDetail;
        this.callDetail = callDetail;
        this.context = context;
        this.nextCallListner = callHistoryFragment;
        this.callDetailListner = (CallDetailListner) context;
        this.callListMapsListener = (CallListMapsListener) context;
        this.contactDetailListener = (ContactDetailListener) context;
        productDescriptionList = new HashMap<>();
        callTypeList = new HashMap<>();
        isPendingMap = new HashMap<>();
        // The "?" values are placeholders: greenDAO numbers query parameters from 0 in
        // where-order, so index 1 is the Value condition, replaced with each product code in
        // onBindViewHolder.
        productQuery = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value.eq("?")).build();
        // Same scheme for call types: index 1 is the LookupCode condition, matched against the
        // call's type code while MasterType stays "CTYP".
        serviceQuery = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"), masterDataTableDao.Properties.LookupCode.eq("?")).build();
        setIcon();
    }

    /**
     * limit(1) fetches at most one row; the empty fallback keeps appIconTable non-null so the
     * getter calls in setCallIcons do not throw on it.
     */
    private void setIcon(){
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        } else
            appIconTable = new AppIconTable();
    }

    /**
     * Holds the views of one row and serves as the click listener for the row and for the
     * location, contact and next-call icons. Each target carries the call id as its default tag,
     * set in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView callerName, callerId, callerProduct, callerArea, callerAddress, callerCity, callerService, callerWarranty, callerRegTime, callerAppointmentTime, callerSlaResponse, callerSlaResolution;
        private ImageView imCallType;
        private ImageView imStar, imNotification;
        private ImageView imUpCountryLocal, imresignCall;
        private ImageView imFlag, imNextCall;
        private TextView tvProduct, tvArea, tvAddress, tvCity, tvService, tvWarranty, tvAppointmet, headerSlaResponse, headerSlaResolution;
        private LinearLayout listItem;
        private CardView cardView;
        private ImageView imContact, im_list_line;
        private LinearLayout llExtraParameter;
        private ImageView imLocation;
        private ImageView syncIcon;

        /**
         * Looks up all child views once per inflated row and applies theme colors from ColorUtil
         * and the product label from AppConfig. These stay fixed for the holder's life, while the
         * SLA colors may be replaced during binding.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            callerName = (TextView) itemView.findViewById(R.id.tv_caller_name);
            callerId = (TextView) itemView.findViewById(R.id.tv_caller_id);
            tvProduct = itemView.findViewById(R.id.tv_product);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvCity = itemView.findViewById(R.id.tv_city);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvService = itemView.findViewById(R.id.tv_service);
            tvWarranty = itemView.findViewById(R.id.tv_warranty);
            callerProduct = (TextView) itemView.findViewById(R.id.tv_caller_product);
            callerArea = (TextView) itemView.findViewById(R.id.tv_caller_area);
            callerAddress = itemView.findViewById(R.id.tv_caller_address);
            callerCity = itemView.findViewById(R.id.tv_caller_city);
            callerService = itemView.findViewById(R.id.tv_caller_service);
            callerWarranty = itemView.findViewById(R.id.tv_caller_warranty);
            callerRegTime = (TextView) itemView.findViewById(R.id.tv_caller_reg_time);
            callerAppointmentTime = (TextView) itemView.findViewById(R.id.tv_caller_app_time);
            callerSlaResponse = itemView.findViewById(R.id.tv_caller_sla_response);
            headerSlaResponse = itemView.findViewById(R.id.tv_sla_response);
            tvAppointmet = itemView.findViewById(R.id.tv_appointment);
            callerSlaResolution = itemView.findViewById(R.id.tv_caller_sla_resolution);
            headerSlaResolution = itemView.findViewById(R.id.tv_sla_resolution);


            imCallType = itemView.findViewById(R.id.call_type);
            imStar = itemView.findViewById(R.id.call_star);
            imNotification = itemView.findViewById(R.id.call_notification);
            imresignCall = itemView.findViewById(R.id.call_resign);
            imUpCountryLocal = itemView.findViewById(R.id.call_upcountry);
            imFlag = itemView.findViewById(R.id.call_flag);
            imContact = itemView.findViewById(R.id.im_call);
            imNextCall = itemView.findViewById(R.id.im_next_call);
            imLocation = itemView.findViewById(R.id.im_location);
            listItem = itemView.findViewById(R.id.ll_call_list);
            syncIcon = itemView.findViewById(R.id.sync_icon);
            im_list_line = itemView.findViewById(R.id.im_list_line);
            llExtraParameter = itemView.findViewById(R.id.ll_extra_parameters);
            // Registering the holder itself means the single onClick below serves all four views,
            // dispatched by view id.
            imLocation.setOnClickListener(this);
            imContact.setOnClickListener(this);
            imNextCall.setOnClickListener(this);
            listItem.setOnClickListener(this);
            callerName.setTextColor(ColorUtil.getInstance().getC5());
            callerId.setTextColor(ColorUtil.getInstance().getC5());
            tvProduct.setTextColor(ColorUtil.getInstance().getC4());
            tvProduct.setText(AppConfig.getInstance().getProduct());
            tvArea.setTextColor(ColorUtil.getInstance().getC4());
            tvCity.setTextColor(ColorUtil.getInstance().getC4());
            tvAddress.setTextColor(ColorUtil.getInstance().getC4());
            tvService.setTextColor(ColorUtil.getInstance().getC4());
            tvWarranty.setTextColor(ColorUtil.getInstance().getC4());
            callerProduct.setTextColor(ColorUtil.getInstance().getC5());
            callerArea.setTextColor(ColorUtil.getInstance().getC5());
            callerAddress.setTextColor(ColorUtil.getInstance().getC5());
            callerCity.setTextColor(ColorUtil.getInstance().getC5());
            callerService.setTextColor(ColorUtil.getInstance().getC5());
            callerWarranty.setTextColor(ColorUtil.getInstance().getC5());
            callerRegTime.setTextColor(ColorUtil.getInstance().getC5());
            callerAppointmentTime.setTextColor(ColorUtil.getInstance().getC5());
            callerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
            headerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
            callerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
            headerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
            callerName.setTextColor(ColorUtil.getInstance().getC5());
            callerName.setTextColor(ColorUtil.getInstance().getC5());
            callerName.setTextColor(ColorUtil.getInstance().getC5());
            callerName.setTextColor(ColorUtil.getInstance().getC5());
            // These three labels are only styled here and not kept as fields; no later code
            // changes them.
            TextView nextCall = itemView.findViewById(R.id.nc);
            TextView call = itemView.findViewById(R.id.c);
            TextView location = itemView.findViewById(R.id.l);
            nextCall.setTextColor(ColorUtil.getInstance().getC3());
            call.setTextColor(ColorUtil.getInstance().getC3());
            location.setTextColor(ColorUtil.getInstance().getC3());
        }

        @Override
        public void onClick(View view) {
            // Each case reads the call id from the clicked view's tag, which is the one stored by
            // the last bind of this holder.
            switch (view.getId()) {
                case R.id.ll_call_list:
                    String callId = (String) view.getTag();
                    // Both static flags are cleared before the listener runs, so whatever the
                    // detail listener opens sees them as false.
                    ParserString.IS_FEEDBACK_GIVEN = false;
                    CustomerDetailFragment.isStart = false;
                    callDetailListner.callDetailListner(callId, "callHistory");
                    break;
                case R.id.im_next_call:
                    String callIdd = (String) view.getTag();
                    nextCallListner.nextCallListner(callIdd);
                    break;
                case R.id.im_call:
                    String callIdContact = (String) view.getTag();
                    // The position is stored under R.id.pos beside the id tag. The name is taken
                    // from customerDetail at that index, which relies on the lists still matching
                    // the bound row.
                    int position = (int) view.getTag(R.id.pos);
                    contactDetailListener.contactDetailListener(callIdContact, customerDetail.get(position).getCustomerName(), false);
                    break;
                case R.id.im_location:
                    String callIdLocation = (String) view.getTag();
                    // Passes all three lists rather than one row, so the listener receives every
                    // call along with the clicked id.
                    callListMapsListener.callListMapListner(callIdLocation, customerDetail, productDetail, callDetail);
                    break;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; inflating with attachToRoot false leaves attaching the
        // view to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calllist_history_item, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int positon) {
        // Fills one row in a fixed order: tags first, then cached or queried descriptions, then
        // text fields, then SLA times, then icons. Any exception, such as an index past the end of
        // customerDetail or productDetail, goes to the outer catch. The rest of the row then keeps
        // whatever the recycled holder showed before.
        try {
            customerDetailTable customerDetailTable = customerDetail.get(positon);
            productDetailTable productDetailTable = productDetail.get(positon);
            callDetailTable callDetailTable = callDetail.get(positon);
            // Tags are set before any lookup that might throw, so click targets carry this row's
            // id even if a later step fails.
            viewHolder.imLocation.setTag(callDetailTable.getCallId());
            viewHolder.imNextCall.setTag(callDetailTable.getCallId());
            viewHolder.imContact.setTag(callDetailTable.getCallId());
            viewHolder.imContact.setTag(R.id.pos, positon);
            viewHolder.listItem.setTag(callDetailTable.getCallId());
            Logger.getInstance().LogI("CallHistoryListAdapter", callDetailTable.getCallId() + "", new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
            // Both stay null when the code is empty or no master row matches, which hides the
            // matching label and value below.
            String productDescription = null, callTypeDescription = null;
            if (!TextUtils.isEmpty(productDetailTable.getProduct())) {
                // Example: for call id C1 with product code P, the first bind misses the cache,
                // runs productQuery with Value = P and stores the description under C1. Later
                // binds of C1 skip the query.
                productDescription = productDescriptionList.get(customerDetailTable.getCallId());
                if (productDescription == null) {
                    productQuery.setParameter(1, productDetailTable.getProduct());
                    // unique() returns null when no row matches and throws when more than one
                    // does; that throw lands in the outer catch.
                    masterDataTable masterDataTable = productQuery.unique();
                    if (masterDataTable != null) {
                        productDescription = masterDataTable.getDescription();
                        productDescriptionList.put(customerDetailTable.getCallId(), productDescription);
                    }
                }
            }
            // Call types follow the same cache-then-query path, again keyed by the call id taken
            // from customerDetailTable.
            if (!TextUtils.isEmpty(callDetailTable.getCallType())) {
                callTypeDescription = callTypeList.get(customerDetailTable.getCallId());
                if (callTypeDescription == null) {
                    serviceQuery.setParameter(1, callDetailTable.getCallType());
                    masterDataTable masterDataTable = serviceQuery.unique();
                    if (masterDataTable != null) {
                        callTypeDescription = masterDataTable.getDescription();
                        callTypeList.put(customerDetailTable.getCallId(), callTypeDescription);
                    }
                }
            }

            viewHolder.callerName.setText(customerDetailTable.getCustomerName());
            // Each optional field shows both its label and its value, or hides both with GONE so
            // the row collapses. Both branches are set because holders are recycled between calls.
            if (!TextUtils.isEmpty(productDescription)) {
                viewHolder.tvProduct.setVisibility(View.VISIBLE);
                viewHolder.callerProduct.setVisibility(View.VISIBLE);
                viewHolder.callerProduct.setText(productDescription);

            } else {
                viewHolder.tvProduct.setVisibility(View.GONE);
                viewHolder.callerProduct.setVisibility(View.GONE);
            }
            // Known codes: "1" in warranty, "2" out of warranty, "3" AMC. Any other non-empty code
            // shows the views but leaves the text the recycled view already had.
            String warrantyStatus = productDetailTable.getWarrantyStatus();
            if (!TextUtils.isEmpty(warrantyStatus)) {
                viewHolder.tvWarranty.setVisibility(View.VISIBLE);
                viewHolder.callerWarranty.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(warrantyStatus)) {
                    switch (warrantyStatus) {
                        case "1":
                            viewHolder.callerWarranty.setText(context.getString(R.string.in_warranty));
                            break;
                        case "2":
                            viewHolder.callerWarranty.setText(context.getString(R.string.out_of_warranty));
                            break;
                        case "3":
                            viewHolder.callerWarranty.setText(context.getString(R.string.amc_warranty));
                            break;
                    }
                }
            } else {
                viewHolder.tvWarranty.setVisibility(View.GONE);
                viewHolder.callerWarranty.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(customerDetailTable.getArea())) {
                viewHolder.tvArea.setVisibility(View.VISIBLE);
                viewHolder.callerArea.setVisibility(View.VISIBLE);
                viewHolder.callerArea.setText(customerDetailTable.getArea());
            } else {
                viewHolder.tvArea.setVisibility(View.GONE);
                viewHolder.callerArea.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(customerDetailTable.getAddress())) {
                viewHolder.tvAddress.setVisibility(View.VISIBLE);
                viewHolder.callerAddress.setVisibility(View.VISIBLE);
                viewHolder.callerAddress.setText(customerDetailTable.getAddress());
            } else {
                viewHolder.tvAddress.setVisibility(View.GONE);
                viewHolder.callerAddress.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(customerDetailTable.getCity())) {
                viewHolder.tvCity.setVisibility(View.VISIBLE);
                viewHolder.callerCity.setVisibility(View.VISIBLE);
                viewHolder.callerCity.setText(customerDetailTable.getCity());
            } else {
                viewHolder.tvCity.setVisibility(View.GONE);
                viewHolder.callerCity.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(callTypeDescription)) {
                viewHolder.tvService.setVisibility(View.VISIBLE);
                viewHolder.callerService.setVisibility(View.VISIBLE);
                viewHolder.callerService.setText(callTypeDescription);
            } else {
                viewHolder.tvService.setVisibility(View.GONE);
                viewHolder.callerService.setVisibility(View.GONE);
            }
            viewHolder.callerId.setText(callDetailTable.getCallId());
            // The stored date is turned into a string with toString() and reformatted. A null date
            // clears the text rather than hiding it, so no earlier call's time stays on a recycled
            // holder.
            if (callDetailTable.getRegistrationDateTime() != null) {
                String time = DateFormating.getRegistrationAndAppointmenttime(callDetailTable.getRegistrationDateTime().toString());
                viewHolder.callerRegTime.setText(time);
            } else {
                viewHolder.callerRegTime.setText("");
            }
            // Unlike registration time, a missing appointment hides both the label and the value.
            if (callDetailTable.getAppointmentDateTime() != null) {
                String time = DateFormating.getRegistrationAndAppointmenttime(callDetailTable.getAppointmentDateTime().toString());
                viewHolder.tvAppointmet.setVisibility(View.VISIBLE);
                viewHolder.callerAppointmentTime.setVisibility(View.VISIBLE);
                viewHolder.callerAppointmentTime.setText(time);
            } else {
                viewHolder.tvAppointmet.setVisibility(View.GONE);
                viewHolder.callerAppointmentTime.setVisibility(View.GONE);
            }
            // All SLA views start hidden each bind and are shown only when their value formats to
            // a non-empty time.
            viewHolder.headerSlaResponse.setVisibility(View.GONE);
            viewHolder.callerSlaResponse.setVisibility(View.GONE);
            viewHolder.headerSlaResolution.setVisibility(View.GONE);
            viewHolder.callerSlaResolution.setVisibility(View.GONE);
            // Example: a response SLA of tomorrow formats to a non-empty time, is shown, and
            // after() is true, so it gets C10; one from yesterday gets C11. A value that formats
            // to an empty string leaves both views hidden.
            if (!TextUtils.isEmpty(callDetailTable.getSlaReponse())) {
                Date slaResponseDate = DateFormating.getSLAResponseAndResolution(callDetailTable.getSlaReponse());
                String slaResponseDateFormated = DateFormating.getRegistrationAndAppointmentTimeFromDate(slaResponseDate);
                if (!TextUtils.isEmpty(slaResponseDateFormated)) {
                    viewHolder.callerSlaResponse.setText(slaResponseDateFormated);
                    viewHolder.headerSlaResponse.setVisibility(View.VISIBLE);
                    viewHolder.callerSlaResponse.setVisibility(View.VISIBLE);
                    // A null parsed date throws here; the catch repeats the same call and throws
                    // again, escaping to the outer catch, which skips the remaining SLA and icon
                    // steps for this row.
                    try {
                        // The comparison uses the time of binding, so the color only changes when
                        // the row is bound again.
                        if (slaResponseDate.after(new Date())) {
                            //SLA not reach
                            viewHolder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                            viewHolder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                        } else {
                            //SLA reached
                            viewHolder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                            viewHolder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                        }
                    } catch (Exception e) {
                        if (slaResponseDate.after(new Date())) {
                            //SLA not reach
                            viewHolder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                            viewHolder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                        } else {
                            //SLA reached
                            viewHolder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                            viewHolder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                        }
                    }
                }
                // The resolution SLA is read only when the response SLA text is non-empty, because
                // this block sits inside that check.
                if (!TextUtils.isEmpty(callDetailTable.getSlaResolution())) {
                    Date slaResolutionDate = DateFormating.getSLAResponseAndResolution(callDetailTable.getSlaResolution());
                    String slaResolutionDateFormated = DateFormating.getRegistrationAndAppointmentTimeFromDate(slaResolutionDate);
                    if (!TextUtils.isEmpty(slaResolutionDateFormated)) {
                        viewHolder.callerSlaResolution.setText(slaResolutionDateFormated);
                        viewHolder.headerSlaResolution.setVisibility(View.VISIBLE);
                        viewHolder.callerSlaResolution.setVisibility(View.VISIBLE);
                        try {
                            // Same color rule as the response: a future date gives C10, a past or
                            // current one gives C11.
                            if (slaResolutionDate.after(new Date())) {
                                //SLA not reach
                                viewHolder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                                viewHolder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                            } else {
                                //SLA reached
                                viewHolder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                                viewHolder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                            }
                        } catch (Exception e) {
                            if (slaResolutionDate.after(new Date())) {
                                //SLA not reach
                                viewHolder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                                viewHolder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                            } else {
                                //SLA reached
                                viewHolder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                                viewHolder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                            }
                        }
                    }
                }
            }
            // Icons are set after the text so a failure above also skips them.
            setCallIcons(callDetailTable, viewHolder, positon);
        } catch (Exception e) {
            // Catching here limits a failure to this row. The error is printed and also passed to
            // Logger with the current company's database value.
            e.printStackTrace();
            Logger.getInstance().LogI("error in calladapter", e.getMessage(), new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
        }
    }


    /**
     * Sets each status icon's image from appIconTable and its alpha from the call's flags: 1 when
     * set, 0.25 when dimmed. Alpha belongs to the view, so the images loaded at the end for the
     * star, notification and reassign icons keep the alpha chosen earlier.
     */
    private void setCallIcons(callDetailTable callDetail, ViewHolder viewHolder, int positon) {

        // Example: a reminder of "n" or null dims the bell; any other value, such as "Y", shows it
        // at full alpha.
        if (callDetail.getCallwithReminder() != null) {
            if (callDetail.getCallwithReminder().equalsIgnoreCase("N")) {
                viewHolder.imNotification.setAlpha(0.25f);
            } else {
                viewHolder.imNotification.setAlpha(1f);
            }
        } else {
            viewHolder.imNotification.setAlpha(0.25f);
        }
        // Upcountry means "Y" in any case; anything else, empty or null included, selects ic82.
        if (!TextUtils.isEmpty(callDetail.getLocalOrUpcountry()) && callDetail.getLocalOrUpcountry().equalsIgnoreCase("Y")) {
            Picasso.with(context).load(appIconTable.getIc88()).placeholder(R.drawable.user_icon).into(viewHolder.imUpCountryLocal);
        } else {
            Picasso.with(context).load(appIconTable.getIc82()).placeholder(R.drawable.user_icon).into(viewHolder.imUpCountryLocal);
        }
        // VIP is any non-empty value other than "N" in any case. The reassign check below compares
        // case-sensitively, so "n" counts as reassigned there.
        if (!TextUtils.isEmpty(callDetail.getVipCall()) && !callDetail.getVipCall().equalsIgnoreCase("N")) {
            viewHolder.imStar.setAlpha(1f);
        } else {
            viewHolder.imStar.setAlpha(0.25f);
        }

        if (!TextUtils.isEmpty(callDetail.getReassignedCall()) && !callDetail.getReassignedCall().equals("N")) {
            viewHolder.imresignCall.setAlpha(1f);
        } else {
            viewHolder.imresignCall.setAlpha(0.25f);
        }


        // getCallStatus() must be non-null, since unboxing null throws and the caller's catch then
        // skips the remaining icons. Mapping: 0 gives ic42 dimmed, 1 or 4 give ic42 at full alpha,
        // 3 gives ic41 and 11 gives ic36. Any other status, such as 7, gives ic37.
        if (callDetail.getCallStatus().intValue() == 0) {
            viewHolder.imCallType.setAlpha(0.25f);
            Picasso.with(context).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(viewHolder.imCallType);
        } else {
            viewHolder.imCallType.setAlpha(1f);
            if (3 == callDetail.getCallStatus().intValue()) {
                Picasso.with(context).load(appIconTable.getIc41()).placeholder(R.drawable.user_icon).into(viewHolder.imCallType);
            } else if (1 == callDetail.getCallStatus().intValue() || 4 == callDetail.getCallStatus().intValue()) {
                Picasso.with(context).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(viewHolder.imCallType);
            } else if (11 == callDetail.getCallStatus().intValue()) {
                Picasso.with(context).load(appIconTable.getIc36()).placeholder(R.drawable.user_icon).into(viewHolder.imCallType);
            } else {
                Picasso.with(context).load(appIconTable.getIc37()).placeholder(R.drawable.user_icon).into(viewHolder.imCallType);
            }

        }

        // "1".equals(...) makes a null flag fall through to the default ic50, like any code other
        // than "1" or "3".
        if ("1".equals(callDetail.getCallUrgencyFlag())) {
            Picasso.with(context).load(appIconTable.getIc102()).placeholder(R.drawable.user_icon).into(viewHolder.imFlag);
        } else if ("3".equals(callDetail.getCallUrgencyFlag())) {
            Picasso.with(context).load(appIconTable.getIc96()).placeholder(R.drawable.user_icon).into(viewHolder.imFlag);
        } else {
            Picasso.with(context).load(appIconTable.getIc50()).placeholder(R.drawable.user_icon).into(viewHolder.imFlag);
        }

        // ic87 for "Y" in any case; empty, null or any other value gives ic86.
        if (!TextUtils.isEmpty(callDetail.getIsNextCall()) && callDetail.getIsNextCall().equalsIgnoreCase("Y")) {
            Picasso.with(context).load(appIconTable.getIc87()).placeholder(R.drawable.user_icon).into(viewHolder.imNextCall);
        } else {
            Picasso.with(context).load(appIconTable.getIc86()).placeholder(R.drawable.user_icon).into(viewHolder.imNextCall);

        }
        // These last icons are the same for every row; each Picasso call shows the user_icon
        // placeholder until its image loads.
        Picasso.with(context).load(appIconTable.getIc81()).placeholder(R.drawable.user_icon).into(viewHolder.im_list_line);
        Picasso.with(context).load(appIconTable.getIc45()).placeholder(R.drawable.user_icon).into(viewHolder.imContact);
        Picasso.with(context).load(appIconTable.getIc83()).placeholder(R.drawable.user_icon).into(viewHolder.imLocation);
        Picasso.with(context).load(appIconTable.getIc98()).placeholder(R.drawable.user_icon).into(viewHolder.imStar);
        Picasso.with(context).load(appIconTable.getIc40()).placeholder(R.drawable.user_icon).into(viewHolder.imNotification);
        Picasso.with(context).load(appIconTable.getIc95()).placeholder(R.drawable.user_icon).into(viewHolder.imresignCall);
    }

    @Override
    public int getItemCount() {
        // Counts only callDetail and returns 0 while it is null.
        if (callDetail != null) {
            return callDetail.size();
        }
        return 0;
    }

    /**
     * Argument order differs from the constructor: the call list comes first here. All three
     * references are replaced together and every row is redrawn, so the new lists must be
     * index-aligned. The description caches are kept, so a call id seen before reuses its cached
     * text.
     */
    public void updateList(List<callDetailTable> callDetailTables, List<customerDetailTable> customerDetail, List<productDetailTable> productDetail) {
        this.customerDetail = customerDetail;
        this.productDetail = productDetail;
        this.callDetail = callDetailTables;

        notifyDataSetChanged();
    }
}
