/*
 * Records the outcome of a customer call: it shows a week calendar of stored appointments and lets
 * the user pick an appointment date and time, a purpose code, a response code, a remark and extra
 * phone numbers, then saves them locally and queues them for upload. onCreate binds views, loads
 * icons, creates the working objects, reads the lookup lists from the master data table, fills
 * fields from the intent extras and the call detail row, and turns stored appointments into
 * events. Those events go into one shared list that onMonthChange filters for the WeekView. Clicks
 * route through onClick, and date picks go through onDateSet. Submit runs isAllValidationPass,
 * then saveInDb writes the local tables and calls sendDataToServer last.
 */
package com.quariren.crm.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.DynamicTheming.DrawableTarget;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.appointmentListTable;
import fenraDor.appointmentListTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTableDao;
import fenraDor.communicationHistoryTB;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

/**
 * The activity is its own listener for view clicks, popup list selections, WeekView month loads
 * and date picker results, so each callback below reads and writes the same fields.
 */
public class ResponseActivity extends BaseActivity implements View.OnClickListener, AppConts,ListSelectListener,
		 MonthLoader.MonthChangeListener, DatePickerDialog.OnDateSetListener {
	private TextView title,tvConnected,tvNotConnected,tvYear,tvPuposeCall,tvResponseCall,tvDateTime,tvPhoneNo;
	private ImageView ivLogo,ivSort,ivFilter,ivMenu,imAppointmentDay,ivView;
	private LinearLayout llAdditional, llConnected;
	private EditText edCusomerName,edAdditionalNo,edRemark;
	/**
	 * isShowAppointmentView is true while the multi-day layout is active, so the next tap on the
	 * appointment icon switches to one day; isCallConnected follows the connected or not-connected
	 * toggle.
	 */
	private boolean isCallConnected=true,isShowAppointmentView=true;
	private View parentView;
	private WeekView weekView;
	private Calendar previousMonth;
	private Calendar nextMonth;
	private Calendar maxCalendar,minCalendar;
	private String previousMonthDate;
	private String callId;
	private String nextMonthDate;
	/**
	 * Upper bound, in months from now, for the appointment date picker;
	 * isThisDateWithin3MonthsRange uses it as the window on both sides of now.
	 */
	private static final int MAXIMUM_MONTH = 3;
	/**
	 * The only source of calendar events; onMonthChange returns filtered copies of it, and a new
	 * time pick clears it down to a single event.
	 */
	private List<WeekViewEvent> events;
	private AppIconTable appIconTable;
	/**
	 * responseCall holds MDST lookup rows and purposeCall holds CALLPRPS rows, each item carrying
	 * the lookup code as value and the description as name.
	 */
	private ArrayList<PopUpValues> responseCall;
	private ArrayList<PopUpValues> purposeCall;
	private ArrayList<String> phoneNumber;
	/**
	 * Stays null until findAditionalNumbers finds at least one row in llAdditional, and is sent
	 * with the JSON request in whatever state it is in.
	 */
	private ArrayList<String> additionalNumberList;
	private String purposeCode,responseCode;
	/**
	 * Backs the month label: the next and previous buttons move it, the date picker opens on its
	 * date, and the time picker opens on its hour and minute.
	 */
	private Calendar calendar;
	/**
	 * Positions of the last chosen popup items, handed back to the dialogs so reopening them
	 * starts on the previous choice.
	 */
	private int responsePos=0,purposeCallPos=0;
	/**
	 * Tells onDateSet why the picker opened: true from the month label, which moves the calendar,
	 * false from the date-time row, which goes on to pick an appointment time.
	 */
	private boolean isDateFromTvyear;
	private DatePickerDialog dialog;
	private CompanyPreference prefrence;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_response);
		// When the application-wide DAO session is null, it is reopened on the current company's
		// database before any query below runs.
		if (QuarirenApplication.getDaoSession() == null) {
			SharedPreference sharedPreference = new SharedPreference(getApplicationContext());
			QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(this, sharedPreference.getDbOfCurrentCompany(), false));
		}
		// The order matters: setIcon loads into views that findViews binds, and fetchList,
		// setTextOnViews and getAppointments need the lists and calendars that createObjects
		// makes.
		findViews();
		setIcon();
		createObjects();
		fetchList();
		setTextOnViews();
		getAppointments();
		// Get previous month date
		previousMonthDate=previousMonth.getTime().toString();
		// Get next month date
		nextMonthDate=nextMonth.getTime().toString();
		//Set the listener to load more events every month change.
		weekView.setMonthChangeListener(this);
		// false gives full three-letter weekday names in the column headers.
		setupDateTimeInterpreter(false);
		weekView.goToToday();
		// Each change of the first visible day triggers another computeScroll on the calendar.
		weekView.setScrollListener(new WeekView.ScrollListener() {
			@Override
			public void onFirstVisibleDayChanged(final Calendar newFirstVisibleDay, final Calendar oldFirstVisibleDay) {
				weekView.computeScroll();
			}
		});

		// Long-pressing an empty slot formats that slot's time and offers it as the appointment
		// through a confirmation dialog.
		weekView.setEmptyViewLongPressListener(new WeekView.EmptyViewLongPressListener() {
			@Override
			public void onEmptyViewLongPress(Calendar time) {
				Log.e("onEmptyViewLongPress", time.toString());
				final String selectedDateTime = DateFormating.getLastSynTime(time.getTime());
				confirmationDialog(selectedDateTime);
			}
		});
	}

	/**
	 * Only the positive button writes the time into tvDateTime; nothing is added to the calendar
	 * here, and whether the time is in the past is checked later by isAllValidationPass.
	 */
	private void confirmationDialog(final String selectedDateTime) {
		new AlertDialog.Builder(ResponseActivity.this)
				.setTitle(getString(R.string.alert))
				.setMessage(String.format(getString(R.string.confirm_appointment),selectedDateTime))
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						tvDateTime.setText(selectedDateTime);
					}
				})
				.setNegativeButton(android.R.string.no, null).show();
	}

	/**
	 * Each stored appointment row with a non-null date becomes one calendar event named by its
	 * remark; rows without a date are skipped.
	 */
	private void getAppointments(){
		appointmentListTableDao appointmentListTableDao = QuarirenApplication.getDaoSession().getAppointmentListTableDao();
		List<appointmentListTable> list=appointmentListTableDao.loadAll();
		for (appointmentListTable appointmentListTable : list) {
			Date appointmentDate = appointmentListTable.getAppointmentDate();
			if (appointmentDate != null) {
				String remark = appointmentListTable.getRemark();
				addEvent(remark, appointmentDate);
			}
		}
	}

	/**
	 * Builds a one-hour block that starts on the whole hour of the appointment, so an appointment
	 * at 14:35 is drawn from 14:00 to 15:00.
	 */
	private void addEvent(String remark, Date appointmentDate) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(appointmentDate);
		int newHour = calendar.get(Calendar.HOUR_OF_DAY);
		int newMonth = calendar.get(Calendar.MONTH);
		int newYear = calendar.get(Calendar.YEAR);
		int newDay = calendar.get(Calendar.DAY_OF_MONTH);
		// compareDate is built from the appointment's zero-based month and its day, and only
		// decides the colour below.
		String compareDate = GlobalMethods.getDateForAppointment(newMonth, newDay);
		Calendar startTime = Calendar.getInstance();
		startTime.set(Calendar.HOUR_OF_DAY, newHour);
		startTime.set(Calendar.MINUTE, 0);
		startTime.set(Calendar.MONTH, newMonth);
		startTime.set(Calendar.DAY_OF_MONTH, newDay);
		startTime.set(Calendar.YEAR, newYear);
		Calendar endTime = (Calendar) startTime.clone();
		endTime.add(Calendar.HOUR, 1);
		endTime.set(Calendar.MONTH, newMonth);
		WeekViewEvent event = new WeekViewEvent();
		event.setName(remark);
		event.setStartTime(startTime);
		event.setEndTime(endTime);
		// The text colour is a setting on the whole WeekView, so it is reapplied for every event
		// added.
		weekView.setEventTextColor(ColorUtil.getInstance().getC1());
		// The event gets C9 when the text of the current Date contains compareDate, and C8
		// otherwise.
		if (Calendar.getInstance().getTime().toString().contains(compareDate)) {
			event.setColor(ColorUtil.getInstance().getC9());
		} else {
			event.setColor(ColorUtil.getInstance().getC8());
		}
		events.add(event);
		// Redraws once per event; getAppointments calls this once for each dated row.
		weekView.notifyDatasetChanged();
	}

	private void setupDateTimeInterpreter(final boolean shortDate) {
		weekView.setDateTimeInterpreter(new DateTimeInterpreter() {
			@Override
			public String interpretDate(Calendar date) {
				//Format for Day name in week day headers. Ex: MON, TUE, WED
				@SuppressLint("SimpleDateFormat") SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);
				String weekday = weekdayNameFormat.format(date.getTime());
				//Format for month and day in week day headers. Ex: 4/3
				SimpleDateFormat format = new SimpleDateFormat(" M/d",Locale.ENGLISH);
				// With shortDate false, a Wednesday in month 3 on day 4 gives "WED 3/4"; with true
				// it gives "W 3/4".
				return (shortDate ? String.valueOf(weekday.charAt(0)) : weekday).toUpperCase()+format.format(date.getTime());
			}

			@Override
			public String interpretTime(int hour) {
				// Converts a 0 to 23 hour into a 12-hour label: 0 gives "12 AM", 9 gives "9 AM",
				// 12 gives "12 PM", 15 gives "3 PM".
				return (hour > 11) ? ((hour == 12) ? 12 : hour - 12) + " PM" : ((hour == 0) ? "12 AM" : hour + " AM");

			}
		});}

	/**
	 * callId comes only from the intent extras; when there are no extras it keeps its current
	 * value and the query below runs with it anyway.
	 */
	private void setTextOnViews() {
		final Bundle extras = getIntent().getExtras();
		if(extras!=null) {
			String nameCustomer = extras.getString("customerName");
			String mobileNo = extras.getString("customerMobile");
			callId = extras.getString("callId");
			edCusomerName.setText(nameCustomer);
			tvPhoneNo.setText(mobileNo);
		}
		final List<callDetailTable> callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
				.where(callDetailTableDao.Properties.CallId.eq(callId))
				.list();
		// Only the first matching call detail row is used, to prefill the remark and any saved
		// appointment time.
		if(callDetailTable.size()>0){
			edRemark.setText(callDetailTable.get(0).getCustomerRemark());
			Date appointmentDateTime = callDetailTable.get(0).getAppointmentDateTime();
			if(appointmentDateTime!=null){
				tvDateTime.setText(DateFormating.getAppointmenttime(appointmentDateTime.toString()));
			}
		}
		// The month label starts at the current month as a three-letter English month, a dash and
		// the four-digit year.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM-yyyy", Locale.ENGLISH);
		String formatedDate = simpleDateFormat.format(calendar.getTime());
		tvYear.setText(formatedDate);
	}

	/**
	 * Every calendar starts at the current moment; the lists must exist before fetchList fills
	 * them and before addEvent appends to events.
	 */
	private void createObjects() {
		responseCall = new ArrayList<>();
		purposeCall = new ArrayList<>();
		phoneNumber = new ArrayList<>();
		events=new ArrayList<>();
		calendar = Calendar.getInstance();
		maxCalendar = Calendar.getInstance();
		prefrence = new CompanyPreference(this);
		previousMonth = Calendar.getInstance();
		nextMonth = Calendar.getInstance();
		minCalendar= Calendar.getInstance();
	}

	/**
	 * Only rows whose DeleteFlag is "F" are loaded; an empty result leaves the list empty, and the
	 * matching open-dialog method then shows an error snackbar instead of a popup.
	 */
	private void fetchList() {
		masterDataTableDao masterDataTableDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
		List<masterDataTable> masterListprocess = masterDataTableDao.queryBuilder()
				.where(fenraDor.masterDataTableDao.Properties.MasterType.eq("MDST"),
						fenraDor.masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
		if(masterListprocess.size()>0){
			for (masterDataTable masterData: masterListprocess) {
				PopUpValues responseItem =new PopUpValues();
				responseItem.setValue(masterData.getLookupCode());
				responseItem.setName(masterData.getDescription());
                responseCall.add(responseItem);
			}
		}
		List<masterDataTable> masterListCallLog = masterDataTableDao.queryBuilder()
				.where(fenraDor.masterDataTableDao.Properties.MasterType.eq("CALLPRPS"),
						fenraDor.masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
		if(masterListCallLog.size()>0){
			for (masterDataTable masterData: masterListCallLog) {
				PopUpValues purposeItem =new PopUpValues();
				purposeItem.setValue(masterData.getLookupCode());
				purposeItem.setName(masterData.getDescription());
				purposeCall.add(purposeItem);
			}
		}
	}

	/**
	 * Binds the views, applies theme colours from ColorUtil and registers this activity as the
	 * click listener for every tappable area handled in onClick.
	 */
	private void findViews() {
		tvDateTime=(TextView)findViewById(R.id.tv_date_time);
		tvDateTime.setTextColor(ColorUtil.getInstance().getC7());
		parentView = findViewById(R.id.activity_response);
		tvPhoneNo=(TextView)findViewById(R.id.tv_phone_no);
		tvPhoneNo.setTextColor(ColorUtil.getInstance().getC13());
		tvPuposeCall=(TextView)findViewById(R.id.tv_pupose_call);
		tvPuposeCall.setTextColor(ColorUtil.getInstance().getC7());
		tvYear=(TextView)findViewById(R.id.tv_year);
		tvYear.setTextColor(ColorUtil.getInstance().getC4());
		llAdditional = (LinearLayout)findViewById(R.id.ll_additional);
		llConnected = (LinearLayout)findViewById(R.id.ll_connected);
		tvConnected =(TextView) findViewById(R.id.tv_connected);
		tvConnected.setTextColor(ColorUtil.getInstance().getC1());
		tvNotConnected=(TextView) findViewById(R.id.tv_not_connected);
		tvNotConnected.setTextColor(ColorUtil.getInstance().getC19());
		tvResponseCall=(TextView) findViewById(R.id.tv_response_call);
		tvResponseCall.setTextColor(ColorUtil.getInstance().getC7());
		edCusomerName=(EditText)findViewById(R.id.tv_cusomer_name);
		edCusomerName.setTextColor(ColorUtil.getInstance().getC7());
		edAdditionalNo=(EditText)findViewById(R.id.ed_additional_no);
		// The null check lets the activity layout leave out this field; additional numbers are
		// otherwise read from inflated rows.
		if(edAdditionalNo!=null){
			edAdditionalNo.setTextColor(ColorUtil.getInstance().getC7());
		}
		edRemark=(EditText)findViewById(R.id.tv_remark);
		edRemark.setTextColor(ColorUtil.getInstance().getC7());
		weekView = (WeekView) findViewById(R.id.cal_weekView);
		imAppointmentDay = (ImageView)findViewById(R.id.im_appointment);
		imAppointmentDay.setOnClickListener(this);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		title = (TextView) toolbar.findViewById(R.id.toolbar_title);
		ivLogo = (ImageView) toolbar.findViewById(R.id.im_logo);
		ivSort = (ImageView) toolbar.findViewById(R.id.iv_sorting);
		ivFilter = (ImageView) toolbar.findViewById(R.id.im_filter);
		ivMenu = (ImageView) toolbar.findViewById(R.id.iv_menu);
		ivView=toolbar.findViewById(R.id.im_view);
		ivMenu.setOnClickListener(this);
		title.setText(getString(R.string.response));
		findViewById(R.id.ll_purpose_call).setOnClickListener(this);
		findViewById(R.id.ll_connect_not).setOnClickListener(this);
		findViewById(R.id.ll_response_call).setOnClickListener(this);
		findViewById(R.id.tv_not_connected).setOnClickListener(this);
		findViewById(R.id.tv_connected).setOnClickListener(this);
		findViewById(R.id.im_next_year).setOnClickListener(this);
		findViewById(R.id.im_previous_year).setOnClickListener(this);
		findViewById(R.id.im_add_no).setOnClickListener(this);
		findViewById(R.id.tv_year).setOnClickListener(this);
		findViewById(R.id.ll_date_time).setOnClickListener(this);
		findViewById(R.id.tv_submit).setOnClickListener(this);
		edRemark.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		((TextView)findViewById(R.id.tv_dt)).setTextColor(ColorUtil.getInstance().getC4());
		((TextView)findViewById(R.id.tv_pn)).setTextColor(ColorUtil.getInstance().getC4());
		((TextView)findViewById(R.id.tv_poc)).setTextColor(ColorUtil.getInstance().getC4());




	}
	/**
	 * Formats event_of with hour, minute, month and day; one is added to Calendar.MONTH because it
	 * is zero-based.
	 */
	protected String getEventTitle(Calendar time) {
		return String.format(getString(R.string.event_of), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
	}
	/**
	 * Uses the first AppIconTable row, or an empty one when the table has none; the field is kept
	 * for later loads in onClick and addViewOfAdditionalNumber, and the placeholder stands in
	 * until an image is loaded.
	 */
	private void setIcon() {
		final List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
		if(!list.isEmpty()){
			appIconTable =list.get(0);
		}else {
			appIconTable=new AppIconTable();
		}
		Picasso.with(this).load(appIconTable.getIc46()).placeholder(R.drawable.user_icon).into(imAppointmentDay);
		Picasso.with(this).load(appIconTable.getIc125()).placeholder(R.drawable.user_icon).into(ivLogo);
		Picasso.with(this).load(appIconTable.getIc39()).placeholder(R.drawable.user_icon).into(ivSort);
		Picasso.with(this).load(appIconTable.getIc100()).placeholder(R.drawable.user_icon).into(ivFilter);
		Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
		Picasso.with(this).load(appIconTable.getIc34()).placeholder(R.drawable.user_icon).into((ImageView)findViewById(R.id.im_next_year));
		Picasso.with(this).load(appIconTable.getIc35()).placeholder(R.drawable.user_icon).into((ImageView)findViewById(R.id.im_previous_year));
		Picasso.with(this).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into((ImageView)findViewById(R.id.im_add_no));
		Picasso.with(this).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView)findViewById(R.id.iv_cal));
		Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)findViewById(R.id.iv_poc));
		Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView)findViewById(R.id.iv_roc));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.im_appointment:
				// Toggles between a five-day and a one-day view and swaps the icon; with a stored
				// icon row the one-day icon goes through a DrawableTarget, otherwise straight into
				// the view from the fallback object.
				if (!isShowAppointmentView){
					weekView.setNumberOfVisibleDays(5);
					Picasso.with(this).load(appIconTable.getIc46()).placeholder(R.drawable.user_icon).into(imAppointmentDay);
					isShowAppointmentView=true;
				}else{
					weekView.setNumberOfVisibleDays(1);
					List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
					if(!list.isEmpty()){
						AppIconTable appIconTable = list.get(0);
						DrawableTarget target = new DrawableTarget(this, imAppointmentDay);
						Picasso.with(this).load(appIconTable.getIc1()).placeholder(R.drawable.user_icon).into(target);
					}else {
						Picasso.with(this).load(appIconTable.getIc1()).placeholder(R.drawable.user_icon).into(imAppointmentDay);
					}
					isShowAppointmentView=false;
				}
				break;
			case R.id.iv_menu:
				finish();
				break;
			case R.id.ll_date_time:
				// Opened from the date-time row, the picker goes on to a time picker and sets the
				// appointment.
				isDateFromTvyear =false;
				openDateTimePicker();
				break;
			case R.id.ll_purpose_call:
				openPurposeCallDialog();
				break;
			case R.id.ll_response_call:
				openResponseCallDialog();
				break;
			case R.id.tv_not_connected:
				setVisibilityOfViews(false);
				break;
			case R.id.tv_connected:
				setVisibilityOfViews(true);
				break;
			case R.id.im_next_year:
				setNextMonth();
				break;
			case R.id.im_previous_year:
				setPreviousMonth();
				break;
			case R.id.tv_submit:
				// saveInDb runs only after every check passes, and it calls sendDataToServer
				// itself once the local writes succeed.
				if(isAllValidationPass()) {
					saveInDb();
				}
				break;
			case R.id.im_add_no:
				addViewOfAdditionalNumber();
				break;
			case R.id.tv_year:
				// Opened from the month label, the picker only moves the calendar and the label.
				isDateFromTvyear=true;
				openDateTimePicker();
				break;
            default:
                break;
		}
	}

	/**
	 * Checks in order: an appointment time is present, the current date is available, the
	 * appointment is not before now, then remark, purpose and response are filled; the first
	 * failure shows its snackbar and returns false.
	 */
	private boolean isAllValidationPass() {
		if(!TextUtils.isEmpty(tvDateTime.getText().toString().trim())){
			final String currentDate = DateFormating.getCurrentDateForAppointment();
			if(currentDate!=null) {
				// The displayed 12-hour text is converted to 24-hour form before comparing, and a
				// result of -1 is taken to mean the appointment is earlier than now.
				if (-1 == DateFormating.mCompairDate(DateFormating.convert12To24(tvDateTime.getText().toString().trim()), currentDate)) {
					Utility.getInstance().showSnackBar(this, parentView, getString(R.string.appointment_time_error),ColorUtil.getInstance().getC11());
					return false;
				}else if(TextUtils.isEmpty(edRemark.getText().toString().trim())){
					Utility.getInstance().showSnackBar(ResponseActivity.this, parentView, getString(R.string.remark_error),ColorUtil.getInstance().getC11());
					return false;
				}else if(TextUtils.isEmpty(tvPuposeCall.getText().toString().trim())){
					Utility.getInstance().showSnackBar(ResponseActivity.this, parentView, getString(R.string.purpose_call_error),ColorUtil.getInstance().getC11());
					return false;
				}else if(TextUtils.isEmpty(tvResponseCall.getText().toString().trim())){
					Utility.getInstance().showSnackBar(ResponseActivity.this, parentView, getString(R.string.response_call_error),ColorUtil.getInstance().getC11());
					return false;
				}
				return true;
			}else {
				Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg),ColorUtil.getInstance().getC11());
				return false;
			}

			}else{
			Utility.getInstance().showSnackBar(this, parentView, getString(R.string.appointment_error),ColorUtil.getInstance().getC11());
			return false;
		}
	}

	/**
	 * Collects the extra numbers first so the request carries them, then builds the request from
	 * the auth token, user id, callId, the current time, the phone, the chosen codes, name, remark
	 * and the 24-hour appointment time.
	 */
	private void sendDataToServer(){
		findAditionalNumbers();
        JSONObject appointmentObject = JsonRequests.getAppointmentJson(prefrence.getAuthToken(),
                prefrence.getUserId(), "setAppointment", callId, DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm:ss"),
                tvPhoneNo.getText().toString(), purposeCode,responseCode,edCusomerName.getText().toString()
                ,"Y",edRemark.getText().toString().trim(),DateFormating.convert12To24(tvDateTime.getText().toString()),additionalNumberList);
        if (appointmentObject != null) {
            // The job key joins a table prefix, the CallId column name and callId, and the job
            // posts to the base URL plus "/submitData" on the current company's database.
            final int numberOfInserted = MiddleLayerDispatcher.getInstance(this).scheduleJob(appointmentObject.toString(),
                    "tb_appointmentListTable_primarykey_" + callListTableDao.Properties.CallId.columnName
							+ "_value_" + callId, Utility.getInstance().getBaseUrl()+"/submitData","appointmentListTable",
                    new SharedPreference(this).getDbOfCurrentCompany());
			// A return of 0 is treated as success: the success snackbar shows and the activity
			// finishes 2000 ms later so the message stays visible; any other value shows the
			// failure snackbar and keeps the screen open.
			if (numberOfInserted == 0) {
				final Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 2000);
				Utility.getInstance().showSnackBar(this, parentView, getString(R.string.call_updated_success),ColorUtil.getInstance().getC10());
			} else {
				Utility.getInstance().showSnackBar(this, parentView, getString(R.string.mark_attendance_submit_failure),ColorUtil.getInstance().getC11());
			}
		}
	}


	/**
	 * Method For getting additional numbers
	 */

	private void findAditionalNumbers() {
		// Rebuilds the list on every call from the rows under llAdditional, skipping rows without
		// the field or with empty text; with no rows the list keeps its previous value.
		if(llAdditional!=null&&llAdditional.getChildCount()>0){
			additionalNumberList = new ArrayList<>();
			for (int i = 0; i < llAdditional.getChildCount(); i++)
			{
				View view = llAdditional.getChildAt(i);
				EditText edAdditionalNo=view.findViewById(R.id.ed_additional_no);
				if(edAdditionalNo!=null&&!TextUtils.isEmpty(edAdditionalNo.getText())){
					additionalNumberList.add(edAdditionalNo.getText().toString().trim());
				}
			}

		}
	}

	/**
	 * Method for inserting and updating in local database
	 */
	private void saveInDb() {
		// One try block covers the history insert and the call detail update; any exception, such
		// as unparseable time text, missing extras, a missing call detail row or a non-numeric
		// count, shows the error snackbar and returns before the appointment table and the upload.
		try {
			communicationHistoryTB communicationHistoryTB = new communicationHistoryTB();
			// The pattern must match the text put into tvDateTime, for example "04-Mar-2020 02:30
			// PM" style day, month name, year and 12-hour time; a mismatch throws ParseException.
			@SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.ENGLISH);
			communicationHistoryTB.setCallId(callId);
			Date date = df.parse(tvDateTime.getText().toString());
			communicationHistoryTB.setAppointmentDate(date);
			try {
				communicationHistoryTB.setCallDateTime(new Date());
			} catch (Exception e) {
				communicationHistoryTB.setCallDateTime(new Date());
			}
			communicationHistoryTB.setContactNo(getIntent().getExtras().getString("customerMobile"));
			communicationHistoryTB.setContactPerson(getIntent().getExtras().getString("customerName"));
			communicationHistoryTB.setIsCall(true);
			communicationHistoryTB.setRemark(edRemark.getText().toString());
			// The history row stores the displayed purpose and response text, while the lookup
			// codes go only into the server request.
			communicationHistoryTB.setPurposeCode(tvPuposeCall.getText().toString());
			communicationHistoryTB.setResponseCode(tvResponseCall.getText().toString());
			QuarirenApplication.getDaoSession().getCommunicationHistoryTBDao().insert(communicationHistoryTB);
			callDetailTableDao callDetailDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
			callDetailTable unique = callDetailDao.queryBuilder().where(
					callDetailTableDao.Properties.CallId.eq(callId)).unique();
			// When no row matches, unique() returns null and the dereference throws into the
			// catch; the count is stored as text, so "2" is parsed, incremented and written back
			// as "3".
			int i = Integer.parseInt(unique.getRescheduleCount());

			i++;
			unique.setRescheduleCount("" + i);
			unique.setAppointmentDateTime(date);
			callDetailDao.update(unique);
		} catch (Exception e) {
			e.printStackTrace();
			Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg),ColorUtil.getInstance().getC11());
			return;
		}
		// Every existing appointment row for this call is deleted before the new one is inserted,
		// so repeated submits replace the entry rather than adding to it.
		appointmentListTableDao appointmentListTableDao = QuarirenApplication.getDaoSession().getAppointmentListTableDao();
		List<appointmentListTable> appointmentListTables = appointmentListTableDao.queryBuilder()
				.where(fenraDor.appointmentListTableDao.Properties.CallId.eq(callId)).list();
		appointmentListTableDao.deleteInTx(appointmentListTables);
		appointmentListTable appointmentListTable = new appointmentListTable();
		appointmentListTable.setRemark(edRemark.getText().toString().trim());
		appointmentListTable.setCallId(callId);
		appointmentListTable.setAppointmentDate(DateFormating.getStringToAppointmentDate(tvDateTime.getText().toString().trim()));
		appointmentListTableDao.insert(appointmentListTable);
		// The upload is scheduled only after all local writes have completed.
		sendDataToServer();
	}


	/**
	 * Method For open Date Time Picker
	 */

	private void openDateTimePicker() {
		// The picker opens on the month-label date and allows dates from now through MAXIMUM_MONTH
		// months ahead.
		dialog = new DatePickerDialog(this
				, this, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setCancelable(true);
		try {
			maxCalendar.setTime(new Date());
		} catch (Exception e) {
			maxCalendar.setTime(new Date());
		}
		maxCalendar.add(Calendar.MONTH, MAXIMUM_MONTH);
		try {
			minCalendar.setTime(new Date());
		} catch (Exception e) {
			minCalendar.setTime(new Date());
		}
		// The minimum date is set 10000 ms before now.
		dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime()-10000);
		dialog.getDatePicker().setMaxDate(maxCalendar.getTime().getTime());
		dialog.show();
	}

	/**
	 * Calendar.add rolls the year, so going back from the first month shows the last month of the
	 * previous year; only the label changes, not the WeekView.
	 */
	private void setPreviousMonth() {
		calendar.add(Calendar.MONTH, -1);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM-yyyy", Locale.ENGLISH);
		String formatedDate = simpleDateFormat.format(calendar.getTime());
		tvYear.setText(formatedDate);
	}

	private void setNextMonth() {
		// Moving forward from the last month rolls over to the first month of the next year.
		calendar.add(Calendar.MONTH, 1);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM-yyyy", Locale.ENGLISH);
		String formatedDate = simpleDateFormat.format(calendar.getTime());
		tvYear.setText(formatedDate);
	}

	/**
	 * Method for show and hide of views based on call connected or not connected
	 */

	private void setVisibilityOfViews(boolean isConnected) {
		// Swaps which pill carries the blue background and which text colour each gets; not
		// connected also hides llConnected.
		if(!isConnected){
			isCallConnected=false;
			llConnected.setVisibility(View.GONE);
			tvConnected.setBackgroundResource(0);
			tvNotConnected.setBackgroundResource(R.drawable.rounded_bg_blue);
			tvConnected.setTextColor(ColorUtil.getInstance().getC19());
			tvNotConnected.setTextColor(ColorUtil.getInstance().getC1());
		}else{
			isCallConnected=true;
			llConnected.setVisibility(View.VISIBLE);
			tvConnected.setBackgroundResource(R.drawable.rounded_bg_blue);
			tvNotConnected.setBackgroundResource(0);
			tvConnected.setTextColor(ColorUtil.getInstance().getC1());
			tvNotConnected.setTextColor(ColorUtil.getInstance().getC19());
		}
	}

	/**
	 * Inflates one additional-number row; its minus button is tagged with the row's EditText and
	 * removes the row through removeView.
	 */
	private void addViewOfAdditionalNumber() {
		final View view=LayoutInflater.from(this).inflate(R.layout.additional_number,null);
		EditText edAdditionalNo=view.findViewById(R.id.ed_additional_no);
		LinearLayout llAdditional=view.findViewById(R.id.ll_additional);
		final ImageView imageView = view.findViewById(R.id.im_minus);
		imageView.setTag(edAdditionalNo);
		Picasso.with(this).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeView(view);
			}
		});
		// this. is required because a local llAdditional from the inflated row hides the field;
		// the row is appended to the screen's container.
		this.llAdditional.addView(view);
	}
	/**
	 * Removes the ll_add_no view of the given row. When two rows are left before the removal, the
	 * remove button on the last row is hidden.
	 */
	private void removeView(View row) {
		// Removes the ll_add_no view from whichever parent holds it, which is not necessarily
		// llAdditional.
		final View viewById = row.findViewById(R.id.ll_add_no);
		ViewGroup parent = ((ViewGroup) viewById.getParent());
		if (llAdditional.getChildCount() == 2) {
			View views = llAdditional.getChildAt(llAdditional.getChildCount() - 1);
			views.findViewById(R.id.im_minus).setVisibility(View.GONE);
		}
		parent.removeView(viewById);
	}


	/**
	 * Method For Open purpose of call Dialog
	 */

	private void openPurposeCallDialog(){
		// Opens only when the list has items, preselecting the last position; the choice comes
		// back through onItemSelect under the "purposeCallList" name.
		if(purposeCall.size()>0) {
			final CustomPopupListDialog mCustomPopupDialog = new CustomPopupListDialog(this,"purposeCallList", purposeCallPos, purposeCall,
					ResponseActivity.this, false, getString(R.string.purpose_call));
			mCustomPopupDialog.show();
		}else{
			Utility.getInstance().showSnackBar(this, parentView,getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
		}

	}

	/**
	 * Method for open response call dialog
	 */
	private void openResponseCallDialog(){
		// Same flow as the purpose dialog, with the response list and the "responseCallList" name.
		if(responseCall.size()>0) {
			final CustomPopupListDialog mCustomPopupDialog = new CustomPopupListDialog(this,"responseCallList", responsePos, responseCall,
					ResponseActivity.this, false, getString(R.string.response));
			mCustomPopupDialog.show();
		}else{
			Utility.getInstance().showSnackBar(this, parentView,getString(R.string.dialog_error_mssg),ColorUtil.getInstance().getC11());
		}

	}

	@Override
	public void onItemSelect(int position, String listName, String listItem,String value) {
		// listName is the tag given to the dialog when it was opened; each case sets the label,
		// remembers the position for the next open and stores the code that sendDataToServer
		// sends; unknown names are ignored.
		switch (listName) {
			case "purposeCallList":
				tvPuposeCall.setText(listItem);
				purposeCallPos = position;
				purposeCode=value;
				break;
			case "responseCallList":
				tvResponseCall.setText(listItem);
				responsePos = position;
				responseCode=value;
				break;
		}
	}



	/**
	 * WeekView calls this for each month it loads; the method returns a new list holding only the
	 * events that fall in that month.
	 */
	@Override
	public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
		// Populate the week view with some events.
		List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();
		for (WeekViewEvent event : this.events) {
			if (eventMatches(event, newYear, newMonth)) {
				events.add(event);
			}
		}
		return events;
	}
	private boolean eventMatches(WeekViewEvent event, int year, int month) {
		// The month argument is compared after subtracting one against the zero-based
		// Calendar.MONTH, so month 3 matches Calendar.MONTH 2; an event is kept when either its
		// start or its end lies in that month.
		return (event.getStartTime().get(Calendar.YEAR) == year && event.getStartTime().get(Calendar.MONTH) == month - 1) || (event.getEndTime().get(Calendar.YEAR) == year && event.getEndTime().get(Calendar.MONTH) == month - 1);
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
		if(isDateFromTvyear){
			// A fresh calendar is used here, so the month-label field used by the next and
			// previous buttons does not move.
			Calendar calendar= Calendar.getInstance();
			calendar.set(year,monthOfYear,dayOfMonth);
			weekView.goToDate(calendar);
			// MONTHS is indexed by the zero-based monthOfYear the picker reports.
			String monthYear = GlobalMethods.MONTHS[monthOfYear] + "-" + year;
			tvYear.setText(monthYear);
		}else{
		// startDate is the display form of the picked day, and compareDate is used only to colour
		// the new event.
		final String startDate = GlobalMethods.getAppointmentDate(year,monthOfYear,dayOfMonth, true);
		final String compareDate = GlobalMethods.getDateForAppointment(monthOfYear, dayOfMonth);
		showTimePickerDialog(startDate,monthOfYear,dayOfMonth,year,compareDate);}
	}

	/**
	 * The time picker runs in 12-hour mode; on a valid pick it writes the appointment text and
	 * replaces the calendar's events with a one-hour block for the pick.
	 */
	private void showTimePickerDialog(final String startDate,final int month,final int dayOfMonth,final int year,final String compareDate) {
		final int hours = calendar.get(Calendar.HOUR_OF_DAY);
		final int minutes = calendar.get(Calendar.MINUTE);
		new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker timePicker, int newHour, int newMinute) {
				final String selectedDate = startDate + " " + GlobalMethods.getTimeFormat(newHour, newMinute);
				// A second "day-month-year time" string is built only for the past-time check,
				// apart from the display text.
				final String enteredDateTime = dayOfMonth + "-" + GlobalMethods.MONTHS[month] + "-" + String.valueOf(year) + " "+ GlobalMethods.getTimeFormat(newHour, newMinute);
				final String currentDate = DateFormating.getCurrentDateForAppointment();
				if(currentDate!=null){
				if(-1==DateFormating.mCompairDate(DateFormating.convert12To24(enteredDateTime),currentDate)){
					Utility.getInstance().showSnackBar(ResponseActivity.this, parentView, getString(R.string.appointment_time_error),ColorUtil.getInstance().getC11());
				}else {
				Calendar startTime = Calendar.getInstance();
				tvDateTime.setText(selectedDate);
				startTime.set(Calendar.HOUR_OF_DAY, newHour);
				startTime.set(Calendar.MINUTE, 0);
				startTime.set(Calendar.MONTH, month);
				startTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				startTime.set(Calendar.YEAR, year);
				Calendar endTime = (Calendar) startTime.clone();
				endTime.add(Calendar.HOUR, 1);
				endTime.set(Calendar.MONTH, month);
				// The event gets a random id and the current remark as its name; its start is
				// floored to the whole hour as in addEvent.
				WeekViewEvent weekViewEvent = new WeekViewEvent(new Random().nextInt(), edRemark.getText().toString().trim(), startTime, endTime);
				if (startTime.getTime().toString().contains(compareDate)) {
					weekViewEvent.setColor(ColorUtil.getInstance().getC9());
				} else {
					weekViewEvent.setColor(ColorUtil.getInstance().getC8());
				}
				// Clearing drops the appointments loaded from the database, so after a pick only
				// the new event shows until the screen is rebuilt.
				events.clear();
				events.add(weekViewEvent);
				weekView.notifyDatasetChanged();}
				}
			}
		}
			, hours, minutes, false).show();
	}


	/*
	 * Function to check date is within range of 3 months
	 */
	private boolean isThisDateWithin3MonthsRange(String date, String dateFormat) {

		// Returns true only when the parsed date lies strictly between MAXIMUM_MONTH months before
		// now and MAXIMUM_MONTH months after now; text that does not parse returns false.
		SimpleDateFormat dateFormats = new SimpleDateFormat(dateFormat,Locale.ENGLISH);
		// Non-lenient parsing rejects out-of-range fields such as day 32 instead of rolling them
		// into the next month.
		dateFormats.setLenient(false);

		try {
			Date inputDate = dateFormats.parse(date);
			Calendar pastCalender = Calendar.getInstance();
			pastCalender.add(Calendar.MONTH, MAXIMUM_MONTH);
			Date previousDate = pastCalender.getTime();
			Calendar futureCalender = Calendar.getInstance();
			futureCalender.add(Calendar.MONTH, -MAXIMUM_MONTH);
			Date nextDate = futureCalender.getTime();
			return ((inputDate.before(previousDate)) && (inputDate.after(nextDate)));
		}
		catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
	}
}
