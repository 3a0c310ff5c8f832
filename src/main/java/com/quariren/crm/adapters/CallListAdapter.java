/*
 * Binds service-call rows to a RecyclerView. For each position it takes the customer, product and
 * call records at the same index of three parallel lists and fills a card with the name, product,
 * address, call type, warranty, dates, SLA times, extra parameters and status icons. Database
 * lookups use greenDAO queries built once in the constructor and given new parameters for each
 * row. Product and call-type descriptions and pending-part results are cached in maps keyed by
 * call id. Taps on a row or on its location, contact and next-call buttons pass the call id stored
 * in that view's tag during binding to listener interfaces that the hosting context and fragment
 * must implement.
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
import com.quariren.crm.fragments.CallListFragment;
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
import fenraDor.CallExtraParameterTable;
import fenraDor.CallExtraParameterTableDao;
import fenraDor.DaoSession;
import fenraDor.callDetailTable;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * Apart from the lookup caches, no per-row state is kept here. Holders are reused for other
 * positions, so onBindViewHolder sets or hides most fields on each bind.
 */
public class CallListAdapter extends RecyclerView.Adapter<CallListAdapter.ViewHolder> {

    /**
     * These lists are parallel: index i in each describes the same call. getItemCount counts only
     * callDetail, so the other two lists must be at least as long as callDetail.
     */
    private List<customerDetailTable> customerDetail;
    private List<productDetailTable> productDetail;
    private List<callDetailTable> callDetail;
    private Context context;
    /**
     * This listener comes from the fragment argument, while the other three are cast from context.
     * A context that lacks any of those interfaces makes the constructor throw ClassCastException.
     */
    private NextCallListner nextCallListner;
    private CallDetailListner callDetailListner;
    private CallListMapsListener callListMapsListener;
    private ContactDetailListener contactDetailListener;
    /**
     * Resolved descriptions, keyed by call id. Only successful lookups are stored, so a call with
     * no matching master row is queried again on each bind. Nothing clears these maps, including
     * updateList.
     */
    private HashMap<String, String> productDescriptionList, callTypeList;
    /**
     * Maps a call id to whether any pending part row exists for it; isPendingWithPart fills it on
     * demand.
     */
    private HashMap<String, Boolean> isPendingMap;
    /**
     * Each query is built once in the constructor and given new parameters on each bind, so no
     * query is rebuilt per row.
     */
    private Query<masterDataTable> productQuery, serviceQuery;
    private Query<callListTable> callListQuery;
    private Query<pendingPartTable> pendingQuery;
    private Query<CallExtraParameterTable> callExtraParameterQuery;
    /**
     * Every image passed to Picasso in this adapter comes from a getter on this row.
     */
    private AppIconTable appIconTable;

    /**
     * The three lists are stored by reference, and the context must implement CallDetailListner,
     * CallListMapsListener and ContactDetailListener.
     */
    public CallListAdapter(Context context, List<productDetailTable> productDetail,
                           List<customerDetailTable> customerDetail, List<callDetailTable> callDetail, CallListFragment callListFragment) {
        this.productDetail = productDetail;
        this.customerDetail = customerDetail;
        this.callDetail = callDetail;
        this.context = context;
        this.nextCallListner = callListFragment;
        this.callDetailListner = (CallDetailListner) context;
        this.callListMapsListener = (CallListMapsListener) context;
        this.contactDetailListener = (ContactDetailListener) context;
        productDescriptionList = new HashMap<>();
        callTypeList = new HashMap<>();
        isPendingMap = new HashMap<>();
        // greenDAO numbers query parameters in the order of the where conditions. In the two
        // master-data queries, index 0 is the fixed master type and index 1 is the per-row value
        // or lookup code. The single-condition queries use index 0.
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        // Reusable queries; the "?" values are replaced per row through setParameter
        productQuery = daoSession.getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value.eq("?")).build();
        serviceQuery = daoSession.getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CTYP"), masterDataTableDao.Properties.LookupCode.eq("?")).build();
        callListQuery = daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq("?")).build();
        pendingQuery = daoSession.getPendingPartTableDao().queryBuilder()
                .where(pendingPartTableDao.Properties.CallId.eq("?")).build();
        callExtraParameterQuery = daoSession.getCallExtraParameterTableDao().queryBuilder()
                .where(CallExtraParameterTableDao.Properties.CallId.eq("?")).build();
        setIcon();
    }

    /**
     * Reads at most one AppIconTable row. When the table is empty, a new empty instance is used
     * instead, so later getter calls never run on a null reference.
     */
    private void setIcon() {
        final List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
    }

    /**
     * The view is inflated without attaching it (false) because RecyclerView attaches it itself.
     * View lookups and theme colors are done once, in the ViewHolder constructor.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_list_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Fills one row from the three lists at the same position. Each optional field is either shown
     * with its value or set GONE, so data from a previously bound call does not stay visible.
     * Everything runs inside one try block: an exception is logged and the row keeps whatever was
     * bound up to that point.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            customerDetailTable customerDetailTable = customerDetail.get(position);
            productDetailTable productDetailTable = productDetail.get(position);
            callDetailTable callDetailTable = callDetail.get(position);
            String product = null;
            String serviceCall = null;
            // The extra parameters are fetched here but only drawn near the end, after the SLA and
            // sync-icon handling.
            List<CallExtraParameterTable> callExtraParameterTables = callExtraParameterQuery.setParameter(0, callDetailTable.getCallId()).list();
            Logger.getInstance().LogI("CallListAdapter", callDetailTable.getCallId() + "", new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
            // The product description is read from the cache first, then from master data of type
            // PROD whose Value equals the product code. Example: product code P1 with no cache
            // entry runs the query; if a row is found, its description is shown and cached under
            // this call id.
            if (!TextUtils.isEmpty(productDetailTable.getProduct())) {
                product = productDescriptionList.get(customerDetailTable.getCallId());
                if (product == null) {
                    productQuery.setParameter(1, productDetailTable.getProduct());
                    masterDataTable masterDataTable = productQuery.unique();
                    if (masterDataTable != null) {
                        product = masterDataTable.getDescription();
                        productDescriptionList.put(customerDetailTable.getCallId(), product);
                    }
                }
            }
            // Same cache-then-query pattern for the call type, but matching master data of type
            // CTYP on LookupCode instead of Value.
            if (!TextUtils.isEmpty(callDetailTable.getCallType())) {
                serviceCall = callTypeList.get(customerDetailTable.getCallId());
                if (serviceCall == null) {
                    serviceQuery.setParameter(1, callDetailTable.getCallType());
                    masterDataTable masterDataTable1 = serviceQuery.unique();
                    if (masterDataTable1 != null) {
                        serviceCall = masterDataTable1.getDescription();
                        callTypeList.put(customerDetailTable.getCallId(), serviceCall);
                    }
                }
            }
            holder.callerName.setText(customerDetailTable.getCustomerName());
            // Each label and its value view are toggled together, so an empty value hides both.
            if (!TextUtils.isEmpty(product)) {
                holder.tvProduct.setVisibility(View.VISIBLE);
                holder.callerProduct.setVisibility(View.VISIBLE);
                holder.callerProduct.setText(product);
            } else {
                holder.tvProduct.setVisibility(View.GONE);
                holder.callerProduct.setVisibility(View.GONE);
            }
            // Visibility is decided from the raw warranty code here; the text is set further down,
            // once the code is mapped.
            String productWarranty = productDetailTable.getWarrantyStatus();
            if (!TextUtils.isEmpty(productWarranty)) {
                holder.tvWarranty.setVisibility(View.VISIBLE);
                holder.callerWarranty.setVisibility(View.VISIBLE);
            } else {
                holder.tvWarranty.setVisibility(View.GONE);
                holder.callerWarranty.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customerDetailTable.getArea())) {
                holder.tvArea.setVisibility(View.VISIBLE);
                holder.callerArea.setVisibility(View.VISIBLE);
                holder.callerArea.setText(customerDetailTable.getArea());
            } else {
                holder.tvArea.setVisibility(View.GONE);
                holder.callerArea.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customerDetailTable.getAddress())) {
                holder.tvAddress.setVisibility(View.VISIBLE);
                holder.callerAddress.setVisibility(View.VISIBLE);
                holder.callerAddress.setText(customerDetailTable.getAddress());
            } else {
                holder.tvAddress.setVisibility(View.GONE);
                holder.callerAddress.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customerDetailTable.getCity())) {
                holder.tvCity.setVisibility(View.VISIBLE);
                holder.callerCity.setVisibility(View.VISIBLE);
                holder.callerCity.setText(customerDetailTable.getCity());
            } else {
                holder.tvCity.setVisibility(View.GONE);
                holder.callerCity.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(serviceCall)) {
                holder.tvService.setVisibility(View.VISIBLE);
                holder.callerService.setVisibility(View.VISIBLE);
                holder.callerService.setText(serviceCall);
            } else {
                holder.tvService.setVisibility(View.GONE);
                holder.callerService.setVisibility(View.GONE);
            }

            // Codes 1, 2 and 3 map to the in-warranty, out-of-warranty and AMC strings. For any
            // other code this switch sets no text.
            if (!TextUtils.isEmpty(productWarranty)) {
                switch (productWarranty) {
                    case "1":
                        holder.callerWarranty.setText(context.getString(R.string.in_warranty));
                        break;

                    case "2":
                        holder.callerWarranty.setText(context.getString(R.string.out_of_warranty));
                        break;

                    case "3":
                        holder.callerWarranty.setText(context.getString(R.string.amc_warranty));
                        break;
                }
            }


            holder.callerId.setText(callDetailTable.getCallId());

            // A missing registration time shows blank text, while a missing appointment time hides
            // both the label and the value below.
            if (callDetailTable.getRegistrationDateTime() != null) {
                String registrationDate = DateFormating.getRegistrationAndAppointmenttime(callDetailTable.getRegistrationDateTime().toString());
                holder.callerRegTime.setText(registrationDate);
            } else {
                holder.callerRegTime.setText("");
            }

            if (callDetailTable.getAppointmentDateTime() != null) {
                String appointmentDate = DateFormating.getRegistrationAndAppointmenttime(callDetailTable.getAppointmentDateTime().toString());
                holder.tvAppointmet.setVisibility(View.VISIBLE);
                holder.callerAppointmentTime.setVisibility(View.VISIBLE);
                holder.callerAppointmentTime.setText(appointmentDate);
            } else {
                holder.tvAppointmet.setVisibility(View.GONE);
                holder.callerAppointmentTime.setVisibility(View.GONE);
            }

            // All four SLA views are hidden first; the blocks below reveal only those whose date
            // formats to a non-empty string.
            holder.headerSlaResponse.setVisibility(View.GONE);
            holder.callerSlaResponse.setVisibility(View.GONE);
            holder.headerSlaResolution.setVisibility(View.GONE);
            holder.callerSlaResolution.setVisibility(View.GONE);

            // The SLA values are only set here when a response time is present; the resolution
            // block is inside this check, the sync icon handling below is not.
            if (!TextUtils.isEmpty(callDetailTable.getSlaReponse())) {
                Date date = DateFormating.getSLAResponseAndResolution(callDetailTable.getSlaReponse());
                String responseDate = DateFormating.getRegistrationAndAppointmentTimeFromDate(date);
                if (!TextUtils.isEmpty(responseDate)) {

                    holder.callerSlaResponse.setText(responseDate);
                    holder.headerSlaResponse.setVisibility(View.VISIBLE);
                    holder.callerSlaResponse.setVisibility(View.VISIBLE);
                    try {
                        // A deadline after now is colored C10, and a deadline at or before now is
                        // colored C11, because after is strict. The ViewHolder starts response
                        // views at C10 and resolution views at C11.
                        if (date.after(new Date())) {
                            holder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                            holder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                        } else {
                            holder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                            holder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                        }
                    } catch (Exception e) {
                        if (date.after(new Date())) {
                            holder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                            holder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                        } else {
                            holder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                            holder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                        }
                    }

                }
                if (!TextUtils.isEmpty(callDetailTable.getSlaResolution())) {
                    Date date1 = DateFormating.getSLAResponseAndResolution(callDetailTable.getSlaResolution());
                    String resolutionDate = DateFormating.getRegistrationAndAppointmentTimeFromDate(date1);
                    if (!TextUtils.isEmpty(resolutionDate)) {

                        holder.callerSlaResolution.setText(resolutionDate);
                        holder.headerSlaResolution.setVisibility(View.VISIBLE);
                        holder.callerSlaResolution.setVisibility(View.VISIBLE);
                        try {
                            if (date1.after(new Date())) {
                                holder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                                holder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                            } else {
                                holder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                                holder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                            }
                        } catch (Exception e) {
                            if (date1.after(new Date())) {
                                holder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                                holder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                            } else {
                                holder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                                holder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                            }
                        }
                    }
                }
            }

                // The icon is hidden on every bind, then shown for at most one state, in this
                // order: queued, then draft, then sync failed. If no callListTable row exists for
                // this call id, the icon stays hidden.
                holder.syncIcon.setVisibility(View.GONE);
                callListQuery.setParameter(0, callDetailTable.getCallId());
                callListTable callListTable = callListQuery.unique();
                if (callListTable != null) {
                    if (callListTable.getIsQueued()) {
                        Picasso.with(context)
                                .load(appIconTable.getIc53())
                                .placeholder(R.drawable.user_icon)
                                .into(holder.syncIcon);
                        holder.syncIcon.setVisibility(View.VISIBLE);
                    } else if (callListTable.getIsDraft()) {
                        Picasso.with(context)
                                .load(appIconTable.getIc38())
                                .placeholder(R.drawable.user_icon)
                                .into(holder.syncIcon);
                        holder.syncIcon.setVisibility(View.VISIBLE);
                    } else if (callListTable.getIsSyncFailed() != null) {
                        // A sync failure uses a bundled drawable rather than an AppIconTable
                        // image. A null flag is treated as not failed.
                        if (callListTable.getIsSyncFailed()) {
                            holder.syncIcon.setImageResource(R.drawable.cloud_sync);
                            holder.syncIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }

            // Old parameter rows are removed first because the container may still hold views from
            // another call. Each parameter then gets one inflated label/value pair showing its
            // type and description.
            if (callExtraParameterTables != null) {
                holder.llExtraParameter.removeAllViews();
                for (CallExtraParameterTable extraData : callExtraParameterTables) {
                    View extraParamView = LayoutInflater.from(holder.llExtraParameter.getContext()).inflate(R.layout.extra_param_layout, holder.llExtraParameter, false);
                    holder.llExtraParameter.addView(extraParamView);
                    TextView tvExtraLabel = extraParamView.findViewById(R.id.tv_label);
                    TextView tvExtraValue = extraParamView.findViewById(R.id.tv_value);
                    tvExtraLabel.setText(extraData.getParameterType());
                    tvExtraValue.setText(extraData.getParameterDescription());
                }
            }

            // position is passed on so that the pending-part check reads callDetail at the same
            // index as this bind.
            setCallIcons(callDetailTable, holder, position);

            // The tags carry the call id for onClick. The contact button also stores the position
            // under R.id.pos so onClick can read the customer name from customerDetail.
            holder.imLocation.setTag(callDetailTable.getCallId());
            holder.imNextCall.setTag(callDetailTable.getCallId());
            holder.imContact.setTag(callDetailTable.getCallId());
            holder.imContact.setTag(R.id.pos, position);
            holder.listItem.setTag(callDetailTable.getCallId());

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().LogI("error in calladapter", e.getMessage(),
                    new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
        }
    }

    /**
     * Alpha 1.0 marks a flag as set and 0.25 as not set. Image choices pick between AppIconTable
     * icons, all using the same placeholder while loading.
     */
    private void setCallIcons(callDetailTable callDetailTable, ViewHolder holder, int position) {

        // The reminder counts as off only for null or N in any case; an empty string counts as on.
        // Example: "" is not null and is not N, so alpha becomes 1.0.
        if (callDetailTable.getCallwithReminder() != null && !callDetailTable.getCallwithReminder().equalsIgnoreCase("N")) {
            holder.imNotification.setAlpha((float) 1.0);
        } else {
            holder.imNotification.setAlpha((float) 0.25);
        }

        // Y in any case selects icon 88; anything else, including empty, selects icon 82.
        if (!TextUtils.isEmpty(callDetailTable.getLocalOrUpcountry()) &&
                callDetailTable.getLocalOrUpcountry().equalsIgnoreCase("Y")) {
            Picasso.with(context)
                    .load(appIconTable.getIc88())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.imUpCountryLocal);
        } else {
            Picasso.with(context)
                    .load(appIconTable.getIc82())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.imUpCountryLocal);
        }

        // Unlike the reminder check, an empty value counts as not VIP here.
        if (!TextUtils.isEmpty(callDetailTable.getVipCall()) && !callDetailTable.getVipCall().equalsIgnoreCase("N")) {
            holder.imStar.setAlpha((float) 1.0);
        } else {
            holder.imStar.setAlpha((float) 0.25);
        }

        // This N comparison is case-sensitive, so a lowercase n gives full alpha.
        if (!TextUtils.isEmpty(callDetailTable.getReassignedCall()) && !callDetailTable.getReassignedCall().equals("N")) {
            holder.imresignCall.setAlpha((float) 1.0);
        } else {
            holder.imresignCall.setAlpha((float) 0.25);
        }

        // Status 0 shows icon 42 dimmed, and statuses 1 and 4 show the same icon at full alpha.
        // Status 3 picks icon 91 or 41 depending on pending parts, status 11 picks icon 36, and
        // any other status picks icon 37. Example: status 3 with one pendingPartTable row gives
        // icon 91.
        if (callDetailTable.getCallStatus() == 0) {
            holder.imCallType.setAlpha((float) 0.25);
            Picasso.with(context)
                    .load(appIconTable.getIc42())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.imCallType);
        } else {
            holder.imCallType.setAlpha((float) 1.0);
            if (3 == callDetailTable.getCallStatus()) {
                if (isPendingWithPart(position)) {
                    Picasso.with(context)
                            .load(appIconTable.getIc91())
                            .placeholder(R.drawable.user_icon)
                            .into(holder.imCallType);
                } else {
                    Picasso.with(context)
                            .load(appIconTable.getIc41())
                            .placeholder(R.drawable.user_icon)
                            .into(holder.imCallType);
                }
            } else if (1 != callDetailTable.getCallStatus() && 4 != callDetailTable.getCallStatus()) {
                if (11 == callDetailTable.getCallStatus()) {
                    Picasso.with(context)
                            .load(appIconTable.getIc36())
                            .placeholder(R.drawable.user_icon)
                            .into(holder.imCallType);
                } else {
                    Picasso.with(context)
                            .load(appIconTable.getIc37())
                            .placeholder(R.drawable.user_icon)
                            .into(holder.imCallType);
                }
            } else {
                Picasso.with(context)
                        .load(appIconTable.getIc42())
                        .placeholder(R.drawable.user_icon)
                        .into(holder.imCallType);
            }
        }

        // Urgency values 1 and 3 have their own icons. Any other value, including null, gets icon
        // 50, since the string literal is the receiver of equals.
        if ("1".equals(callDetailTable.getCallUrgencyFlag())) {
            Picasso.with(context)
                    .load(appIconTable.getIc102())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.imFlag);
        } else if ("3".equals(callDetailTable.getCallUrgencyFlag())) {
            Picasso.with(context)
                    .load(appIconTable.getIc96())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.imFlag);
        } else {
            Picasso.with(context)
                    .load(appIconTable.getIc50())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.imFlag);
        }

        // Y in any case selects icon 87; anything else selects icon 86.
        if (!TextUtils.isEmpty(callDetailTable.getIsNextCall()) && callDetailTable.getIsNextCall().equalsIgnoreCase("Y")) {
            Picasso.with(context)
                    .load(appIconTable.getIc87())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.imNextCall);
        } else {
            Picasso.with(context)
                    .load(appIconTable.getIc86())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.imNextCall);
        }

        // These images do not depend on the call. The star and notification views keep the alpha
        // set earlier, because loading only replaces the drawable.
        Picasso.with(context).load(appIconTable.getIc81())
                .placeholder(R.drawable.user_icon)
                .into(holder.im_list_line);

        Picasso.with(context).load(appIconTable.getIc45())
                .placeholder(R.drawable.user_icon)
                .into(holder.imContact);

        Picasso.with(context).load(appIconTable.getIc83())
                .placeholder(R.drawable.user_icon)
                .into(holder.imLocation);

        Picasso.with(context).load(appIconTable.getIc98())
                .placeholder(R.drawable.user_icon)
                .into(holder.imStar);

        Picasso.with(context).load(appIconTable.getIc40())
                .placeholder(R.drawable.user_icon)
                .into(holder.imNotification);


        Picasso.with(context).load(appIconTable.getIc95())
                .placeholder(R.drawable.user_icon)
                .into(holder.imresignCall);
    }

    // Result per call id is cached so the pending part table is queried only once
    private boolean isPendingWithPart(int pos) {
        // The id comes from callDetail at pos, so pos must be the position being bound. Any row
        // count above zero means the call has pending parts. A stored result, true or false, is
        // reused for the life of the adapter.
        String callId = callDetail.get(pos).getCallId();
        Boolean isTrue = isPendingMap.get(callId);
        if (isTrue == null) {
            pendingQuery.setParameter(0, callId);
            isTrue = pendingQuery.list().size() > 0;
            isPendingMap.put(callId, isTrue);
        }
        return isTrue;
    }

    /**
     * The row count follows callDetail alone; a null list gives zero rows.
     */
    @Override
    public int getItemCount() {
        if (callDetail != null) {
            return callDetail.size();
        } else {
            return 0;
        }
    }

    /**
     * This holder is an inner class so that onClick can read the adapter's current lists and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView callerName, callerId, tvProduct, callerProduct, tvArea, callerArea, tvCity, callerCity, tvAddress, callerAddress, tvService, callerService, tvWarranty, callerWarranty, callerRegTime, callerAppointmentTime;
        private TextView callerSlaResponse, callerSlaResolution, headerSlaResponse, headerSlaResolution, tvAppointmet;
        private LinearLayout listItem;
        private CardView cardView;
        private ImageView syncIcon, imCallType, imStar, imNotification, imLocation, imUpCountryLocal, imNextCall, imFlag, imresignCall, imContact, im_list_line;
        private LinearLayout llExtraParameter;

        /**
         * Looks up each view once and applies the ColorUtil theme colors. After that, binding
         * changes the text color only of the SLA views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            callerName = itemView.findViewById(R.id.tv_caller_name);
            callerId = itemView.findViewById(R.id.tv_caller_id);
            tvProduct = itemView.findViewById(R.id.tv_product);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvCity = itemView.findViewById(R.id.tv_city);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvService = itemView.findViewById(R.id.tv_service);
            tvWarranty = itemView.findViewById(R.id.tv_warranty);
            callerProduct = itemView.findViewById(R.id.tv_caller_product);
            callerArea = itemView.findViewById(R.id.tv_caller_area);
            callerAddress = itemView.findViewById(R.id.tv_caller_address);
            callerCity = itemView.findViewById(R.id.tv_caller_city);
            callerService = itemView.findViewById(R.id.tv_caller_service);
            callerWarranty = itemView.findViewById(R.id.tv_caller_warranty);
            callerRegTime = itemView.findViewById(R.id.tv_caller_reg_time);
            callerAppointmentTime = itemView.findViewById(R.id.tv_caller_app_time);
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

            // Only these four views take clicks. They all use this holder as their listener, and
            // onClick tells them apart by view id.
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

            // These three views are looked up only to color them with C3; their text is not
            // touched here.
            TextView textView = itemView.findViewById(R.id.nc);
            textView.setTextColor(ColorUtil.getInstance().getC3());
            textView = itemView.findViewById(R.id.c);
            textView.setTextColor(ColorUtil.getInstance().getC3());
            textView = itemView.findViewById(R.id.l);
            textView.setTextColor(ColorUtil.getInstance().getC3());
        }

        /**
         * Reads the call id that onBindViewHolder wrote to the clicked view's tag and passes it to
         * the listener for that view.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.im_location:
                    String _callId = (String) view.getTag();
                    // The map listener receives all three complete lists, not only the clicked
                    // row.
                    callListMapsListener.callListMapListner(_callId, customerDetail, productDetail, callDetail);
                    break;

                case R.id.im_next_call:
                    String _callId_next = (String) view.getTag();
                    nextCallListner.nextCallListner(_callId_next);
                    break;

                case R.id.im_call:
                    String callId = (String) view.getTag();
                    // The position stored at bind time indexes customerDetail. If updateList has
                    // replaced the lists since that bind, the index is applied to the new list.
                    int tag = (int) view.getTag(R.id.pos);
                    contactDetailListener.contactDetailListener(callId, customerDetail.get(tag).getCustomerName(), false);
                    break;

                case R.id.ll_call_list:

                    String lvcallId = (String) view.getTag();
                    // Both static flags are reset before the call details open, and CallList is
                    // passed as the source.
                    ParserString.IS_FEEDBACK_GIVEN = false;
                    CustomerDetailFragment.isStart = false;
                    callDetailListner.callDetailListner(lvcallId, "CallList");
                    break;
            }


        }
    }

    /**
     * The parameter order differs from the constructor: call, customer, then product. All three
     * lists are swapped before notifyDataSetChanged so that no bind sees a mix of old and new
     * lists. The description and pending caches are kept.
     */
    public void updateList(List<callDetailTable> callDetail, List<customerDetailTable> customerDetail, List<productDetailTable> productDetail) {
        this.customerDetail = customerDetail;
        this.productDetail = productDetail;
        this.callDetail = callDetail;
        notifyDataSetChanged();
    }

}
