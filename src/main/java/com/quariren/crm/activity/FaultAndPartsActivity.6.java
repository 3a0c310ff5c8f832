package com.quariren.crm.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import fenraDor.inventryTable;
import fenraDor.inventryTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partDefectMapMaster;
import fenraDor.partDefectMapMasterDao;
import fenraDor.partModelMapMaster;
import fenraDor.partModelMapMasterDao;
import fenraDor.repairMasterDataTable;
import fenraDor.repairMasterDataTableDao;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {

	private String modelCode,modelCode2, brandCode, callType;
	private boolean submitClicked, isRepairMasterToBeDownloaded;

	private View parentView;
	private DatePickerDialog dialog;
	private ArrayList<PopUpValues> partDefectCodeList, partNewList, repairCodeList, serviceLevelList;
	private LinearLayout formSetFaultAndParts;
	private Activity activity;

	private int repairSelectedPosition = 0, serviceLevelSelectedPosition = 0, partDefectCodePos=0;
	private ArrayList<ImageListAdapter> sdrAdapterList;
	private ArrayList<ImageListAdapter> newPartAdapterList;
	private ArrayList<Long> removedSDRRowIds;
	private HashMap<Integer, String> symptomUniqueHashMap = new HashMap<>();
	private HashMap<Integer, String> defectUniqueHashMap = new HashMap<>();
	private HashMap<Integer, String> repairUniqueHashMap = new HashMap<>();
	//region new sdr form

	private boolean validatePartEntry(SDRPartModel sdrPartModel) {
		// Only the new-part description is checked; an empty or blank one rejects the entry.
		String tvNPDesc = sdrPartModel.getTvNPDesc().toString().trim();
		boolean isError = false;
		if (TextUtils.isEmpty(tvNPDesc)) {
			isError = true;
		}
		if (isError) {
			// Resetting the flag lets the user submit again after correcting the part.
			submitClicked = false;
			Utility.getInstance().showSnackBar(this, parentView, getString(R.string.part_error), ColorUtil.getInstance().getC11());
			return false;
		}
		return true;
	}

	private void showPartDefectDiaolg(String partCode){
		new AsyncTask<String, Void, List<partDefectMapMaster>>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				startSppiner();
			}

			@Override
			protected List<partDefectMapMaster> doInBackground(String... strings) {
				// Looks up every defect mapped to the given part code; an empty result shows the
				// generic error snackbar instead of a dialog.
				String searchPartCode = strings[0];
				List<partDefectMapMaster> partDefectMapMasters = QuarirenApplication.getDaoSession().getPartDefectMapMasterDao().queryBuilder().where(partDefectMapMasterDao.Properties.PartCode.eq(searchPartCode)).list();
				return partDefectMapMasters;
			}

			@Override
			protected void onPostExecute(List<partDefectMapMaster> defectMapMasters) {
				stopSppiner();
				if(defectMapMasters!=null && defectMapMasters.size()>0){
					// The list is cleared and rebuilt on each call so defects from a previously
					// chosen part do not remain; the first entry is always the "Select"
					// placeholder.
					partDefectCodeList.clear();
					PopUpValues popUpValues1 = new PopUpValues();
					popUpValues1.setValue(ParserString.SELECT_VALUE);
					popUpValues1.setName("Select");
					partDefectCodeList.add(popUpValues1);
					for (partDefectMapMaster defectMapMaster: defectMapMasters){
						PopUpValues popUpValues = new PopUpValues();
						popUpValues.setValue(defectMapMaster.getDefectCode());
						popUpValues.setName(" ("+defectMapMaster.getDefectCode()+")-"+defectMapMaster.getDefectDesc());
						partDefectCodeList.add(popUpValues);
					}
					new CustomPopupListDialog(activity, "partDefectCodeList", partDefectCodePos, partDefectCodeList, FaultAndPartsActivity.this, false, getString(R.string.part_defct_code)).show();
				}else{
					Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
				}
			}
		}.execute(partCode);
	}

	private void updateTag() {
		int childCount = formSetFaultAndParts.getChildCount();
		for (int i=0; i<childCount; i++){
			View child = formSetFaultAndParts.getChildAt(i);
			// Tags are rewritten from the current child order, so after a row is removed the rows
			// below it shift down by one, e.g. removing row 1 of 3 turns the old row 2 into row 1.
			child.findViewById(R.id.im_minus).setTag(i);
			// The list views are tagged with a text prefix plus the row index, e.g. "attList_2"
			// and "newPartList_2" for the third row, so they can be found again by tag.
			child.findViewById(R.id.image_list).setTag("attList_"+i);
			child.findViewById(R.id.image_new_part_list).setTag("newPartList_"+i);
			View attachButton = child.findViewById(R.id.img_attach_btn_defective);
			attachButton.setTag(R.id.sdr_index, i);
			attachButton.setTag(R.id.new_part_or_sdr, "sdrList");
			attachButton.setTag(R.id.sdr_index, i);
			attachButton.setTag(R.id.new_part_or_sdr, "newPartList");
		}
	}

	private void removeViews(View v) {
		View parentView = (View) v.getParent();
		if(parentView.getTag()!=null)
			removedSDRRowIds.add((Long) parentView.getTag());
		if (parentView != null) {
			formSetFaultAndParts.removeView(parentView);
		}

		// The minus button's tag holds the row's index, so the per-row adapter lists and the
		// symptom, defect and repair maps are trimmed at that same index; this relies on the tags
		// having been renumbered after any earlier removal.
		int position = (int) v.getTag();

		sdrAdapterList.remove(position);
		newPartAdapterList.remove(position);
		symptomUniqueHashMap.remove(position);
		defectUniqueHashMap.remove(position);
		repairUniqueHashMap.remove(position);
	}




	//endregion

	private void showNewPartDefect(String fromDialog, int dialogPosition, String title, ArrayList<PopUpValues> valuesArrayList){
		// An empty list means no choices are available, so the error explains which model field is
		// still missing instead of opening a dialog.
		if (valuesArrayList.size()>0) {
			// The "partDescDef" list opens in the plain list dialog; every other list opens in the
			// searchable dialog, resized to full height.
			if("partDescDef".equalsIgnoreCase(fromDialog)){
				new CustomPopupListDialog(activity, fromDialog, dialogPosition, valuesArrayList, this, false, title).show();
			}else {
				CustomPopupSearchListDialog customPopupListDialog = new CustomPopupSearchListDialog(activity, fromDialog, dialogPosition, valuesArrayList, this, false, title);
				customPopupListDialog.show();
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				layoutParams.copyFrom(customPopupListDialog.getWindow().getAttributes());
				layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;  // Set the width
				layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;  // Set the height
				customPopupListDialog.getWindow().setAttributes(layoutParams);
			}
		}else skuSelectionError();
	}

	private void skuSelectionError() {
		String message = getString(R.string.dialog_error_mssg);
		// Missing model codes replace the generic message; when both are missing, the second-model
		// message is shown, since it is checked last.
		if (TextUtils.isEmpty(modelCode))
			message = String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel(), AppConfig.getInstance().getProduct(), getString(R.string.tab));
		if(AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE") && TextUtils.isEmpty(modelCode2))
			message = String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel()+" 2", AppConfig.getInstance().getProduct(), getString(R.string.tab));
		Utility.getInstance().showSnackBar(this, parentView, message, ColorUtil.getInstance().getC11());
	}


	private void createNewPartList() {
		QueryBuilder<inventryTable> qb = getInventryTableQueryBuilder();
		// A null builder means the second model is still required, so the list stays as it was.
		if(qb==null)
			return;
		List<inventryTable> modelMapMasterList = qb.list();
		// The "Select" entry is added only when at least one part matches, so an empty result
		// leaves the list untouched.
		if (modelMapMasterList.size()>0) {
			PopUpValues popUpValues = new PopUpValues();
			popUpValues.setValue(ParserString.SELECT_VALUE);
			popUpValues.setName("Select");
			partNewList.add(popUpValues);
			for (inventryTable db: modelMapMasterList){
				PopUpValues popUpValues1 = new PopUpValues();
				popUpValues1.setValue(db.getPartCode());
				popUpValues1.setName(" ("+db.getPartCode()+")-"+db.getDescription());
				partNewList.add(popUpValues1);
			}
		}
	}

	private QueryBuilder<inventryTable> getInventryTableQueryBuilder() {
		// When the config makes the second model mandatory and it has not been entered, no query
		// is built and the caller adds nothing to the part list.
		if(AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE") && TextUtils.isEmpty(modelCode2)){
			return null;
		}
		// Only regular inventory with a quantity other than "0" is listed, sorted by description;
		// the quantity is compared as text.
		QueryBuilder<inventryTable> qb = QuarirenApplication.getDaoSession().getInventryTableDao().queryBuilder().where(inventryTableDao.Properties.InventoryType.eq("REG"), inventryTableDao.Properties.PartQty.notEq("0")).orderAsc(inventryTableDao.Properties.Description);
		Join<inventryTable, partModelMapMaster> parentJoin = qb.join(inventryTableDao.Properties.PartCode, partModelMapMaster.class, partModelMapMasterDao.Properties.PartCode);
		if(!TextUtils.isEmpty(modelCode)){
			// With only the first model code, the join keeps parts mapped to that model whose
			// mapping has delete flag "F".
			parentJoin.where(partModelMapMasterDao.Properties.Model.eq(modelCode),partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
		}

		if(!TextUtils.isEmpty(modelCode2)){
			// With a second model code, the join matches parts mapped to either model; only
			// mappings whose delete flag is "F" are kept.
			parentJoin.whereOr(partModelMapMasterDao.Properties.Model.eq(modelCode),partModelMapMasterDao.Properties.Model.eq(modelCode2)).where(partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
		}
		return qb;
	}

	//region server service codes
	private void showServiceDialog(String defectCode){
		// A non-null result is the message to show, and no dialog is opened.
		String condition = isModelConditionValid();
		if(condition!=null){
			Utility.getInstance().showSnackBar(this, parentView, condition, ColorUtil.getInstance().getC11());
			return;
		}
		new AsyncTask<String, Void, List<masterDataTable>>(){

			@Override
			protected void onPreExecute() {
				startSppiner();
			}

			@Override
			protected List<masterDataTable> doInBackground(String... strings) {
				String parentCode = "";
				// The parent lookup type is read from the first service-level row that has one;
				// with none, the parent code stays empty.
				List<masterDataTable> parentlookupTypeList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.ParentLookupType.isNotNull(),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
				if(parentlookupTypeList.size()>0){
					String parentLookUpTypeCode = parentlookupTypeList.get(0).getParentLookupType();
					String defectCode = strings[0];
					// The final argument differs from the repair lookup, which passes false for
					// the same helper.
					parentCode = getParentLookUpType(parentLookUpTypeCode, defectCode,true);
				}
				// without a parent code all service levels are listed, otherwise only matching or unparented ones
				if(TextUtils.isEmpty(parentCode)){
					List<masterDataTable> masterDataTableList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV") , masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
					return masterDataTableList;
				}else{
					// With a parent code, only service levels linked to that code, or having no
					// parent type, are offered.
					List<masterDataTable> masterDataTableList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV") , masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentCode), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();
					return masterDataTableList;
				}
			}

			@Override
			protected void onPostExecute(List<masterDataTable> masterDataTableList) {
				stopSppiner();
				if(masterDataTableList!=null && masterDataTableList.size()>0){
					//clear and add select value
					serviceLevelList.clear();
					PopUpValues popUpValues1 = new PopUpValues();
					popUpValues1.setValue(ParserString.SELECT_VALUE);
					popUpValues1.setName("Select");
					serviceLevelList.add(popUpValues1);
					for (masterDataTable db : masterDataTableList) {
						PopUpValues popUpValues = new PopUpValues();
						popUpValues.setValue(db.getLookupCode());
						popUpValues.setName(db.getDescription());
						serviceLevelList.add(popUpValues);
					}
					new CustomPopupListDialog(activity, "serviceLevelList", serviceLevelSelectedPosition, serviceLevelList, FaultAndPartsActivity.this, false, getString(R.string.service_name)).show();
				}else{
					Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
				}
			}
		}.execute(defectCode);
	}

	private void createServiceCodeList() {
		// Fills the service-level list with every active level, without the defect-based parent
		// filter used by the dialog, and only adds a "Select" entry when rows exist.
		List<masterDataTable> masterDataTableList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV") , masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
		if(masterDataTableList.size()>0) {
			PopUpValues popUpValues1 = new PopUpValues();
			popUpValues1.setValue(ParserString.SELECT_VALUE);
			popUpValues1.setName("Select");
			serviceLevelList.add(popUpValues1);
			for (masterDataTable db : masterDataTableList) {
				PopUpValues popUpValues = new PopUpValues();
				popUpValues.setValue(db.getLookupCode());
				popUpValues.setName(db.getDescription());
				serviceLevelList.add(popUpValues);
			}
		}
	}
	//endregion

	//region repair
	private void showRepairDialog(String defectCode){
		String condition = isModelConditionValid();
		isRepairMasterToBeDownloaded = false;
		if(condition!=null){
			Utility.getInstance().showSnackBar(this, parentView, condition, ColorUtil.getInstance().getC11());
			return;
		}
		new AsyncTask<String, Void, List<repairMasterDataTable>>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				startSppiner();
			}

			@Override
			protected List<repairMasterDataTable> doInBackground(String... strings) {
				String parentCode = "";
				String defectCode = strings[0];
				repairMasterDataTableDao repairMasterDataTableDao = QuarirenApplication.getDaoSession().getRepairMasterDataTableDao();
				repairMasterDataTable repairMasterDataTable= null;
				try{
					// The first active repair row that has a parent lookup type supplies that
					// type; if no such row exists, get(0) throws, and the caught exception leaves
					// the row null.
					repairMasterDataTable= repairMasterDataTableDao.queryBuilder().where(fenraDor.repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"), fenraDor.repairMasterDataTableDao.Properties.ParentLookupType.isNotNull(),fenraDor.repairMasterDataTableDao.Properties.DeleteFlag.eq("F")).list().get(0);
				}catch (Exception e){
					e.printStackTrace();
				}

				// Without a parent type row, null is returned, and the post step shows an error
				// snackbar.
				if(repairMasterDataTable==null){
					repairMasterDataTableDao.queryBuilder().count();
					return null;
				}else{
					String parentLookUpTypeCode = repairMasterDataTable.getParentLookupType();
					parentCode = getParentLookUpType(parentLookUpTypeCode, defectCode,false);
					ArrayList<WhereCondition> whereConditions = new ArrayList<>();
					whereConditions.add(fenraDor.repairMasterDataTableDao.Properties.DeleteFlag.eq("F"));
					// The brand condition is added only when the brand filter setting is anything
					// other than "TRUE".
					if(!AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE"))
						whereConditions.add(fenraDor.repairMasterDataTableDao.Properties.Brand.eq(brandCode));
					// The call type condition is added only when a call type is set and the call
					// type filter setting is "TRUE".
					if(!TextUtils.isEmpty(callType) && AppConfig.getInstance().getCallTypeFilterForRepair().equals("TRUE"))
						whereConditions.add(fenraDor.repairMasterDataTableDao.Properties.CallType.eq(callType));
					//list creation with all where Condition
					WhereCondition[] whereArray = new WhereCondition[whereConditions.size()];
					WhereCondition[] whereConditionList = whereConditions.toArray(whereArray);

					if(TextUtils.isEmpty(parentCode)){
						List<repairMasterDataTable> masterDataTableList = repairMasterDataTableDao.queryBuilder().where(fenraDor.repairMasterDataTableDao.Properties.MasterType.eq("repairMaster") , whereConditionList).orderAsc(fenraDor.repairMasterDataTableDao.Properties.Description).list();
						return masterDataTableList;
					}else{
						// With a parent code, repairs linked to that code or with no parent type
						// are listed, on top of the delete flag, brand and call type conditions.
						List<repairMasterDataTable> masterDataTableList = repairMasterDataTableDao.queryBuilder().where(fenraDor.repairMasterDataTableDao.Properties.MasterType.eq("repairMaster") , whereConditionList).whereOr(fenraDor.repairMasterDataTableDao.Properties.ParentLookupCode.eq(parentCode), fenraDor.repairMasterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(fenraDor.repairMasterDataTableDao.Properties.Description).list();
						return masterDataTableList;
					}
				}


			}

			@Override
			protected void onPostExecute(List<repairMasterDataTable> masterDataTableList) {
				stopSppiner();
				if(masterDataTableList!=null && masterDataTableList.size()>0){
					repairCodeList.clear();
					PopUpValues popUpValues1 = new PopUpValues();
					popUpValues1.setValue(ParserString.SELECT_VALUE);
					popUpValues1.setName("Select");
					repairCodeList.add(popUpValues1);
					for (repairMasterDataTable db: masterDataTableList){
						PopUpValues popUpValues = new PopUpValues();
						popUpValues.setValue(db.getLookupCode());
						// Repair entries show the row's value in brackets before the description,
						// while the value stored for selection is the lookup code.
						popUpValues.setName(" ("+db.getValue()+")-"+db.getDescription());
						repairCodeList.add(popUpValues);
					}
					CustomPopupSearchListDialog customPopupListDialog = new CustomPopupSearchListDialog(activity, "repairCodeList", repairSelectedPosition, repairCodeList, FaultAndPartsActivity.this, false, getString(R.string.repair));
					customPopupListDialog.show();
					WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
					layoutParams.copyFrom(customPopupListDialog.getWindow().getAttributes());
					layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;  // Set the width
					layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;  // Set the height
					customPopupListDialog.getWindow().setAttributes(layoutParams);
				}else {
					// The download message is shown only while the flag is set; otherwise the
					// generic error is shown.
					if(isRepairMasterToBeDownloaded)
						Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.repair_master_downloading), ColorUtil.getInstance().getC11());
					else
						Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
				}
			}
		}.execute(defectCode);
	}
	//endregion
}
