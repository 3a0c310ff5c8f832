/*
 * Shows attendance and leave records in a RecyclerView, one row per attandenceLeaveTable with
 * date, type, in-time and out-time. The type text comes from a masterDataTable lookup that the
 * constructor prepares once and each bind rebinds with the row's attendance type. The date and the
 * two times are formatted by DateFormating helpers.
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
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.DateFormating;

import fenraDor.attandenceLeaveTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public abstract class MarkAttendanceAdapter extends RecyclerView.Adapter<MarkAttendanceAdapter.MyViewHolder> {

    /**
     * Replaced by the list given to the constructor and read by position, so changes to that list
     * appear only after a notify call.
     */
    private List<attandenceLeaveTable> attandenceLeaveTables = new ArrayList<>();
    private Query<masterDataTable> attandenceQuery;
    private Context _context;

    /**
     * Colours all four texts with ColorUtil's getC4 value, and a tap on the type text selects it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_type, tv_date, tv_intime, tv_outtime;

        public MyViewHolder(View view) {
            super(view);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_type.setSelected(true);
                }
            });
            tv_intime = (TextView) view.findViewById(R.id.tv_intime);
            tv_outtime = (TextView) view.findViewById(R.id.tv_outtime);

            tv_date.setTextColor(ColorUtil.getInstance().getC4());
            tv_type.setTextColor(ColorUtil.getInstance().getC4());
            tv_intime.setTextColor(ColorUtil.getInstance().getC4());
            tv_outtime.setTextColor(ColorUtil.getInstance().getC4());
        }
    }

    public MarkAttendanceAdapter(Context context, List<attandenceLeaveTable> attandenceLeaveTables) {
        this.attandenceLeaveTables = attandenceLeaveTables;
        _context = context;
        // Condition 0 is fixed to master type "DSTA", and parameter 1 is a placeholder for the
        // value. greenDAO binds the built query to the thread that constructs the adapter.
        attandenceQuery = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("DSTA"),
                        masterDataTableDao.Properties.Value.eq("?")).build();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mark_attendance_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        attandenceLeaveTable attandenceLeaveTable = attandenceLeaveTables.get(position);
        // Sets parameter 1 to the row's attendance type code. unique() then returns the matching
        // master row or null, and the description is shown only when a row matches.
        attandenceQuery.setParameter(1, attandenceLeaveTable.getAttandenceType());
        masterDataTable masterData = attandenceQuery.unique();
        if (masterData != null) {
            holder.tv_type.setText(masterData.getDescription());
        }
        // The date uses the adapter format, while the start and end times share one attendance
        // format.
        holder.tv_date.setText(DateFormating.getAttendanceAdapterFormat(attandenceLeaveTable.getDate()));
        holder.tv_intime.setText(DateFormating.getStringFormattedAttendanceDate(attandenceLeaveTable.getSDateTime()));
        holder.tv_outtime.setText(DateFormating.getStringFormattedAttendanceDate(attandenceLeaveTable.getEDateTime()));

    }


    @Override
    public int getItemCount() {
        return attandenceLeaveTables.size();
    }
}
