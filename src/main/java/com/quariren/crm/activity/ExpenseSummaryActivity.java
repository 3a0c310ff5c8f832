/*
 * Lets the user pick a from/to date range, totals the locally stored day-expense rows in that
 * range (entered distance, calculated distance and amount) and groups their itemized charges under
 * two list-type codes, then shows per-expense-type totals labelled from master data. Tapping a
 * date row opens a picker through openDateselectDialog; onDateSet stores the start date's parts,
 * and choosing the end date calls fetchDataFromDB. That method fills the two grouped maps and
 * passes them to inflateChargesView, whose background task reduces them to integer totals in
 * outstationChargesMap and otherChargesMap. Submit checks isValidated and isDelivered, then
 * submitOnServer stamps the rows with a submission time and schedules a job whose JSON is built
 * from those totals and the range, so a submit depends on an earlier successful fetch.
 */
package com.quariren.crm.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.dayExpanseTable;
import fenraDor.dayExpanseTableDao;
import fenraDor.expenseList;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class ExpenseSummaryActivity extends BaseActivity implements View.OnClickListener, AppConts, DatePickerDialog.OnDateSetListener {
    private View ivView;
    private TextView tv_from_date, tv_to_date, tv_distance, tv_distance_calculated, tv_amount;
    private EditText et_remark;
    private Calendar calendar;
    /**
     * Set to "START" or "END" in onClick just before a picker opens, and read by onDateSet to
     * decide which date view gets the picked value.
     */
    private String tag;
    private ImageView ivLogo, ivSort, ivFilter, ivMenu;
    private LinearLayout ll_outstationCharges, ll_otherCharges, ll_outstation, ll_other, ll_from_date, ll_to_date;
    private View parentView;
    /**
     * Database name of the current company, passed with each Logger call and to the dispatcher.
     */
    private String dbname;
    private CompanyPreference prefrence;
    private static final String SERVICE_TYPE = "submitExpense";
    private TextView title;
    /**
     * Parsed from the date views in fetchDataFromDB and reused by submitOnServer, both for the
     * request body and to find the rows to stamp.
     */
    private Date startRangeDate;
    private Date endRangeDate;
    /**
     * True when any row in the fetched range is queued or delivered; while true, submit only shows
     * the already-submitted message.
     */
    private boolean isDelivered = false;
    private String dates = "";
    /**
     * Guards the submit button against repeated taps while a submission is being handled.
     */
    private boolean isExpenseSummaryClicked;
    /**
     * Raw charges grouped by expense type: each key maps to one copied entry per matching charge
     * across all rows in the range.
     */
    private HashMap<String, ArrayList<expenseList>> outStationList = new HashMap<>();
    private HashMap<String, ArrayList<expenseList>> otherChargesList = new HashMap<>();
    /**
     * Per-expense-type integer totals written by the background task in inflateChargesView, then
     * read by its onPostExecute and sent by submitOnServer.
     */
    private HashMap<String, Integer> otherChargesMap = new HashMap<>();
    private HashMap<String, Integer> outstationChargesMap = new HashMap<>();

    /**
     * Built once with two "?" parameters (master type, then lookup code); each lookup sets both
     * parameters before calling unique().
     */
    private Query<masterDataTable> expenseQuery;
    /**
     * Year, zero-based month and day of the chosen from date, kept by onDateSet to bound the
     * to-date picker.
     */
    private int month, year, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expense_summary_fragment);
        prefrence = new CompanyPreference(this);
        dbname = new SharedPreference(this).getDbOfCurrentCompany();
        // Building the query once lets each label lookup in onPostExecute reuse it through
        // setParameter instead of rebuilding it per row.
        expenseQuery = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("?")
                , masterDataTableDao.Properties.LookupCode.eq("?")).build();
        // findViews must run first, because setIcon in createObjects loads images into the toolbar
        // views it assigns.
        findViews();
        createObjects();
    }

    private void createObjects() {
        // Taken once at creation, so both pickers open on the creation date, not on a date already
        // chosen.
        calendar = Calendar.getInstance();
        setIcon();
    }

    private void setIcon() {
        AppIconTable appIconTable;
        // Only the first icon row is read; when the table is empty, a blank entity stands in, and
        // each image keeps the placeholder until a load succeeds.
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!list.isEmpty()) {
            appIconTable = list.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(this).load(appIconTable.getIc125()).placeholder(R.drawable.user_icon).into(ivLogo);
        Picasso.with(this).load(appIconTable.getIc39()).placeholder(R.drawable.user_icon).into(ivSort);
        Picasso.with(this).load(appIconTable.getIc100()).placeholder(R.drawable.user_icon).into(ivFilter);
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
        // The same calendar icon is used for both the from and to date rows.
        Picasso.with(this).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) findViewById(R.id.iv_cal_from));
        Picasso.with(this).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) findViewById(R.id.iv_cal_to));
    }

    private void findViews() {
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit_btn);
        tvSubmit.setOnClickListener(this);
        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());

        // parentView is used for most view lookups and as the anchor for every snackbar in this
        // activity.
        parentView = findViewById(R.id.expense_summary);
        tv_from_date = (TextView) parentView.findViewById(R.id.tv_from_date);
        tv_from_date.setTextColor(ColorUtil.getInstance().getC7());
        tv_to_date = (TextView) parentView.findViewById(R.id.tv_to_date);
        tv_to_date.setTextColor(ColorUtil.getInstance().getC7());
        ll_from_date = (LinearLayout) parentView.findViewById(R.id.ll_from_date);
        ll_to_date = (LinearLayout) parentView.findViewById(R.id.ll_to_date);
        tv_distance_calculated = (TextView) parentView.findViewById(R.id.tv_distance_calculated);
        tv_distance_calculated.setTextColor(ColorUtil.getInstance().getC5());
        tv_distance = (TextView) parentView.findViewById(R.id.tv_distance);
        tv_distance.setTextColor(ColorUtil.getInstance().getC5());
        tv_amount = (TextView) parentView.findViewById(R.id.tv_amount);
        tv_amount.setTextColor(ColorUtil.getInstance().getC5());
        et_remark = (EditText) parentView.findViewById(R.id.et_remark);
        et_remark.setTextColor(ColorUtil.getInstance().getC7());

        ll_outstationCharges = (LinearLayout) parentView.findViewById(R.id.ll_outstationCharges);
        ll_otherCharges = (LinearLayout) parentView.findViewById(R.id.ll_otherCharges);
        ll_outstation = (LinearLayout) parentView.findViewById(R.id.ll_outstation);
        ll_other = (LinearLayout) parentView.findViewById(R.id.ll_other);
        ll_to_date.setOnClickListener(this);
        ll_from_date.setOnClickListener(this);
        Toolbar tool_bar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) tool_bar.findViewById(R.id.toolbar_title);
        ivLogo = (ImageView) tool_bar.findViewById(R.id.im_logo);
        ivSort = (ImageView) tool_bar.findViewById(R.id.iv_sorting);
        ivFilter = (ImageView) tool_bar.findViewById(R.id.im_filter);
        ivMenu = (ImageView) tool_bar.findViewById(R.id.iv_menu);
        ivView = tool_bar.findViewById(R.id.im_view);
        ivMenu.setOnClickListener(this);
        title.setText(getString(R.string.summary));
        // Needs the toolbar image views assigned above, or it would dereference null fields.
        setVisibilityOfViews();
        ((TextView) findViewById(R.id.tv_tr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_proof)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_r)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.oc2)).setTextColor(ColorUtil.getInstance().getC2());
        ((TextView) findViewById(R.id.tv_oc)).setTextColor(ColorUtil.getInstance().getC2());
        ((TextView) findViewById(R.id.tv_amt)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_d)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_dc)).setTextColor(ColorUtil.getInstance().getC4());
    }

    private void setVisibilityOfViews() {
        ivFilter.setVisibility(View.GONE);
        ivSort.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
        ivView.setVisibility(View.GONE);
    }

    /**
     * Recomputes the whole summary for the range shown in the two date views. It blanks the
     * display, parses both dates, loads matching rows, adds up three numeric fields and groups
     * charges, then starts the async charge rendering and writes the formatted totals. A failure
     * on any single row clears all grouped data and returns before anything is shown; other
     * failures are logged by the outer catch.
     */
    private void fetchDataFromDB() {
        try {
            updateViews();
            isDelivered = false;
            otherChargesList.clear();
            outStationList.clear();
            List<dayExpanseTable> list;
            double distance = 0d;
            double distanceCalculated = 0d;
            double amount = 0d;

            // Both date texts must parse with this pattern; if one doesn't, the outer catch logs
            // it and the display stays blank.
            SimpleDateFormat formatter = new SimpleDateFormat("d-MMM-yyyy", Locale.ENGLISH);
            startRangeDate = formatter.parse(tv_from_date.getText().toString().trim());
            endRangeDate = formatter.parse(tv_to_date.getText().toString().trim());

            QueryBuilder<dayExpanseTable> queryBuilder = QuarirenApplication.getDaoSession().getDayExpanseTableDao().queryBuilder();
            // Each parsed date is midnight at the start of its day, and the bounds are inclusive,
            // so rows match only if their stored value lies from the start of the from day up to
            // that midnight instant on the to day.
            queryBuilder.where(dayExpanseTableDao.Properties.Date.between(startRangeDate.getTime(), endRangeDate.getTime()));
            list = queryBuilder.list();

            // With no rows, nothing is written; the views stay blank from updateViews, and
            // isValidated then rejects a submit.
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    try {
                        // Either flag being true on any single row is enough to block submitting
                        // the whole range.
                        if ((list.get(i).getIsQueued() != null && list.get(i).getIsQueued()) || (list.get(i).getIsDelivered() != null && list.get(i).getIsDelivered())) {
                            try {
                                // Calling toString on a flag that is null throws when only one
                                // flag is set; the inner catch absorbs that so isDelivered is
                                // still set below.
                                Logger.getInstance().LogD("ExpenseSumAct->is queued/isdelivered", list.get(i).getIsQueued().toString() + " " + list.get(i).getIsDelivered().toString(), dbname);
                            } catch (Exception e) {
                                Logger.getInstance().LogE("Exception", e.toString(), dbname);
                            }
                            isDelivered = true;
                        }
                        // Parsing rule shared by the three totals: null or blank is skipped, text
                        // containing "." is parsed as a double, anything else as a whole number.
                        // For example "12.5" adds 12.5, "7" adds 7 and "" adds nothing.
                        if (list.get(i).getDistanceCalculated() == null || list.get(i).getDistanceCalculated().trim().length() == 0 || list.get(i).getDistanceCalculated().contains(".")) {
                            if (null != list.get(i).getDistanceCalculated() && list.get(i).getDistanceCalculated().contains(".")) {
                                distanceCalculated = distanceCalculated + Double.parseDouble(list.get(i).getDistanceCalculated());
                            }
                        } else {
                            distanceCalculated = distanceCalculated + Float.parseFloat(list.get(i).getDistanceCalculated());
                        }
                        if (list.get(i).getDistanceEnter() == null || list.get(i).getDistanceEnter().trim().length() == 0 || list.get(i).getDistanceEnter().contains(".")) {
                            if (null != list.get(i).getDistanceEnter() && list.get(i).getDistanceEnter().contains(".")) {
                                distance = distance + Double.parseDouble(list.get(i).getDistanceEnter());
                            }
                        } else {
                            // Whole-number text goes through Integer.parseInt; text that fails to
                            // parse lands in the per-row catch, which drops the whole summary.
                            distance = distance + Integer.parseInt(list.get(i).getDistanceEnter());
                        }

                        if (list.get(i).getAmount() == null || list.get(i).getAmount().trim().length() == 0 || list.get(i).getAmount().contains(".")) {
                            if (null != list.get(i).getAmount() && list.get(i).getAmount().contains(".")) {
                                amount = amount + Double.parseDouble(list.get(i).getAmount());
                            }
                        } else {
                            amount = amount + Integer.parseInt(list.get(i).getAmount());
                        }

                        // First pass over the row's charges keeps only entries with code EXPUPCRG,
                        // copying amount and expense type into the outStationList group for that
                        // type.
                        if (list.get(i).getExpenseList().size() > 0) {
                            for (int j = 0; j < list.get(i).getExpenseList().size(); j++) {
                                if (list.get(i).getExpenseList().get(j).getExpListType() != null && list.get(i).getExpenseList().get(j).getExpListType().equalsIgnoreCase("EXPUPCRG")) {
                                    if (!outStationList.containsKey(list.get(i).getExpenseList().get(j).getExpenseType())) {
                                        ArrayList<expenseList> tempList = new ArrayList<>();
                                        expenseList charge = new expenseList();
                                        charge.setAmount(list.get(i).getExpenseList().get(j).getAmount());
                                        charge.setExpenseType(list.get(i).getExpenseList().get(j).getExpenseType());
                                        tempList.add(charge);
                                        outStationList.put(list.get(i).getExpenseList().get(j).getExpenseType(), tempList);
                                    } else {
                                        ArrayList<expenseList> prevList = outStationList.get(list.get(i).getExpenseList().get(j).getExpenseType());
                                        expenseList charge = new expenseList();
                                        charge.setAmount(list.get(i).getExpenseList().get(j).getAmount());
                                        charge.setExpenseType(list.get(i).getExpenseList().get(j).getExpenseType());
                                        prevList.add(charge);
                                        outStationList.put(list.get(i).getExpenseList().get(j).getExpenseType(), prevList);
                                    }
                                }
                            }
                        }
                        // Second pass does the same for code EXPOTCRG into otherChargesList, so
                        // each charge goes into at most one of the two groups.
                        if (list.get(i).getExpenseList().size() > 0) {
                            for (int j = 0; j < list.get(i).getExpenseList().size(); j++) {
                                if (list.get(i).getExpenseList().get(j).getExpListType() != null && list.get(i).getExpenseList().get(j).getExpListType().equalsIgnoreCase("EXPOTCRG")) {
                                    if (!otherChargesList.containsKey(list.get(i).getExpenseList().get(j).getExpenseType())) {
                                        ArrayList<expenseList> tempList = new ArrayList<>();
                                        expenseList charge = new expenseList();
                                        charge.setAmount(list.get(i).getExpenseList().get(j).getAmount());
                                        charge.setExpenseType(list.get(i).getExpenseList().get(j).getExpenseType());
                                        tempList.add(charge);
                                        otherChargesList.put(list.get(i).getExpenseList().get(j).getExpenseType(), tempList);
                                    } else {
                                        ArrayList<expenseList> prevList = otherChargesList.get(list.get(i).getExpenseList().get(j).getExpenseType());
                                        expenseList charge = new expenseList();
                                        charge.setAmount(list.get(i).getExpenseList().get(j).getAmount());
                                        charge.setExpenseType(list.get(i).getExpenseList().get(j).getExpenseType());
                                        prevList.add(charge);
                                        otherChargesList.put(list.get(i).getExpenseList().get(j).getExpenseType(), prevList);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.getInstance().LogD("ExpenseSumAct->error while fetching data from db", e.toString(), dbname);
                        e.printStackTrace();
                        otherChargesList.clear();
                        outStationList.clear();
                        otherChargesMap.clear();
                        outstationChargesMap.clear();
                        return;
                    }
                }
                // Truncates to at most two decimals and drops trailing zeros, with no grouping
                // separator: 12.349 shows as "12.34", 7.0 as "7" and 0 as "0".
                DecimalFormat df = new DecimalFormat("######.##");
                df.setRoundingMode(RoundingMode.DOWN);

                // The charge rows are added later, when the background task finishes; the three
                // totals below are set right away.
                inflateChargesView(outStationList, otherChargesList);
                tv_distance.setText(String.valueOf(df.format(distance)));
                tv_distance_calculated.setText(String.valueOf(df.format(distanceCalculated)));
                tv_amount.setText(String.valueOf(df.format(amount)));
            }
        } catch (Exception exception) {
            Logger.getInstance().LogD("ExpenseSumAct->error while fetching data from db", exception.toString(), dbname);
            exception.printStackTrace();
        }
    }

    /**
     * Clears everything left from an earlier range before a new fetch, so old numbers never stay
     * on screen for a new range.
     */
    private void updateViews() {
        ll_outstationCharges.removeAllViews();
        ll_otherCharges.removeAllViews();
        tv_distance.setText("");
        tv_distance_calculated.setText("");
        tv_amount.setText("");
        ll_outstation.setVisibility(View.GONE);
        ll_other.setVisibility(View.GONE);
    }

    /**
     * Shows the spinner, sums each expense type's charges on a background thread, then on the main
     * thread builds one labelled row per type for each non-empty group and stops the spinner. The
     * fields outstationChargesMap and otherChargesMap hold the result, so submitOnServer sends
     * whatever the last finished run produced.
     */
    private void inflateChargesView(final HashMap<String, ArrayList<expenseList>> outstation, final HashMap<String, ArrayList<expenseList>> otherChargeslist) {
        startSppiner();
        new AsyncTask<HashMap<String, ArrayList<expenseList>>, HashMap<String, ArrayList<expenseList>>, Void>() {
            @Override
            protected Void doInBackground(HashMap<String, ArrayList<expenseList>>... params) {
                // Both total maps are rebuilt from scratch on each run; AsyncTask makes these
                // writes visible to onPostExecute.
                outstationChargesMap.clear();
                otherChargesMap.clear();
                if (null != params[0] && params[0].size() > 0) {
                    for (HashMap.Entry<String, ArrayList<expenseList>> entry : params[0].entrySet()) {
                        String s = entry.getKey();
                        ArrayList<expenseList> tempList = entry.getValue();
                        int chargesAmount = 0;
                        for (int j = 0; j < tempList.size(); j++) {
                            // Same parsing rule as the row totals, except that each decimal amount
                            // is cut to an int before it is added: "2.9" plus "2.9" gives 4, and
                            // "12.75" plus "3" gives 15.
                            if (tempList.get(j).getAmount() == null || tempList.get(j).getAmount().trim().length() == 0 || tempList.get(j).getAmount().contains(".")) {
                                if (tempList.get(j).getAmount() != null && tempList.get(j).getAmount().contains(".")) {
                                    chargesAmount = chargesAmount + (int) Double.parseDouble(tempList.get(j).getAmount());
                                }
                            } else {
                                chargesAmount = chargesAmount + Integer.parseInt(tempList.get(j).getAmount());

                            }
                        }
                        // One integer total per expense type key, taken from the group built in
                        // fetchDataFromDB.
                        outstationChargesMap.put(s, chargesAmount);
                    }
                }
                if (null != params[1] && params[1].size() > 0) {
                    for (HashMap.Entry<String, ArrayList<expenseList>> entry : params[1].entrySet()) {
                        String s = entry.getKey();
                        ArrayList<expenseList> tempList = entry.getValue();
                        int otherchargesAmount = 0;
                        for (int j = 0; j < tempList.size(); j++) {
                            if (tempList.get(j).getAmount() == null || tempList.get(j).getAmount().trim().length() == 0 || tempList.get(j).getAmount().contains(".")) {
                                if (tempList.get(j).getAmount() != null && tempList.get(j).getAmount().contains(".")) {
                                    otherchargesAmount = otherchargesAmount + (int) Double.parseDouble(tempList.get(j).getAmount());
                                }
                            } else {
                                otherchargesAmount = otherchargesAmount + Integer.parseInt(tempList.get(j).getAmount());

                            }
                        }
                        otherChargesMap.put(s, otherchargesAmount);

                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Both sections start hidden and empty, so only a group that has totals becomes
                // visible.
                ll_outstation.setVisibility(View.GONE);
                ll_other.setVisibility(View.GONE);
                ll_outstationCharges.removeAllViews();
                ll_otherCharges.removeAllViews();
                if (outstationChargesMap.size() > 0) {
                    ll_outstation.setVisibility(View.VISIBLE);
                    // HashMap iteration gives no fixed order, so the rows for each type may appear
                    // in any order.
                    Iterator outStationIt = outstationChargesMap.entrySet().iterator();
                    while (outStationIt.hasNext()) {
                        // Inflating with no parent means the item layout's root layout attributes
                        // are not applied when it is added.
                        View chargeItem = LayoutInflater.from(getApplicationContext()).inflate(R.layout.expense_charges_items, null);
                        TextView tv_chargeDes = (TextView) chargeItem.findViewById(R.id.tv_chargeDes);
                        TextView tv_chargeAmount = (TextView) chargeItem.findViewById(R.id.tv_chargeAmount);
                        final Map.Entry<String, Integer> outStationMap = (Map.Entry<String, Integer>) outStationIt.next();
                        // Lookup is by the group code plus the expense type; unique() returns null
                        // when no master row matches, which leaves a row with a blank label.
                        expenseQuery.setParameter(0, "EXPUPCRG");
                        expenseQuery.setParameter(1, outStationMap.getKey());
                        masterDataTable queryResult = (masterDataTable) expenseQuery.unique();
                        if (queryResult != null) {
                            tv_chargeDes.setText(queryResult.getDescription() + " : ");
                        } else {
                            tv_chargeDes.setText("  : ");
                        }
                        tv_chargeAmount.setText(String.valueOf(outStationMap.getValue()));
                        ll_outstationCharges.addView(chargeItem);
                    }
                }
                if (otherChargesMap.size() > 0) {
                    ll_other.setVisibility(View.VISIBLE);
                    Iterator otherChargesIt = otherChargesMap.entrySet().iterator();
                    while (otherChargesIt.hasNext()) {
                        View chargeItem = LayoutInflater.from(getApplicationContext()).inflate(R.layout.expense_charges_items, null);
                        TextView tv_chargeDes = (TextView) chargeItem.findViewById(R.id.tv_chargeDes);
                        TextView tv_chargeAmount = (TextView) chargeItem.findViewById(R.id.tv_chargeAmount);
                        // Inside this loop the name otherChargesMap refers to the current entry,
                        // shadowing the field of the same name.
                        final Map.Entry<String, Integer> otherChargesMap = (Map.Entry<String, Integer>) otherChargesIt.next();

                        expenseQuery.setParameter(0, "EXPOTCRG");
                        expenseQuery.setParameter(1, otherChargesMap.getKey());
                        masterDataTable queryResult = (masterDataTable) expenseQuery.unique();
                        if (queryResult != null) {
                            tv_chargeDes.setText(queryResult.getDescription() + " : ");
                        } else {
                            tv_chargeDes.setText("  : ");
                        }
                        tv_chargeAmount.setText(String.valueOf(otherChargesMap.getValue()));
                        ll_otherCharges.addView(chargeItem);
                    }
                }
                // Stops the spinner started at the top of inflateChargesView once both sections
                // are built.
                stopSppiner();
            }
        }.execute(outstation, otherChargeslist);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                finish();
                break;
            // The from-date row records "START" and opens a picker capped at today.
            case R.id.ll_from_date:
                tag = "START";
                openDateselectDialog(true);
                break;
            // The to-date row records "END" and opens a picker bounded by the from date.
            case R.id.ll_to_date:
                tag = "END";
                openDateselectDialog(false);
                break;
            // The flag is set before validation so that a second tap while this one is handled
            // returns at once. Each failure branch below resets it; after a successful scheduling
            // it stays set until the activity finishes.
            case R.id.tv_submit_btn:
                if (isExpenseSummaryClicked) {
                    return;
                }
                isExpenseSummaryClicked = true;
                if (isValidated()) {
                    // A range with any queued or delivered row is refused with a message instead
                    // of being submitted again.
                    if (!isDelivered) {
                        submitOnServer();
                    } else {
                        Logger.getInstance().LogD("ExpenseFragment->isDelivered:", "true", dbname);
                        Utility.getInstance().showSnackBar(ExpenseSummaryActivity.this, parentView, getString(R.string.expense_already_submitted), ColorUtil.getInstance().getC11());
                        isExpenseSummaryClicked = false;
                    }
                } else {
                    isExpenseSummaryClicked = false;
                }
                break;
        }
    }

    /**
     * Both pickers open on the creation-time date. The from picker is capped at today. The to
     * picker first requires a from date, then allows only dates from the from date to the end of
     * that month, or up to today's day when the from month equals the current month (only the
     * month field is compared). For example, a from date on the 10th of an earlier 30-day month
     * allows the 10th through the 30th.
     */
    private void openDateselectDialog(Boolean isFrom) {
        DatePickerDialog dialog = new DatePickerDialog(ExpenseSummaryActivity.this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        Calendar today = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        if (isFrom) {
            maxDate.setTime(today.getTime());
            dialog.getDatePicker().setMaxDate(maxDate.getTime().getTime());
            dialog.show();
        } else {
            // Without a from date, there are no bounds to set, so only a snackbar is shown and no
            // picker opens.
            if (TextUtils.isEmpty(tv_from_date.getText().toString().trim())) {
                Utility.getInstance().showSnackBar(ExpenseSummaryActivity.this, parentView, getString(R.string.select_fromdate), ColorUtil.getInstance().getC11());
            } else {
                maxDate.setTime(today.getTime());
                maxDate.set(Calendar.MONTH, month);
                maxDate.set(Calendar.YEAR, year);
                Calendar currenttime = Calendar.getInstance();
                if (currenttime.get(Calendar.MONTH) == month) {
                    maxDate.set(Calendar.DAY_OF_MONTH, currenttime.get(Calendar.DAY_OF_MONTH));
                } else {
                    // getActualMaximum gives the length of the month now set, such as 28 or 29 for
                    // February depending on the year.
                    maxDate.set(Calendar.DAY_OF_MONTH, maxDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                dialog.getDatePicker().setMaxDate(maxDate.getTime().getTime());
                // The minimum keeps the current time of day but uses the from date's day, month
                // and year.
                minDate.set(Calendar.DAY_OF_MONTH, day);
                minDate.set(Calendar.MONTH, month);
                minDate.set(Calendar.YEAR, year);
                dialog.getDatePicker().setMinDate(minDate.getTime().getTime());
                dialog.show();
            }
        }
    }

    /**
     * Passes when both dates are set and at least one of these holds: a charge group exists, or
     * the entered or calculated distance text is non-empty. The empty else-if branch falls through
     * to return true. A successful fetch that found rows writes at least "0" into both distance
     * views, so any such range passes, while a range with no rows or a failed fetch fails with the
     * summary error.
     */
    private boolean isValidated() {
        if (TextUtils.isEmpty(tv_from_date.getText().toString()) || TextUtils.isEmpty(tv_to_date.getText().toString())) {
            Utility.getInstance().showSnackBar(ExpenseSummaryActivity.this, parentView, getString(R.string.date_eror), ColorUtil.getInstance().getC11());
            return false;
        } else if (otherChargesList.size() > 0 || outStationList.size() > 0 || !TextUtils.isEmpty(tv_distance.getText().toString().trim()) || !TextUtils.isEmpty(tv_distance_calculated.getText().toString().trim())) {
        } else {
            Utility.getInstance().showSnackBar(ExpenseSummaryActivity.this, parentView, getString(R.string.expanse_summary_error), ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    /**
     * Builds the request from the per-type totals, the remark and the range in milliseconds,
     * stamps every row in the range with one shared submission time, and hands the JSON to
     * MiddleLayerDispatcher with a key built from that time. startRangeDate and endRangeDate must
     * already be set by fetchDataFromDB.
     */
    private void submitOnServer() {
        Utility.getInstance().hideKeyBoard(this);
        JSONObject requestBody = JsonRequests.getSubmitExpenseJson(prefrence.getCompanyCode(), prefrence.getUserId(), prefrence.getAuthToken(), SERVICE_TYPE, otherChargesMap, outstationChargesMap, et_remark.getText().toString(), startRangeDate.getTime(), endRangeDate.getTime());
        if (requestBody != null) {
            // One timestamp is used for all rows, and the same value goes into the job key,
            // linking the stored rows to the scheduled job.
            long submitTime = System.currentTimeMillis();
            // Every dayExpanseTable row in the chosen range is stamped with the same submission
            // time.
            List<dayExpanseTable> expanseList = QuarirenApplication.getDaoSession().getDayExpanseTableDao().queryBuilder()
                    .where(dayExpanseTableDao.Properties.Date.between(startRangeDate.getTime(), endRangeDate.getTime())).list();

            // Rows are updated one at a time before the job is scheduled, so they keep the stamp
            // even if scheduling then fails.
            for (dayExpanseTable expense : expanseList) {
                expense.setSubmissionTime(submitTime);
                QuarirenApplication.getDaoSession().getDayExpanseTableDao().update(expense);
            }
            // The key has the form "tb_dayExpanseTable_primarykey_" followed by the
            // submission-time column name, "_value_" and the timestamp in milliseconds.
            long s = MiddleLayerDispatcher.getInstance(ExpenseSummaryActivity.this).scheduleJob(requestBody.toString(), "tb_" + "dayExpanseTable" + "_primarykey_" + dayExpanseTableDao.Properties.SubmissionTime.columnName + "_value_" + submitTime,
                    Utility.getInstance().getBaseUrl() + "/submitData", "dayExpanseTable", new SharedPreference(this).getDbOfCurrentCompany());
            // A return value of 0 is treated as success; any other value keeps the user here so
            // they can retry.
            if (s == 0) {
                Logger.getInstance().LogD("ExpenseFragment->submitonServer:", "saved success", dbname);
                finishActivity(getString(R.string.call_updated_success));
            } else {
                Logger.getInstance().LogD("ExpenseFragment->submitonServer:", "data saving failed", dbname);
                Utility.getInstance().showSnackBar(ExpenseSummaryActivity.this, parentView, getString(R.string.mark_attendance_submit_failure), ColorUtil.getInstance().getC11());
                isExpenseSummaryClicked = false;
            }
        } else {
            Logger.getInstance().LogD("ExpenseFragment->submitonServer:", "json is null", dbname);
            Utility.getInstance().showSnackBar(ExpenseSummaryActivity.this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            isExpenseSummaryClicked = false;
        }
    }

    /**
     * Shows the message at once, then after 2000 ms starts LoginActivity and finishes this
     * activity, giving the snackbar time to be seen.
     */
    private void finishActivity(String mssg) {
        // The no-argument Handler is bound to the calling thread's looper, which is the main
        // thread for click handling.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ExpenseSummaryActivity.this, LoginActivity.class));
                finish();
            }
        }, 2000);
        Utility.getInstance().showSnackBar(ExpenseSummaryActivity.this, parentView, mssg, ColorUtil.getInstance().getC10());
    }

    /**
     * The month from DatePicker is zero-based, and it is stored that way for the picker bounds.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String appDate = GlobalMethods.getAppointmentDate(year, month, dayOfMonth, true);
        // Picking a new start clears the to date, so isValidated rejects a submit until a new end
        // date triggers a fresh fetch; the old totals stay on screen until then.
        if (tag.equals("START")) {
            tv_from_date.setText(appDate);
            tv_to_date.setText("");
            this.month = month;
            this.year = year;
            this.day = dayOfMonth;
        } else if (tag.equals("END")) {
            tv_to_date.setText(appDate);
            fetchDataFromDB();
        }
    }
}
