/*
 * Lists the options of one filter category as checkbox rows and keeps the user's picks in a
 * CallFilter read from CompanyPreference. The index picks one of seven categories, and each
 * category has its own list inside the CallFilter. updateModel turns the option list into row
 * models, marking a row as selected when its value is already in that category's list. A click
 * toggles the row model and adds or removes its value in the same list. The caller reads the
 * result through getSelectedList, and updateList switches to another category while keeping the
 * picks of every category.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.CallFilter;
import com.quariren.crm.utilities.CompanyPreference;

import java.util.ArrayList;

public class FilterDialogAdapter extends RecyclerView.Adapter<FilterDialogAdapter.ViewHolder> {

    /**
     * This list is static, so it is shared by every instance. Building a second adapter clears and
     * rebuilds it under the first one as well.
     */
    private static ArrayList<Model> modelList = new ArrayList<>();
    private ArrayList<PopUpValues> filterList = new ArrayList<>();
    /**
     * Row of the last click. It is set only in clickedRow.
     */
    private int selected_position = -1;
    /**
     * Category selector from 0 to 6. Only those values pick a list in updateModel and clickedRow.
     */
    private int index = -1;
    /**
     * Loaded once in the constructor, then edited in place by clicks and clears. Nothing in this
     * class writes it back to preferences.
     */
    private CallFilter selectedList;

    /**
     * The index is assigned before updateModel because updateModel uses it to choose which saved
     * list marks rows as selected. The context is used only to read the preference.
     */
    public FilterDialogAdapter(Context contex, ArrayList<PopUpValues> filterList, int index) {
        super();
        this.index = index;
        selectedList = new CompanyPreference(contex).getFilterList();
        updateModel(filterList);
    }

    /**
     * Copies the options into filterList and rebuilds modelList from them. For example, with
     * options A, B and C and a saved category list holding only B, the three rows are built with
     * only B selected. When options are present, the index must be between 0 and 6, since only
     * those cases give items a value.
     */
    private void updateModel(ArrayList<PopUpValues> filterList) {
        this.filterList.clear();
        this.filterList.addAll(filterList);
        modelList.clear();
        ArrayList<String> items = null;
        switch (index) {
            case 0://warranty
                items = selectedList.getWarrantyStatus();
                break;
            case 1://appointment
                items = selectedList.getAppointmentList();
                break;
            case 2://pending
                items = selectedList.getPendingLst();
                break;
            case 3://transferred to
                items = selectedList.getTransferredLst();
                break;
            case 4://Productcat
                items = selectedList.getProductCatLst();
                break;
            case 5://Service type
                items = selectedList.getServiceTypeLst();
                break;
            case 6://VIP
                items = selectedList.getVipList();
                break;
        }
        for (int i = 0; i < this.filterList.size(); i++) {
            Model model = new Model();
            model.setName(this.filterList.get(i).getName());
            model.setValues(this.filterList.get(i).getValue());
            // Rows are matched to saved picks by value, not by display name, using List.contains
            // and therefore equals.
            if (items.contains(model.getValues())) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }
            modelList.add(model);
        }

    }


    /**
     * One row: display name, option value and checked state.
     */
    public class Model {
        private String name;
        private boolean selected;
        private String values;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getValues() {
            return values;
        }

        public void setValues(String values) {
            this.values = values;
        }
    }

    /**
     * Holds a clicked row's name and value together with the category index.
     */
    private class SelectedModel {
        private String name;
        private String values;
        private Integer position;

        public SelectedModel() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValues() {
            return values;
        }

        public void setValues(String values) {
            this.values = values;
        }

        public Integer getPosition() {
            return position;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The checked state is restored from the model on every bind because holders are recycled.
        // The adapter position is stored as a tag on both the checkbox and the row view so onClick
        // can find the row.
        holder.tvName.setText(modelList.get(position).getName());
        holder.checkbox.setTag(position);
        holder.itemView.setTag(position);
        if (modelList.get(position).isSelected())
            holder.checkbox.setChecked(true);
        else
            holder.checkbox.setChecked(false);
    }

    @Override
    public int getItemCount() {
        // Counts filterList, which updateModel builds from the same input as modelList, so both
        // hold the same number of rows.
        return (filterList != null) ? filterList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private CheckBox checkbox;
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_name);
            this.itemView = itemView;
            this.checkbox.setOnClickListener(this);
            this.itemView.setOnClickListener(this);
            tvName.setTextColor(ColorUtil.getInstance().getC5());
        }

        /**
         * Reacts to clicks on the checkbox or on a view with id R.id.itemView. The tag holds the
         * position from the last bind.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.checkbox || id == R.id.itemView) {
                clickedRow((Integer) view.getTag());
            }
        }
    }

    /**
     * Toggles one row and mirrors the toggle into the current category's list. For example, with
     * index 4 and an unchecked row of value X, the row becomes selected and X is added to the
     * product category list. A second click clears the row and removes the first X from that list.
     */
    private void clickedRow(int pos) {
        // Falls back to an empty model when the position is past the end of modelList.
        Model selectedModel = new Model();
        if (modelList != null && modelList.size() > pos)
            selectedModel = modelList.get(pos);
        SelectedModel model = new SelectedModel();
        model.setName(selectedModel.getName());
        model.setValues(selectedModel.getValues());
        // The position field holds the category index, not the row index.
        model.setPosition(index);
        selected_position = pos;
        notifyItemChanged(selected_position);
        if (modelList.get(selected_position).isSelected()) {
            modelList.get(selected_position).setSelected(false);
            switch (index) {
                case 0:
                    selectedList.getWarrantyStatus().remove(selectedModel.getValues());
                    break;
                case 1:
                    selectedList.getAppointmentList().remove(selectedModel.getValues());
                    break;
                case 2:
                    selectedList.getPendingLst().remove(selectedModel.getValues());
                    break;
                case 3:
                    selectedList.getTransferredLst().remove(selectedModel.getValues());
                    break;
                case 4:
                    selectedList.getProductCatLst().remove(selectedModel.getValues());
                    break;
                case 5:
                    selectedList.getServiceTypeLst().remove(selectedModel.getValues());
                    break;
                case 6:
                    selectedList.getVipList().remove(selectedModel.getValues());
                    break;
            }
        } else {
            modelList.get(selected_position).setSelected(true);
            switch (index) {
                case 0:
                    selectedList.getWarrantyStatus().add(selectedModel.getValues());
                    break;
                case 1:
                    selectedList.getAppointmentList().add(selectedModel.getValues());
                    break;
                case 2:
                    selectedList.getPendingLst().add(selectedModel.getValues());
                    break;
                case 3:
                    selectedList.getTransferredLst().add(selectedModel.getValues());
                    break;
                case 4:
                    selectedList.getProductCatLst().add(selectedModel.getValues());
                    break;
                case 5:
                    selectedList.getServiceTypeLst().add(selectedModel.getValues());
                    break;
                case 6:
                    selectedList.getVipList().add(selectedModel.getValues());
                    break;
            }
        }
        // Rebinds the row after the toggle, so the checkbox shows the model's new state.
        notifyItemChanged(selected_position);
    }

    /**
     * Returns the same CallFilter that clicks edit, not a copy.
     */
    public CallFilter getSelectedList() {
        return selectedList;
    }

    /**
     * Empties the lists of all seven categories, not only the current one. Row models are left as
     * they are.
     */
    public void clearSelectedList() {
        selectedList.getWarrantyStatus().clear();
        selectedList.getAppointmentList().clear();
        selectedList.getPendingLst().clear();
        selectedList.getTransferredLst().clear();
        selectedList.getProductCatLst().clear();
        selectedList.getServiceTypeLst().clear();
        selectedList.getVipList().clear();
    }

    /**
     * Also unchecks every row model but sends no change notice, so the caller must notify the
     * adapter before the visible checkboxes update.
     */
    public void clearClicked() {
        clearSelectedList();
        for (int i = 0; i < modelList.size(); i++)
            modelList.get(i).setSelected(false);
    }

    /**
     * Switches category and rebuilds the rows. Picks already stored in selectedList for every
     * category are kept.
     */
    public void updateList(ArrayList<PopUpValues> filterList, int index) {
        this.index = index;
        updateModel(filterList);
        notifyDataSetChanged();
    }
}
