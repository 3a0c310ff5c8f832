/*
 * Shows a graph's data as a two-column table. Row n pairs the entry at index n of the x-axis list
 * with the entry at the same index of the y-axis list. The row count is taken from the x-axis list
 * alone.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.gsonModels.GraphModel;

public class TableChartAddapter extends RecyclerView.Adapter<TableChartAddapter.TableChartViewHolder> {

    private GraphModel graphModel;
    private Context context;

    public TableChartAddapter(GraphModel graphModel, Context context) {
        this.graphModel = graphModel;
        this.context = context;
    }

    @Override
    public TableChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tablechart_row, parent, false);
        return new TableChartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TableChartViewHolder holder, int position) {

        // Both axes are indexed by the same position, so the y-axis list needs at least as many
        // entries as the x-axis list, or binding the last rows throws IndexOutOfBoundsException.
        holder.tv_valuex.setText(graphModel.getxAxis().get(position));
        holder.tv_valuey.setText(graphModel.getyAxis().get(position));


    }

    @Override
    public int getItemCount() {
        // Only the x-axis list decides the row count; for example, 5 x entries give 5 rows
        // whatever the y list holds.
        return graphModel.getxAxis().size();
    }

    class TableChartViewHolder extends RecyclerView.ViewHolder {
        TextView tv_valuex, tv_valuey;

        public TableChartViewHolder(View itemView) {
            super(itemView);
            tv_valuex = (TextView) itemView.findViewById(R.id.tv_valuex);
            tv_valuey = (TextView) itemView.findViewById(R.id.tv_valuey);
        }
    }
}
