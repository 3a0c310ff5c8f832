/*
 * Draws a list of charts from GraphModel items, each item shown as a line, bar, pie or table chart
 * according to its graph type text. getItemViewType maps the trimmed type to one of four
 * constants, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills that
 * holder from the model. The model supplies x labels and y values as strings, and the y values are
 * parsed as floats. Bar items also get one row per value showing the value and its percentage of
 * the total. Table items hand the whole model to a nested TableChartAddapter.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.quariren.crm.R;
import com.quariren.crm.gsonModels.GraphModel;

import java.util.ArrayList;
import java.util.List;

public class GraphAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type constants. LINE is also the fallback type.
     */
    private static final int BAR = 1;
    private static final int LINE = 0;
    private static final int PIE = 2;
    private static final int TABLE = 3;
    private ArrayList<GraphModel> graphModelArrayList;
    private Context context;

    public GraphAdapter(ArrayList<GraphModel> graphModelArrayList, Context context) {
        this.graphModelArrayList = graphModelArrayList;
        this.context = context;
    }

    /**
     * Inflates with a null parent, so the row is not attached here and the caller adds it.
     * ll_views gets zero width and the given weight, so its width comes from weight inside its
     * parent. Every call passes 1f.
     */
    private View inflateBarItem(String valuex, String valuey, float width) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_bar_chart_row, null);
        TextView tv_valueX = (TextView) itemView.findViewById(R.id.tv_valuex);
        TextView tv_valueY = (TextView) itemView.findViewById(R.id.tv_valuey);
        LinearLayout ll_views = (LinearLayout) itemView.findViewById(R.id.ll_views);
        ll_views.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, width));
        tv_valueX.setText(valuex);
        tv_valueY.setText(valuey);
        return itemView;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Positions past the end of the list, and unknown type names, fall back to LINE. The match
        // is case-sensitive after trimming, so "bar" is drawn as a line chart.
        if (graphModelArrayList != null && graphModelArrayList.size() >= position + 1) {
            String temptype = graphModelArrayList.get(position).getGraphType().trim();
            switch (temptype) {
                case "LINE":
                    type = LINE;
                    break;
                case "BAR":
                    type = BAR;
                    break;
                case "PIE":
                    type = PIE;
                    break;
                case "TABLE":
                    type = TABLE;
                    break;
                default:
                    type = LINE;
            }
        } else
            type = LINE;
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder returnableViewHolder;

        // getItemViewType only yields the four constants, so the default branch is not reached
        // through it.
        switch (viewType) {
            case LINE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_line_chart, parent, false);
                LineViewHolder lineVH = new LineViewHolder(view);
                returnableViewHolder = lineVH;
                break;

            case BAR:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_bar_chart, parent, false);
                BarViewHolder barVH = new BarViewHolder(view);
                returnableViewHolder = barVH;
                break;

            case PIE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_pie_chart, parent, false);
                PieViewHolder pieVH = new PieViewHolder(view);
                returnableViewHolder = pieVH;
                break;

            case TABLE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_table_chart, parent, false);
                TableViewHolder tableVH = new TableViewHolder(view);
                returnableViewHolder = tableVH;
                break;

            default:
                returnableViewHolder = null;
        }
        return returnableViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        GraphModel graphModel = graphModelArrayList.get(pos);
        // The holder's type was chosen by getItemViewType for this position, so each cast matches
        // the holder that was created.
        switch (viewHolder.getItemViewType()) {
            case LINE:
                LineViewHolder lineChartVH = (LineViewHolder) viewHolder;
                lineChartVH.tv_graph_desc.setText(graphModel.getGraphDesc());
                List<Entry> entries = new ArrayList<Entry>();
                // The loop indexes x labels by y positions, so the y list must not be longer than
                // the x list.
                String[] valuesx = new String[graphModel.getxAxis().size()];
                for (int i = 0; i < graphModel.getyAxis().size(); i++) {
                    // Each y value becomes an entry at x index i, which pairs it with the i-th x
                    // label given to LineData. A y string that is not a number makes
                    // Float.parseFloat throw.
                    entries.add(new Entry(Float.parseFloat(graphModel.getyAxis().get(i)), i));
                    valuesx[i] = graphModel.getxAxis().get(i);
                }
                LineDataSet dataSet = new LineDataSet(entries, graphModel.getGraphDesc());
                // Fill alpha is on a 0 to 255 scale, so 110 gives a partly transparent area under
                // the line.
                dataSet.setFillAlpha(110);
                dataSet.setColor(Color.BLACK);
                dataSet.setCircleColor(Color.RED);
                dataSet.setLineWidth(1f);
                dataSet.setCircleRadius(3f);
                dataSet.setDrawCircleHole(false);
                dataSet.setValueTextSize(9f);
                dataSet.setDrawFilled(true);
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet);
                LineData myChartData = new LineData(graphModel.getxAxis(), dataSets);
                XAxis xl = lineChartVH.line_chart.getXAxis();
                xl.setPosition(XAxis.XAxisPosition.BOTTOM);
                // X labels are drawn at the bottom, rotated by -90 degrees.
                xl.setLabelRotationAngle(-90);
                lineChartVH.line_chart.setDescription("");
                lineChartVH.line_chart.setNoDataTextDescription(context.getString(R.string.no_data_found));
                lineChartVH.line_chart.setData(myChartData);
                // Animates over 3000 ms on both axes. This runs on every bind, so a chart scrolled
                // back into view animates again.
                lineChartVH.line_chart.animateXY(3000, 3000);
                lineChartVH.line_chart.setHardwareAccelerationEnabled(true);
                lineChartVH.line_chart.invalidate();
                break;

            case BAR:
                BarViewHolder barChartVH = (BarViewHolder) viewHolder;
                barChartVH.tv_graph_desc.setText(graphModel.getGraphDesc());
                ArrayList<BarEntry> barentries = new ArrayList<BarEntry>();
                // The weight sum equals the number of x labels. Old rows are removed first because
                // a recycled holder still holds the previous item's rows.
                barChartVH.ll_bar_chart.setWeightSum(graphModel.getxAxis().size());
                barChartVH.ll_bar_chart.removeAllViews();
                // A first pass sums the y values before any percentage can be worked out. For
                // example, values 10, 30 and 60 give a total of 100, so 30 shows "30.0 %". With a
                // zero total, the float division gives NaN or Infinity instead of throwing.
                float total = 0;
                for (int i = 0; i < graphModel.getyAxis().size(); i++) {
                    total = total + Float.parseFloat(graphModel.getyAxis().get(i));
                }
                for (int i = 0; i < graphModel.getyAxis().size(); i++) {
                    barentries.add(new BarEntry(Float.parseFloat(graphModel.getyAxis().get(i)), i));
                    float percenatge = (Float.parseFloat(graphModel.getyAxis().get(i)) * 100) / total;
                    // The first text is the raw y string. The second is the percentage, formatted
                    // to one decimal place in the default locale.
                    barChartVH.ll_bar_chart.addView(inflateBarItem(graphModel.getyAxis().get(i), String.format("%.01f", percenatge) + " %", 1f));
                }
                BarDataSet bardataSet = new BarDataSet(barentries, "");
                // Bars take colours from the COLORFUL_COLORS template in order.
                bardataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                BarData mybarChartData = new BarData(graphModel.getxAxis(), bardataSet);
                XAxis bxl = barChartVH.bar_chart.getXAxis();
                bxl.setPosition(XAxis.XAxisPosition.BOTTOM);
                bxl.setLabelRotationAngle(-90);
                barChartVH.bar_chart.setDescription("");
                // Both value axes are turned off, leaving only the x labels under the bars.
                barChartVH.bar_chart.getAxisLeft().setEnabled(false);
                barChartVH.bar_chart.getAxisRight().setEnabled(false);
                barChartVH.bar_chart.setData(mybarChartData);
                barChartVH.bar_chart.setNoDataTextDescription(context.getString(R.string.no_data_found));
                barChartVH.bar_chart.animateXY(3000, 3000);
                barChartVH.bar_chart.setHardwareAccelerationEnabled(true);
                barChartVH.bar_chart.invalidate();
                break;

            case PIE:
                PieViewHolder pieChartVH = (PieViewHolder) viewHolder;
                pieChartVH.tv_graph_desc.setText(graphModel.getGraphDesc());
                ArrayList<Entry> values = new ArrayList<Entry>();
                for (int i = 0; i < graphModel.getyAxis().size(); i++) {
                    values.add(new Entry(Float.parseFloat(graphModel.getyAxis().get(i)), i));
                }
                // The pie entries follow the same value and index pairing as the line chart, with
                // the description used as the data set label.
                PieDataSet pieDataSet = new PieDataSet(values, graphModel.getGraphDesc());
                pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                PieData mypieChartData = new PieData(graphModel.getxAxis(), pieDataSet);
                pieChartVH.pie_chart.setData(mypieChartData);
                pieChartVH.pie_chart.setNoDataTextDescription(context.getString(R.string.no_data_found));
                pieChartVH.pie_chart.setDescription("");
                pieChartVH.pie_chart.animateXY(3000, 3000);
                pieChartVH.pie_chart.setHardwareAccelerationEnabled(true);
                pieChartVH.pie_chart.invalidate();
                break;

            case TABLE:
                TableViewHolder tableChatVH = (TableViewHolder) viewHolder;
                tableChatVH.tv_graph_desc.setText(graphModel.getGraphDesc());
                // Each bind creates a new table adapter, layout manager and animator for the
                // nested list, replacing any left over from the holder's previous item.
                TableChartAddapter tableData = new TableChartAddapter(graphModel, context);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                tableChatVH.rv_tablegraph.setLayoutManager(layoutManager);
                tableChatVH.rv_tablegraph.setItemAnimator(new DefaultItemAnimator());
                tableChatVH.rv_tablegraph.setAdapter(tableData);
                break;

            default:
                break;
        }
    }

    /**
     * Each holder caches its description text and chart view once, when it is created.
     */
    class LineViewHolder extends RecyclerView.ViewHolder {
        TextView tv_graph_desc;
        LineChart line_chart;

        public LineViewHolder(View view) {
            super(view);
            tv_graph_desc = (TextView) view.findViewById(R.id.tv_graph_desc);
            line_chart = (LineChart) view.findViewById(R.id.line_chart);
        }
    }

    class BarViewHolder extends RecyclerView.ViewHolder {
        TextView tv_graph_desc;
        LinearLayout ll_bar_chart;
        BarChart bar_chart;

        public BarViewHolder(View view) {
            super(view);
            tv_graph_desc = (TextView) view.findViewById(R.id.tv_graph_desc);
            ll_bar_chart = (LinearLayout) view.findViewById(R.id.ll_bar_chart);
            bar_chart = (BarChart) view.findViewById(R.id.bar_chart);
        }
    }

    class PieViewHolder extends RecyclerView.ViewHolder {
        TextView tv_graph_desc;
        PieChart pie_chart;

        public PieViewHolder(View view) {
            super(view);
            tv_graph_desc = (TextView) view.findViewById(R.id.tv_graph_desc);
            pie_chart = (PieChart) view.findViewById(R.id.pie_chart);
        }
    }

    class TableViewHolder extends RecyclerView.ViewHolder {
        TextView tv_graph_desc;
        RecyclerView rv_tablegraph;

        public TableViewHolder(View view) {
            super(view);
            tv_graph_desc = (TextView) view.findViewById(R.id.tv_graph_desc);
            rv_tablegraph = (RecyclerView) view.findViewById(R.id.rv_tablegraph);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike getItemViewType, this does not check for null, so the list passed to the
        // constructor must not be null.
        return graphModelArrayList.size();
    }
}
