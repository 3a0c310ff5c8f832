/*
 * Renders a checklist form as a RecyclerView list, one question per row, and records the user's
 * answers in checkAnsMap, keyed by row position. onBindViewHolder picks a row's widgets from the
 * question's input type: free text, number, drop-down with an optional remark, photo attachments,
 * signature, date, or label only. It fills them from a stored answer or the question's default
 * and, on editable forms, wires listeners that all write through addAnsInList. Photo picking and
 * date picking span several calls: a tap stores the target row in quesPos or datePos, an intent or
 * dialog runs, and insertOrUpdatePhotoPath or onDateSet later writes the result into that row. The
 * context must be an Activity that also implements RemoveImageListner, since it is cast to both.
 */
package com.quariren.crm.dynamicForm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.transformers.CircleTransform;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.CheckListFormTable;
import fenraDor.DaoSession;
import fenraDor.QuestionValuesTable;
import fenraDor.QuestionValuesTableDao;

import java.io.File;
import java.io.IOException;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.Query;

/**
 * Adapter class to render CheckList Form in RecyclerView
 */

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyViewHolder> implements AppConts,DatePickerDialog.OnDateSetListener{

/*
* Local Class variables
* context : Activity context
* is is used to access context method
* checkListFormTables this list contain single row of Section of CheckList
* isFormEditable This flag is used to disabled or enabled the form element
* */
    private Context context;

    /**
     * Receives request code 56 when the camera is opened without camera permission and 55 when the
     * file picker lacks storage permission; when null, no request is raised and the picker simply
     * does not open.
     */
    PermissionListener permissionListener;

    /**
     * Question rows in display order; the list index is the row position used as key in
     * checkAnsMap and imageMap, so both maps depend on this order.
     */
    private List<CheckListFormTable> checkListFormTables;

    /**
     * Stamped on every new answer model, passed to GlobalMethods.isFormEditable, and used to find
     * the stored signature answer to delete when a pad is cleared.
     */
    private String callId;

    /**
     * One prepared query for a question's drop-down options, filtered by question id and section
     * id; both parameters are re-bound on each bind before list() is read, so a single query
     * object serves every row.
     */
    private Query<QuestionValuesTable> qusValueQuery;

    /**
     * Answers keyed by row position. The map passed in is changed in place and handed back by
     * getAnsList, so the caller sees every edit; a missing key means the row has no answer yet.
     */
    private HashMap<Integer, CheckListAnsModel> checkAnsMap;

    /**
     * Option list handed to the drop-down popup; rebuilt on each click as a Select entry followed
     * by one entry per option of the tapped row.
     */
    private ArrayList<PopUpValues> valueList;

    /**
     * First stored icon row, or a fresh empty object when none exists, read on every bind for the
     * arrow and calendar icon URLs.
     */
    private AppIconTable appIconTable;

    /**
     * Read once in the constructor; when false, no listeners are attached and each row's input
     * widgets are made non-clickable and non-focusable.
     */
    private boolean isFormEditable;

    /**
     * Image adapter of the row whose upload icon was tapped last; insertOrUpdatePhotoPath pushes
     * the row's updated attachment list into it.
     */
    private com.quariren.crm.adapters.ImageListAdapter adapter;

    /**
     * Empty list given to a photo row's image adapter on bind, resetting it before that row's own
     * attachments are added.
     */
    private ArrayList<SubmitCallData.DocValue> blankList;

    /**
     * Holds the construction time and only seeds the date dialog's starting year, month and day.
     */
    private Calendar calendar;

    /**
     * One date dialog shared by all date rows; datePos records which row opened it so onDateSet
     * knows which answer to write.
     */
    private DatePickerDialog dialog;

    /**
     * Last formatted date, written both by onDateSet and by the SYSDATE default handling during
     * bind.
     */
    private String date = "";

  /**
   * Attachment descriptors per row position, built from the comma-separated file list in that
   * row's answer and extended as photos are added; cleared by updateData because its keys are
   * positions.
   */
  private  HashMap<Integer, ArrayList<SubmitCallData.DocValue>> imageMap;

    /**
     * Builds the shared date dialog and options query, loads icons and decides editability once;
     * daoSession is used only to build the options query.
     */
    public ListAdapter(Context context,PermissionListener permissionListener, List<CheckListFormTable> checkListFormTables, DaoSession daoSession, String callId, HashMap<Integer, CheckListAnsModel> checkAnsMap) {
        this.context = context;
        this.permissionListener = permissionListener;
        this.checkListFormTables = checkListFormTables;
        this.callId = callId;
        this.checkAnsMap = checkAnsMap;
        imageMap=new HashMap<>();
        valueList = new ArrayList<>();

        //        Set the Date Picker to current date
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // DatePickerDialog takes a zero-based month, matching Calendar.MONTH; picks arrive in
        // onDateSet because this adapter is passed as the listener.
        dialog = new DatePickerDialog(this.context, this, calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        // The two "?" placeholders are bound per row with setParameter(0, question id) and
        // setParameter(1, section id) before each list() call.
        qusValueQuery = daoSession.getQuestionValuesTableDao().queryBuilder().where(QuestionValuesTableDao.Properties.Question_id.eq("?")
                , QuestionValuesTableDao.Properties.Section_id.eq("?")).build();
        setIcon();
        // Fixed for the adapter's lifetime; each view holder's image adapter also receives this
        // flag when the holder is created.
        isFormEditable = GlobalMethods.isFormEditable(callId);
    }


    /**
     * Returns the live map rather than a copy, so it reflects typing as it happens and later edits
     * change what the caller already holds.
     */
    public HashMap<Integer, CheckListAnsModel> getAnsList() {
        return checkAnsMap;
    }

    //    Callback method invoke when user set the date
    private int datePos = 0;
    /**
     * Row whose upload icon was tapped last; the picked file arrives later with no row of its own,
     * so insertOrUpdatePhotoPath files it under this position.
     */
    private int quesPos = 0;
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Log.d("Date", day + "-" + (month + 1) + "-" + year);
        // The formatted date becomes the answer of row datePos; the full refresh afterwards
        // rebinds the date row, which then shows the text from checkAnsMap.
        date = GlobalMethods.getMonthInNoWdHypen(year, month + 1, day, true);
        addAnsInList(date, datePos, null,false);
        notifyDataSetChanged();
    }

    private void setIcon() {
        // Reads at most one icon row; an empty table yields a new AppIconTable so
        // setCheckListIcons always has an object to read.
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=null;
        // The config flag is compared to TRUE ignoring case; both layouts must contain every view
        // id MyViewHolder looks up, since several are used in its constructor straight away.
        if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getShowFlowLayout())) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.check_list_flow_layout, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item, parent, false);
        }

        return new MyViewHolder(itemView);
    }

    /*
     * method to set value from model to holdervalues
     * If value is empty then it will set default value from db
     *
     * */

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each bind sends one question through a branch chosen by input type: the branch first
        // calls setVisibilityofView to show only its widgets, then restores the stored answer or
        // the default, and attaches listeners only on an editable form. A default shown on bind is
        // also written into checkAnsMap, so it counts as an answer even if the user never touches
        // the row.
        Log.e("Postion in holder", " " + position + " size" + checkListFormTables.size());
//        Get Table Object from list on particular position
        final CheckListFormTable checkListForm = checkListFormTables.get(position);
        // Set Question Text
        if(checkListForm.getIs_mandatory()) {
            // Rows are numbered from position + 1, so the first row reads "1: " plus its label;
            // mandatory questions get the asterisk string appended.
            holder.tv_questions.setText((position + 1) + ": " + checkListForm.getField_label() + context.getString(R.string.astrk));
        }else{
            holder.tv_questions.setText((position + 1) + ": " + checkListForm.getField_label());
        }

// Text Field type set visibility of target Form Elements Remaining are setting as invisible Condition check are based on Input type

        if ("v".equalsIgnoreCase(checkListForm.getInput_type())) {
            // Free-text row: only the text field is visible; the last argument is the form-image
            // visibility, which inflateImage turns to VISIBLE when the question carries image
            // URLs.
            setVisibilityofView(holder, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,View.GONE,inflateImage(holder,checkListForm,View.GONE));
            // Add Text Watcher to hold typed text in Model
            holder.textWatcher.setPosition(position);
            // The holder is reused across rows and its watcher was just moved to this position, so
            // it is detached before setText; otherwise filling the field on bind would fire
            // afterTextChanged and write the shown text as this row's answer.
            holder.et_textField_var.removeTextChangedListener(holder.textWatcher);
            //On Binding Text check is there any data set in Model if exist then show in text field else empty field
            if (checkAnsMap.get(position) != null && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer())) {
                // A stored non-empty answer wins over the question default.
                holder.et_textField_var.setText(checkAnsMap.get(position).getAnswer());
            }else if(!TextUtils.isEmpty(checkListForm.getDefaultValue()) && checkListForm.getDefaultValue()!=null){
                holder.et_textField_var.setText(checkListForm.getDefaultValue());
                // Storing the default makes it part of the answers the caller reads even if the
                // field is never edited.
                addAnsInList(checkListForm.getDefaultValue(), position, null,false);
            } else {
                holder.et_textField_var.setText("");
            }
// If form is editable then put add textWatcher
            if(isFormEditable)
            holder.et_textField_var.addTextChangedListener(holder.textWatcher);
            else {
                // On a read-only form the watcher stays detached and the field cannot take focus,
                // so its text cannot change.
                holder.et_textField_var.setClickable(isFormEditable);
                holder.et_textField_var.setFocusable(isFormEditable);
                holder.et_textField_var.setLongClickable(isFormEditable);
            }

        } else if ("n".equalsIgnoreCase(checkListForm.getInput_type())) {
            // Number row: same flow as the text row, but using the numeric field.
            setVisibilityofView(holder, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,inflateImage(holder,checkListForm,View.GONE));
// Add Text Watcher to hold typed text in Model
            holder.textWatcher.setPosition(position);
            holder.et_textField_num.removeTextChangedListener(holder.textWatcher);
            // Emptied first so a reused holder never keeps another row's number before the
            // branches below set it.
            holder.et_textField_num.setText("");
//On Binding Text check is there any data set in Model if exist then show in text field else empty field
            if (checkAnsMap.get(position) != null && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer())) {
                holder.et_textField_num.setText(checkAnsMap.get(position).getAnswer());
            }else if(!TextUtils.isEmpty(checkListForm.getDefaultValue())){
                holder.et_textField_num.setText(checkListForm.getDefaultValue());
                addAnsInList(checkListForm.getDefaultValue(), position, null,false);
            } else {
                holder.et_textField_num.setText("");
            }
// If form is editable then put add textWatcher
            if(isFormEditable)
            holder.et_textField_num.addTextChangedListener(holder.textWatcher);
            else {
                holder.et_textField_num.setClickable(isFormEditable);
                holder.et_textField_num.setFocusable(isFormEditable);
                holder.et_textField_num.setLongClickable(isFormEditable);
            }

        } else if ("d".equalsIgnoreCase(checkListForm.getInput_type())||"ed".equalsIgnoreCase(checkListForm.getInput_type())) {

            // Drop-down row: the remark flag is passed as VISIBLE, but setVisibilityofView hides
            // the remark label and field anyway; they are shown again further down only when the
            // stored option needs a remark.
            setVisibilityofView(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE,inflateImage(holder,checkListForm,View.GONE));
            // Fetch drop Down Values from DB based on Question Id
            qusValueQuery.setParameter(0, checkListForm.getQuestion_id());
            qusValueQuery.setParameter(1, checkListForm.getSection_id());
            final List<QuestionValuesTable> itemValues = qusValueQuery.list();


            // The popup rebuilds valueList on each click, so clearing here only drops the previous
            // row's entries.
            valueList.clear();

            // A stored answer holds the option id. It is shown by its label only when it matches
            // an id among the options for this question; otherwise the label stays empty.
            holder.spnr_values.setText("");
            if (checkAnsMap.get(position) != null && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer())) {
                for(int i=0;i<itemValues.size();i++)
                {
                    if(checkAnsMap.get(position).getAnswer().equalsIgnoreCase(itemValues.get(i).getId()))
                    {
                        holder.spnr_values.setText(itemValues.get(i).getValue());
                        // Storing the matched option's id keeps the answer in the option table's
                        // own case, since the comparison above ignores case.
                        addAnsInList(itemValues.get(i).getId(), position, null,false);
                        break;
                    }
                }

            }else if(!TextUtils.isEmpty(checkListForm.getDefaultValue()) ) {
                // The default is also treated as an option id; a default matching no option leaves
                // the label blank and stores nothing.
                for (int i = 0; i < itemValues.size();i++ ) {
                    if(checkListForm.getDefaultValue().equalsIgnoreCase(itemValues.get(i).getId()))
                    {
                        holder.spnr_values.setText(itemValues.get(i).getValue());
                        addAnsInList(itemValues.get(i).getId(), position, null,false);
                        break;
                    }

                }
            }else{
                holder.spnr_values.setText("");
            }
            // Options and row position are carried on the view's tags, so the click handler reads
            // them from the clicked view rather than from this bind's variables.
            holder.ll_spnr.setTag(R.id.obj,itemValues);
            holder.ll_spnr.setTag(R.id.pos,position);
            // attach click listener to show dropDow values
            if(isFormEditable) {
                holder.ll_spnr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        valueList.clear();
                        List<QuestionValuesTable> list= (List<QuestionValuesTable>) view.getTag(R.id.obj);
                        final int rowPosition=(int)view.getTag(R.id.pos);
                        // The popup lists a Select entry first, with ParserString.SELECT_VALUE as
                        // its value, then one entry per option with the option id as value and its
                        // label as name.
                        PopUpValues defaultValue = new PopUpValues();
                        defaultValue.setValue(ParserString.SELECT_VALUE);
                        defaultValue.setName("Select");

                        valueList.add(defaultValue);
                        for (QuestionValuesTable value : list) {
                            PopUpValues op= new PopUpValues();
                            op.setValue(value.getId());
                            op.setName(value.getValue());
                            valueList.add(op);
                        }
                        /*
                        * show cutom dialog to show list
                        * */
                        new CustomPopupListDialog(context, context.getString(R.string.values), 0, valueList, new ListSelectListener() {
                            // Option code 99, or any pick on an ed question, shows the remark
                            // label and field; other picks hide them. In both cases the picked
                            // code becomes the answer and the label shows the picked name.
                            @Override
                            public void onItemSelect(int position, String listName, String name, String code) {
                                /*
                                *  code =99 means other value
                                * input page= ed means need remark
                                * */
                                if("99".equalsIgnoreCase(code)||"ed".equalsIgnoreCase(checkListForm.getInput_type())){
                                    holder.et_remarks.setVisibility(View.VISIBLE);
                                    holder.tvRemark.setVisibility(View.VISIBLE);
                                }else {
                                    holder.tvRemark.setVisibility(View.GONE);
                                    holder.et_remarks.setVisibility(View.GONE);
                                    // Blanks the stored remark before the new code is written, so
                                    // a remark typed for an earlier 99 pick does not stay attached
                                    // to a different option.
                                    addAnsInList("", rowPosition, null,true);
                                }
                                addAnsInList(code, rowPosition, null,false);
                                holder.spnr_values.setText(name);
                            }
                        }, false,  context.getString(R.string.values)).show();
                    }
                });
            }else {
                // Read-only drop-down: no click listener, and the row cannot be clicked,
                // long-clicked or focused.
                holder.ll_spnr.setClickable(isFormEditable);
                holder.ll_spnr.setLongClickable(isFormEditable);
                holder.ll_spnr.setFocusable(isFormEditable);
            }

            // for remarks
            // Add Text Watcher to hold typed text in Model
            holder.remarkTextWatcher.setPosition(position);
            // Detached before setText for the same reason as the text field: bind-time text must
            // not be written back as this row's remark.
            holder.et_remarks.removeTextChangedListener(holder.remarkTextWatcher);
            holder.et_remarks.setText("");

            // A stored remark is shown only when the stored answer matches an option and that
            // option is 99 or the question is ed; for any other option it stays in the model but
            // the field stays hidden.
            if (checkAnsMap.get(position) != null && !TextUtils.isEmpty(checkAnsMap.get(position).getRemarks())) {
                for(int i=0;i<itemValues.size();i++)
                {
                    if(itemValues.get(i).getId().equalsIgnoreCase(checkAnsMap.get(position).getAnswer()))
                    {
                        if("99".equalsIgnoreCase(itemValues.get(i).getId())||"ed".equalsIgnoreCase(checkListForm.getInput_type())) {
                            holder.et_remarks.setVisibility(View.VISIBLE);
                            holder.et_remarks.setText(checkAnsMap.get(position).getRemarks());
                            holder.tvRemark.setVisibility(View.VISIBLE);
                        }else {
                            holder.et_remarks.setVisibility(View.GONE);
                            holder.tvRemark.setVisibility(View.GONE);
                        }
                    }
                }
            }


// If form is editable then put add textWatcher
            if(isFormEditable)
            holder.et_remarks.addTextChangedListener(holder.remarkTextWatcher);
            else {
                holder.et_remarks.setClickable(isFormEditable);
                holder.et_remarks.setLongClickable(isFormEditable);
                holder.et_remarks.setFocusable(isFormEditable);
            }

        } else if ("p".equalsIgnoreCase(checkListForm.getInput_type())) {

            // Photo row: only the upload area is visible.
            setVisibilityofView(holder, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,inflateImage(holder,checkListForm,View.GONE));
            // Resets the row's image adapter to an empty list and gives it this row's position
            // before the stored files are loaded.
            holder.imageListAdapter.addCheckListObject(blankList);
            holder.imageListAdapter.setIndex(position);
            // A photo answer is a comma-separated list of file references, so "a,b" gives two
            // items; each becomes a descriptor through GlobalMethods.getDocValue and is merged
            // into imageMap by getDocValues.
            if (checkAnsMap.get(position) != null  && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer()) && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer()) ) {
                String[] items = checkAnsMap.get(position).getAnswer().split(",");
                ArrayList<String> itemAns=new ArrayList<>();
                ArrayList<SubmitCallData.DocValue> docList=null;
                for(int i=0;i<items.length;i++)
                {
                    // An item whose descriptor cannot be built is logged to Crashlytics and left
                    // out of itemAns.
                    try {
                        int sectionId = checkListForm.getSection_id();
                        int questionId = checkListForm.getQuestion_id();
                        docList=getDocValues(position,null, GlobalMethods.getDocValue(context, String.valueOf(sectionId), String.valueOf(questionId), items[i]));
                        itemAns.add(items[i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                // When any item failed, the answer is rewritten with only the items that loaded:
                // "a,b,c" with b failing becomes "a,c".
                if (itemAns.size() != items.length) {
                    checkAnsMap.get(position).setAnswer(TextUtils.join(",", itemAns));
                }

                // docList is this row's imageMap list; it stays null only when no item loaded, and
                // then the adapter keeps the empty list.
                if(docList!=null) {
                    holder.imageListAdapter.addCheckListObject(docList);
                }
            }
            // The row position and its image adapter ride on the upload icon's tags for the click
            // handler.
            holder.tv_upload.setTag(R.id.pos,position);
            holder.tv_upload.setTag(R.id.obj,holder.imageListAdapter);
            if(isFormEditable) {
                holder.tv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records the tapped row and its image adapter before opening the picker,
                        // because the picked file comes back later through
                        // insertOrUpdatePhotoPath.
                        int pos = (int) view.getTag(R.id.pos);
                        adapter = (com.quariren.crm.adapters.ImageListAdapter) view.getTag(R.id.obj);
                        quesPos = pos;
                        showImagePickerOption();

                    }
                });
            }else {
                holder.tv_upload.setLongClickable(isFormEditable);
                holder.tv_upload.setFocusable(isFormEditable);
                holder.tv_upload.setClickable(isFormEditable);
            }

        } else if ("s".equalsIgnoreCase(checkListForm.getInput_type())) {
            // Signature row: shows the pad and its heading.
            setVisibilityofView(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE,inflateImage(holder,checkListForm,View.GONE));
            // Every time clear signature pad first
            holder.signaturePad.clear();
// if model contain data then set it to signature pad after navigation
            if (checkAnsMap.get(position) != null  && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer())) {
                // A signature answer is a file path; the image is drawn back onto the pad only
                // when that file still exists.
                createSignatureBitmap(holder,new File(checkAnsMap.get(position).getAnswer()), position);
                addAnsInList(checkAnsMap.get(position).getAnswer(), position, null,false);
            }
            // The row position travels on the clear button's tag so the click writes to the right
            // row.
            holder.btn_clear.setTag(position);
            // Clear signature pad if clear button is pressed
            if(isFormEditable) {
                holder.btn_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = (int) view.getTag();
                        holder.signaturePad.clear();
                        addAnsInList("", index,null,false);
                        // Clearing also deletes this call's stored answer row for the question and
                        // section from the database, not only the in-memory answer.
                        CheckListAnswer checkListAnswer = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder().where(CheckListAnswerDao.Properties.Call_id.eq(callId), CheckListAnswerDao.Properties.Question_id.eq(checkListForm.getQuestion_id()), CheckListAnswerDao.Properties.Section_id.eq(checkListForm.getSection_id())).unique();
                        if (checkListAnswer != null) {
                            QuarirenApplication.getDaoSession().getCheckListAnswerDao().delete(checkListAnswer);
                        }

                    }
                });
            }else {
                holder.btn_clear.setClickable(isFormEditable);
                holder.btn_clear.setFocusable(isFormEditable);
                holder.btn_clear.setLongClickable(isFormEditable);
            }
            // on Signature completion set signature in Model as file path string
            holder.signaturePad.setTag(R.id.pos,position);

            if(isFormEditable) {
                holder.signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                    @Override
                    public void onStartSigning() {

                    }

                    @Override
                    public void onSigned() {
                        Log.e("Sundeep", "Signature sign");
                        // Each completed signing passes the whole pad bitmap to
                        // GlobalMethods.getSignatureFile and stores the returned path as the
                        // answer, replacing any earlier path.
                        int index=(int)holder.signaturePad.getTag(R.id.pos);
                        Bitmap signatureBitmap = holder.signaturePad.getSignatureBitmap();
                        String filePath = GlobalMethods.getSignatureFile(context, signatureBitmap).toString();
                        addAnsInList(filePath, index,null,false);

                    }

                    @Override
                    public void onClear() {

                    }
                });
            }else {
                // On a read-only form no sign listener is attached and the pad is made
                // non-clickable and non-focusable.
                holder.signaturePad.setClickable(isFormEditable);
                holder.signaturePad.setFocusable(isFormEditable);
                holder.signaturePad.setLongClickable(isFormEditable);
            }

        } else if ("c".equalsIgnoreCase(checkListForm.getInput_type())) {

            // Date row: shows the date picker area.
            setVisibilityofView(holder, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE,inflateImage(holder,checkListForm,View.GONE));

            holder.tv_dateSet.setTag(position);
            holder.ll_date.setTag(position);
            if(isFormEditable) {
                holder.ll_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only one dialog exists, so the tapped row is stored in datePos for
                        // onDateSet to use.
                        datePos = (int) view.getTag();
                        dialog.show();
                    }
                });
            }else {
                holder.ll_date.setLongClickable(isFormEditable);
                holder.ll_date.setClickable(isFormEditable);
                holder.ll_date.setFocusable(isFormEditable);
            }
            // Emptied first so a reused holder does not keep another row's date.
            holder.tv_dateSet.setText("");
            if (checkAnsMap.get(position)!=null && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer())) {
                holder.tv_dateSet.setText(checkAnsMap.get(position).getAnswer());
                // A stored date is shown and written back unchanged.
                addAnsInList(checkAnsMap.get(position).getAnswer(), position, null,false);
            }
            else if (!TextUtils.isEmpty(checkListForm.getDefaultValue())) {
                try{
                    // A default containing SYSDATE means today, shifted by the whole days after a
                    // plus sign: SYSDATE+3 gives today plus three days; a missing, unparsable or
                    // non-positive offset gives today.
                    if(checkListForm.getDefaultValue().contains("SYSDATE")){
                       int n=0;
                       int index=checkListForm.getDefaultValue().indexOf("+");
                        if(index!=-1) {
                            try {
                                // Parse failures are logged with the raw default and leave the
                                // offset at 0.
                                n = Integer.parseInt(checkListForm.getDefaultValue().substring(index + 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().log("checkListForm.getDefaultValue()11 "+checkListForm.getDefaultValue());
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                        Calendar cal= Calendar.getInstance(Locale.US);
                        if(n>0){
                            cal.add(Calendar.DATE,n);
                        }
                        // Calendar.MONTH is zero-based, so one is added to match what onDateSet
                        // passes to the same formatter.
                        date = GlobalMethods.getMonthInNoWdHypen(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE), true);

                    }else{
                        // Any other default is shown and stored exactly as given.
                        date=checkListForm.getDefaultValue();
                    }

                    holder.tv_dateSet.setText(date);
                    addAnsInList(date, position, null,false);

                }catch (Exception e){
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("checkListForm.getDefaultValue()22 "+checkListForm.getDefaultValue());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            } else {
                holder.tv_dateSet.setText("");
            }

        }else{
            // Any other input type shows only the question text and, when present, its form
            // images.
            setVisibilityofView(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE,inflateImage(holder,checkListForm,View.GONE));

        }

        // Icons are loaded on every bind, whatever the input type.
        setCheckListIcons(holder);

    }

    /**
     * Builds an item dialog from the configured attachment type: BOTH offers camera, file and
     * cancel, CAMERA offers camera and cancel, GALLERY offers file and cancel, and any other value
     * shows nothing. Item indexes differ per variant, so in the two-item dialogs index 1 is
     * cancel. A camera pick dismisses the dialog only when onClickCamera returns true.
     */
    private void showImagePickerOption() {
        if(AppConfig.getInstance().getChecklistAttachmentType().equals("BOTH")) {
            String[] options = {context.getString(R.string.take_photo), context.getString(R.string.file), context.getString(R.string.cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
            builder.setTitle(context.getString(R.string.choose_opition))
                    .setItems(options, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The 'which' argument contains the index position
                            // of the selected item
                            if (which == 2) {
                                dialog.dismiss();
                            } else if (which == 0) {
                                if (onClickCamera()) {
                                    dialog.dismiss();
                                }
                            } else if (which == 1) {
                                onClickGallary();
                            }
                        }
                    });
            builder.create().show();
        }else if (AppConfig.getInstance().getChecklistAttachmentType().equals("CAMERA")) {
            String[] options = {context.getString(R.string.take_photo), context.getString(R.string.cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
            builder.setTitle(context.getString(R.string.choose_opition))
                    .setItems(options, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The 'which' argument contains the index position
                            // of the selected item
                            if (which == 1) {
                                dialog.dismiss();
                            } else if (which == 0) {
                                if (onClickCamera()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
            builder.create().show();

        }else if (AppConfig.getInstance().getChecklistAttachmentType().equals("GALLERY")) {
            String[] options = {context.getString(R.string.file), context.getString(R.string.cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
            builder.setTitle(context.getString(R.string.choose_opition))
                    .setItems(options, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The 'which' argument contains the index position
                            // of the selected item
                            if (which == 1) {
                                dialog.dismiss();
                            }else if (which == 0) {
                                onClickGallary();
                            }
                        }
                    });
            builder.create().show();
        }

    }

    /**
     * Returns VISIBLE when the question has image URLs and otherwise hands back the visibility it
     * was given. With URLs, it replaces the image strip's children with one circular thumbnail per
     * comma-separated URL, each opening a full-screen preview when tapped; without URLs the old
     * children stay but the strip is hidden by the returned value.
     */
    private int inflateImage(MyViewHolder holder,CheckListFormTable checkListForm,int isImageFormVisible){
        if(!TextUtils.isEmpty(checkListForm.getImageUrl())){
          holder.llFormImg.removeAllViews();
           final String[] split = checkListForm.getImageUrl().split(",");
            for (int i=0;i<split.length;i++){
                View view = LayoutInflater.from(context).inflate(R.layout.check_list_image_form, null);
                ImageView camera_img = (ImageView) view.findViewById(R.id.camera_img);
                Picasso.with(context).load(split[i])
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.user_icon).into(camera_img);
                holder.llFormImg.addView(view);
                // Copies the loop index into a final local so each thumbnail's listener opens its
                // own URL.
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            showImageDialog(split[finalI]);
                        }catch (Exception e){
                            // Any failure while opening the preview shows a toast instead of the
                            // preview.
                            Toast.makeText(context,"Unsupported file type",Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                });
            }
            isImageFormVisible=View.VISIBLE;
        }
        return isImageFormVisible;
    }
    /**
     * Shows the image full screen without a title; the download icon stands in while loading and
     * on error, and either the close button or back dismisses it.
     */
    private void showImageDialog(String imgUrl) {
        final Dialog largeImageDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        largeImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        largeImageDialog.setCancelable(true);
        largeImageDialog.setContentView(R.layout.preview_image);
        Button btnClose = (Button) largeImageDialog.findViewById(R.id.btnIvClose);
        ImageView ivPreview = (ImageView) largeImageDialog.findViewById(R.id.iv_preview_image);
        Picasso.with(context).load(imgUrl).placeholder(R.drawable.download_icon).error(R.drawable.download_icon).into(ivPreview);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                largeImageDialog.dismiss();
            }
        });
        largeImageDialog.show();
    }

    /**
     * Adds docObj to the row's list in imageMap, creating the list on first use, unless a
     * descriptor with the same file path, ignoring case, is already there; returns that list. It
     * then writes the row's current answer back unchanged, so the row must already have an entry
     * in checkAnsMap.
     */
    private ArrayList<SubmitCallData.DocValue>  getDocValues(int position,CheckListAnswer checkListAnswer,SubmitCallData.DocValue docObj) {
        ArrayList<SubmitCallData.DocValue> docValues=null;
        if (imageMap.get(position) == null) {
            docValues = new ArrayList<>();
            imageMap.put(position, docValues);
        } else {
            docValues = imageMap.get(position);
        }
        boolean isExist=false;
        // An empty list takes docObj directly; otherwise the path check above decides.
        if(docValues.size()>0) {

            for (int i = 0; i < docValues.size(); i++) {
                if (docObj.getFilepath().equalsIgnoreCase(docValues.get(i).getFilepath())) {
                    isExist = true;
                    break;
                }

            }
            if(!isExist){
                docValues.add(docObj);
            }
        }else {

            docValues.add(docObj);
        }
        addAnsInList(checkAnsMap.get(position).getAnswer(), position,checkListAnswer,false);

        return docValues;
    }

    /**
     * Decodes the signature file and draws it on the pad; returns the bitmap, or null when the
     * file does not exist and the pad is left as it is.
     */
    private Bitmap createSignatureBitmap(final MyViewHolder holder, File imgFile, final int position) {
        Bitmap sig = null;
        if (imgFile.exists()) {
            sig = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            holder.signaturePad.setSignatureBitmap(sig);
            return sig;
        }
        return  sig;
    }

    /*
     *Method to set CKecklist Icons
     *
     * */
    private void setCheckListIcons(MyViewHolder holder) {
        // Both icons come from the stored icon row, with the user icon as placeholder.
        Picasso.with(context).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(holder.ivArrow);
        Picasso.with(context).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into(holder.ivCalender);
    }
    /*
     *Method to set ans in model
     *
     * */
    private void addAnsInList(String ans, int position, CheckListAnswer checkListAnswer,boolean isRemark) {
        // Single writer for checkAnsMap: creates the row's model on first use, copying the call id
        // and the question's section and question ids, length limits, section name and label, then
        // writes either the remark (isRemark true) or the answer (false). Writing an answer keeps
        // a non-empty remark and turns an empty or null one into an empty string; writing a remark
        // leaves the answer as it was. position must be a valid index into checkListFormTables.
        CheckListAnsModel checkListAnsModel;
        Log.e("suneep", " add method is called");
        if (checkAnsMap.get(position) == null) {
            checkListAnsModel = new CheckListAnsModel();
            checkListAnsModel.setCall_id(callId);

            checkListAnsModel.setSection_id(checkListFormTables.get(position).getSection_id());
            checkListAnsModel.setQuestion_id(checkListFormTables.get(position).getQuestion_id());
            checkListAnsModel.setMaxLength(checkListFormTables.get(position).getMax_length());
            checkListAnsModel.setMinLength(checkListFormTables.get(position).getMin_length());
            checkListAnsModel.setSectionName(checkListFormTables.get(position).getSection_name());
            checkListAnsModel.setFieldName(checkListFormTables.get(position).getField_label());


            checkAnsMap.put(position, checkListAnsModel);
        } else {
            checkListAnsModel = checkAnsMap.get(position);

        }

        if (isRemark) {
            checkListAnsModel.setRemarks(ans);
            checkListAnsModel.setAnswer(checkListAnsModel.getAnswer());
        } else {
            if (!TextUtils.isEmpty(checkListAnsModel.getRemarks())) {
                checkListAnsModel.setRemarks(checkListAnsModel.getRemarks());
            } else {
                checkListAnsModel.setRemarks("");

            }
            checkListAnsModel.setAnswer(ans);
        }
    }
    /*
     *Method to set visibility of components based on response format
     *
     * */
    private void setVisibilityofView(MyViewHolder holder, int isImageVisible, int isCalenderView, int isTextVisible, int isNumberVisible, int isSignatureVisible, int isPopUpVisible, int isSignHeadingVisible, int isDtHeadingVisible, int remarkVisible,int isImageFormVisible) {
        // Applies the flags in parameter order; the date heading, remark label and remark field
        // are always hidden here whatever is passed, so a branch that needs the remark shows it
        // after this call.
        holder.ll_upload.setVisibility(isImageVisible);
        holder.ll_date.setVisibility(isCalenderView);
        holder.et_textField_var.setVisibility(isTextVisible);
        holder.et_textField_num.setVisibility(isNumberVisible);
        holder.ll_signature.setVisibility(isSignatureVisible);
        holder.ll_spnr.setVisibility(isPopUpVisible);
        holder.ll_heading_sign.setVisibility(isSignHeadingVisible);
        holder.ll_heading_Date.setVisibility(View.GONE);
        holder.tvRemark.setVisibility(View.GONE);
        holder.et_remarks.setVisibility(View.GONE);
        holder.llFormImg.setVisibility(isImageFormVisible);
    }

    /*
    * Method to holds value of Text Field to model when user type it any text
    * */
    private class CustomTextWatcher implements TextWatcher {
        /**
         * One watcher per holder; onBindViewHolder moves its position on each bind, so typed text
         * goes to the row the holder currently shows.
         */
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public CustomTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
           // Each edit stores the full field text as the answer, so emptying the field stores an
           // empty answer.
           addAnsInList(editable.toString(), position,null,false);
        }
    }

    /*
    * Method to holds value of Reamrks Field to model when user type it any text
    * */
    private class CustomRemarkTextWatcher implements TextWatcher {
        /**
         * Same position scheme as CustomTextWatcher, but for the remark field.
         */
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public CustomRemarkTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Writes the text with isRemark true, so only the remark changes and the chosen option
            // stays.
            addAnsInList(editable.toString(), position,null,true);
        }
    }

    /**
     * Clears the current question list, switches to the given list and answer map, drops cached
     * attachment descriptors because they are keyed by old positions, and rebinds every row.
     */
    public void updateData(List<CheckListFormTable> checkListFormTables, HashMap<Integer,CheckListAnsModel> checkAnsMap) {
        this.checkListFormTables.clear();
        this.checkListFormTables=checkListFormTables;
        this.checkAnsMap=checkAnsMap;
        imageMap.clear();
      notifyDataSetChanged();
    }

//    This method updates the model after the user picks a photo and updates the image list of the question

    public void insertOrUpdatePhotoPath(final String docValue) {
        // Applies the row's max length as a photo count: with max 3 and answer "a,b,c", split
        // gives 3 and 3 > 2, so a fourth file is refused with a toast. The check is skipped when
        // the row has no answer model or no max length, and max length must parse as an integer.
        if(checkAnsMap.size()>0 && !TextUtils.isEmpty(docValue) && checkAnsMap.get(quesPos) != null && !TextUtils.isEmpty(checkAnsMap.get(quesPos).getMaxLength())) {
            if(!TextUtils.isEmpty(checkAnsMap.get(quesPos).getAnswer())){
                String[] split = checkAnsMap.get(quesPos).getAnswer().split(",");
                if(split.length>Integer.parseInt(checkAnsMap.get(quesPos).getMaxLength())-1){
                    Toast.makeText(context,"You cannot attach more than "+checkAnsMap.get(quesPos).getMaxLength()+" photos." ,Toast.LENGTH_SHORT).show();
                      return;
                }
            }

        }
            // An empty path stops here with an error toast and changes nothing.
            if (TextUtils.isEmpty(docValue)) {
                Toast.makeText(context, context.getString(R.string.error_mssg_image), Toast.LENGTH_SHORT).show();
                return;
            }
            CheckListAnsModel checkListAnsModel = null;

            // The first photo of a row with no model creates one with the same question fields
            // addAnsInList copies, using the file as the whole answer.
            if (checkAnsMap.get(quesPos) == null) {
                checkListAnsModel = new CheckListAnsModel();
                checkListAnsModel.setCall_id(callId);
                checkListAnsModel.setQuestion_id(checkListFormTables.get(quesPos).getQuestion_id());
                checkListAnsModel.setSection_id(checkListFormTables.get(quesPos).getSection_id());
                checkListAnsModel.setSectionName(checkListFormTables.get(quesPos).getSection_name());
                checkListAnsModel.setFieldName(checkListFormTables.get(quesPos).getField_label());
                checkListAnsModel.setMaxLength(checkListFormTables.get(quesPos).getMax_length());
                checkListAnsModel.setMinLength(checkListFormTables.get(quesPos).getMin_length());
                checkListAnsModel.setAnswer(docValue);
                checkAnsMap.put(quesPos, checkListAnsModel);
            } else {
                checkListAnsModel = checkAnsMap.get(quesPos);
                if (!TextUtils.isEmpty(checkAnsMap.get(quesPos).getAnswer())) {
                    // Later files are appended with a comma: answer "a" plus file "b" becomes
                    // "a,b".
                    String strAns = checkAnsMap.get(quesPos).getAnswer() + "," + docValue;
                    checkListAnsModel.setAnswer(strAns);
                } else {
                    checkListAnsModel.setAnswer(docValue);
                }
                checkAnsMap.put(quesPos, checkListAnsModel);


            }

            try {
                // Builds the descriptor for the new file, appends it to the row's imageMap list
                // without the duplicate-path check getDocValues applies, and hands the list to the
                // adapter of the tapped row.
                SubmitCallData.DocValue docObj = GlobalMethods.getDocValue(context, String.valueOf(checkListFormTables.get(quesPos).getSection_id()), String.valueOf(checkListFormTables.get(quesPos).getQuestion_id()), docValue);
                ArrayList<SubmitCallData.DocValue> docValues=null;
                if (imageMap.get(quesPos) == null) {
                    docValues = new ArrayList<>();
                    imageMap.put(quesPos, docValues);
                } else {
                    docValues = imageMap.get(quesPos);
                }
                docValues.add(docObj);
                adapter.addCheckListObject(docValues);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
    }

    @Override
    public int getItemCount() {
        // One list item per question row.
        return checkListFormTables.size();
    }

    // Rejects any input containing non-ASCII characters
    private final InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Returning an empty string drops the whole inserted chunk when any character is
            // outside 0x00-0x7F, so pasting text with one accented letter inserts nothing;
            // returning null keeps the input as typed.
            try {
                StandardCharsets.US_ASCII.newEncoder().encode(CharBuffer.wrap(source));

                String strPattern = "[^\\x00-\\x7F]";
                Pattern pattern = Pattern.compile(strPattern);
                boolean isValid = !pattern.matcher(source).find();
                if (!isValid) {
                    return "";
                }

            } catch (CharacterCodingException e) {
                // a non-ASCII character was found, don't let it through
                return "";
            }
            return null;
        }

    };

    /**
     * Looks up every row widget once and gives each holder its own two text watchers and its own
     * image adapter; the watchers start at position 0 and are moved by onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_questions;
        private TextView tv_dateSet;
        private TextView tvRemark;
        private ImageView tv_upload;
        private ImageView btn_clear;
        private ImageView ivCalender;
        private ImageView ivArrow;
        private EditText et_textField_var;
        private EditText et_textField_num;
        private SignaturePad signaturePad;
        private TextView spnr_values;
        private LinearLayout ll_upload;
        private LinearLayout ll_date;
        private LinearLayout ll_spnr;
        private LinearLayout ll_signature;
        private LinearLayout ll_heading_sign;
        private LinearLayout ll_heading_Date;
        private CustomRemarkTextWatcher remarkTextWatcher;
        private CustomTextWatcher textWatcher;
        private RecyclerView image_list;
        private EditText  et_remarks;
        private com.quariren.crm.adapters.ImageListAdapter imageListAdapter;
        private LinearLayout llFormImg;

        public MyViewHolder(View view) {
            super(view);
            tv_questions = (TextView) view.findViewById(R.id.tv_questions);
            tv_dateSet = (TextView) view.findViewById(R.id.tv_dateSet);
            tv_upload = (ImageView) view.findViewById(R.id.tv_upload);
            btn_clear = (ImageView) view.findViewById(R.id.clear);
            ivCalender = (ImageView) view.findViewById(R.id.sd_cal);
            ivArrow = (ImageView) view.findViewById(R.id.im_ad1);
            tvRemark=(TextView)view.findViewById(R.id.tv_remark);
            et_textField_var = (EditText) view.findViewById(R.id.et_textField_var);
            // The ASCII filter is set on the free-text and remark fields; the number field gets
            // none.
            et_textField_var.setFilters(new InputFilter[]{filter});
            et_textField_num = (EditText) view.findViewById(R.id.et_textField_num);
            signaturePad = (SignaturePad) view.findViewById(R.id.tv_signature);
            spnr_values = (TextView) view.findViewById(R.id.spnr_values);
            ll_upload = (LinearLayout) view.findViewById(R.id.ll_upload);
            ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
            ll_heading_Date=(LinearLayout)view.findViewById(R.id.ll_start_date);
            image_list=(RecyclerView)view.findViewById(R.id.image_list);
            et_remarks=(EditText)view.findViewById(R.id.et_ramarks);
            et_remarks.setFilters(new InputFilter[]{filter});
            ll_spnr = (LinearLayout) view.findViewById(R.id.ll_spnr);
            ll_signature = (LinearLayout) view.findViewById(R.id.ll_signature);
            ll_heading_sign=(LinearLayout)view.findViewById(R.id.ll_heading_sig);
            llFormImg = (LinearLayout) view.findViewById(R.id.ll_image);
            textWatcher = new CustomTextWatcher(0);
            remarkTextWatcher=new CustomRemarkTextWatcher(0);
            // Each holder's image adapter receives the editable flag and the context as its
            // removal listener, so the context must implement RemoveImageListner or this cast
            // throws.
            imageListAdapter=new com.quariren.crm.adapters.ImageListAdapter(context,isFormEditable,(RemoveImageListner)context);

            // Attachments scroll horizontally inside the row.
            image_list.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            image_list.setItemAnimator(new DefaultItemAnimator());
            image_list.setAdapter(imageListAdapter);
            // Each new holder replaces the adapter-wide blankList with a new empty list.
            blankList=new ArrayList<>();

        }
    }

    @SuppressWarnings("deprecation")
    public static void removeOnGlobalLayoutListener(ViewTreeObserver observer,
                                                    ViewTreeObserver.OnGlobalLayoutListener victim) {
        // removeOnGlobalLayoutListener exists only from API 16, so API 15 and below use the older
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT <= 15) {
            observer.removeGlobalOnLayoutListener(victim);
        } else {
            observer.removeOnGlobalLayoutListener(victim);
        }
    }

    public void updateImageAnsInModel(int index,int adapterIndex) {
        // Removes the file at index from row adapterIndex's comma-separated answer and from its
        // imageMap list, rebuilding the string from the remaining non-empty items: index 1 in
        // "a,b,c" gives "a,c". Both the answer model and the imageMap list must exist for that
        // row, and index must lie within the list.
        CheckListAnsModel checkListAnsModel=checkAnsMap.get(adapterIndex);
        String[] imageAns=checkListAnsModel.getAnswer().split(",");
        String imString="";
        for(int i=0;i<imageAns.length;i++){
            if(i==index){
              imageAns[i]="";
            }
            if(!TextUtils.isEmpty(imageAns[i])) {
                if (!TextUtils.isEmpty(imString)) {
                    imString = imString + "," + imageAns[i];
                } else {
                    imString =  imageAns[i];
                }
            }
        }
        checkListAnsModel.setAnswer(imString);
        checkAnsMap.put(adapterIndex,checkListAnsModel);
        imageMap.get(adapterIndex).remove(index);

    }

    public boolean onClickGallary() {
        // Checks write, then read storage permission; if either is denied it asks the listener for
        // request code 55 and returns false without opening anything.
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED){
            if(permissionListener!=null) {
                permissionListener.onPermissionRequest(55);
            }
            return false;
        }else if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED){
            if(permissionListener!=null) {
                permissionListener.onPermissionRequest(55);
            }
            return false;
        }else {
            // On KitKat and later it opens a document picker limited to MIMETYPES with a
            // persistable grant, earlier versions use a plain get-content chooser; the result goes
            // to the host Activity under request code 2222, and true is returned even when no file
            // manager is found.
            Intent intent = new Intent();
            intent.setType("*/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, MIMETYPES);
            } else {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            }
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                ((Activity)context).startActivityForResult(Intent.createChooser(intent, context.getString(R.string.select_file)), 2222);
            } catch (ActivityNotFoundException ex) {
                Utility.getInstance().showCustomToast(context, context.getString(R.string.file_manager_error));
            }

        }
        return true;
    }

    public boolean onClickCamera() {
        // Denied camera permission asks the listener for request code 56 and returns false without
        // opening the camera.
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)== PackageManager.PERMISSION_DENIED){
            if(permissionListener!=null) {
                permissionListener.onPermissionRequest(56);
            }
            return false;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only when some app can take pictures: creates an image file, exposes it through the
        // FileProvider authority, and starts capture with request code 1111. True is returned even
        // when no camera app resolves.
        if(takePictureIntent.resolveActivity(context.getPackageManager())!=null){
            takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri photoURI = null;
            try {
                photoURI = FileProvider.getUriForFile(context,
                        "com.servitiumcrm.technician.provider",
                        GlobalMethods.createImageFile(context));
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            // Every app that can handle the capture gets read and write access to the output URI,
            // because the camera app writes the photo through that content URI.
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            ((Activity)context).startActivityForResult(takePictureIntent, 1111);
        }
        return true;
    }

}
