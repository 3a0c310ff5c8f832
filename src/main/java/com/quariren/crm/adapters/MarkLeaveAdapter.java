/*
 * Lists leave and holiday entries with from/to dates, a type label and a reason, plus a delete
 * icon in each row. A click on that icon is passed to the abstract onListSelecion with the row
 * position as text. The constructor stores the list, builds one shared click listener and then
 * loads the first stored AppIconTable row through the application's DAO session, using an empty
 * one if there is none. Each view holder is created later by onCreateViewHolder and uses that
 * table's ic9 value as the delete-icon image for Picasso. notifiyData swaps in a whole new list
 * and redraws.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.LeaveResponseDTO;
import com.quariren.crm.utilities.DateFormating;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.ArrayList;
import java.util.List;

public abstract class MarkLeaveAdapter extends
        RecyclerView.Adapter<MarkLeaveAdapter.MyViewHolder> {

    private Context _context;

    /**
     * Replaced by the constructor and by notifiyData. The adapter holds the caller's list object
     * itself, so outside edits show at the next bind.
     */
    private List<LeaveResponseDTO> callForCollectionList = new ArrayList<>();
    /**
     * Filled by setIcon in the constructor before any holder exists. Holders read it in their own
     * constructor, so setIcon must run before the first onCreateViewHolder.
     */
    private AppIconTable appIconTable;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_date, tv_to_date, tv_leaveType;
        private ImageView iv_delete;
        private TextView tv_reason;


        public MyViewHolder(View view) {
            super(view);
            tv_date = (TextView) view.findViewById(R.id.tv_from_date);
            tv_to_date = (TextView) view.findViewById(R.id.tv_to_date);
            tv_leaveType = (TextView) view.findViewById(R.id.tv_leaveType);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            tv_reason = (TextView) view.findViewById(R.id.tv_reason);
            // Three container backgrounds take C1, the value texts take C5 and the label texts
            // take C4. This is applied once per inflated row.
            view.findViewById(R.id.ll).setBackgroundColor(ColorUtil.getInstance().getC1());
            view.findViewById(R.id.ll1).setBackgroundColor(ColorUtil.getInstance().getC1());
            view.findViewById(R.id.ll2).setBackgroundColor(ColorUtil.getInstance().getC1());
            tv_date.setTextColor(ColorUtil.getInstance().getC5());
            tv_leaveType.setTextColor(ColorUtil.getInstance().getC5());
            tv_reason.setTextColor(ColorUtil.getInstance().getC5());
            ((TextView) view.findViewById(R.id.d)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.hl)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.r)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.to)).setTextColor(ColorUtil.getInstance().getC4());
            // The user_icon placeholder shows until Picasso has loaded the ic9 image into the
            // delete icon.
            Picasso.with(_context)
                    .load(appIconTable.getIc9())
                    .placeholder(R.drawable.user_icon)
                    .into(iv_delete);
        }

    }

    /**
     * One listener serves every row. The row is identified from the clicked view's tag, not from a
     * value captured at bind time.
     */
    private View.OnClickListener onListSelectedListener;

    public MarkLeaveAdapter(Context context, List<LeaveResponseDTO> callForCollectionList) {

        this.callForCollectionList = callForCollectionList;
        this._context = context;

        onListSelectedListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The tag is the Integer stored in onBindViewHolder, so position 4 arrives as "4".
                // A view without that tag would yield the text "null".
                onListSelecion(view, String.valueOf(view.getTag(R.string.position)));
            }
        };
        setIcon();


    }

    private void setIcon() {

        // Only the first row is fetched. With no rows, an empty AppIconTable is used, so later
        // getter calls have an object to act on.
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        appIconTable = null;
        if (!appIconTableList.isEmpty()) {

            appIconTable = appIconTableList.get(0);
        } else {
            appIconTable = new AppIconTable();

        }

    }

    @Override
    public MarkLeaveAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mark_leave_adapter, parent, false);

        return new MarkLeaveAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MarkLeaveAdapter.MyViewHolder holder,
                                 final int position) {

        LeaveResponseDTO leaveResponseDTO = callForCollectionList.get(position);
        // A null date clears the cell so a recycled row does not keep an older date. A set date is
        // shown with a leading space before the formatted value.
        if (leaveResponseDTO.getDayStartDateTime() != null)
            holder.tv_date.setText(" " + DateFormating.getCurrentDateLeave(leaveResponseDTO.getDayStartDateTime()));
        else
            holder.tv_date.setText("");

        if (leaveResponseDTO.getDayEndDateTime() != null)
            holder.tv_to_date.setText(" " + DateFormating.getCurrentDateLeave(leaveResponseDTO.getDayEndDateTime()));
        else
            holder.tv_to_date.setText("");

        // Matching trims and ignores case, so " h " counts as holiday. Only the leave label gets a
        // leading space, and any other code clears the label. The attendance type must not be
        // null.
        if (leaveResponseDTO.getAttendanceType().trim().equalsIgnoreCase("H")) {
            holder.tv_leaveType.setText(_context.getString(R.string.holiday));
        } else if (leaveResponseDTO.getAttendanceType().trim().equalsIgnoreCase("L")) {
            holder.tv_leaveType.setText(" " + _context.getString(R.string.leave));
        } else {
            holder.tv_leaveType.setText("");
        }

        // TextUtils.isEmpty treats both null and "" as no reason, and either case clears the cell.
        if (!TextUtils.isEmpty(leaveResponseDTO.getReason()))
            holder.tv_reason.setText(" " + leaveResponseDTO.getReason());
        else
            holder.tv_reason.setText("");

        // The tag is rewritten on every bind, so a recycled delete icon reports the row it
        // currently shows to the shared listener.
        holder.iv_delete.setTag(R.string.position, position);
        holder.iv_delete.setOnClickListener(onListSelectedListener);

    }

    /**
     * Implemented by the subclass. It receives the clicked delete icon and the row position as
     * text.
     */
    public abstract void onListSelecion(View v, String position);

    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

    /**
     * Replaces the list reference and redraws every row at once; no per-item change events are
     * sent.
     */
    public void notifiyData(List<LeaveResponseDTO> callForCollectionList) {
        this.callForCollectionList = callForCollectionList;
        notifyDataSetChanged();
    }
}
