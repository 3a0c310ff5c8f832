/*
 * Lets the user pick a state and then a dealer in that state, and returns the dealer's code and
 * name to the caller as the activity result. States are read once in onCreate from master data
 * rows of type "STAT" with delete flag "F", sorted by description, after a leading "Select" entry.
 * Dealers are queried again each time their picker opens, filtered by the chosen state code. Both
 * pickers report back through onItemSelect, which stores the position, code and name, and changing
 * the state clears any chosen dealer. Submit finishes with RESULT_OK only once a dealer code is
 * set, while the menu icon closes without setting a result.
 */
package com.quariren.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.fonts.Roboto_Light_Textview;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partnerMaster;
import fenraDor.partnerMasterDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectDealerActivity extends BaseActivity implements View.OnClickListener, AppConts,ListSelectListener {
    private View parentView;
    private LinearLayout llState;
    private TextView tvState;
    /**
     * Filled once by fetchStateList. Index 0 is always the "Select" entry, so a size above one
     * means real states were found.
     */
    private ArrayList<PopUpValues> stateArray;
    private LinearLayout llDealer;
    private TextView tvDealer;
    /**
     * Index of the last pick in each list, handed to the dialogs as the current position.
     * dealerPos goes back to 0 when the state changes.
     */
    private int statePos=0;
    private int dealerPos=0;



    /**
     * Lookup code of the chosen state, null until one is picked. It is the filter for
     * partnerMaster.State in openDealerDialog.
     */
    private String stateCode;
    private String dealerName;
    /**
     * Null until a dealer is picked. Submit refuses to finish while it is empty, and it becomes
     * the "dealerCode" result extra.
     */
    private String dealerCode;



    // Toolbar
    private ImageView ivMenu,ivFilter,ivSort,ivLogo;
    private Toolbar toolBar;
    private TextView title;
    private View ivView;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dealer);
        // The list must exist before fetchStateList adds to it. findViews runs before setIcon
        // because setIcon loads into ivMenu.
        stateArray=new ArrayList<>();
        findViews();
        setIcon();
        fetchStateList();
    }
    private void setIcon() {
        AppIconTable appIconTable = null;
        List<AppIconTable> list=QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if(!list.isEmpty()){
            appIconTable=list.get(0);
        }else{
            appIconTable  =new AppIconTable();
        }

        Picasso.with(this)
                .load(appIconTable.getIc108())
                .placeholder(R.drawable.user_icon)
                .into(ivMenu);

        // The same icon URL fills both the state and dealer row images.
        Picasso.with(this)
                .load(appIconTable.getIc106())
                .placeholder(R.drawable.user_icon)
                .into((ImageView) findViewById(R.id.im_s));
        Picasso.with(this)
                .load(appIconTable.getIc106())
                .placeholder(R.drawable.user_icon)
                .into((ImageView) findViewById(R.id.im_d));


    }

    private void fetchStateList() {

        List<masterDataTable> mst= QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("STAT"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        PopUpValues value1=new PopUpValues();
        value1.setName("Select");
        value1.setValue(ParserString.SELECT_VALUE);
        stateArray.add(value1);
        // Descriptions are sorted with String.compareTo, which is case-sensitive, so "Zeta" sorts
        // before "alpha". The sorted rows go after the "Select" entry added above.
        Collections.sort(mst, new Comparator<masterDataTable>() {
            @Override
            public int compare(masterDataTable obj1, masterDataTable obj2) {
                return obj1.getDescription().compareTo(obj2.getDescription());
            }
        });
        for(masterDataTable table:mst)
        {
            PopUpValues value=new PopUpValues();
            // The lookup code becomes the value that onItemSelect later receives as objCode and
            // stores in stateCode.
            value.setValue(table.getLookupCode());
            value.setName(table.getDescription());
            stateArray.add(value);
        }
    }

    private void findViews() {
        parentView = findViewById(R.id.activity_select_dealer);
        llState = (LinearLayout) findViewById(R.id.ll_state);
        // The casts expect the layout to declare these views as Roboto_Light_Textview.
        tvState = (Roboto_Light_Textview) findViewById(R.id.tv_state);
        llDealer = (LinearLayout) findViewById(R.id.ll_dealer);

        tvDealer = (Roboto_Light_Textview) findViewById(R.id.tv_dealer);

        llDealer.setOnClickListener(this);
        llState.setOnClickListener(this);

        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);

        // Toolbar views

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView)toolbar.findViewById(R.id.toolbar_title);
        ivLogo=(ImageView)toolbar.findViewById(R.id.im_logo);
        ivSort=(ImageView)toolbar.findViewById(R.id.iv_sorting);
        ivFilter=(ImageView)toolbar.findViewById(R.id.im_filter);
        ivMenu=(ImageView)toolbar.findViewById(R.id.iv_menu);
        ivView=toolbar.findViewById(R.id.im_view);
        ivMenu.setOnClickListener(this);
         title.setText(getString(R.string.select_dealer));
        ((TextView) findViewById(R.id.tv_s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_d)).setTextColor(ColorUtil.getInstance().getC4());
        tvState.setTextColor(ColorUtil.getInstance().getC7());
        tvDealer.setTextColor(ColorUtil.getInstance().getC7());
        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_menu:
                finish();
                break;
            case R.id.ll_state:
                openStateDialog();
                break;
            case R.id.ll_dealer:
                // tvState gets text only in onItemSelect, so this keeps the dealer picker closed
                // until a state has been chosen.
                if(TextUtils.isEmpty(tvState.getText().toString())){
                    Utility.getInstance().showSnackBar(this, parentView, getString(R.string.state_error),
                            ColorUtil.getInstance().getC11());
                }else{
                    openDealerDialog();
                }
                break;
            case R.id.tv_submit:
                if(TextUtils.isEmpty(dealerCode)){
                    Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dealer_error),
                            ColorUtil.getInstance().getC11());
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("dealerCode",dealerCode);
                    intent.putExtra("dealerName",dealerName);
                    // The result extras carry the dealer id and the display name chosen in the
                    // dealer picker.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    private void openDealerDialog() {
        ArrayList<PopUpValues> dealerArray=new ArrayList<>();

        // The query runs on every open, so it always follows the current stateCode. With no
        // matching dealers a snackbar shows and no "Select" entry is built.
        List<partnerMaster> dealers=QuarirenApplication.getDaoSession().getPartnerMasterDao().
                queryBuilder().where(partnerMasterDao.Properties.State.eq(stateCode)).list();
        if(dealers.size()>0){
            PopUpValues values=null;
            values=new PopUpValues();
            values.setName("Select");
            values.setValue(ParserString.SELECT_VALUE);
            dealerArray.add(values);
            try {
                // A comparison that throws, for example on a null name, counts the pair as equal.
                // Any exception from the sort itself is ignored, so the dialog still opens with
                // the list in whatever order it was left.
                Collections.sort(dealers, new Comparator<partnerMaster>() {
                    public int compare(partnerMaster o1, partnerMaster o2) {
                        try {
                            return o1.getDealerName().compareTo(o2.getDealerName());
                        }catch (Exception e){
                            return 0;
                        }
                    }
                });
            }catch (Exception e){}
            for(partnerMaster master:dealers){
                PopUpValues values1=new PopUpValues();
                // The dealer id is the value returned through onItemSelect and stored as
                // dealerCode.
                values1.setValue(master.getDealerId());
                values1.setName(master.getDealerName());
                dealerArray.add(values1);
            }
            // The list name "dealerNameList" must match the case label in onItemSelect or the pick
            // is ignored.
            CustomPopupSearchListDialog dialog=new CustomPopupSearchListDialog(this,"dealerNameList",dealerPos,
                    dealerArray,this,false,getString(R.string.dealer));
            dialog.show();
            // The size is set after show(): the dialog wraps its width and fills the screen
            // height.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
        }else{
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }

    private void openStateDialog() {
        // An empty master table leaves only the "Select" entry (size 1), so a snackbar shows
        // instead of an empty picker.
        if(stateArray.size()>1) {
            CustomPopupListDialog dialog = new CustomPopupListDialog(this, "state_list", statePos, stateArray,
                    this, false, getString(R.string.state));
            dialog.show();
        }else{
           Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg),
                    ColorUtil.getInstance().getC11());
        }
    }
    @Override
    public void onItemSelect(int pos, String listName, String objName, String objCode) {
        switch (listName) {
            case "state_list":
                // Choosing another state clears the earlier dealer code, name and position.
                if(pos!=statePos){
                    dealerPos=0;
                    dealerCode=null;
                    dealerName=null;
                    tvDealer.setText("");
                }
                // Picking the same index again keeps the dealer. For example, statePos 2 followed
                // by pos 2 leaves dealerCode unchanged.
                statePos=pos;
                stateCode=objCode;
                tvState.setText(objName);
                break;
            case "dealerNameList":
                dealerPos=pos;
                dealerCode=objCode;
                dealerName=objName;
                tvDealer.setText(objName);
                break;

        }
    }
}
