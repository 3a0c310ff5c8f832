/*
 * Shows a list of service calls as RecyclerView rows and reports row taps to a subclass. Each bind
 * turns the call's service code and product code into display descriptions by querying the master
 * data table. Descriptions that are found are cached per call id, so later binds of the same call
 * skip the query. The checkbox and the row container share one click listener, which reads the
 * call id and position stored as view tags during binding and passes both as strings to
 * onListSelecion. upcatedList swaps in a new list and checkbox mode and rebinds every row.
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

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.utilities.DateFormating;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CallAllocationCallListAdapter extends RecyclerView.Adapter<CallAllocationCallListAdapter.MyViewHolder> {

    /**
     * DAO for the master data table, fetched once in the constructor and used for the service-type
     * and product lookups in onBindViewHolder.
     */
    private masterDataTableDao userTable;
    private Context _context;
    private View.OnClickListener onListSelectedListener;
    /**
     * The constructor and upcatedList replace this empty list with the caller's list by reference,
     * and getItemCount and onBindViewHolder read it directly.
     */
    private List<CallListResponse.CallDetails> callForCollectionList = new ArrayList<>();
    /**
     * Read on every bind, so a change made through upcatedList takes effect on the rebind that its
     * notifyDataSetChanged triggers.
     */
    boolean ivCheckbox;

    /**
     * Both caches are keyed by call id, not by code, so two calls with the same service code each
     * run their own query once. Only successful lookups are stored, so a code with no match is
     * queried again on every bind.
     */
    private HashMap<String, String> callTypeList = new HashMap<>();
    private HashMap<String, String> productDescriptionList = new HashMap<>();
    private AppIconTable appIconTable;

    public CallAllocationCallListAdapter(Context _context, List<CallListResponse.CallDetails> callForCollectionList, boolean ivCheckbox) {
        this.callForCollectionList = callForCollectionList;
        this._context = _context;
        this.ivCheckbox = ivCheckbox;
        userTable = QuarirenApplication.getDaoSession().getMasterDataTableDao();

        // One listener instance serves every row and reads the tags at click time, so it sees the
        // values from the row's latest bind. The position tag is an Integer, so String.valueOf
        // turns 4 into "4"; a view without that tag would give "null".
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListSelecion(v, String.valueOf(v.getTag(R.string.idCallForCollection)), String.valueOf(v.getTag(R.string.position)));
            }
        };
        setIcon();
    }

    /**
     * Takes at most one row from the icon table; with an empty table a new AppIconTable is used so
     * appIconTable is never null.
     */
    private void setIcon() {
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        appIconTable = list.isEmpty() ? new AppIconTable() : list.get(0);
    }

    /**
     * Implemented by the subclass to react to a tap on a row or its checkbox; both strings come
     * from the view tags set in onBindViewHolder.
     */
    public abstract void onListSelecion(View v, String idCallForCollection, String Position);

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_callId, tv_product, tv_serviceType, tv_appDT, tv_customerName, tv_regDT, tv_area;
        public LinearLayout ll_views;
        public ImageView iv_checkBox;

        public MyViewHolder(View view) {
            super(view);
            tv_callId = view.findViewById(R.id.tv_callId);
            tv_product = view.findViewById(R.id.tv_product);
            tv_serviceType = view.findViewById(R.id.tv_serviceType);
            tv_appDT = (TextView) view.findViewById(R.id.tv_appDT);
            tv_customerName = view.findViewById(R.id.tv_customerName);
            ll_views = view.findViewById(R.id.ll_views);
            iv_checkBox = view.findViewById(R.id.iv_checkBox);
            tv_regDT = view.findViewById(R.id.tv_regDT);
            tv_area = view.findViewById(R.id.tv_area);

            // Colours are applied once per created holder rather than per bind, so recycled rows
            // keep them.
            tv_callId.setTextColor(ColorUtil.getInstance().getC5());
            tv_product.setTextColor(ColorUtil.getInstance().getC5());
            tv_serviceType.setTextColor(ColorUtil.getInstance().getC5());
            tv_appDT.setTextColor(ColorUtil.getInstance().getC5());
            tv_customerName.setTextColor(ColorUtil.getInstance().getC5());
            tv_regDT.setTextColor(ColorUtil.getInstance().getC5());
            tv_area.setTextColor(ColorUtil.getInstance().getC5());

            ((TextView) view.findViewById(R.id.ci)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.rd)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.mr)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.mr)).setText(AppConfig.getInstance().getProduct());
            ((TextView) view.findViewById(R.id.a)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.ad)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.ct)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC4());
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_allocation_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // RecyclerView only asks for positions below getItemCount, which is the size of this same
        // list.
        CallListResponse.CallDetails callDetails = callForCollectionList.get(position);

        /// Service Type Call
        String serviceType = null;
        // An empty or null service code skips the lookup and leaves serviceType null, which later
        // blanks the service text.
        if (!TextUtils.isEmpty(callDetails.getService())) {
            serviceType = callTypeList.get(callDetails.getCallId());
            if (serviceType == null) {
                // Looks up master type "CTYP" by LookupCode; when several rows match, the first
                // one returned wins.
                List<masterDataTable> types = userTable.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"), masterDataTableDao.Properties.LookupCode.eq(callDetails.getService())).list();
                if (types.size() > 0) {
                    serviceType = types.get(0).getDescription();
                    callTypeList.put(callDetails.getCallId(), serviceType);
                }
            }
        }
        String productDescription = null;
        if (!TextUtils.isEmpty(callDetails.getProduct())) {
            productDescription = productDescriptionList.get(callDetails.getCallId());
            if (productDescription == null) {
                // Products are matched on the Value column under master type "PROD", unlike
                // service types, which match on LookupCode.
                List<masterDataTable> prod = userTable.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value.eq(callDetails.getProduct())).list();
                if (prod.size() > 0) {
                    productDescription = prod.get(0).getDescription();
                    productDescriptionList.put(callDetails.getCallId(), productDescription);
                }
            }
        }
        // Found values get a leading space; missing ones set an empty string so a recycled row
        // does not keep the previous call's text.
        if (!TextUtils.isEmpty(productDescription)) {
            holder.tv_product.setText(" " + productDescription);
        } else {
            holder.tv_product.setText("");
        }
        if (!TextUtils.isEmpty(callDetails.getArea())) {
            holder.tv_area.setText(" " + callDetails.getArea());
        } else {
            holder.tv_area.setText("");
        }

        if (!TextUtils.isEmpty(serviceType)) {
            holder.tv_serviceType.setText(" " + serviceType);
        } else {
            holder.tv_serviceType.setText("");
        }

        if (!TextUtils.isEmpty(callDetails.getCustomerName())) {
            holder.tv_customerName.setText(" " + callDetails.getCustomerName());
        } else {
            holder.tv_customerName.setText("");
        }

        if (!TextUtils.isEmpty(callDetails.getCallId())) {
            // For call id 1024 the text becomes " #1024".
            holder.tv_callId.setText(" #" + callDetails.getCallId());
        } else {
            holder.tv_callId.setText("");
        }

        holder.tv_appDT.setText(DateFormating.getAttandenceFormat(callDetails.getAppointmentDateTime()));
        holder.tv_regDT.setText(DateFormating.getAttandenceFormat(callDetails.getRegistrationDateTime()));

        // When ivCheckbox is false the checkbox is hidden; the tags and click listener below are
        // still attached either way.
        if (ivCheckbox) {
            holder.iv_checkBox.setVisibility(View.VISIBLE);
            // Selected rows load the image from getIc43 and others from getIc44; the placeholder
            // shows until Picasso finishes loading.
            if (callDetails.isSelected()) {
                Picasso.with(_context).load(appIconTable.getIc43()).placeholder(R.drawable.user_icon).into(holder.iv_checkBox);
            } else {
                Picasso.with(_context).load(appIconTable.getIc44()).placeholder(R.drawable.user_icon).into(holder.iv_checkBox);
            }
        } else {
            holder.iv_checkBox.setVisibility(View.GONE);
        }
        // The position tag holds the value passed to this bind and stays until the row is bound
        // again.
        holder.iv_checkBox.setTag(R.string.idCallForCollection, callDetails.getCallId());
        holder.iv_checkBox.setTag(R.string.position, position);
        holder.iv_checkBox.setOnClickListener(onListSelectedListener);

        holder.ll_views.setTag(R.string.idCallForCollection, callDetails.getCallId());
        holder.ll_views.setTag(R.string.position, position);
        holder.ll_views.setOnClickListener(onListSelectedListener);

    }


    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

    /**
     * Replaces the list reference and checkbox mode, then notifyDataSetChanged rebinds all rows.
     * The description caches are kept, so calls already seen reuse their cached text.
     */
    public void upcatedList(List<CallListResponse.CallDetails> newItems, boolean ivCheckbox) {
        callForCollectionList = newItems;
        this.ivCheckbox = ivCheckbox;
        notifyDataSetChanged();
    }
}
