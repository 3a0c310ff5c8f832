/*
 * Lists contact numbers for a call. Each row shows a type label, the number with its contact
 * person, and an icon marking selection, and row taps are reported to a subclass through
 * onListSelecion. At construction the adapter reads one AppIconTable row, whose two icon paths are
 * used for the selected and unselected states. Binding tags both the icon and the row container
 * with the call ID and position and attaches a shared listener, which reads those tags back. Null
 * entries in the list appear as placeholder rows with no click handling.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.ContactListTable;

import java.util.ArrayList;
import java.util.List;

public abstract class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.MyViewHolder> {
    private List<ContactListTable> callForCollectionList = new ArrayList<>();
    private Context _context;
    private View.OnClickListener onListSelectedListener;
    /**
     * Read once in the constructor, so icon rows added to the database later are not picked up by
     * this adapter.
     */
    private AppIconTable appIconTable;

    public ContactListAdapter(Context context, List<ContactListTable> callForCollectionList) {
        this.callForCollectionList = callForCollectionList;
        _context=context;
        onListSelectedListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position tag is an Integer, so String.valueOf gives "2" for the third row.
                // The call ID arrives in the parameter named customerCode.
                onListSelecion(v,String.valueOf(v.getTag(R.string.idCallForCollection)),String.valueOf(v.getTag(R.string.position)));
            }
        };
        setIcon();

    }

    private void setIcon(){
        // Uses the default DAO session rather than one named by a database, and keeps only the
        // first row returned.
        List<AppIconTable> appIconTableList= QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if(!appIconTableList.isEmpty()){
            appIconTable=appIconTableList.get(0);
        }else{
            // An empty table lets later getIc43 and getIc44 calls run even when no icon row
            // exists.
            appIconTable=new AppIconTable();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_list_adapter, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ContactListTable  data=callForCollectionList.get(position);
        // A null entry shows NA, the unselected icon and empty tags. Both click listeners are
        // cleared so that a recycled holder does not keep reporting the row it showed before.
        if(data==null){
            holder.tv_contactNo.setText("NA");
            holder.tv_contactType.setText("NA");
            Picasso.with(_context).load(appIconTable.getIc44()).placeholder(R.drawable.user_icon).into(holder.iv_contact);
            holder.iv_contact.setTag(R.string.idCallForCollection,"");
            holder.iv_contact.setTag(R.string.position,position);
            holder.iv_contact.setOnClickListener(null);
            holder.ll_views.setTag(R.string.idCallForCollection,"");
            holder.ll_views.setTag(R.string.position,position);
            holder.ll_views.setOnClickListener(null);

        }else {
            // The number and person read as "<number> (<person>)", and the type gets a trailing
            // colon, so type Mobile reads "Mobile:".
            holder.tv_contactNo.setText(data.getContactNo() + " (" + data.getContactPerson() + ")");
            holder.tv_contactType.setText(data.getContactNoType() + ":");
            // Only an explicit true or false picks an icon. A null selection flag starts no image
            // load.
            if (data.getIsSelected() != null) {
                if (data.getIsSelected()) {
                    Picasso.with(_context).load(appIconTable.getIc43()).placeholder(R.drawable.user_icon).into(holder.iv_contact);
                } else {
                    Picasso.with(_context).load(appIconTable.getIc44()).placeholder(R.drawable.user_icon).into(holder.iv_contact);
                }
            }

            // Tags and the listener go on both the icon and the whole row, so tapping either one
            // reports the same call ID and position.
            holder.iv_contact.setTag(R.string.idCallForCollection, data.getCallId());
            holder.iv_contact.setTag(R.string.position, position);
            holder.iv_contact.setOnClickListener(onListSelectedListener);
            holder.ll_views.setTag(R.string.idCallForCollection, data.getCallId());
            holder.ll_views.setTag(R.string.position, position);
            holder.ll_views.setOnClickListener(onListSelectedListener);
        }


    }

    /**
     * Receives the tapped view, the call ID tag and the position as text.
     */
    public abstract void onListSelecion(View v,String customerCode,String postion);

    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_contactType, tv_contactNo;
        public LinearLayout ll_views;
        public ImageView iv_contact;

        /**
         * The type label uses one theme color and the number another, and both are applied once
         * per holder when it is created.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_contactType = (TextView) view.findViewById(R.id.tv_contactType);
            tv_contactNo = (TextView) view.findViewById(R.id.tv_contactNo);
            ll_views = (LinearLayout) view.findViewById(R.id.ll_views);
            iv_contact = (ImageView) view.findViewById(R.id.iv_contact);


            tv_contactType.setTextColor(ColorUtil.getInstance().getC4());
            tv_contactNo.setTextColor(ColorUtil.getInstance().getC5());

        }
    }


}
