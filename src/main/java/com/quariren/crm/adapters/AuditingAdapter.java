/*
 * Drives an inventory audit list: each row shows a part and its expected quantity, and the user
 * types the physical quantity. The shortage is derived as physical minus expected. Through popup
 * dialogs the user then picks an action, "0" recovered or "1" adjusted, and a reason from master
 * data of type "INVR". Every edit and pick is written straight into the shared InventoryTable
 * objects. Items that receive a pick are gathered into a pending list, which is handed back to the
 * fragment through its two listener interfaces. For action "0", the row also shows an amount equal
 * to the part's sale price times the shortage.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.InventoryTable;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.fragments.AuditingFragment;
import com.quariren.crm.interfaces.AuditingActionListner;
import com.quariren.crm.interfaces.AuditingTextChangedListener;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * Abstract, so a concrete subclass is needed for an instance. The constructor stores the fragment
 * under both listener types, so AuditingFragment implements both interfaces.
 */
public abstract class AuditingAdapter extends RecyclerView.Adapter<AuditingAdapter.MyViewHolder> implements AppConts {

    /**
     * Rows to display. The constructor replaces this empty list with the caller's own list, so
     * quantity, action, reason and remark edits land in the caller's objects.
     */
    private List<InventoryTable> callForCollectionList = new ArrayList<>();
    /**
     * Items that have received an action or reason pick. The contains check keeps each item in the
     * list at most once, and the whole list goes to the fragment after every pick.
     */
    private List<InventoryTable> callsToSendToServer = new ArrayList<>();
    private Context _context;
    private View.OnClickListener onListSelectedListener;
    private MyViewHolder myViewHolder;
    private AuditingTextChangedListener auditingTextChangedListener;
    private AuditingActionListner auditingActionListner;

    /**
     * Position handed to the popup dialogs when they open; it stays 0 in this class.
     */
    private int reasonPos = 0;
    private int actionPos = 0;
    private AppIconTable appIconTable;
    private ArrayList<PopUpValues> reasonList;
    private ArrayList<PopUpValues> actionList;
    private Query<partPriceMaster> partPriceQuery;

    public AuditingAdapter(AuditingFragment auditingFragment, Context context, List<InventoryTable> callForCollectionList) {
        this.callForCollectionList = callForCollectionList;
        this._context = context;
        this.auditingTextChangedListener = auditingFragment;
        this.auditingActionListner = auditingFragment;
        // Reusable query; the part number is bound per row before use. A part has a price row per
        // customer type: the first one is taken, as the fragment's total takes it
        this.partPriceQuery = QuarirenApplication.getDaoSession().getPartPriceMasterDao().queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq("?")).limit(1).build();
        // Action codes stored on items. onBindViewHolder computes an amount only for "0".
        actionList = new ArrayList<>();
        reasonList = new ArrayList<>();

        PopUpValues popUpValues1 = new PopUpValues();
        popUpValues1.setValue("0");
        popUpValues1.setName(_context.getString(R.string.recovered));
        actionList.add(popUpValues1);

        PopUpValues popUpValues2 = new PopUpValues();
        popUpValues2.setValue("1");
        popUpValues2.setName(_context.getString(R.string.adjusted));
        actionList.add(popUpValues2);

        // Both lists and the icon row load here, before any holder exists, because the
        // MyViewHolder constructor reads reasonList's source data and appIconTable.
        fetchReasonList();
        setIcon();
    }

    private void setIcon() {
        // Only the first icon row is used. With no rows, an empty AppIconTable is kept, so
        // appIconTable is never null when holders call getIc32.
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
    }

    private void fetchReasonList() {
        // Lists only reason codes whose DeleteFlag is "F", in query order. Each lookup code
        // becomes the value stored on an item and its description becomes the label. With no rows,
        // reasonList stays empty and openReason shows a snackbar instead of a dialog.
        List<masterDataTable> inventoryreasoncodes = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("INVR"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (inventoryreasoncodes.size() > 0) {
            for (masterDataTable masterDataTable : inventoryreasoncodes) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(masterDataTable.getDescription());
                popUpValues.setValue(masterDataTable.getLookupCode());
                reasonList.add(popUpValues);
            }
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.auditing_recyclerview_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        InventoryTable callForCollectItem = callForCollectionList.get(position);
        holder.tv_part_code.setText(" #" + callForCollectItem.getPartCode());
        holder.tv_part_desc.setText(" : " + callForCollectItem.getDescription());
        holder.tv_partQty.setText(callForCollectItem.getPartQty());
        // Null or empty clears the field, so a recycled holder does not keep the previous row's
        // shortage. The amount check below reads this field back.
        if (TextUtils.isEmpty(callForCollectItem.getShortQty())) {
            holder.tv_short_qty.setText(null);
        } else {
            holder.tv_short_qty.setText(callForCollectItem.getShortQty());
        }

        // An amount appears only when there is a short quantity and the action is "0"; every other
        // case clears it. Example: sale price "12.5" and short quantity "-4" give abs(12.5 × -4) =
        // 50.0.
        if (!TextUtils.isEmpty(holder.tv_short_qty.getText().toString().trim()) && !TextUtils.isEmpty(callForCollectItem.getAction())) {
            if (callForCollectItem.getAction().equalsIgnoreCase("0")) {
                // The query object is shared by all rows, so the part number must be bound right
                // before unique(). Otherwise the query would still carry the part of the last
                // bound row.
                partPriceQuery.setParameter(0, callForCollectItem.getPartCode());
                partPriceMaster partLst = partPriceQuery.unique();
                if (partLst != null) {
                    double price = Double.parseDouble(partLst.getSalePrice());
                    long qty = Long.parseLong(holder.tv_short_qty.getText().toString().trim());
                    double amount = Math.abs(price * qty);
                    holder.tvAmount.setText(String.valueOf(amount));
                } else {
                    holder.tvAmount.setText("");
                }

            } else {
                holder.tvAmount.setText("");
            }
        } else {
            holder.tvAmount.setText("");
        }

        // Restoring the stored physical quantity triggers afterTextChanged. That watcher sees text
        // equal to the stored value and changes nothing.
        if (TextUtils.isEmpty(callForCollectItem.getPhyQty())) {
            holder.ed_phy_qty.setText(null);
        } else {
            holder.ed_phy_qty.setText(callForCollectItem.getPhyQty());
        }

        // No action shows the placeholder label. Otherwise the label comes from the matching
        // actionList entry, and a code matching no entry sets no text here.
        if (TextUtils.isEmpty(callForCollectItem.getAction())) {
            holder.tvAction.setText(_context.getString(R.string.action));
        } else {
            for (int i = 0; i < actionList.size(); i++) {
                if (actionList.get(i).getValue().equals(callForCollectItem.getAction())) {
                    holder.tvAction.setText(actionList.get(i).getName());
                }
            }
        }

        // Same lookup for the reason, against the INVR entries loaded in the constructor.
        if (TextUtils.isEmpty(callForCollectItem.getReason())) {
            holder.tv_reason.setText(_context.getString(R.string.reason));
        } else {
            for (int i = 0; i < reasonList.size(); i++) {
                if (reasonList.get(i).getValue().equals(callForCollectItem.getReason())) {
                    holder.tv_reason.setText(reasonList.get(i).getName());
                }
            }
        }

        holder.etRemark.setText(callForCollectItem.getIndividualRemark());

        // Stores the expected quantity and the position as view tags, keyed by string resource
        // ids, for code that reads the row view's tags.
        holder.itemView.setTag(R.string.idCallForCollection, callForCollectItem.getPartQty());
        holder.itemView.setTag(R.string.position, position);
        holder.itemView.setOnClickListener(onListSelectedListener);
    }

    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

    /**
     * Sets the action on the item at pos and rebinds every row, so onBindViewHolder recomputes
     * that row's amount from the new action.
     */
    public void updatePartAmount(int pos, String action) {
        callForCollectionList.get(pos).setAction(action);
        notifyDataSetChanged();
    }

    /**
     * One holder serves as the click handler for the action and reason areas, the popup selection
     * callback, and the text watcher on the physical quantity field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ListSelectListener, TextWatcher {
        private TextView tv_part_desc;
        private TextView tv_partQty;
        private TextView tv_part_code;
        private TextView tv_short_qty;
        private TextView tv_reason;
        private TextView tvAction;
        private TextView tvAmount;
        private EditText etRemark;
        private EditText ed_phy_qty;
        private LinearLayout ll_action;
        private LinearLayout ll_reason;
        private ImageView arowDown1;
        private ImageView arowDown2;
        /**
         * Per holder, so each recycled row view attaches at most one remark watcher.
         */
        private boolean remarkWatcherAdded;


        public MyViewHolder(View itemView) {
            super(itemView);
            ll_action = itemView.findViewById(R.id.ll_action);
            ll_reason = itemView.findViewById(R.id.ll_reason);
            ll_action.setOnClickListener(this);
            ll_reason.setOnClickListener(this);
            ed_phy_qty = itemView.findViewById(R.id.ed_phy_qty);
            tv_part_code = itemView.findViewById(R.id.tv_part_code);
            tv_reason = itemView.findViewById(R.id.tv_reason);
            tvAction = itemView.findViewById(R.id.tv_action);
            tv_short_qty = itemView.findViewById(R.id.tv_short_qty);
            etRemark = itemView.findViewById(R.id.et_remark);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tv_part_desc = itemView.findViewById(R.id.tv_part_desc);
            tv_partQty = itemView.findViewById(R.id.tv_partQty);

            // Theme colours from ColorUtil: C7 for quantities and picks, C5 for part code and
            // description, C4 for the fixed captions.
            ed_phy_qty.setTextColor(ColorUtil.getInstance().getC7());
            tv_short_qty.setTextColor(ColorUtil.getInstance().getC7());
            tv_partQty.setTextColor(ColorUtil.getInstance().getC7());
            tv_part_code.setTextColor(ColorUtil.getInstance().getC5());
            tv_part_desc.setTextColor(ColorUtil.getInstance().getC5());
            tvAction.setTextColor(ColorUtil.getInstance().getC7());
            tv_reason.setTextColor(ColorUtil.getInstance().getC7());
            ((TextView) itemView.findViewById(R.id.sc)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) itemView.findViewById(R.id.sc)).setText(String.format(_context.getString(R.string.sku_code), AppConfig.getInstance().getModel()));
            ((TextView) itemView.findViewById(R.id.sd)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) itemView.findViewById(R.id.sq)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) itemView.findViewById(R.id.pq)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) itemView.findViewById(R.id.seq)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) itemView.findViewById(R.id.rsn)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) itemView.findViewById(R.id.a)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) itemView.findViewById(R.id.amt)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) itemView.findViewById(R.id.rmk)).setTextColor(ColorUtil.getInstance().getC4());

            arowDown1 = (ImageView) itemView.findViewById(R.id.im_bda1);
            arowDown2 = (ImageView) itemView.findViewById(R.id.im_bda2);
            // Both arrow images load the same getIc32 icon from the first app icon row, showing
            // user_icon until the load completes.
            Picasso.with(_context).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into(arowDown1);
            Picasso.with(_context).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into(arowDown2);

            // Attached once, in the constructor. Every later setText on this field, including
            // during bind, runs afterTextChanged.
            ed_phy_qty.addTextChangedListener(this);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Comparing against the stored value lets bind's own setText pass without changes, so
            // only a real edit resets the row. A null stored value counts as "", which matches
            // empty text.
            String storedPhyQty = callForCollectionList.get(getAdapterPosition()).getPhyQty();
            if (!s.toString().equalsIgnoreCase(storedPhyQty == null ? "" : storedPhyQty)) {
                // Example: expected "10", typed "7" gives a short quantity of 7 − 10 = −3, stored
                // on the item. The action label goes back to its placeholder and the amount is
                // cleared on screen.
                if (!TextUtils.isEmpty(s.toString())) {
                    tvAction.setText(_context.getString(R.string.action));
                    tvAmount.setText("");
                    Long tv_partQty = Long.parseLong(callForCollectionList.get(getAdapterPosition()).getPartQty());
                    Long tv_shortQTy = Long.parseLong(s.toString()) - tv_partQty;
                    tv_short_qty.setText(String.valueOf(tv_shortQTy));
                    callForCollectionList.get(getAdapterPosition()).setPhyQty(s.toString());
                    callForCollectionList.get(getAdapterPosition()).setShortQty(String.valueOf(tv_shortQTy));
                } else {
                    tv_short_qty.setText(null);
                    callForCollectionList.get(getAdapterPosition()).setPhyQty(null);
                    callForCollectionList.get(getAdapterPosition()).setShortQty(null);
                    callForCollectionList.get(getAdapterPosition()).setReason(null);
                    callForCollectionList.get(getAdapterPosition()).setAction(null);
                    tv_reason.setText(_context.getString(R.string.reason));
                    tvAction.setText(_context.getString(R.string.action));
                    auditingTextChangedListener.onAuditingTextChangedListener(callsToSendToServer);
                }
            }

            // The remark watcher is added once, on the first quantity change; an empty remark is
            // never stored, leaving the previous text.
            if (!remarkWatcherAdded) {
                remarkWatcherAdded = true;
                etRemark.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!TextUtils.isEmpty(editable)) {
                            callForCollectionList.get(getAdapterPosition()).setIndividualRemark(editable.toString());
                        }
                    }
                });
            }

        }

        /**
         * popUpName is the name this holder gave the dialog in onClick or openReason, so it
         * selects the branch.
         */
        @Override
        public void onItemSelect(int openPos, String popUpName, String selectedValue, String id) {
            InventoryTable inventory = callForCollectionList.get(getAdapterPosition());
            switch (popUpName) {
                case "actionList":
                    // Changed in place, so the same object sits both in the row list and in the
                    // pending list.
                    inventory.setAction(id);
                    tvAction.setText(selectedValue);
                    if (!callsToSendToServer.contains(inventory)) {
                        callsToSendToServer.add(inventory);
                    }
                    // The fragment first gets the action code, the item and its position, then the
                    // full pending list.
                    auditingActionListner.auditingActionListner(id, inventory, getAdapterPosition());
                    auditingTextChangedListener.onAuditingTextChangedListener(callsToSendToServer);
                    break;
                case "reasonList":
                    inventory.setReason(id);
                    if (!callsToSendToServer.contains(inventory)) {
                        callsToSendToServer.add(inventory);
                    }
                    auditingTextChangedListener.onAuditingTextChangedListener(callsToSendToServer);
                    tv_reason.setText(selectedValue);
                    break;
            }

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_action) {
                // actionList always holds two entries, so this dialog always opens. The reason
                // dialog goes through openReason because reasonList may be empty.
                new CustomPopupListDialog(_context, "actionList", actionPos, actionList, this, false, _context.getString(R.string.action)).show();
            } else if (id == R.id.ll_reason) {
                openReason();
            }
        }


        private void openReason() {
            if (reasonList.size() > 0) {
                CustomPopupListDialog customNotificationDialog = new CustomPopupListDialog(_context, "reasonList", reasonPos, reasonList, this, false, _context.getString(R.string.reason));
                customNotificationDialog.show();
            } else {
                // Uses theme colour C11 and the row view as the snackbar anchor.
                Utility.getInstance().showSnackBar(_context, itemView, _context.getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
            }
        }
    }

}
