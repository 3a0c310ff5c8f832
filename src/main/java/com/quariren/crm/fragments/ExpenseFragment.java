/*
 * Lets the user record one day's expenses: a conveyance part (distance, travel mode and an amount
 * derived from a per-mode rate), two repeatable lists of typed amounts kept under master types
 * EXPOTCRG and EXPUPCRG, and attached documents. Picking a date loads any stored dayExpanseTable
 * record for that exact timestamp, together with its expenseList rows and DocumentTable
 * attachments. The fragment rebuilds those rows on screen and mirrors every value into the
 * SubmitExpense singleton. Edits flow from text watchers and list dialogs into that singleton,
 * whose two row lists are kept index-aligned with the child views of llCallExpense and
 * llOutSationExp. Saving validates the singleton, updates or inserts the day record and its rows,
 * copies attachments, then reloads the date so the screen holds the stored ids.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.ExpenseSummaryActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.singleTon.SubmitExpense;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.attandenceLeaveTableDao;
import fenraDor.dayExpanseTable;
import fenraDor.dayExpanseTableDao;
import fenraDor.expenseList;
import fenraDor.expenseListDao;
import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.userTable;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Serves as the click handler for its own views and receives list-dialog picks, date picks,
 * document names and permission requests from its dialogs. It also receives image removals from
 * the attachment adapter.
 */
public class ExpenseFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener,
        DatePickerDialog.OnDateSetListener, ImageNameListner, PermissionListener, RemoveImageListner {
    private static final String CALL_EXPENSE = "Expense Type";
    private static final String NO_MODE = "Mode";
    /**
     * Document group passed to CustomImageDialog when an attachment is added.
     */
    private static final String DOC_GROUP = "10";
    /**
     * Root view inflated in onCreateView; every view lookup and every snackbar in this class goes
     * through it.
     */
    private View partentView;
    private LinearLayout llCallExpense, llConvence, llLocalConvence, llOutSation, uploadProof;
    private LinearLayout llOutSationExp, llLocal, llMode, llOutExpense;
    private TextView tvOutStation, tvDisCalculated, tvMode, tvActiveExpanse;
    private TextView tvLocalConvence, tvDate, outStationExpense, tvSummary, tvSave;
    private EditText tvDistanceEnter, amount;
    private ImageView imOutStation, imLocalCon, addOutStation, imgAttach;
    /**
     * Icon URLs for every Picasso load here; set by setIcon and read again whenever a row is
     * inflated, so it must be set before any row is added.
     */
    private AppIconTable appIconTable;
    /**
     * calendar supplies the picker's start date when no date is shown yet; minCalendar and
     * maxCalendar are recomputed on each picker open to bound the selectable range.
     */
    private Calendar calendar, maxCalendar, minCalendar;
    private DatePickerDialog dialog;
    /**
     * Entries for the out-station row dialog (master type EXPUPCRG). Each of the three lists
     * starts with a "Select" entry valued ParserString.SELECT_VALUE, followed by master rows
     * sorted by description. An empty master result leaves the list empty, and the dialog opener
     * then shows an error snackbar instead of a dialog.
     */
    private ArrayList<PopUpValues> arrExpanseList;
    /**
     * Travel modes (master type EXPTMD) for the conveyance part.
     */
    private ArrayList<PopUpValues> arrModeList;
    /**
     * Entries for the other-charge row dialog (master type EXPOTCRG), filtered by partentLookUp.
     */
    private ArrayList<PopUpValues> arrCallTypeExpanse;
    /**
     * Ids of stored expenseList rows whose views were removed; updateDayExpense deletes them, and
     * resetObject empties both lists when another date is loaded.
     */
    private ArrayList<Long> removeOtherChargeIds, removeOutStnIds;
    /**
     * Process-wide instance from SubmitExpense.getInstance(); createObject gives it fresh row
     * lists and resetObject clears its fields for each loaded date.
     */
    private SubmitExpense submitExpense;
    private RelativeLayout rrOutExpense;
    /**
     * Rate text from the EXPTMDRT master row of the chosen mode, multiplied by the entered
     * distance in updateAmount; while it is empty no amount is derived.
     */
    private String strDescription;
    private DaoSession daoSession;
    /**
     * First stored user; its user type picks the rate value in getAmountDescription and its id is
     * read during validation.
     */
    private userTable userData;
    private TextView title;
    private ImageView ivView, ivLogo, ivSort, ivFilter;
    /**
     * Event type stamped on every DocValue built here and passed to DocumentAsyncTask.
     */
    private String EVENT_TYPE = "EXPENSE";
    private RecyclerView recycleView;
    private ImageListAdapter adapter;
    /**
     * Attachments to be written on the next save: new picks from onActivityResult plus the stored
     * documents reloaded by checkQueuedRequest. updateDocumentTable consumes and empties it.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;
    /**
     * Kept so that onRequestPermissionsResult can resume the dialog's camera or gallery action
     * after a grant.
     */
    CustomImageDialog customImageDialog;
    /**
     * Document name and type id reported by CustomImageDialog through imageNameListner;
     * onActivityResult hands them to DocumentAsyncTask.
     */
    private String imageId, imageName;
    /**
     * Stored rows of each kind for the loaded date, or null when none were loaded.
     * updateDayExpense matches screen rows against them by id to choose between update and insert.
     */
    private List<expenseList> outSTList = null;
    private List<expenseList> callExpLst = null;
    /**
     * Parent lookup code set by createExpanseList from the user type and read afterwards by
     * createCallTypeExpenseList.
     */
    String partentLookUp = "";
    /**
     * Maps a row's inflate-time position (its R.id.pos tag) to the chosen lookup code, so
     * onItemSelect can refuse a type already used by another other-charge row.
     */
    private HashMap<Integer, String> othrChgrUniqueExpMap;
    /**
     * Same role for out-station rows, keyed by the pos tag given in inflateOutStationExpense.
     */
    private HashMap<Integer, String> outStUniqueExpMap;//to check the unique expense type

    /**
     * Index last picked in each list dialog, passed back when that dialog reopens; -1 before any
     * pick.
     */
    private int modepos = -1, expansePos = -1, callExpensePos = -1;
    /**
     * Current company's database name, passed to every Logger call.
     */
    private String dbname;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        partentView = inflater.inflate(R.layout.activity_expense, container, false);
        SharedPreference sh_Pref = new SharedPreference(getActivity());
        dbname = sh_Pref.getDbOfCurrentCompany();
        // The order matters: findViews must run before setIcon loads images into those views, and
        // setIcon and createObject must both run before the first rows are inflated, since row
        // inflation reads appIconTable and appends to the singleton's lists.
        findViews();
        setIcon();
        createObject();
        // Each list starts with one blank row; no date is chosen yet, so nothing is loaded from
        // the database here.
        inflateCallExpense(null);
        inflateOutStationExpense(null);
        // Master lists are built once per view creation, after the starter rows.
        fetchAllList();
        addTextWatcherOnViews();
        setAdapter();
        return partentView;
    }

    /**
     * Builds a new adapter on each call, so calling it again drops every attachment shown so far;
     * checkQueuedRequest relies on this before repopulating.
     */
    private void setAdapter() {
        adapter = new ImageListAdapter(getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    /**
     * this method is responsible to fetch the queued data if present and show on screen.
     * fetching data by submitExpense.getExpanseDate(). AS date is same whenever tranasaction done.
     * 1. dayexpense
     * 2. outstation or callexpense (by expense date)
     */
    private void checkQueuedRequest() {
        // Same session getter as the daoSession field, which the document lookup below uses.
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        // The record is matched on the exact millisecond value of the chosen date, so onDateSet
        // and updateDayExpense must derive that Date the same way for the lookup to find it.
        dayExpanseTable queuedData = daoSession.getDayExpanseTableDao().queryBuilder().where(dayExpanseTableDao.Properties.Date.eq(submitExpense.getExpanseDate().getTime())).unique();
        outSTList = null;
        callExpLst = null;
        // Previously shown attachments and stored row lists are dropped before the new date is
        // loaded.
        imageList.clear();
        setAdapter();
        // A record already delivered or queued shows extraView and hides the save button; any
        // other case, including no record at all, shows save.
        if (queuedData != null) {
            if (queuedData.getIsDelivered() || queuedData.getIsQueued()) {
                partentView.findViewById(R.id.extraView).setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);
            } else {
                partentView.findViewById(R.id.extraView).setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
            }
        } else {
            partentView.findViewById(R.id.extraView).setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);
        }
        if (queuedData != null) {
            // Rows are queried only when the record's related list is non-empty; they are then
            // fetched by date and list type rather than taken from that relation.
            if (queuedData.getExpenseList().size() > 0) {
                // EXPUPCRG rows are the out-station entries shown in llOutSationExp.
                outSTList = daoSession.getExpenseListDao().queryBuilder()
                        .where(expenseListDao.Properties.ExpenseDate.eq(submitExpense.getExpanseDate().getTime()),
                                expenseListDao.Properties.ExpListType.eq("EXPUPCRG")).list();
                // EXPOTCRG rows are the other charges shown in llCallExpense.
                callExpLst = daoSession.getExpenseListDao().queryBuilder()
                        .where(expenseListDao.Properties.ExpenseDate.eq(submitExpense.getExpanseDate().getTime()),
                                expenseListDao.Properties.ExpListType.eq("EXPOTCRG")).list();
            }
            String dayExpenseDocId = queuedData.getDayExpenseDocId();
            if (!TextUtils.isEmpty(dayExpenseDocId)) {
                // The id string is comma-separated with a trailing comma, as written by
                // updateDocumentTable; String.split drops the trailing empty part, so "12,15,"
                // yields the two ids "12" and "15".
                String[] docIds = dayExpenseDocId.split("\\,");
                for (int i = 0; i < docIds.length; i++) {
                    // Ids with no matching document row are skipped without a message.
                    DocumentTable table = this.daoSession.getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIds[i])).unique();
                    if (table != null) {
                        SubmitCallData.DocValue docValue = new SubmitCallData.DocValue();
                        docValue.setFilepath(table.getDocLocalPath());
                        docValue.setFileType(table.getFileType());
                        docValue.setDocname(table.getDocName());
                        docValue.setFileSize(table.getFileSize());
                        docValue.setDocId(table.getDocTypeId());
                        // Every reloaded document is tagged with this fragment's event type,
                        // whatever was stored with it.
                        docValue.setEventType(EVENT_TYPE);
                        // The URI and MIME type are rebuilt from the stored local path.
                        Uri uri = Uri.fromFile(new File(table.getDocLocalPath()));
                        docValue.setUri(uri);
                        String mimeType = GlobalMethods.getMimeTypeFromUri(getContext(), docValue.getUri());
                        docValue.setMimeType(mimeType);
                        adapter.addObject(docValue);
                        imageList.add(docValue);
                    }
                }
                Logger.getInstance().LogD("ExpenseFragment->queued data:", imageList.toString(), dbname);
            }
        }

        // Runs for a missing record too, in which case blank rows are added and the distance is
        // recomputed.
        setTextOnViews(queuedData, daoSession, outSTList, callExpLst);
    }

    private void addTextWatcherOnViews() {
        tvDistanceEnter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each distance edit recomputes the amount before the raw text is stored in the
                // singleton.
                updateAmount(editable.toString().trim());
                submitExpense.setDistanceEnter(editable.toString().trim());
            }
        });
    }

    /**
     * Amount = distance × rate, cut (not rounded) to two decimals by splitting the float's string
     * form. Example: distance "1.5" and rate "2.25" give 3.375, shown as "3.37"; "10" and "2.5"
     * give 25.0, shown as "25.0". An empty distance clears the amount, and unparsable text such as
     * "." only prints a stack trace.
     */
    private void updateAmount(String distanceEnter) {
        try {
            // Without a rate nothing changes, not even the singleton's amount.
            if (!TextUtils.isEmpty(strDescription)) {
                if (TextUtils.isEmpty(distanceEnter)) {
                    amount.setText("");
                } else {
                    float enter = Float.parseFloat(distanceEnter);
                    float multiple = Float.parseFloat(strDescription);
                    float amt = enter * multiple;
                    String strAmt = String.valueOf(amt);
                    if (strAmt.contains(".")) {
                        String[] splitAmount = strAmt.split("\\.");
                        int length = splitAmount[1].length();
                        if (length > 2) {
                            String s = strAmt.split("\\.")[1].substring(0, 2);
                            String amountText = strAmt.split("\\.")[0] + "." + s;
                            amount.setText(amountText);
                        } else {
                            amount.setText(String.valueOf(amt));
                        }
                    } else {
                        amount.setText(String.valueOf(amt));
                    }
                }
                // The singleton takes whatever the amount field now shows.
                submitExpense.setAmount(amount.getText().toString().trim());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * createExpanseList must run first because it sets partentLookUp, which
     * createCallTypeExpenseList filters on.
     */
    private void fetchAllList() {
        createExpanseList();
        createModeList();
        createCallTypeExpenseList();
    }

    /**
     * Replaces the singleton's row lists with empty ones. The first stored user row is read, so an
     * empty user table throws IndexOutOfBoundsException here.
     */
    private void createObject() {
        arrExpanseList = new ArrayList<>();
        arrModeList = new ArrayList<>();
        arrCallTypeExpanse = new ArrayList<>();
        calendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        removeOtherChargeIds = new ArrayList<>();
        removeOutStnIds = new ArrayList<>();
        submitExpense = SubmitExpense.getInstance();
        submitExpense.setCallExpense(new ArrayList<>());
        submitExpense.setoSTExpense(new ArrayList<>());
        daoSession = QuarirenApplication.getDaoSession();
        userData = (userTable) daoSession.getUserTableDao().loadAll().get(0);
        imageList = new ArrayList<>();
        othrChgrUniqueExpMap = new HashMap<>();
        outStUniqueExpMap = new HashMap<>();
    }

    /**
     * Since createExpanseList has already set partentLookUp to "1" or "2", the filtered query is
     * the one taken; the unfiltered branch only covers an empty code.
     */
    private void createCallTypeExpenseList() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        List<masterDataTable> dataTables = null;
        if (!partentLookUp.equalsIgnoreCase(""))
            dataTables = daoSession.getMasterDataTableDao()
                    .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPOTCRG"),
                            masterDataTableDao.Properties.ParentLookupCode.eq(partentLookUp),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        else
            dataTables = daoSession.getMasterDataTableDao()
                    .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPOTCRG"),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        if (dataTables.size() > 0) {
            PopUpValues values = new PopUpValues();
            values.setValue(ParserString.SELECT_VALUE);
            values.setName("Select");
            arrCallTypeExpanse.add(values);
            // Sorting uses String.compareTo, which orders by character code, so upper-case
            // descriptions sort before lower-case ones.
            Collections.sort(dataTables, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable lhs, masterDataTable rhs) {
                    return lhs.getDescription().compareTo(rhs.getDescription());
                }
            });
            for (masterDataTable table : dataTables) {
                PopUpValues values2 = new PopUpValues();
                values2.setValue(table.getLookupCode());
                values2.setName(table.getDescription());
                arrCallTypeExpanse.add(values2);
            }
        }
    }

    /**
     * No parent filter here: every non-deleted EXPTMD row is offered.
     */
    private void createModeList() {
        List<masterDataTable> dataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPTMD"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        if (dataTables.size() > 0) {
            PopUpValues values = new PopUpValues();
            values.setValue(ParserString.SELECT_VALUE);
            values.setName("Select");
            arrModeList.add(values);
            Collections.sort(dataTables, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable lhs, masterDataTable rhs) {
                    return lhs.getDescription().compareTo(rhs.getDescription());
                }
            });
            for (masterDataTable table : dataTables) {
                PopUpValues values2 = new PopUpValues();
                values2.setValue(table.getLookupCode());
                values2.setName(table.getDescription());
                arrModeList.add(values2);
            }
        }
    }

    private void createExpanseList() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        // User type "3" maps to parent code "2", every other type to "1"; this decides which
        // out-station types and, through partentLookUp, which other charges are listed.
        userTable userdata = (userTable) daoSession.getUserTableDao().loadAll().get(0);
        if (userdata.getUserType().equalsIgnoreCase("3"))
            partentLookUp = "2";
        else
            partentLookUp = "1";

        List<masterDataTable> dataTables = null;
        if (!partentLookUp.equalsIgnoreCase(""))
            dataTables = daoSession.getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("EXPUPCRG"),
                            masterDataTableDao.Properties.ParentLookupCode.eq(partentLookUp),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        else
            dataTables = daoSession.getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("EXPUPCRG"),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        if (dataTables.size() > 0) {
            PopUpValues values = new PopUpValues();
            values.setValue(ParserString.SELECT_VALUE);
            values.setName("Select");
            arrExpanseList.add(values);
            Collections.sort(dataTables, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable lhs, masterDataTable rhs) {
                    return lhs.getDescription().compareTo(rhs.getDescription());
                }
            });
            for (masterDataTable table : dataTables) {
                PopUpValues values2 = new PopUpValues();
                values2.setValue(table.getLookupCode());
                values2.setName(table.getDescription());
                arrExpanseList.add(values2);
            }
        }
    }


    /**
     * Sums getDistanceFromLastCoordinate, in metres, over flagged geo rows between the day's
     * midnight and the next midnight, then formats kilometres with ".##". Examples: 1500 m gives
     * "1.5", and 500 m gives ".5" because the pattern requires no integer digit. 0 m returns the
     * literal "0.00". DecimalFormat uses the default locale's decimal separator.
     */
    private String fetchDistanceCalculatedInKM(Date currDate) {
        List<geoTrackingTable> geoList = daoSession.getGeoTrackingTableDao().queryBuilder().where(geoTrackingTableDao.Properties.IsDistanceToBeCalculated.eq(true),
                geoTrackingTableDao.Properties.DateTime.between(DateFormating.getTodayDateWithOutTime(currDate), DateFormating.getNextDayMidnightDate(currDate))).list();
        long meter = 0;
        for (geoTrackingTable geoTrckingTbObj : geoList) {
            meter += geoTrckingTbObj.getDistanceFromLastCoordinate();
        }
        if (meter > 0) {
            DecimalFormat formater = new DecimalFormat(".##");
            Double result = meter / 1000.0;
            return formater.format(result);
        }
        return "0.00";
    }

    /**
     * Appends a row for callExpanse (a blank one when null) both to the singleton list and to
     * llCallExpense, so list index and child index stay in step. pos is the child count before
     * adding and becomes the row's fixed R.id.pos tag, used as the key in othrChgrUniqueExpMap.
     */
    private void inflateCallExpense(@Nullable SubmitExpense.CallExpanse callExpanse) {
        int pos = llCallExpense.getChildCount();
        if (callExpanse == null) {
            callExpanse = new SubmitExpense.CallExpanse();
        }
        submitExpense.getCallExpense().add(callExpanse);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.call_expense_layout, null);
        view.setTag(callExpanse);
        final TextView tvExpense = (TextView) view.findViewById(R.id.tv_expense);
        tvExpense.setTag(R.id.othr_chrg, callExpanse);
        tvExpense.setTag(R.id.pos, pos);
        TextView tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        tvAmount.setTag(callExpanse);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.im_minus);//here using as minus for callexpense
        // The keyed R.id.layout tag also carries the id; the plain tag set below is the one
        // removeCallExpenseView checks.
        imgIcon.setTag(R.id.layout, callExpanse.getId());
        imgIcon.setTag(R.id.pos, pos);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(imgIcon);
        ImageView imgAd1 = (ImageView) view.findViewById(R.id.im_ad1);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imgAd1);
        // The icon's plain tag holds the row's id as set before inflation; removeCallExpenseView
        // queues a database delete only when this tag is non-null.
        imgIcon.setTag(callExpanse.getId());
        // Remembers which row's text view opened the dialog, so onItemSelect writes the pick into
        // that row.
        view.findViewById(R.id.ll_expnse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveExpanse = tvExpense;
                openCallExpenseDialog();
            }
        });
        tvAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every amount edit re-reads all rows, not just the edited one.
                updateCallExpanseAmount(s.toString().trim());
            }
        });
        final SubmitExpense.CallExpanse finalCallExpanse = callExpanse;
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCallExpenseView(v, finalCallExpanse);
            }
        });
        ((LinearLayout) view.findViewById(R.id.ll_expnse)).setTag(callExpanse.getId());
        llCallExpense.addView(view);
        // Only the new row's icon is set: a row added to an empty container hides its remove icon,
        // and each later row shows its own.
        if (llCallExpense.getChildCount()  == 1) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks each child in order and writes its parsed integer to the singleton entry at the same
     * index, relying on the two staying aligned. Empty text stores 0, while text that is not a
     * plain integer, such as "12.5", leaves the previous amount in place.
     */
    private void updateCallExpanseAmount(String amount) {
        for (int i = 0; i < llCallExpense.getChildCount(); i++) {
            View view = llCallExpense.getChildAt(i);
            TextView tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            String Amount = tvAmount.getText().toString().trim();
            if (!TextUtils.isEmpty(Amount)) {
                int num = 0;
                try {
                    num = Integer.parseInt(Amount);
                    submitExpense.getCallExpense().get(i).setAmount(num);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                submitExpense.getCallExpense().get(i).setAmount(0);
            }

        }
    }

    /**
     * The dialog gets the last picked index; with no EXPOTCRG rows an error snackbar is shown
     * instead.
     */
    private void openCallExpenseDialog() {
        if (arrCallTypeExpanse.size() > 0) {
            new CustomPopupListDialog(getActivity(), "callExpenseList", callExpensePos, arrCallTypeExpanse,
                    this, false, getString(R.string.expense)).show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Opened from an out-station row, using the EXPUPCRG list.
     */
    private void showExpanseDialog() {
        if (arrExpanseList.size() > 0) {
            new CustomPopupListDialog(getActivity(), "expenseList", expansePos, arrExpanseList,
                    this, false, getString(R.string.expense)).show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * view is the remove icon and its parent is taken as the row. A non-null plain tag queues
     * data's id for deletion on the next save. The map key removed is the row's inflate-time
     * position, not its current index.
     */
    private void removeCallExpenseView(View view, SubmitExpense.CallExpanse data) {
        View itemView = (View) view.getParent();
        Object tag = view.getTag();
        if (tag != null) {
            removeOtherChargeIds.add(data.getId());//user to remove item from db
        }
        if (view != null) {
            llCallExpense.removeView(itemView);
        }
        submitExpense.getCallExpense().remove(data);
        othrChgrUniqueExpMap.remove((int) view.getTag(R.id.pos));
    }

    /**
     * Rebuilds the whole screen for one date: both containers and all singleton fields are cleared
     * first, then either the stored record is applied or blank rows are added.
     */
    private void setTextOnViews(dayExpanseTable expanseTable, DaoSession daoSession, List<expenseList> outSTList, List<expenseList> callExpLst) {
        llCallExpense.removeAllViews();
        llOutSationExp.removeAllViews();
        resetObject();
        String distanceCalculated = "0.00";
        if (expanseTable != null) {
            // When the record has no stored rows of a kind, that container stays empty.
            setTextOnOutStationExpense(outSTList, daoSession);
            setTextOnCallExpense(callExpLst, daoSession);
            if (!TextUtils.isEmpty(expanseTable.getDistanceEnter())) {
                // The distance is set while strDescription is still empty from resetObject, so its
                // watcher derives no amount; the stored amount is applied further down.
                tvDistanceEnter.setText(expanseTable.getDistanceEnter());
                submitExpense.setDistanceEnter(expanseTable.getDistanceEnter());
            }
            try {
                // A stored calculated distance wins; otherwise it is recomputed from the geo table
                // for the record's date.
                if (!TextUtils.isEmpty(expanseTable.getDistanceCalculated())) {
                    distanceCalculated = expanseTable.getDistanceCalculated();
                } else {
                    distanceCalculated = fetchDistanceCalculatedInKM(new Date(expanseTable.getDate()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvDisCalculated.setText(distanceCalculated);
            submitExpense.setDistanceCalculated(distanceCalculated);
            if (!TextUtils.isEmpty(expanseTable.getMode())) {
                PopUpValues values = new PopUpValues();
                values.setValue(expanseTable.getMode());
                List<masterDataTable> dataTables = QuarirenApplication.getDaoSession().
                        getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPTMD"),
                                masterDataTableDao.Properties.LookupCode.eq(expanseTable.getMode()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

                if (dataTables.size() > 0) {
                    tvMode.setText(dataTables.get(0).getDescription());
                    submitExpense.setModeId(expanseTable.getMode());
                    // Loads the rate with isvalidation true, so the amount is not recomputed over
                    // the stored one.
                    getAmountDescription(expanseTable.getMode(), true);
                }
            }
            if (!TextUtils.isEmpty(expanseTable.getAmount())) {
                amount.setText(expanseTable.getAmount());
                submitExpense.setAmount(expanseTable.getAmount());
            }
        } else {
            try {
                // No record: the distance comes from the geo table for the chosen date, and one
                // blank row is added to each list.
                distanceCalculated = fetchDistanceCalculatedInKM(submitExpense.getExpanseDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvDisCalculated.setText(distanceCalculated);
            submitExpense.setDistanceCalculated(distanceCalculated);
            adapter.notifyData();
            inflateCallExpense(null);
            inflateOutStationExpense(null);
        }
    }

    /**
     * Only a non-empty list replaces the out-station rows; the index passed on is replaced inside
     * setTextOnStationExpense.
     */
    private void setTextOnOutStationExpense(List<expenseList> outSTList, DaoSession daoSession) {
        if (outSTList != null && outSTList.size() > 0) {
            llOutSationExp.removeAllViews();
            submitExpense.getoSTExpense().clear();
            for (int i = 0; i < outSTList.size(); i++) {
                expenseList outStation = outSTList.get(i);
                setTextOnStationExpense(outStation, i, daoSession);
            }
        }
    }

    /**
     * Rebuilds an out-station row from a stored row. A row whose expense type is no longer in the
     * master data is skipped, and x is taken from the current child count, so later rows stay
     * aligned in that case. Integer.parseInt throws on a stored non-integer
     * amount.
     */
    private void setTextOnStationExpense(expenseList outStation, int x, DaoSession daoSession) {
        if (!TextUtils.isEmpty(outStation.getExpenseType())) {
            List<masterDataTable> outSTDelist = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPUPCRG"),
                    masterDataTableDao.Properties.LookupCode.eq(outStation.getExpenseType()),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (outSTDelist.size() > 0) {
                x = llOutSationExp.getChildCount();
                SubmitExpense.OutStationExpense stationExpense = new SubmitExpense.OutStationExpense();
                if (!TextUtils.isEmpty(outStation.getAmount())) {
                    stationExpense.setAmount(Integer.parseInt(outStation.getAmount()));
                }
                stationExpense.setExpenseId(outStation.getExpenseType());
                stationExpense.setOutStationExpId(outStation.getId());
                inflateOutStationExpense(stationExpense);
                // The id is set before inflate, so the remove icon carries it and removing this
                // row queues a delete.
                submitExpense.getoSTExpense().get(x).setOutStationExpId(outStation.getId());
                // Stored so that the next save writes the description back.
                submitExpense.getoSTExpense().get(x).setDescription(outSTDelist.get(0).getDescription());
                ((TextView) llOutSationExp.getChildAt(x).findViewById(R.id.tv_expense)).setText(outSTDelist.get(0).getDescription());
                ((TextView) llOutSationExp.getChildAt(x).findViewById(R.id.tv_amount)).setText(String.valueOf(outStation.getAmount()));
                // x equals the pos tag given at inflate, so this key matches the one onItemSelect
                // and removeStationExpenseView use.
                outStUniqueExpMap.put(x, outStation.getExpenseType());
            }
        }
    }

    /**
     * Clears singleton fields, screen fields, duplicate maps and queued deletions; the expense
     * date is kept. The distance field is cleared while the old rate is still set, so its watcher
     * blanks the amount first; strDescription is emptied afterwards.
     */
    private void resetObject() {
        submitExpense.getCallExpense().clear();
        submitExpense.getoSTExpense().clear();
        submitExpense.setAmount("");
        submitExpense.setDistanceEnter("");
        submitExpense.setConyenceType("");
        submitExpense.setDistanceCalculated("");
        submitExpense.setModeId("");
        tvDistanceEnter.setText("");
        tvDisCalculated.setText("");
        tvMode.setText("");
        amount.setText("");
        strDescription = "";
        othrChgrUniqueExpMap.clear();
        outStUniqueExpMap.clear();
        // Deletions queued for the previous date are dropped, not applied.
        removeOutStnIds.clear();
        removeOtherChargeIds.clear();
    }

    /**
     * Replaces the other-charge rows only when stored rows exist.
     */
    private void setTextOnCallExpense(List<expenseList> callExpnsList, DaoSession daoSession) {
        if (callExpnsList != null && callExpnsList.size() > 0) {
            llCallExpense.removeAllViews();
            submitExpense.getCallExpense().clear();
            for (int i = 0; i < callExpnsList.size(); i++) {
                expenseList callExpense = callExpnsList.get(i);
                setTextOnCallExpenseText(callExpense, i, daoSession);
            }
        }
    }

    /**
     * Rebuilds an other-charge row. As with out-station rows, x is taken from the current child
     * count, and the id is set before inflate, so the remove icon carries it and removing the row
     * queues a database delete.
     */
    private void setTextOnCallExpenseText(expenseList callExpense, int x, DaoSession daoSession) {
        if (!TextUtils.isEmpty(callExpense.getExpenseType())) {
            List<masterDataTable> callExpList = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPOTCRG"),
                    masterDataTableDao.Properties.LookupCode.eq(callExpense.getExpenseType()),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (callExpList.size() > 0) {
                x = llCallExpense.getChildCount();
                SubmitExpense.CallExpanse expanseObj = new SubmitExpense.CallExpanse();
                if (!TextUtils.isEmpty(callExpense.getAmount())) {
                    expanseObj.setAmount(Integer.parseInt(callExpense.getAmount()));
                }
                expanseObj.setExpenseId(callExpense.getExpenseType());
                expanseObj.setDescription(callExpList.get(0).getDescription()); // disc
                expanseObj.setId(callExpense.getId());
                inflateCallExpense(expanseObj);
                // get(x) is expanseObj itself, since the list and container were emptied together
                // and grow together, so these three setters restate values already set.
                submitExpense.getCallExpense().get(x).setId(callExpense.getId());
                submitExpense.getCallExpense().get(x).setDescription(callExpList.get(0).getDescription()); // disc
                submitExpense.getCallExpense().get(x).setExpenseId(callExpense.getExpenseType()); // expenselookupcode

                ((TextView) llCallExpense.getChildAt(x).findViewById(R.id.tv_expense)).setText(callExpList.get(0).getDescription());
                ((TextView) llCallExpense.getChildAt(x).findViewById(R.id.tv_amount)).setText(String.valueOf(expanseObj.getAmount()));
                // Key x matches the pos tag the row got at inflate.
                othrChgrUniqueExpMap.put(x, callExpense.getExpenseType());
            }
        }
    }

    /**
     * Binds every view and registers this fragment as click handler for date, mode, conveyance,
     * add-row, attach, summary and save. It also applies theme colours from ColorUtil.
     */
    private void findViews() {
        recycleView = (RecyclerView) partentView.findViewById(R.id.image_list);
        tvDate = (TextView) partentView.findViewById(R.id.tv_date);
        partentView.findViewById(R.id.ll_date).setOnClickListener(this);
        llCallExpense = (LinearLayout) partentView.findViewById(R.id.ll_call_expense);
        llConvence = (LinearLayout) partentView.findViewById(R.id.ll_convence);
        llLocalConvence = (LinearLayout) partentView.findViewById(R.id.ll_local_convence);
        tvLocalConvence = (TextView) partentView.findViewById(R.id.tv_local_convence);
        imLocalCon = (ImageView) partentView.findViewById(R.id.im_local_con);
        llOutSation = (LinearLayout) partentView.findViewById(R.id.ll_out_sation);
        tvOutStation = (TextView) partentView.findViewById(R.id.tv_out_station);
        imOutStation = (ImageView) partentView.findViewById(R.id.im_out_station);
        partentView.findViewById(R.id.call_expense).setOnClickListener(this);

        tvDisCalculated = (TextView) partentView.findViewById(R.id.tv_dis_calculated);
        tvDistanceEnter = (EditText) partentView.findViewById(R.id.tv_distance_enter);
        llMode = (LinearLayout) partentView.findViewById(R.id.ll_mode);
        tvMode = (TextView) partentView.findViewById(R.id.tv_mode);
        amount = (EditText) partentView.findViewById(R.id.expense_amount);

        outStationExpense = (TextView) partentView.findViewById(R.id.out_station_expense);
        rrOutExpense = (RelativeLayout) partentView.findViewById(R.id.rr_out_expense);
        llOutExpense = (LinearLayout) partentView.findViewById(R.id.ll_out_expense);
        llOutSationExp = (LinearLayout) partentView.findViewById(R.id.ll_out_sation_exp);
        llLocal = (LinearLayout) partentView.findViewById(R.id.ll_local);
        addOutStation = (ImageView) partentView.findViewById(R.id.add_out_station);
        uploadProof = (LinearLayout) partentView.findViewById(R.id.upload_proof);
        imgAttach = (ImageView) partentView.findViewById(R.id.img_attach);
        tvSummary = (TextView) partentView.findViewById(R.id.tv_summary);
        tvSave = (TextView) partentView.findViewById(R.id.tv_save);
        tvSummary.setOnClickListener(this);
        // Save is shown and extraView hidden until checkQueuedRequest decides otherwise for a
        // date.
        partentView.findViewById(R.id.extraView).setVisibility(View.GONE);
        tvSave.setVisibility(View.VISIBLE);

        llLocalConvence.setOnClickListener(this);
        llOutSation.setOnClickListener(this);
        imgAttach.setOnClickListener(this);
        llMode.setOnClickListener(this);
        addOutStation.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        tvDate.setTextColor(ColorUtil.getInstance().getC5());
        tvLocalConvence.setTextColor(ColorUtil.getInstance().getC1());
        tvOutStation.setTextColor(ColorUtil.getInstance().getC19());
        tvDisCalculated.setTextColor(ColorUtil.getInstance().getC13());
        tvDistanceEnter.setTextColor(ColorUtil.getInstance().getC5());
        tvMode.setTextColor(ColorUtil.getInstance().getC7());
        amount.setTextColor(ColorUtil.getInstance().getC7());
        outStationExpense.setTextColor(ColorUtil.getInstance().getC3());
        tvSummary.setTextColor(ColorUtil.getInstance().getC1());
        tvSave.setTextColor(ColorUtil.getInstance().getC1());
        ((TextView) partentView.findViewById(R.id.d)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) partentView.findViewById(R.id.dc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) partentView.findViewById(R.id.de)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) partentView.findViewById(R.id.m)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) partentView.findViewById(R.id.a)).setTextColor(ColorUtil.getInstance().getC4());

        // Distance and amount fields share DecimalDigitsInputFilter(5, 2); the row amount fields
        // get no filter here.
        tvDistanceEnter.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
        amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
    }

    /**
     * Uses the first stored AppIconTable row, or an empty one when none exists, so later row
     * inflation still has a table to read. Each image shows R.drawable.user_icon as Picasso's
     * placeholder.
     */
    private void setIcon() {
        DaoSession dSession = QuarirenApplication.getDaoSession();
        List<AppIconTable> data = dSession.getAppIconTableDao().queryBuilder().limit(1).list();
        if (!data.isEmpty()) {
            appIconTable = data.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(getActivity()).load(appIconTable.getIc124()).placeholder(R.drawable.user_icon).into(imLocalCon);
        Picasso.with(getActivity()).load(appIconTable.getIc127()).placeholder(R.drawable.user_icon).into(imOutStation);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addOutStation);
        Picasso.with(getActivity()).load(appIconTable.getIc123()).placeholder(R.drawable.user_icon).into(imgAttach);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into((ImageView) partentView.findViewById(R.id.call_expense));
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) partentView.findViewById(R.id.im_d));
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into((ImageView) partentView.findViewById(R.id.im_a));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) partentView.findViewById(R.id.im_m));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_local_convence:
                setLocalBg();
                // Conveyance type "1" is local and "2" out-station; only the singleton field and
                // section visibility change.
                submitExpense.setConyenceType("1");
                break;
            case R.id.ll_out_sation:
                setOutStationBg();
                submitExpense.setConyenceType("2");
                break;
            case R.id.call_expense:
                // Adds a blank other-charge row.
                inflateCallExpense(null);
                break;
            case R.id.ll_date:
                openDateSelectDialog();
                break;
            case R.id.ll_mode:
                openModeDialog();
                break;
            case R.id.add_out_station:
                inflateOutStationExpense(null);
                break;
            case R.id.img_attach:
                openImageDialog();
                break;
            case R.id.tv_summary:
                openExpenseSummary();
                break;
            case R.id.tv_save:
                saveInDb();
                break;
        }
    }

    private void openExpenseSummary() {
        Utility.getInstance().hideKeyBoard(getActivity());
        Intent intent = new Intent(getActivity(), ExpenseSummaryActivity.class);
        startActivity(intent);
    }

    /**
     * Validates, writes, then reloads the date through checkQueuedRequest so outSTList, callExpLst
     * and the rows' ids reflect what was stored. Unmatched rows are inserted on save, so without
     * this reload a second save would insert the same rows again.
     */
    private void saveInDb() {
        Utility.getInstance().hideKeyBoard(getActivity());
        if (!isAllValidationPassed()) {
            return;
        }
        if (!updateDayExpense()) {
            Logger.getInstance().LogD("ExpenseFragment", "data not saved", dbname);
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        } else {
            Logger.getInstance().LogD("ExpenseFragment", "data saved success", dbname);
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.save_mssg), ColorUtil.getInstance().getC10());
            partentView.findViewById(R.id.extraView).setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);
            checkQueuedRequest();
        }
    }

    /**
     * 1. check record present or not
     * 2. get callexpense and outstation
     * 3. delete existing data
     * 4. delete other charge expense and outstation expense
     */
    private boolean updateDayExpense() {
        try {
            dayExpanseTableDao dayExpenseDao = QuarirenApplication.getDaoSession().getDayExpanseTableDao();
            int x = 0;
            // Looked up on the same exact date millis as checkQueuedRequest; x becomes 1 when a
            // record already exists.
            dayExpanseTable expanseData = (dayExpanseTable) dayExpenseDao.queryBuilder().where(dayExpanseTableDao.Properties.Date.eq(submitExpense.getExpanseDate().getTime())).unique();
            if (expanseData == null) {
                expanseData = new dayExpanseTable();
            } else {
                x = 1;
            }
            expanseData.setDate(submitExpense.getExpanseDate().getTime());
            expanseData.setLocalOroutstation(submitExpense.getConyenceType());
            expanseData.setDistanceCalculated(submitExpense.getDistanceCalculated());
            expanseData.setDistanceEnter(submitExpense.getDistanceEnter());
            expanseData.setMode(submitExpense.getModeId());
            // Every save marks the record as neither delivered nor queued.
            expanseData.setIsDelivered(false);
            expanseData.setIsQueued(false);
            expanseData.setAmount(submitExpense.getAmount());
            if (x != 0) {
                //update data
                dayExpenseDao.update(expanseData);
            } else {
                dayExpenseDao.insert(expanseData);
            }

            // Only the in-memory related list is cleared here; it is refilled with each saved row
            // below.
            expanseData.getExpenseList().clear();
            for (int i = 0; i < submitExpense.getCallExpense().size(); i++) {
                expenseList expenseList = null;
                SubmitExpense.CallExpanse expanse = submitExpense.getCallExpense().get(i);
                // Rows without an expense type, such as an untouched blank row, are skipped.
                if (expanse.getExpenseId() != null) {
                    if (callExpLst != null && callExpLst.size() > 0)
                        for (int j = 0; j < callExpLst.size(); j++) {
                            // A stored row with the same id is updated; any other row is inserted
                            // as new.
                            if (callExpLst.get(j).getId() == expanse.getId()) {
                                expenseList = callExpLst.get(j);
                                break;
                            }
                        }
                    int y = 0;
                    if (expenseList == null) {
                        expenseList = new expenseList();
                    } else {
                        y = 1;
                    }
                    // Amounts are stored as text, so 50 becomes "50".
                    expenseList.setAmount(expanse.getAmount() + "");
                    expenseList.setExpenseDate(submitExpense.getExpanseDate().getTime());
                    expenseList.setDescription(expanse.getDescription());
                    expenseList.setExpenseType(expanse.getExpenseId());
                    expenseList.setExpListType("EXPOTCRG");
                    if (y != 0) {
                        //update data
                        QuarirenApplication.getDaoSession().getExpenseListDao().update(expenseList);
                    } else {
                        QuarirenApplication.getDaoSession().getExpenseListDao().insert(expenseList);
                    }
                    // The queued removals are deleted inside the loop, so they run only when at
                    // least one row with an expense type is saved, and once for each such row.
                    QuarirenApplication.getDaoSession().getExpenseListDao().deleteByKeyInTx(removeOtherChargeIds);
                    expanseData.getExpenseList().add(expenseList);
                }
            }

            for (int i = 0; i < submitExpense.getoSTExpense().size(); i++) {
                SubmitExpense.OutStationExpense outstation = submitExpense.getoSTExpense().get(i);
                if (outstation.getExpenseId() != null) {
                    expenseList outeList = null;
                    if (outSTList != null)
                        for (int j = 0; j < outSTList.size(); j++) {
                            // Out-station rows are matched on getOutStationExpId, the id carried
                            // over from the stored row.
                            if (outSTList.get(j).getId() == outstation.getOutStationExpId()) {
                                outeList = outSTList.get(j);
                                break;
                            }
                        }
                    int m = 0;
                    if (outeList == null) {
                        outeList = new expenseList();
                    } else {
                        m = 1;
                    }
                    outeList.setAmount("" + outstation.getAmount());
                    outeList.setExpenseDate(submitExpense.getExpanseDate().getTime());
                    outeList.setDescription(outstation.getDescription());
                    outeList.setExpenseType(outstation.getExpenseId());
                    outeList.setExpListType("EXPUPCRG");
                    if (m != 0) {
                        QuarirenApplication.getDaoSession().getExpenseListDao().update(outeList);
                    } else {
                        QuarirenApplication.getDaoSession().getExpenseListDao().insert(outeList);
                    }
                    // Same placement as for other charges: removed out-station ids are deleted per
                    // saved row.
                    QuarirenApplication.getDaoSession().getExpenseListDao().deleteByKeyInTx(removeOutStnIds);
                    expanseData.getExpenseList().add(outeList);
                }
            }
            // Persists the record once more after its rows are written.
            dayExpenseDao.update(expanseData);

            //delete old photo
            String dayExpenseDocId = expanseData.getDayExpenseDocId();
            // Every document row listed in the record is deleted, but the id string is left in
            // place, and updateDocumentTable appends new ids after it.
            if (!TextUtils.isEmpty(dayExpenseDocId)) {
                String[] docIds = dayExpenseDocId.split("\\,");
                for (int i = 0; i < docIds.length; i++) {
                    DocumentTable docTable = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIds[i])).unique();
                    if (docTable != null) {
                        QuarirenApplication.getDaoSession().getDocumentTableDao().delete(docTable);
                    }
                }
            }

            // Stored attachments reloaded into imageList by checkQueuedRequest are written here
            // again as new document rows.
            updateDocumentTable(expanseData);
            return true;
        } catch (Exception e) {
            Logger.getInstance().LogE("ExpenseFragment->error while saving expense:", e.toString(), dbname);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies each pending attachment into PROJECT_PATH_QUARIREN_IMAGES under a millisecond
     * timestamp name, inserts a document row, and appends its id plus a comma to the day record.
     * Example: "12," becomes "12,15,". The packet id has the form companyCode_userId_millis.
     * imageList is emptied afterwards. Nothing happens when no attachment is pending.
     */
    private void updateDocumentTable(dayExpanseTable expTable) {
        if (imageList.size() > 0) {
            File QuarirenDir = new File(PROJECT_PATH_QUARIREN_IMAGES);
            if (!QuarirenDir.exists()) {
                QuarirenDir.mkdirs();
            }
            String expenseDocId = "";
            if (!TextUtils.isEmpty(expTable.getDayExpenseDocId()))
                expenseDocId = expTable.getDayExpenseDocId();
            for (SubmitCallData.DocValue obj : imageList) {
                DocumentTable document = new DocumentTable();
                document.setDocTypeId(obj.getDocId());
                String src = obj.getFilepath();
                // The destination name is the current millisecond time plus the file type.
                String dest = PROJECT_PATH_QUARIREN_IMAGES + System.currentTimeMillis() + "." + obj.getFileType();
                document.setDocLocalPath(dest);
                CompanyPreference cpMgr = new CompanyPreference(getContext());
                document.setBiLateralPacketId(cpMgr.getCompanyCode() + "_" + cpMgr.getUserId() + "_" + System.currentTimeMillis());
                document.setFileSize(String.valueOf(new File(QuarirenDir, System.currentTimeMillis() + "." + obj.getFileType()).length()));
                document.setFileType(obj.getFileType());
                document.setIsQueued(false);
                document.setIsDelivered(false);
                document.setDate(submitExpense.getExpanseDate());
                document.setDocTypeId(obj.getDocId());
                document.setEventType(obj.getEventType());
                // The source file is copied to dest before the row is inserted.
                GlobalMethods.saveFileInSDCard(obj, src, dest);
                long docId = daoSession.getDocumentTableDao().insert(document);
                expenseDocId = expenseDocId + docId + ",";
                // The record is updated after each attachment, so the stored id string grows one
                // id at a time.
                expTable.setDayExpenseDocId(expenseDocId);
                daoSession.getDayExpanseTableDao().update(expTable);
            }
            imageList.clear();
        }
    }

    private boolean isAllValidationPassed() {
        // Both the shown date and the singleton's date must be set.
        if (tvDate.getText().toString().isEmpty()) {
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.expanse_date_error), ColorUtil.getInstance().getC11());
            return false;
        }
        if (submitExpense.getExpanseDate() == null) {
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.expanse_date_error), ColorUtil.getInstance().getC11());
            return false;
        }
        QuarirenApplication.getDaoSession().getAttandenceLeaveTableDao().queryBuilder().where(attandenceLeaveTableDao.Properties.UserId.eq(userData.getUserId()),
                attandenceLeaveTableDao.Properties.SDateTime.between(submitExpense.getExpanseDate(), DateFormating.getNextDayMidnightDate(submitExpense.getExpanseDate()))).list();

        ArrayList<SubmitExpense.CallExpanse> callExpense = submitExpense.getCallExpense();
        if (callExpense.size() > 0) {
            for (SubmitExpense.CallExpanse expanse : callExpense) {
                // A row passes when amount and type are both set or both unset: amount 50 with no
                // type fails, a type with amount 0 fails, and a blank row passes and is skipped at
                // save.
                if ((expanse.getAmount() == 0 && !TextUtils.isEmpty(expanse.getExpenseId())) || (expanse.getAmount() != 0 && TextUtils.isEmpty(expanse.getExpenseId()))) {
                    Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.call_expense_error), ColorUtil.getInstance().getC11());
                    return false;
                }
            }
        }

        ArrayList<SubmitExpense.OutStationExpense> outStationExpense = submitExpense.getoSTExpense();
        if (outStationExpense.size() > 0) {
            for (SubmitExpense.OutStationExpense outStation : outStationExpense) {
                if ((outStation.getAmount() == 0 && !TextUtils.isEmpty(outStation.getExpenseId())) || (outStation.getAmount() != 0 && TextUtils.isEmpty(outStation.getExpenseId()))) {
                    Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.call_expense_error), getResources().getColor(R.color.color_11));
                    return false;
                }
            }
        }

        // Distance and mode must be given together; a distance of "12" with no mode fails, and so
        // does a mode with no distance.
        if ((!TextUtils.isEmpty(submitExpense.getDistanceEnter()) && TextUtils.isEmpty(submitExpense.getModeId())) ||
                (TextUtils.isEmpty(submitExpense.getDistanceEnter()) && !TextUtils.isEmpty(submitExpense.getModeId()))) {
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.mode_amount_error), ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    private void openModeDialog() {
        if (arrModeList.size() > 0) {
            new CustomPopupListDialog(getActivity(), "modeList", modepos, arrModeList, this,
                    false, getString(R.string.mode)).show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * A shown date is split on "-" into day, month part and year; the month part is turned into a
     * month index by GlobalMethods.getMonth. Without a shown date the picker opens on today.
     */
    private void openDateSelectDialog() {
        if (tvDate.getText().toString().trim().length() != 0) {
            String selctDate[] = tvDate.getText().toString().trim().split("-");
            int month = GlobalMethods.getMonth(selctDate[1]);
            // DatePickerDialog takes year, month index and day, so the parts are passed in that
            // order.
            dialog = new DatePickerDialog(getActivity(), this, Integer.parseInt(selctDate[2]), month, Integer.parseInt(selctDate[0]));
        } else {
            dialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        dialog.setCancelable(true);
        try {
            maxCalendar.setTime(new Date());
        } catch (Exception e) {
            maxCalendar.setTime(new Date());
        }
        // The range runs from three months before today up to yesterday, so today cannot be
        // picked. Example: opened on 15 March, the picker allows 15 December to 14 March.
        maxCalendar.add(Calendar.DAY_OF_MONTH, -1);
        try {
            minCalendar.setTime(new Date());
        } catch (Exception e) {
            minCalendar.setTime(new Date());
        }
        minCalendar.add(Calendar.MONTH, -3);
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime());
        dialog.getDatePicker().setMaxDate(maxCalendar.getTime().getTime());
        dialog.show();
    }

    /**
     * Shows the out-station section and hides the local one, swapping the highlighted background.
     */
    private void setOutStationBg() {
        llOutSation.setBackgroundResource(R.drawable.rounded_bg_blue);
        tvOutStation.setTextColor(ColorUtil.getInstance().getC1());
        llLocalConvence.setBackgroundResource(0);
        tvLocalConvence.setTextColor(ColorUtil.getInstance().getC19());
        rrOutExpense.setVisibility(View.VISIBLE);
        llOutExpense.setVisibility(View.VISIBLE);
        outStationExpense.setVisibility(View.VISIBLE);
        llLocal.setVisibility(View.GONE);
        rrOutExpense.setVisibility(View.VISIBLE);
        llOutExpense.setVisibility(View.VISIBLE);
    }

    /**
     * Out-station counterpart of inflateCallExpense with the same layout: appends to the singleton
     * list and llOutSationExp, tags the expense text with R.id.out_station and an inflate-time
     * R.id.pos, and gives the remove icon the out-station id as its plain tag.
     */
    private void inflateOutStationExpense(@Nullable final SubmitExpense.OutStationExpense expense) {
        final int pos = llOutSationExp.getChildCount();
        SubmitExpense.OutStationExpense outStation = expense;
        if (outStation == null) {
            outStation = new SubmitExpense.OutStationExpense();
        }
        submitExpense.getoSTExpense().add(outStation);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.call_expense_layout, null);
        view.setTag(outStation);
        final TextView tvExpense = (TextView) view.findViewById(R.id.tv_expense);
        tvExpense.setTag(R.id.out_station, outStation);
        tvExpense.setTag(R.id.pos, pos);
        TextView tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        tvAmount.setTag(outStation);
        final SubmitExpense.OutStationExpense finalOutStation = outStation;
        ImageView imgIcon = (ImageView) view.findViewById(R.id.im_minus);
        // The keyed R.id.layout tag also carries the id; the plain tag set below is the one
        // removeStationExpenseView checks.
        imgIcon.setTag(R.id.layout, outStation.getOutStationExpId());
        imgIcon.setTag(R.id.pos, pos);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(imgIcon);
        ImageView imgAd1 = (ImageView) view.findViewById(R.id.im_ad1);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(imgAd1);
        imgIcon.setTag(outStation.getOutStationExpId());
        view.findViewById(R.id.ll_expnse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveExpanse = tvExpense;
                // Opens the EXPUPCRG list for this row.
                showExpanseDialog();
            }
        });
        tvAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads every out-station row on each amount edit.
                updateStationAmount();
            }
        });
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeStationExpenseView(v, finalOutStation);
            }
        });
        ((LinearLayout) view.findViewById(R.id.ll_expnse)).setTag(outStation);
        llOutSationExp.addView(view);
        if (llOutSationExp.getChildCount() == 1) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Same rule as removeCallExpenseView: a non-null plain tag queues the stored id for deletion.
     * Here the model entry is removed only when the icon has a parent.
     */
    private void removeStationExpenseView(View view, SubmitExpense.OutStationExpense finalOutStation) {
        View itemView = (View) view.getParent();
        Object tag = view.getTag();
        if (tag != null) {
            removeOutStnIds.add(finalOutStation.getOutStationExpId());//user to remove item from db
        }
        if (itemView != null) {
            llOutSationExp.removeView(itemView);
            submitExpense.getoSTExpense().remove(finalOutStation);
        }
        outStUniqueExpMap.remove(((int) view.getTag(R.id.pos)));
    }

    /**
     * Same parsing rule as updateCallExpanseAmount: child i of llOutSationExp maps to entry i of
     * the out-station list; empty text stores 0, and non-integer text keeps the old amount.
     */
    private void updateStationAmount() {
        for (int i = 0; i < llOutSationExp.getChildCount(); i++) {
            View view = llOutSationExp.getChildAt(i);
            TextView tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            String Amount = tvAmount.getText().toString().trim();
            if (!TextUtils.isEmpty(Amount)) {
                int num = 0;
                try {
                    num = Integer.parseInt(Amount);
                    submitExpense.getoSTExpense().get(i).setAmount(num);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                submitExpense.getoSTExpense().get(i).setAmount(0);
            }

        }
    }

    /**
     * Shows the local section and hides the out-station one.
     */
    private void setLocalBg() {
        llOutSation.setBackgroundResource(0);
        tvOutStation.setTextColor(ColorUtil.getInstance().getC19());
        llLocalConvence.setBackgroundResource(R.drawable.rounded_bg_blue);
        tvLocalConvence.setTextColor(ColorUtil.getInstance().getC1());

        rrOutExpense.setVisibility(View.GONE);
        llOutExpense.setVisibility(View.GONE);
        outStationExpense.setVisibility(View.GONE);
        llLocal.setVisibility(View.VISIBLE);
        rrOutExpense.setVisibility(View.GONE);
        llOutExpense.setVisibility(View.GONE);
    }

    /**
     * Handles a pick from the three list dialogs, keyed by listName. A null lookup code means the
     * "Select" entry was chosen: the field and the model value are both cleared. The chosen index
     * is remembered so the dialog reopens at it.
     */
    @Override
    public void onItemSelect(int pos, String listName, String values, String lookUpCode) {

        switch (listName) {
            case "callExpenseList":
                if (lookUpCode != null) {
                    boolean check = false;
                    Set<Integer> keys = othrChgrUniqueExpMap.keySet();
                    Iterator<Integer> iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        Integer id = iterator.next();
                        // Entries from other rows are compared; the active row's own key is
                        // skipped, so re-picking its current type is allowed. Example: row 0 holds
                        // code A, so picking code A on row 1 is refused with a snackbar and
                        // nothing changes.
                        if (id != (int) tvActiveExpanse.getTag(R.id.pos)) {
                            if (othrChgrUniqueExpMap.get(id).trim().equals(lookUpCode.trim())) {
                                check = true;
                                break;
                            }
                        }
                    }
                    if (check) {
                        Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.charge_selection_error), ColorUtil.getInstance().getC11());
                    } else {
                        tvActiveExpanse.setText(values);
                        SubmitExpense.CallExpanse callExpanse = (SubmitExpense.CallExpanse) tvActiveExpanse.getTag(R.id.othr_chrg);
                        // The row's model object is found by indexOf instead of by pos, since pos
                        // is an inflate-time position that removals do not update.
                        int postion3 = submitExpense.getCallExpense().indexOf(callExpanse);
                        submitExpense.getCallExpense().get(postion3).setExpenseId(lookUpCode);
                        submitExpense.getCallExpense().get(postion3).setDescription(values);
                        // The key is the row's pos tag, replacing any earlier type of the same
                        // row.
                        othrChgrUniqueExpMap.put((int) tvActiveExpanse.getTag(R.id.pos), lookUpCode);
                    }
                } else {
                    tvActiveExpanse.setText("");
                    SubmitExpense.CallExpanse clearedExpanse = (SubmitExpense.CallExpanse) tvActiveExpanse.getTag(R.id.othr_chrg);
                    clearedExpanse.setExpenseId(null);
                    clearedExpanse.setDescription(null);
                    // Clearing also frees the row's key in the duplicate map.
                    othrChgrUniqueExpMap.remove((int) tvActiveExpanse.getTag(R.id.pos));
                }
                callExpensePos = pos;
                break;
            case "modeList":
                // Clearing the mode clears distance, amount and rate on screen. The model's mode
                // id is cleared too.
                if (lookUpCode == null) {
                    tvMode.setText("");
                    submitExpense.setModeId("");
                    tvDistanceEnter.setText("");
                    amount.setText("");
                    strDescription = "";
                } else {
                    tvMode.setText(values);
                    submitExpense.setModeId(lookUpCode);
                    // Loads the rate and recomputes the amount from the current distance.
                    getAmountDescription(lookUpCode, false);
                }
                modepos = pos;
                break;
            case "expenseList":
                if (lookUpCode != null) {
                    boolean check = false;
                    Set<Integer> keys = outStUniqueExpMap.keySet();
                    Iterator<Integer> iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        Integer id = iterator.next();
                        if (id != (int) tvActiveExpanse.getTag(R.id.pos)) {
                            if (outStUniqueExpMap.get(id).trim().equals(lookUpCode.trim())) {
                                check = true;
                                break;
                            }
                        }
                    }
                    if (check) {
                        Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.charge_selection_error), ColorUtil.getInstance().getC11());
                    } else {
                        // The shown text is trimmed, but the stored description is not.
                        tvActiveExpanse.setText(values.trim());
                        SubmitExpense.OutStationExpense outSTExp = (SubmitExpense.OutStationExpense) tvActiveExpanse.getTag(R.id.out_station);
                        // Same lookup by object for out-station rows.
                        int pos2 = submitExpense.getoSTExpense().indexOf(outSTExp);
                        submitExpense.getoSTExpense().get(pos2).setExpenseId(lookUpCode);
                        submitExpense.getoSTExpense().get(pos2).setDescription(values);
                        outStUniqueExpMap.put((int) tvActiveExpanse.getTag(R.id.pos), lookUpCode);
                    }
                } else {
                    tvActiveExpanse.setText("");
                    SubmitExpense.OutStationExpense clearedOutSTExp = (SubmitExpense.OutStationExpense) tvActiveExpanse.getTag(R.id.out_station);
                    clearedOutSTExp.setExpenseId(null);
                    clearedOutSTExp.setDescription(null);
                    outStUniqueExpMap.remove((int) tvActiveExpanse.getTag(R.id.pos));
                }
                expansePos = pos;
                break;
        }
    }

    /**
     * Looks up the EXPTMDRT rate row whose parent is the mode code and whose value is "ASC" for
     * user type "3", otherwise "DSA", and stores its description as the rate. When none is found
     * an error snackbar shows and strDescription keeps its previous value. With isvalidation
     * false, the amount is then recomputed from the shown distance.
     */
    private void getAmountDescription(String params, boolean isvalidation) {
        String type = "DSA";
        if (userData.getUserType().equalsIgnoreCase("3")) {
            type = "ASC";
        }
        if (params != null) {
            masterDataTable table = daoSession.getMasterDataTableDao().queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("EXPTMDRT"),
                            masterDataTableDao.Properties.ParentLookupCode.eq(params),
                            masterDataTableDao.Properties.Value.eq(type),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
            if (table != null) {
                strDescription = table.getDescription();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.mode_error), ColorUtil.getInstance().getC11());
            }
            if (!isvalidation)
                updateAmount(tvDistanceEnter.getText().toString().trim());

        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker values are formatted into the shown text and parsed back into the Date used
        // for every database lookup, so the shown text and the stored key come from the same
        // string.
        String date = GlobalMethods.getSelectedDateWdHypen(year, monthOfYear, dayOfMonth, true);
        tvDate.setText(date);
        Date currdate = DateFormating.convertStringToDate(date);
        submitExpense.setExpanseDate(currdate);
        // Loads whatever is stored for the new date, replacing all rows and attachments on screen.
        checkQueuedRequest();
    }

    private void openImageDialog() {
        // This fragment is passed twice, as name listener and as permission listener.
        customImageDialog = new CustomImageDialog(getActivity(), getString(R.string.doc_type), DOC_GROUP, this, this);
        customImageDialog.show();
    }

    @Override
    public void imageNameListner(String name, String id) {
        // Kept until the next result arrives in onActivityResult.
        imageName = name;
        imageId = id;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes run DocumentAsyncTask on the returned Intent with the remembered name
        // and type id. They differ in the task's first flag and, for 2222, in taking a persistable
        // read grant on the returned URI first.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            DocumentAsyncTask task = new DocumentAsyncTask(true, imageName, imageId, EVENT_TYPE, getContext(), "") {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue obj) {
                    // The activity may be gone by the time the task finishes, so the spinner is
                    // stopped only while it is still attached.
                    if (getActivity() != null)
                        ((BaseActivity) getActivity()).stopSppiner();
                    // A non-null result is added to both imageList and the adapter; a null one
                    // shows an error naming UPLOAD_FILE_SIZE_IN_MB.
                    if (obj != null) {
                        imageList.add(obj);
                        adapter.addObject(obj);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            };
            task.execute(data);
        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
            try {
                if (getActivity() != null && data.getData() != null) {
                    // Only the read flag from the returned Intent is kept for the persisted grant.
                    // Failures are logged and reported as non-fatal, and the document is still
                    // processed.
                    int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getActivity().getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(getActivity()).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }

            DocumentAsyncTask task = new DocumentAsyncTask(false, imageName, imageId, EVENT_TYPE, getContext(), "") {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue obj) {
                    if (getActivity() != null)
                        ((BaseActivity) getActivity()).stopSppiner();
                    if (obj != null) {
                        imageList.add(obj);
                        adapter.addObject(obj);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            };
            task.execute(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onPermissionRequest(int permission) {
        // Codes 55 and 56 request storage write and camera permission, reusing the code as the
        // request code.
        switch (permission) {
            case 55:
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] permission, @NonNull int[] grantResults) {
        // Only the first permission in the result is checked, and the matching CustomImageDialog
        // action is resumed; a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permission[0]) {
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
            }
        }
    }

    @Override
    public void removeImageFromList(int position, int adapterIndex) {
        // position indexes imageList directly.
        imageList.remove(position);
    }

    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue data) {

    }
}
