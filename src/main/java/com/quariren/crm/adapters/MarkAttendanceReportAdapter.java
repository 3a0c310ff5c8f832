/*
 * Shows one row per attendance record in a RecyclerView. Each view holder finds five text cells
 * and tints them with the theme's C4 colour. The bind step turns each record's attendance code
 * into a localized label, and formats its date and in/out times through DateFormating. The
 * constructor keeps the caller's list by reference and reads it on every bind and count, so
 * changes to it appear only after the owner calls a notify method. The class is abstract, so
 * callers use a subclass.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.dto.AttendanceResponseModel;
import com.quariren.crm.utilities.DateFormating;

import java.util.ArrayList;
import java.util.List;

public abstract class MarkAttendanceReportAdapter extends RecyclerView.Adapter<MarkAttendanceReportAdapter.MyViewHolder> {

    private Context _context;
    /**
     * Backing rows. The constructor replaces this initial empty list with the caller's list, so
     * both share the same list object.
     */
    private List<AttendanceResponseModel> attandenceLeaveTables = new ArrayList<>();

    public MarkAttendanceReportAdapter(Context context, List<AttendanceResponseModel> attandenceLeaveTables) {

        this.attandenceLeaveTables = attandenceLeaveTables;
        this._context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_date_table, tv_type, tv_in_time, tv_out_time,tv_engName;


        public MyViewHolder(View view) {
            super(view);

            // Lookups and colouring happen once per holder, so a recycled holder keeps its tint
            // and only its text changes on bind.
            tv_date_table = (TextView) view.findViewById(R.id.tv_date_table);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_in_time = (TextView) view.findViewById(R.id.tv_in_time);
            tv_out_time = (TextView) view.findViewById(R.id.tv_out_time);
            tv_engName = (TextView) view.findViewById(R.id.tv_engName);

            tv_date_table.setTextColor(ColorUtil.getInstance().getC4());
            tv_type.setTextColor(ColorUtil.getInstance().getC4());
            tv_in_time.setTextColor(ColorUtil.getInstance().getC4());
            tv_out_time.setTextColor(ColorUtil.getInstance().getC4());
            tv_engName.setTextColor(ColorUtil.getInstance().getC4());

        }
    }


    @Override
    public MarkAttendanceReportAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attendance_report_list_item, parent, false);

        return new MarkAttendanceReportAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MarkAttendanceReportAdapter.MyViewHolder holder, final int position) {



        // Rows are read straight from the shared list at the adapter position, so the list must
        // still hold at least position + 1 items when a bind happens.
        final AttendanceResponseModel attandenceLeaveTable = attandenceLeaveTables.get(position);
        // Codes are trimmed and then matched case-sensitively. For example, " P1 " gives the
        // first-half label, but "p1" or any unlisted code leaves this null, and the type cell is
        // then set with null. The attendance type itself must not be null, since trim is called on
        // it.
        String attendenceType = null;
        if (attandenceLeaveTable.getAttendanceType().trim().equals("L")) {

            attendenceType = _context.getString(R.string.leave);
        } else if (attandenceLeaveTable.getAttendanceType().trim().equals("P")) {

            attendenceType = _context.getString(R.string.full_day);
        } else if (attandenceLeaveTable.getAttendanceType().trim().equals("P1")) {

            attendenceType = _context.getString(R.string.first_half);
        } else if (attandenceLeaveTable.getAttendanceType().trim().equals("P2")) {

            attendenceType = _context.getString(R.string.sec_half);

        } else if (attandenceLeaveTable.getAttendanceType().trim().equals("P3")) {

            attendenceType = _context.getString(R.string.upcountry_non_stay);
        } else if (attandenceLeaveTable.getAttendanceType().trim().equals("P4")) {

            attendenceType = _context.getString(R.string.upcountry_night_stay);

        } else if (attandenceLeaveTable.getAttendanceType().trim().equals("T")) {
            attendenceType = _context.getString(R.string.training);

        } else if (attandenceLeaveTable.getAttendanceType().trim().equals("W")) {
            attendenceType = _context.getString(R.string.week_off);
        }


        // For a "Cancel" day the date cell is cleared, so a recycled holder shows no earlier date.
        if (attandenceLeaveTable.getDayStatus()!=null&&attandenceLeaveTable.getDayStatus().trim().equals("Cancel")) {
            holder.tv_date_table.setText("");

        }
        else
        {

            // Any status other than "Cancel", including a null status, shows the attendance date
            // formatted by DateFormating.
            holder.tv_date_table.setText(DateFormating.getAttendanceAdapterFormat(attandenceLeaveTable.getAttendanceDate()));
        }
        // In and out times are rewritten on every bind, even for cancelled days, so recycled
        // holders never show another row's times.
        holder.tv_in_time.setText(DateFormating.getAttendanceReportFormat(attandenceLeaveTable.getDayStartDateTime()));
        holder.tv_out_time.setText(DateFormating.getAttendanceReportFormat(attandenceLeaveTable.getDayEndDateTime()));
        holder.tv_type.setText(attendenceType);
        holder.tv_engName.setText(attandenceLeaveTable.getTechnicianName());
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size, so it reflects outside changes at the
        // next layout.
        return attandenceLeaveTables.size();
    }


}
