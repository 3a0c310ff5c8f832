/*
 * Lists queued offline requests as rows showing each request's name, its count and an image.
 * Picasso loads the image from the model's image name on every bind. updateModelList swaps in a
 * new list and redraws all rows, and getItemCount reads whichever list is current.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.dto.RequestQueueModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RequestOffilineAdatper extends RecyclerView.Adapter<RequestOffilineAdatper.ViewHolder> {

    private ArrayList<RequestQueueModel> modelList;
    private Context context;

    public RequestOffilineAdatper(Context context,ArrayList<RequestQueueModel> modelList) {
        this.modelList = modelList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(modelList.get(position).getRequestName());
        // The count is converted with String.valueOf before setText, so a count of 3 shows as "3".
        holder.tvCount.setText(String.valueOf(modelList.get(position).getCount()));
        String name = modelList.get(position).getImageName();
        // The image name is handed to Picasso as the path or address to load, and Picasso fills
        // the ImageView asynchronously.
        Picasso.with(context).load(name).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // The list must not be null here or in updateModelList, since its size is read directly.
        return modelList.size();
    }

    /**
     * Replaces the whole list and asks for a full redraw, without item-level change events.
     */
    public void updateModelList(ArrayList<RequestQueueModel> modelList) {
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvCount;
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.name);
            tvCount = (TextView) itemView.findViewById(R.id.count);
            image = (ImageView) itemView.findViewById(R.id.req_image);
        }
    }
}
