/*
 * Shows communication history records as RecyclerView rows, one record per row. Call records and
 * other records are bound differently. Call rows get one icon and visible purpose and response
 * sections. Other rows get another icon and have those sections hidden. Icons come from the first
 * row of the app icon table, which is queried each time a holder is created. That row is kept in a
 * field and read by every bind, with a placeholder resource used while no row has been found. The
 * class is declared abstract, so it is only ever created as a subclass.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.DynamicTheming.DrawableTarget;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.DateFormating;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.communicationHistoryTB;

import java.util.ArrayList;
import java.util.List;

public abstract class CoomunicationHistoryAdapter extends RecyclerView.Adapter<CoomunicationHistoryAdapter.MyViewHolder> {

    private Context _context;
    private List<communicationHistoryTB> partSearchWarehouseList = new ArrayList<>();
    /**
     * Shared by all rows. It is written only in onCreateViewHolder and read in onBindViewHolder,
     * so binding depends on at least one holder having been created first.
     */
    private AppIconTable appIconTable;

    /**
     * The caller's list is stored by reference and replaces the empty list from the field
     * initializer. Binds and the item count read it directly, so later changes to that list appear
     * after the adapter is notified.
     */
    public CoomunicationHistoryAdapter(Context context, List<communicationHistoryTB> partSearchWarehouseList) {
        this.partSearchWarehouseList = partSearchWarehouseList;
        this._context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_contact_person, tv_mobile_no, tv_appointmentDateTime, tv_callDateTime, tv_purpose, tv_response, tv_app_taken,tvRemark;
        private LinearLayout ll_purpose, ll_response;
        private ImageView iv_contactType;

        /**
         * Looks up every child view once per holder. The background of the R.id.ll view is set to
         * theme colour C1 here at creation rather than on each bind.
         */
        public MyViewHolder(View view) {
            super(view);
            iv_contactType = (ImageView) view.findViewById(R.id.iv_contactType);
            tv_contact_person = (TextView) view.findViewById(R.id.tv_contact_person);
            tv_mobile_no = (TextView) view.findViewById(R.id.tv_mobile_no);
            tv_callDateTime = (TextView) view.findViewById(R.id.tv_callDateTime);
            tv_purpose = (TextView) view.findViewById(R.id.tv_purpose);
            tv_response = (TextView) view.findViewById(R.id.tv_response);
            tvRemark= (TextView) view.findViewById(R.id.tv_remark);
            tv_appointmentDateTime = (TextView) view.findViewById(R.id.tv_appointmentDateTime);
            tv_app_taken = (TextView) view.findViewById(R.id.tv_app_taken);
            ll_purpose = (LinearLayout) view.findViewById(R.id.ll_purpose);
            ll_response = (LinearLayout) view.findViewById(R.id.ll_response);
            view.findViewById(R.id.ll).setBackgroundColor(ColorUtil.getInstance().getC1());
        }
    }

    @NonNull
    @Override
    public CoomunicationHistoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.communication_history_adapter, parent, false);
        // The query runs once per created holder, not per bind, and limit(1) reads only the first
        // icon row.
        List<AppIconTable> appIconTables =
                QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        // With an empty icon table the field keeps its previous value. On the first create it
        // stays null, and binding then shows the placeholder icon.
        if (!appIconTables.isEmpty())
            appIconTable = appIconTables.get(0);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final CoomunicationHistoryAdapter.MyViewHolder holder, int position) {
        final communicationHistoryTB item = partSearchWarehouseList.get(position);
        // Each value gets a leading space before it is written. The call date is formatted through
        // DateFormating.getDateForContact.
        holder.tv_contact_person.setText(" " + item.getContactPerson());
        holder.tv_callDateTime.setText(" " + DateFormating.getDateForContact(item.getCallDateTime()));
        holder.tv_mobile_no.setText(" " + item.getContactNo());
        // The remark is written when it is non-empty and cleared otherwise, so a recycled holder
        // does not show the remark of an earlier row.
        if(!TextUtils.isEmpty(item.getRemark()))
        {
            holder.tvRemark.setText(" "+item.getRemark());
        }
        else
        {
            holder.tvRemark.setText("");
        }

        // A new DrawableTarget wrapping this holder's image view is made on every bind, and
        // Picasso loads the icon into it.
        final DrawableTarget target = new DrawableTarget(_context, holder.iv_contactType);
        // Call rows load icon ic3 and other rows load ic21. Either way user_icon is the
        // placeholder while loading, and it is set directly when no icon row exists.
        if (item.getIsCall()) {
            if (appIconTable != null)
                Picasso.with(_context).load(appIconTable.getIc3()).placeholder(R.drawable.user_icon).into(target);
            else
                holder.iv_contactType.setImageResource(R.drawable.user_icon);
            // Both branches set the visibility of the two sections, so a recycled holder never
            // keeps the state of a row of the other kind.
            holder.ll_purpose.setVisibility(View.VISIBLE);
            holder.ll_response.setVisibility(View.VISIBLE);
            // The appointment date, purpose and response are set when present and cleared
            // otherwise, so recycled holders do not keep text from an earlier call row.
            if (item.getAppointmentDate() != null) {
                // Unlike the other fields, the appointment date is written without a leading
                // space.
                holder.tv_appointmentDateTime.setText(DateFormating.getDateForContact(item.getAppointmentDate()));
            } else {
                holder.tv_appointmentDateTime.setText("");
            }
            if (!TextUtils.isEmpty(item.getPurposeCode())) {
                holder.tv_purpose.setText(" " + item.getPurposeCode());
            } else {
                holder.tv_purpose.setText("");
            }
            if (!TextUtils.isEmpty(item.getResponseCode())) {
                holder.tv_response.setText(" " + item.getResponseCode());
            } else {
                holder.tv_response.setText("");
            }
        } else {
            // Only the icon and the two sections' visibility change here. The appointment, purpose
            // and response text views keep whatever they held before.
            if (appIconTable != null)
                Picasso.with(_context).load(appIconTable.getIc21()).placeholder(R.drawable.user_icon).into(target);
            else
                holder.iv_contactType.setImageResource(R.drawable.user_icon);
            holder.ll_purpose.setVisibility(View.GONE);
            holder.ll_response.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the list size on each call, so it follows the caller's list.
        return partSearchWarehouseList.size();
    }
}
