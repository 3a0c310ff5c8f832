/*
 * Lists training schedule entries in a RecyclerView and passes row taps to a subclass. Each holder
 * colours its text views once, when it is created. onBindViewHolder fills them from the list entry
 * at the position and stamps the row container ll_views with the training id and the position as
 * tags. One click listener, made in the constructor, reads those tags back and calls the abstract
 * onListSelecion with them as strings.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.gsonModels.TrainingScheduleResponse;
import com.quariren.crm.utilities.DateFormating;

import java.util.ArrayList;
import java.util.List;

public abstract class TrainingScheduleAdapter extends RecyclerView.Adapter<TrainingScheduleAdapter.MyViewHolder> {

    /**
     * Holds the caller's list by reference, so changes to it show only after a notify call on this
     * adapter.
     */
    private List<TrainingScheduleResponse.TrainingScheduleList> callForCollectionList = new ArrayList<>();
    private Context _context;
    private View.OnClickListener onListSelectedListener;


    public TrainingScheduleAdapter(Context context, List<TrainingScheduleResponse.TrainingScheduleList> list) {
        this.callForCollectionList = list;
        this._context = context;
        // The listener learns which row was tapped only from the tags. String.valueOf turns the
        // Integer position tag 3 into "3", and a missing tag into "null".
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onListSelecion(view, String.valueOf(view.getTag(R.string.trainingID)),
                        String.valueOf(view.getTag(R.string.position)));
            }
        };
    }

    /**
     * Gets the training id as consumerId and the adapter position as serialNo.
     */
    public abstract void onListSelecion(View view, String consumerId, String serialNo);

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name, tv_start_date, tv_venue, tv_end_date;
        public LinearLayout ll_views;

        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_start_date = view.findViewById(R.id.tv_start_date);
            tv_venue = view.findViewById(R.id.tv_venue);
            tv_end_date = view.findViewById(R.id.tv_end_date);

            ll_views = view.findViewById(R.id.ll_views);

            // Colours do not depend on the item, so setting them here rather than on bind keeps
            // them across recycling.
            tv_name.setTextColor(ColorUtil.getInstance().getC5());
            tv_start_date.setTextColor(ColorUtil.getInstance().getC5());
            tv_venue.setTextColor(ColorUtil.getInstance().getC5());
            tv_end_date.setTextColor(ColorUtil.getInstance().getC5());

            TextView tv6 = view.findViewById(R.id.n);
            TextView tv7 = view.findViewById(R.id.sd);
            TextView tv8 = view.findViewById(R.id.v);
            TextView tv9 = view.findViewById(R.id.ed);
            tv6.setTextColor(ColorUtil.getInstance().getC4());
            tv7.setTextColor(ColorUtil.getInstance().getC4());
            tv8.setTextColor(ColorUtil.getInstance().getC4());
            tv9.setTextColor(ColorUtil.getInstance().getC4());
        }
    }


    @Override
    public TrainingScheduleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item its layout params while leaving
        // attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.training_recyclerview_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TrainingScheduleAdapter.MyViewHolder holder, int position) {

        TrainingScheduleResponse.TrainingScheduleList trainingScheduleList = callForCollectionList.get(position);

        holder.tv_name.setText(trainingScheduleList.getTrainingName());
        holder.tv_end_date.setText(DateFormating.getAttendanceAdapterFormat(trainingScheduleList.getEndDate()));
        holder.tv_start_date.setText(DateFormating.getAttendanceAdapterFormat(trainingScheduleList.getStartDate()));
        holder.tv_venue.setText(trainingScheduleList.getVenue());

        // Tags are rewritten on every bind, so a recycled row reports the item it shows now, not
        // the one it first showed.
        holder.ll_views.setTag(R.string.trainingID, trainingScheduleList.getTrainingId());
        holder.ll_views.setTag(R.string.position, position);
        holder.ll_views.setOnClickListener(onListSelectedListener);
    }

    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }
}
