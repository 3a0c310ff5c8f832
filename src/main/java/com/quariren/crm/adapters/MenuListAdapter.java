/*
 * Feeds an ExpandableListView menu. Each group is a MenuListModel whose first group entry supplies
 * the header label and screen id, and whose optional child list supplies submenu rows. Group and
 * child icons are loaded by Picasso from PNG files under the app's files directory, in a folder
 * named after the current company's database. The expand/collapse arrow images come from values in
 * the first stored AppIconTable row. Only one group stays open: the adapter remembers the last
 * expanded group and collapses it, through the ExpandableListView given to the constructor, when
 * another group expands.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.MenuListModel;
import com.quariren.crm.dto.MenuValues;
import com.quariren.crm.utilities.SharedPreference;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.ArrayList;
import java.util.List;

public class MenuListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<MenuListModel> menuList;
    /**
     * -1 means no group has been expanded yet. After that it holds the most recently expanded
     * group position.
     */
    private int lastExpandedPosition = -1;
    private AppIconTable appIconTable;

    /**
     * Held only so onGroupExpanded can collapse the previously open group.
     */
    private ExpandableListView leftMenu;

    public MenuListAdapter(Context context, ArrayList<MenuListModel> menuList, ExpandableListView leftMenu) {
        this.context = context;
        this.leftMenu = leftMenu;
        this.menuList = menuList;
        setIcon();

    }

    private void setIcon() {

        // Only the first icon row is read. An empty table yields a blank AppIconTable, so the
        // arrow getters still have an object to act on.
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTableList.isEmpty()) {

            appIconTable = appIconTableList.get(0);
        } else {
            appIconTable = new AppIconTable();

        }

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Example: group 2 is open and the user expands group 5, so group 2 is collapsed and
        // lastExpandedPosition becomes 5. The first expansion, or re-expanding the same group,
        // collapses nothing.
        if ((groupPosition != lastExpandedPosition)
                && lastExpandedPosition != -1) {
            leftMenu.collapseGroup(lastExpandedPosition);
        }
        lastExpandedPosition = groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // No group or child objects are exposed here. The view methods read menuList directly.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0 and hasStableIds is false, so nothing depends on these ids.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return null;
    }

    @Override
    public int getGroupCount() {
        return menuList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        // Group ids are just positions, so the same id can point to a different group after
        // menuList changes.
        return groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so the list view requests no child rows for
        // that group.
        if (menuList.get(groupPosition).getChildList() != null)
            return menuList.get(groupPosition).getChildList().size();
        else
            return 0;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // The header layout is inflated and its views looked up only when no recycled view is
        // passed in. The header text colour is set once, at inflation.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            convertView = infalInflater.inflate(R.layout.expandable_list_header, parent, false);
            holder.groupName = (TextView) convertView.findViewById(R.id.tv_header);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_group);
            holder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
            holder.groupName.setTextColor(ColorUtil.getInstance().getC1());

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A group with a child list shows an arrow that loads ic48 when expanded and ic101 when
        // collapsed. A group without children hides the arrow with INVISIBLE, which keeps the
        // space it takes so labels stay aligned.
        if (menuList.get(groupPosition).getChildList() != null) {

            holder.iv_arrow.setVisibility(View.VISIBLE);
            if (isExpanded) {

                holder.iv_arrow.setImageResource(R.drawable.down_arrow);


                Picasso.with(context)
                        .load(appIconTable.getIc48())
                        .placeholder(R.drawable.user_icon)
                        .into(holder.iv_arrow);

            } else {

                Picasso.with(context)
                        .load(appIconTable.getIc101())
                        .placeholder(R.drawable.user_icon)
                        .into(holder.iv_arrow);


            }
        } else {
            holder.iv_arrow.setVisibility(View.INVISIBLE);
        }
        // The header label comes from the first entry of the group list, which must exist and be a
        // MenuValues.
        holder.groupName.setText(((MenuValues) menuList.get(groupPosition).getGroupList().get(0)).getMenuName());
        // The icon path combines the files directory, the current company's database name (read
        // from SharedPreference on each bind) and the screen id. For example, screen id 7 loads
        // <filesDir>/<db>/im_7.png. No placeholder is set for this image.
        Picasso.with(context)
                .load("file://" + context.getFilesDir() + "/" + new SharedPreference(context).getDbOfCurrentCompany() + "/" + "im_" + ((MenuValues) menuList.get(groupPosition).getGroupList().get(0)).getScreenId() + ".png")
                .into(holder.image);


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        ViewHolder holder;
        View v = convertView;
        // Child rows use the same ViewHolder type but fill only childName and image.
        if (v == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            v = infalInflater.inflate(R.layout.expandable_list_child, parent, false);
            holder.childName = (TextView) v.findViewById(R.id.tv_child);
            holder.image = (ImageView) v.findViewById(R.id.iv_group);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }


        if (menuList.get(groupPosition).getChildList() != null) {
            // Children are cast to MenuValues, and their label and icon follow the same
            // im_<screenId>.png rule as group headers.
            MenuValues model = (MenuValues) menuList.get(groupPosition).getChildList().get(childPosition);
            holder.childName.setText(model.getMenuName());


            Picasso.with(context)
                    .load("file://" + context.getFilesDir() + "/" +
                            new SharedPreference(context).getDbOfCurrentCompany() + "/" +
                            "im_" + model.getScreenId() + ".png")
                    .into(holder.image);
        }

        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so the list view delivers child clicks for all of them.
        return true;
    }

    /**
     * Shared by group and child rows. Each kind fills only the fields its layout has.
     */
    private static class ViewHolder {

        private TextView groupName, childName;
        private ImageView image, iv_arrow;
    }


}
