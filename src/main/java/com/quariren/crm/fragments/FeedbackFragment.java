/*
 * Shows the feedback screen for one service call. The top part is a read-only summary of the
 * call's customer, product, call, part and charge records. Below it are a rating bar, yes/no
 * question rows, a remark box, a signature pad and a list of attachments. In call-history mode the
 * records come from CallHistoryDataSingleton instead of the local greenDAO tables, and the
 * feedback input area is hidden. Question lists load in onCreate, views are built in onCreateView
 * and the summary is filled in onActivityCreated, so each step depends on the fields set by the
 * one before. Submitting queues a request JSON through MiddleLayerDispatcher and stores the
 * signature and attachments as DocumentTable rows tagged with the same packet id.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.dto.FeedbackRequestModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RedirectToCallListListner;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CallHistoryData;
import com.quariren.crm.utilities.CallHistoryDataSingleton;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.repairMasterDataTable;
import fenraDor.repairMasterDataTableDao;
import fenraDor.serviceChargeMasterDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;

import java.io.File;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * The fragment is its own listener for clicks, checkbox changes, server replies, attachment
 * naming, permission prompts and image removal, so all of these callbacks share the fields below.
 * getActivity() is cast to both BaseActivity and LoginActivity in different methods, so the host
 * activity must satisfy both casts.
 */
public class FeedbackFragment extends Fragment implements AppConts, ServerResponseListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, ImageNameListner, PermissionListener, RemoveImageListner {
    private RatingBar ratingBar;
    /**
     * Holds the rating last read from the bar. A value of 0 means no rating, and
     * isAllValidationPass rejects it. Below 3, the full question set is shown and per-question
     * answers are added to the request.
     */
    private float ratingPoint;
    /**
     * Flag flipped by toggleSmile. The rating listener also sets it back to true whenever the
     * rating is 3 or higher.
     */
    private boolean isSmile = true;
    /**
     * Assigned in onAttach only when the host context implements RedirectToCallListListner. If it
     * stays null, the post-submit step always pops the back stack instead of redirecting.
     */
    private RedirectToCallListListner mListener;
    private View parentView;
    private ImageView imGood, imBad, imageAttachBtn;
    private LinearLayout llimageAttached, questionsParentLayout;
    private ImageListAdapter adapter;
    /**
     * These are the three question groups, loaded by ParentLookupCode 1, 2 and 3. The code-3 group
     * is shown at every rating. All three groups are shown when the rating is below 3.
     */
    private List<masterDataTable> category1QuestionList, overAllRatingList, specialQuestionRatingList;
    /**
     * Doc type id given to the signature document built in getSignatureObject.
     */
    private static final String DOC_ID = "54";
    /**
     * Event type passed to every DocumentAsyncTask and to the signature document.
     */
    private static final String EVENT_TYPE = "CALL";
    /**
     * Document group handed to CustomImageDialog when the attach button is pressed.
     */
    private String DOC_GROUP = "1";
    /**
     * Holds the first AppIconTable row, or an empty instance when the table has no rows. Picasso
     * reads its icon paths from here.
     */
    private AppIconTable appIconTable;
    private RelativeLayout callDetailFeedBack;
    /**
     * Key used by every per-call query in this class. It is set by newInstane and restored from
     * saved state after recreation.
     */
    private String callId;
    private RecyclerView recycleView;
    /**
     * Documents waiting to be stored and uploaded. Attachments are appended when the picker
     * returns, and the signature is appended at submit time. Its order matches the adapter's,
     * because both receive the same appends.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;
    private CustomImageDialog customImageDialog;
    /**
     * Name and id of the pending attachment. imageNameListner sets them before the picker result
     * arrives, and both DocumentAsyncTask calls read them.
     */
    private String imageName;
    private String imageId;
    private SignaturePad signaturePad;
    private EditText remartTextField;
    /**
     * Response id from a successful requestType 1 reply; it is passed to the image upload.
     */
    private String responseId;
    /**
     * Latch for the submit button. Once validation has passed, later taps are ignored for the life
     * of this instance.
     */
    private boolean isSubmitClicked;
    /**
     * True when the fragment was opened from call history. It switches all record reads to
     * callHistoryData and hides the input section.
     */
    private boolean showCallHistoryDetail = false;
    /**
     * History entries from the singleton, and the entry matching callId. Both are filled only in
     * history mode.
     */
    List<CallHistoryData> data = null;
    CallHistoryData callHistoryData = null;

    /**
     * Public no-argument constructor, so the framework can recreate the fragment. callId is then
     * recovered from the saved bundle in onCreate.
     */
    public FeedbackFragment() {

    }

    /**
     * Stores callId directly on the field rather than in arguments. The value survives recreation
     * only through onSaveInstanceState. Any fromScreen argument must be set separately by the
     * caller.
     */
    public static FeedbackFragment newInstane(String callId) {
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        feedbackFragment.callId = callId;
        return feedbackFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).startSppiner();
        setCallDetails();
        setIcon();
    }

    @Override
    public void onAttach(Context mcontext) {
        super.onAttach(mcontext);
        if (mcontext instanceof RedirectToCallListListner) {
            mListener = (RedirectToCallListListner) mcontext;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores callId only when the field is empty and a saved bundle exists. A value set
        // through newInstane on a fresh instance wins.
        if (callId == null && savedInstanceState != null) {
            callId = savedInstanceState.getString("callId");
        }
        // Loads the question groups from masterDataTable before any view code iterates them.
        getFeedbackQuestions();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.feedback_fragment, container, false);
        // Clears the global feedback flag for this screen. submitFeedback sets it to true only
        // after the job is queued.
        ParserString.IS_FEEDBACK_GIVEN = false;
        callDetailFeedBack = (RelativeLayout) parentView.findViewById(R.id.call_detail_feedbck);
        imageAttachBtn = (ImageView) parentView.findViewById(R.id.img_attach_btn);

        recycleView = (RecyclerView) parentView.findViewById(R.id.image_list);
        ratingBar = (RatingBar) parentView.findViewById(R.id.rating);
        // Seeds ratingPoint from the bar's initial value. If the layout starts at 0, submit is
        // blocked until the user rates.
        ratingPoint = ratingBar.getRating();
        // History mode is chosen only when the fromScreen argument equals "callHistory", ignoring
        // case. In that mode the title changes, the history entry for callId is picked and the
        // input layouts are hidden.
        if (getArguments() != null && getArguments().getString("fromScreen") != null && getArguments().getString("fromScreen").equalsIgnoreCase("callHistory")) {
            ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.call_history_details), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
            showCallHistoryDetail = true;
            data = CallHistoryDataSingleton.getObjInstance().getArrayInstance();
            // Selects the history entry for this call. setCallDetails and the part helpers then
            // read the first element of each of its lists.
            callHistoryData = GlobalMethods.getCallHistoryDataOf(data, callId);
            hideExtraLayouts();
        } else {
            ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.titel_feedback), true, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
        }

        // Rebuilds the question area on every rating change. Both branches clear the remark and
        // the signature. For example, moving from 4 to 2 shows all three groups, and moving from 2
        // to 5 shows only the code-3 group. The rows are rebuilt, so earlier checkbox choices are
        // lost.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (v < 3) {
                    // inflateQuestions only appends, so the container is emptied first to avoid
                    // duplicate rows. inflateCommonQuestion in the other branch clears the
                    // container itself.
                    questionsParentLayout.removeAllViews();
                    inflateQuestions();
                    questionsParentLayout.setVisibility(View.VISIBLE);
                    remartTextField.setText("");
                    signaturePad.clear();
                } else {
                    inflateCommonQuestion();
                    isSmile = true;
                    remartTextField.setText("");
                    signaturePad.clear();
                }
                // Stored after the rebuild so that submitFeedback and isAllValidationPass see the
                // new value.
                ratingPoint = v;
            }
        });


        imageAttachBtn.setOnClickListener(this);
        signaturePad = (SignaturePad) parentView.findViewById(R.id.tv_signature);
        questionsParentLayout = (LinearLayout) parentView.findViewById(R.id.feedback_options_con);


        // Builds all three groups once. inflateCommonQuestion below clears them again, so the
        // first screen shows only the code-3 group.
        inflateQuestions();

        // In history mode the container stays hidden, as set by hideExtraLayouts.
        if (!showCallHistoryDetail) {
            questionsParentLayout.setVisibility(View.VISIBLE);
        }
        parentView.findViewById(R.id.submit_btn).setOnClickListener(this);
        parentView.findViewById(R.id.clear).setOnClickListener(this);
        remartTextField = (EditText) parentView.findViewById(R.id.tv_remark);
        // Installs the ASCII-only filter defined below on the remark box.
        remartTextField.setFilters(new InputFilter[]{filter});

        ((TextView) parentView.findViewById(R.id.submit_btn)).setTextColor(ColorUtil.getInstance().getC1());
        ((EditText) parentView.findViewById(R.id.tv_remark)).setTextColor(ColorUtil.getInstance().getC7());
        parentView.findViewById(R.id.rl).setBackgroundColor(ColorUtil.getInstance().getC12());
        parentView.findViewById(R.id.ll).setBackgroundColor(ColorUtil.getInstance().getC1());
        ((TextView) parentView.findViewById(R.id.r)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());

        // Creates the list before any picker result can add to it.
        setUTF8Validation(remartTextField);
        imageList = new ArrayList<>();

        // Replaces the full question set with the code-3 group only, which is what an unrated or
        // high-rated form shows.
        inflateCommonQuestion();
        setAdapter();

        return parentView;
    }

    /**
     * Hides every input section, including the submit button, so history mode shows only the
     * read-only summary.
     */
    private void hideExtraLayouts() {
        parentView.findViewById(R.id.feedbackll1).setVisibility(View.GONE);
        parentView.findViewById(R.id.feedback_options_con).setVisibility(View.GONE);
        parentView.findViewById(R.id.r).setVisibility(View.GONE);
        parentView.findViewById(R.id.ll_Remark).setVisibility(View.GONE);
        parentView.findViewById(R.id.feedbackll2).setVisibility(View.GONE);
        parentView.findViewById(R.id.ll_signature).setVisibility(View.GONE);
        parentView.findViewById(R.id.feedbackll3).setVisibility(View.GONE);
        parentView.findViewById(R.id.submit_btn).setVisibility(View.GONE);
    }

    /**
     * Reads at most one AppIconTable row. An empty table yields a blank instance, so the later
     * getters run on an object with no data loaded.
     */
    private void setIcon() {
        List<AppIconTable> appicons = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appicons.isEmpty()) {
            appIconTable = appicons.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        // Loads the attach and clear icons from the stored paths, with user_icon shown as the
        // placeholder.
        Picasso.with(getActivity()).load(appIconTable.getIc123()).placeholder(R.drawable.user_icon).into(imageAttachBtn);
        Picasso.with(getActivity()).load(appIconTable.getIc112()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.clear));
    }

    /**
     * Sets up a horizontal list of attachments. The adapter gets this fragment as its listener, so
     * removals reach removeImageFromList with the row index.
     */
    private void setAdapter() {
        adapter = new ImageListAdapter(getActivity(), this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    /**
     * Appends, in order, a separator and the code-3 group, a separator and the code-1 group, and a
     * separator and the code-2 group. It never clears the container, so callers must remove old
     * rows first.
     */
    private void inflateQuestions() {
        questionsParentLayout.addView(getSeparatorView());
        for (masterDataTable gt_master : specialQuestionRatingList) {
            setQuestionLayout(gt_master);
        }
        questionsParentLayout.addView(getSeparatorView());
        for (masterDataTable gt_master : category1QuestionList) {
            setQuestionLayout(gt_master);
        }
        questionsParentLayout.addView(getSeparatorView());
        for (masterDataTable gt_master : overAllRatingList) {
            setQuestionLayout(gt_master);
        }
    }

    /**
     * Builds one question row with a good and a not-good checkbox. The row id is the lookup code
     * parsed as an int, so a lookup code that is not an integer string throws
     * NumberFormatException here.
     */
    private void setQuestionLayout(masterDataTable gt_master) {
        LinearLayout feedbackOptionRow = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.feedback_option_row, null);
        feedbackOptionRow.setId((Integer.parseInt(gt_master.getLookupCode())));
        TextView question = feedbackOptionRow.findViewById(R.id.tv_qry);
        question.setText(gt_master.getDescription());
        CheckBox goodBox = feedbackOptionRow.findViewById(R.id.check_good);
        CheckBox notGoodBox = feedbackOptionRow.findViewById(R.id.check_not_good);
        // Each tag is the checkbox's resource id in decimal, an underscore, then the lookup code.
        // For lookup code 7 that gives "<goodId>_7" and "<notGoodId>_7". onCheckedChanged and
        // submitFeedback find the paired box through this tag.
        goodBox.setTag(R.id.check_good + "_" + (gt_master.getLookupCode()));
        notGoodBox.setTag(R.id.check_not_good + "_" + (gt_master.getLookupCode()));
        // Both boxes report to this fragment, which keeps the pair mutually exclusive.
        goodBox.setOnCheckedChangeListener(this);
        notGoodBox.setOnCheckedChangeListener(this);
        feedbackOptionRow.setLayoutParams(getParams());
        questionsParentLayout.addView(feedbackOptionRow);
    }

    /**
     * Full-width, wrap-height params with a dimen_10 margin on the left, right and bottom,
     * matching the separators.
     */
    private LinearLayout.LayoutParams getParams() {
        int px10 = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(px10, 0, px10, px10);
        return params;
    }

    /**
     * A full-width bar whose height is the dimen_1 resource, coloured with theme colour C14. Its
     * margins match the question rows.
     */
    private ImageView getSeparatorView() {
        ImageView separatorView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dimen_1));
        int px10 = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        layoutParams.setMargins(px10, 0, px10, px10);
        separatorView.setLayoutParams(layoutParams);
        separatorView.setBackgroundColor(ColorUtil.getInstance().getC14());
        return separatorView;
    }

    // Rejects any input that contains non-ASCII characters
    private final InputFilter filter = new InputFilter() {

        // Returning null keeps the typed or pasted text, and returning "" discards the whole
        // inserted chunk. For example, pasting "ok✓" drops all three characters, not just the
        // tick.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            boolean keepOriginal = true;
            try {

                // A fresh US-ASCII encoder uses the REPORT action by default, so any character
                // outside ASCII makes encode throw. That exception is handled by the catch below.
                CharsetEncoder encoder = StandardCharsets.US_ASCII.newEncoder();
                encoder.encode(CharBuffer.wrap(source));

                // Also scans the source for any character outside 0x00–0x7F. A match sets
                // keepOriginal to false.
                Pattern mPattern = Pattern.compile("[^\\x00-\\x7F]");
                Matcher matcher = mPattern.matcher(source);
                keepOriginal = !matcher.find();
            } catch (CharacterCodingException e) {
                return "";
            }
            if (keepOriginal) {
                return null;
            } else {
                return "";
            }
        }
    };

    /**
     * Each query filters on master type CSTFDBCK, DeleteFlag "F" and one ParentLookupCode: "1" for
     * category questions, "2" for the overall rating and "3" for the special questions. No
     * ordering is given, so rows come back in the database's order.
     */
    private void getFeedbackQuestions() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        masterDataTableDao masterDataDao = daoSession.getMasterDataTableDao();
        category1QuestionList = masterDataDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CSTFDBCK"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.ParentLookupCode.eq("1")).list();

        overAllRatingList = masterDataDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CSTFDBCK"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.ParentLookupCode.eq("2")).list();

        specialQuestionRatingList = masterDataDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CSTFDBCK"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.ParentLookupCode.eq("3")).list();

    }

    /**
     * Swaps the good and bad icons and flips isSmile. When isSmile is true it shows all groups and
     * sets the flag to false; otherwise it shows only the code-3 group and sets it to true. Both
     * paths clear the remark and signature.
     */
    private void toggleSmile() {
        if (isSmile) {
            Picasso.with(getActivity()).load(appIconTable.getIc52()).placeholder(R.drawable.user_icon).into(imGood);
            Picasso.with(getActivity()).load(appIconTable.getIc30()).placeholder(R.drawable.user_icon).into(imBad);
            questionsParentLayout.removeAllViews();
            inflateQuestions();
            questionsParentLayout.setVisibility(View.VISIBLE);
            isSmile = false;
            remartTextField.setText("");
            signaturePad.clear();

        } else {
            Picasso.with(getActivity()).load(appIconTable.getIc51()).placeholder(R.drawable.user_icon).into(imGood);
            Picasso.with(getActivity()).load(appIconTable.getIc31()).placeholder(R.drawable.user_icon).into(imBad);
            inflateCommonQuestion();
            isSmile = true;
            remartTextField.setText("");
            signaturePad.clear();
        }
    }

    /**
     * Clears the container, then shows one separator and the code-3 group.
     */
    private void inflateCommonQuestion() {
        questionsParentLayout.removeAllViews();
        questionsParentLayout.addView(getSeparatorView());
        for (masterDataTable gt_master : specialQuestionRatingList) {
            setQuestionLayout(gt_master);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_attach_btn:
                openImageDialog();
                break;
            case R.id.clear:
                signaturePad.clear();
                break;
            case R.id.submit_btn:
                // If isSubmitClicked is already true, the check short-circuits and the assignment
                // never runs, so there is no second submit. Example: a first tap without a
                // signature stores false and shows a snackbar. A tap after signing stores true and
                // submits. A third tap is then skipped.
                if (!isSubmitClicked && (isSubmitClicked = isAllValidationPass())) {
                    submitFeedback();
                }
                break;

        }
    }

    /**
     * Rating is checked before the signature, so only the first failing rule shows a snackbar.
     */
    private boolean isAllValidationPass() {
        if (ratingPoint <= 0) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.rating_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (signaturePad.isEmpty()) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.signature_error), ColorUtil.getInstance().getC11());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Creates a new dialog on each tap and keeps it in customImageDialog, so
     * onRequestPermissionsResult can continue the camera or gallery action on it.
     */
    private void openImageDialog() {
        customImageDialog = new CustomImageDialog(getActivity(), getString(R.string.doc_type), DOC_GROUP, this, this);
        customImageDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // Uses the name and id from the most recent imageNameListner call, together with this
            // call's id.
            new DocumentAsyncTask(true, imageName, imageId, EVENT_TYPE, getContext(), callId) {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    // The activity can be gone by the time the task finishes, so the spinner is
                    // stopped only if it still exists.
                    if (getActivity() != null)
                        ((BaseActivity) getActivity()).stopSppiner();
                    // A null result means the document was not produced. The snackbar then shows
                    // the upload size limit from UPLOAD_FILE_SIZE_IN_MB.
                    if (docValue != null) {
                        imageList.add(docValue);
                        adapter.addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
            // takePersistableUriPermission throws a SecurityException when the URI does not offer
            // a persistable grant. It is logged and reported here, and the document task below
            // still runs.
            try {
                if (getActivity() != null && data.getData() != null) {
                    // Keeps only the read-grant bit from the returned intent's flags, because that
                    // is the grant being persisted.
                    int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getActivity().getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(getActivity()).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }
            new DocumentAsyncTask(false, imageName, imageId, EVENT_TYPE, getContext(), callId) {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    if (getActivity() != null)
                        ((BaseActivity) getActivity()).stopSppiner();
                    if (docValue != null) {
                        imageList.add(docValue);
                        adapter.addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        }
    }

    @Override
    public void onSuccess(BaseModel jsonObject) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {

    }

    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        if (getActivity() != null) ((LoginActivity) getActivity()).stopSppiner();
        switch (requestType) {
            case 1:
                if (jsonObject.getWSState().equals("1")) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                    // The delay gives the success snackbar time to show. The activity is
                    // re-checked because the fragment may be detached by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null)
                                getActivity().getSupportFragmentManager().popBackStackImmediate();
                        }
                    }, 2000L);
                    getSignatureObject();
                    // Images are uploaded only when at least one entry exists. The response id
                    // ties them to the server record.
                    if (imageList.size() > 0) {
                        responseId = jsonObject.getResponseId();
                        GlobalMethods.submitImagesOnServer(getActivity(), responseId, imageList);
                    }

                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
                break;
            case 2:
                if (jsonObject.getWSState().equals("1")) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
                break;
        }
    }

    /**
     * Writes the pad's bitmap to a file, wraps it as a document named "signature" with DOC_ID and
     * a .png extension, and appends it to imageList. Every call appends another entry.
     */
    private void getSignatureObject() {
        File signatureFile = GlobalMethods.getSignatureFile(getContext(), signaturePad.getSignatureBitmap());
        SubmitCallData.DocValue signatureDoc = GlobalMethods.getDocObj(getActivity(), "signature", DOC_ID, EVENT_TYPE, signatureFile, ".png", signatureFile.getPath(), null, null, null);
        imageList.add(signatureDoc);

    }

    @Override
    public void onError(String error) {
        Utility.getInstance().showSnackBar(getActivity(), parentView, error, getResources().getColor(R.color.color_11));
        if (getActivity() != null) ((LoginActivity) getActivity()).stopSppiner();
    }

    @Override
    public void onNetworkError(String errorCode, String tag) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, errorCode, getResources().getColor(R.color.color_11));
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        String checkText = (String) compoundButton.getTag();
        int checkId = compoundButton.getId();

        int oppositeId = (checkId == R.id.check_good) ? R.id.check_not_good : R.id.check_good;
        // Takes everything after the first underscore as the lookup code. The decimal id prefix
        // contains no underscore, so "<goodId>_7" yields "7".
        String redStr = checkText.substring(checkText.indexOf("_") + 1);
        // Searches the question container by tag. If two groups shared a lookup code, the first
        // matching box would be toggled.
        CheckBox oppositeChkBox = questionsParentLayout.findViewWithTag(oppositeId + "_" + redStr);
        oppositeChkBox.setChecked(!b);

    }

    /**
     * Builds and queues the feedback request. The smiley id is the rating truncated to int.
     * Per-question answers are read only when the rating is below 3. Otherwise the rating list is
     * sent empty and the overall and special values are left unset.
     */
    private void submitFeedback() {
        Log.e("feedback send", "to server");
        ((LoginActivity) getActivity()).startSppiner();

        FeedbackRequestModel feedbackRequestModel = new FeedbackRequestModel();
        feedbackRequestModel.setCallId(callId);
        feedbackRequestModel.setRemarks(remartTextField.getText().toString());

        ArrayList<FeedbackRequestModel.RatingListModel> ratingListModels = new ArrayList<>();

        feedbackRequestModel.setSmileyID((int) ratingPoint);

        // A not-good box that is checked counts as 1. An unchecked or missing box counts as 0, so
        // a question the user never touched reads the same as "good".
        if (ratingPoint < 3) {
            if (overAllRatingList.size() > 0) {
                // Only the first entry of the overall and special groups is read. findViewWithTag
                // returns null when that row is not on screen.
                CheckBox overAllCheckbox = parentView.findViewWithTag(R.id.check_not_good + "_" + overAllRatingList.get(0).getLookupCode());
                feedbackRequestModel.setOverAllRating((overAllCheckbox != null && overAllCheckbox.isChecked()) ? 1 : 0);
            }

            if (specialQuestionRatingList.size() > 0) {
                CheckBox specialReatCheckbox = parentView.findViewWithTag(R.id.check_not_good + "_" + specialQuestionRatingList.get(0).getLookupCode());
                feedbackRequestModel.setSpecialQuestionRating((specialReatCheckbox != null && specialReatCheckbox.isChecked()) ? 1 : 0);
            }

            if (category1QuestionList.size() > 0) {
                // Each category-1 question gets a RatingListModel with its lookup code parsed as
                // the question id and status "1" or "0" as a string.
                for (masterDataTable gt_master : category1QuestionList) {
                    FeedbackRequestModel.RatingListModel ratingListModel = new FeedbackRequestModel.RatingListModel();
                    ratingListModel.setQuestionID(Integer.parseInt(gt_master.getLookupCode()));
                    CheckBox category1Checkbox = parentView.findViewWithTag(R.id.check_not_good + "_" + gt_master.getLookupCode());
                    ratingListModel.setStatus((category1Checkbox != null && category1Checkbox.isChecked()) ? "1" : "0");
                    ratingListModels.add(ratingListModel);
                }
            }


        }
        feedbackRequestModel.setRatingList(ratingListModels);

        CompanyPreference companyPreference = new CompanyPreference(getContext());
        // Packet id joined from company code, user id and current time in milliseconds, e.g.
        // "ABC_17_<millis>". It links every DocumentTable row to this request.
        String bilateralPacketId = companyPreference.getCompanyCode() + "_" + companyPreference.getUserId() + "_" + System.currentTimeMillis();

        JSONObject feedbackRqstJson = JsonRequests.getFeedbackRqstJson(companyPreference.getAuthToken(), companyPreference.getUserId(), feedbackRequestModel, "submitFeedback", bilateralPacketId);
        // When the request JSON is null, no document rows are written and no job is scheduled.
        if (feedbackRqstJson != null) {

            // The signature is appended before the loop, so it also gets a DocumentTable row.
            getSignatureObject();
            // Every entry, attachments and signature alike, becomes a DocumentTable row under the
            // same packet id, marked not queued and not delivered.
            for (int i = 0; i < imageList.size(); i++) {
                updateDocumentTable(i, imageList, bilateralPacketId);
            }
            // The packet id appears twice in this key, which identifies the job to the dispatcher.
            String currentExeLogId = "tb_feedBack_primarykey_" + bilateralPacketId + "_value_" + bilateralPacketId;

            // Queues the JSON for the /submitData endpoint under tag "feedBack" for the current
            // company database. Only a result of 0 counts as queued and leads to the snackbar and
            // navigation below.
            int result = MiddleLayerDispatcher.getInstance(getContext()).scheduleJob(feedbackRqstJson.toString(), currentExeLogId, Utility.getInstance().getBaseUrl() + "/submitData", "feedBack", new SharedPreference(getContext()).getDbOfCurrentCompany());
            if (result == 0) {
                // Global flag other screens can read to see that feedback was recorded.
                ParserString.IS_FEEDBACK_GIVEN = true;

                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.submit_mssg), ColorUtil.getInstance().getC10());
                // After 2 seconds, the fragment redirects to the call list only if all four hold:
                // the config value is "TRUE", the call detail row exists, its status is 2, and a
                // listener exists. In every other case it pops the back stack if the activity
                // still exists. Exceptions are caught so the delayed task cannot crash the app.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callDetailTable callDetailRecord = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                            if (AppConfig.getInstance().getCallListAfterFeedback().equals("TRUE") && callDetailRecord != null
                                    && callDetailRecord.getCallStatus().intValue() == 2 && mListener != null) {
                                mListener.redirectToCallListPage(true);
                            } else if (getActivity() != null) {
                                getActivity().getSupportFragmentManager().popBackStackImmediate();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000L);
            }
        }
    }

    @Override
    public void removeImageFromList(int index, SubmitCallData.DocValue docValue) {
    }

    @Override
    public void removeImageFromList(int index, int viewId) {
        imageList.remove(index);
    }

    /**
     * Copies one document's type id, size, path, name, file type and event type into a new row
     * under the packet id. Exceptions are caught per row, so one failed insert does not stop the
     * rest of the loop.
     */
    private static void updateDocumentTable(int i, ArrayList<SubmitCallData.DocValue> imageList, String bilateralPacketId) {
        try {
            DocumentTable documentTable = new DocumentTable();
            SubmitCallData.DocValue docValue = imageList.get(i);
            documentTable.setDocTypeId(docValue.getDocId());
            documentTable.setFileSize(docValue.getFileSize());
            documentTable.setBiLateralPacketId(bilateralPacketId);
            documentTable.setDocLocalPath(docValue.getFilepath());
            documentTable.setDocName(docValue.getDocname());
            documentTable.setFileType(docValue.getFileType());
            documentTable.setEventType(docValue.getEventType());
            documentTable.setIsQueued(false);
            documentTable.setIsDelivered(false);

            QuarirenApplication.getDaoSession().getDocumentTableDao().insert(documentTable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setUTF8Validation(EditText mEditText) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("callId", callId);
    }

    @Override
    public void imageNameListner(String imageName, String imageId) {
        this.imageName = imageName;
        this.imageId = imageId;

    }

    @Override
    public void onPermissionRequest(int permissionCode) {

        switch (permissionCode) {
            case 55:
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;

            }

        }
    }

    /**
     * Fills the read-only summary. Most fields have a label view (*_1) and a value view (*_2). A
     * non-empty value goes into the value view, and an empty one hides both. Coded values are
     * turned into descriptions through master tables. Records come from the first element of each
     * history list, or from unique() queries by callId, which return null when there is no row.
     */
    private void setCallDetails() {

        TextView deatils = (TextView) parentView.findViewById(R.id.deatils);

        TextView cutomer_type = (TextView) parentView.findViewById(R.id.cutomer_type);
        TextView cutomer_type1 = (TextView) parentView.findViewById(R.id.tv_customer_type);

        TextView callerType_1 = (TextView) parentView.findViewById(R.id.caller_type);
        TextView callerType_2 = (TextView) parentView.findViewById(R.id.tv_caller_type);

        TextView contact_name_1 = (TextView) parentView.findViewById(R.id.contact_name);
        TextView contact_name_2 = (TextView) parentView.findViewById(R.id.tv_contact_name);

        TextView contact_no_1 = (TextView) parentView.findViewById(R.id.address);
        TextView contact_no_2 = (TextView) parentView.findViewById(R.id.tv_address);

        TextView landmark_1 = (TextView) parentView.findViewById(R.id.landmark);
        TextView landmark_2 = (TextView) parentView.findViewById(R.id.tv_landmark);

        TextView state1 = (TextView) parentView.findViewById(R.id.state);
        TextView state2 = (TextView) parentView.findViewById(R.id.tv_state);

        TextView city_1 = (TextView) parentView.findViewById(R.id.city);
        TextView city_2 = (TextView) parentView.findViewById(R.id.tv_city);

        TextView area_1 = (TextView) parentView.findViewById(R.id.area);
        TextView area_2 = (TextView) parentView.findViewById(R.id.tv_area);

        TextView picode_1 = (TextView) parentView.findViewById(R.id.pincode);
        TextView picode_2 = (TextView) parentView.findViewById(R.id.tv_pincode);

        TextView email_1 = (TextView) parentView.findViewById(R.id.email);
        TextView email_2 = (TextView) parentView.findViewById(R.id.tv_email);

        TextView remark_1 = (TextView) parentView.findViewById(R.id.remark);
        TextView remark_2 = (TextView) parentView.findViewById(R.id.tv_cust_remark);

        TextView prod_detail = (TextView) parentView.findViewById(R.id.prod_detail);

        TextView prod_cat_1 = (TextView) parentView.findViewById(R.id.prod_cat);
        TextView prod_cat_2 = (TextView) parentView.findViewById(R.id.tv_product_cat);

        TextView sub_cat_1 = (TextView) parentView.findViewById(R.id.sub_cat);
        TextView sub_cat_2 = (TextView) parentView.findViewById(R.id.tv_sub_cat);

        TextView model_1 = (TextView) parentView.findViewById(R.id.model);
        TextView model_2 = (TextView) parentView.findViewById(R.id.tv_model);

        TextView sku_1 = (TextView) parentView.findViewById(R.id.sku);
        TextView sku_2 = (TextView) parentView.findViewById(R.id.tv_sku);

        TextView serial_no_1 = (TextView) parentView.findViewById(R.id.serail_no);
        TextView serial_no_2 = (TextView) parentView.findViewById(R.id.tv_serial_number);

        TextView dealer_1 = (TextView) parentView.findViewById(R.id.dealer);
        TextView dealer_2 = (TextView) parentView.findViewById(R.id.tv_dealer);

        TextView purchase_inv_no_1 = (TextView) parentView.findViewById(R.id.purchase_invoice);
        TextView purchase_inv_no_2 = (TextView) parentView.findViewById(R.id.tv_purchase_invoice);

        TextView purchase_date_1 = (TextView) parentView.findViewById(R.id.date_of_purchase);
        TextView purchase_date_2 = (TextView) parentView.findViewById(R.id.tv_date_of_purchase);

        TextView product_verified_1 = (TextView) parentView.findViewById(R.id.product_verified);
        TextView product_verified_2 = (TextView) parentView.findViewById(R.id.tv_product_verified);

        TextView warranty_sts_1 = (TextView) parentView.findViewById(R.id.warranty_status);
        TextView warranty_sts_2 = (TextView) parentView.findViewById(R.id.tv_warranty_status);

        // The product section captions come from AppConfig rather than fixed strings.
        prod_cat_1.setText(AppConfig.getInstance().getBrand());
        sub_cat_1.setText(AppConfig.getInstance().getProductCategory());
        model_1.setText(AppConfig.getInstance().getProduct());
        sku_1.setText(AppConfig.getInstance().getModel());

        TextView call_details = (TextView) parentView.findViewById(R.id.call_detail);

        TextView start_date_tm_1 = (TextView) parentView.findViewById(R.id.start_date_tm);
        TextView start_date_tm_2 = (TextView) parentView.findViewById(R.id.tv_start_date_tm);

        TextView end_date_tm_1 = (TextView) parentView.findViewById(R.id.end_date_tm);
        TextView end_date_tm_2 = (TextView) parentView.findViewById(R.id.tv_end_date_tm);

        TextView type_of_call_1 = (TextView) parentView.findViewById(R.id.type_of_call);
        TextView type_of_call_2 = (TextView) parentView.findViewById(R.id.tv_type_of_call);

        TextView chargable_1 = (TextView) parentView.findViewById(R.id.chargable);
        TextView chargable_2 = (TextView) parentView.findViewById(R.id.tv_chargable);

        TextView approver_info_1 = (TextView) parentView.findViewById(R.id.approver_info);
        TextView approver_info_2 = (TextView) parentView.findViewById(R.id.tv_approver_info);

        TextView reason_info_1 = (TextView) parentView.findViewById(R.id.reason_info);
        TextView reason_info_2 = (TextView) parentView.findViewById(R.id.tv_reason_info);

        TextView instal_area_1 = (TextView) parentView.findViewById(R.id.instal_area);
        TextView instal_area_2 = (TextView) parentView.findViewById(R.id.tv_install_area);

        TextView instal_loc_1 = (TextView) parentView.findViewById(R.id.instal_loc);
        TextView instal_loc_2 = (TextView) parentView.findViewById(R.id.tv_instal_location);

        TextView technician_1 = (TextView) parentView.findViewById(R.id.technician_remark);
        TextView technician_2 = (TextView) parentView.findViewById(R.id.tv_technician);


        TextView product_type_1 = (TextView) parentView.findViewById(R.id.product_type);
        TextView product_type_2 = (TextView) parentView.findViewById(R.id.tv_product_type);

        TextView fault_part_1 = (TextView) parentView.findViewById(R.id.faut_part);
        LinearLayout ll_fault_part = (LinearLayout) parentView.findViewById(R.id.ll_fault_part);

        TextView fresh_defective_1 = (TextView) parentView.findViewById(R.id.fresh_defective);
        LinearLayout ll_fresh_defective = (LinearLayout) parentView.findViewById(R.id.ll_fresh_defective);

        TextView pending_part_1 = (TextView) parentView.findViewById(R.id.pending_part);
        LinearLayout ll_pending_part = (LinearLayout) parentView.findViewById(R.id.ll_pending_part);

        TextView payable_1 = (TextView) parentView.findViewById(R.id.payable);

        TextView service_charge_1 = (TextView) parentView.findViewById(R.id.service_charge);
        TextView service_charge_2 = (TextView) parentView.findViewById(R.id.tv_service_charge);

        TextView svr_discount_1 = (TextView) parentView.findViewById(R.id.svr_discount);
        TextView svr_discount_2 = (TextView) parentView.findViewById(R.id.tv_svr_discount);

        TextView service_charge_total_1 = (TextView) parentView.findViewById(R.id.service_charge_total);
        TextView service_charge_total_2 = (TextView) parentView.findViewById(R.id.tv_service_charge_total);

        TextView svr_reason_1 = (TextView) parentView.findViewById(R.id.svr_reason);
        TextView svr_reason_2 = (TextView) parentView.findViewById(R.id.tv_svr_reason);

        TextView svr_approver_1 = (TextView) parentView.findViewById(R.id.svr_approver);
        TextView svr_approver_2 = (TextView) parentView.findViewById(R.id.tv_svr_approver);

        TextView svr_remark_1 = (TextView) parentView.findViewById(R.id.svr_remark);
        TextView svr_remark_2 = (TextView) parentView.findViewById(R.id.tv_svr_remark);

        LinearLayout ll_part_charge = (LinearLayout) parentView.findViewById(R.id.ll_part_charge);


        TextView tp_charge_1 = (TextView) parentView.findViewById(R.id.tp_charge);
        TextView tp_charge_2 = (TextView) parentView.findViewById(R.id.tv_tp_charge);

        TextView tp_discount_1 = (TextView) parentView.findViewById(R.id.tp_discount);
        TextView tp_chrg_aftr_dis_1 = (TextView) parentView.findViewById(R.id.tp_chrg_aftr_dis);
        TextView tp_chrg_aftr_dis_2 = (TextView) parentView.findViewById(R.id.tv_tp_chrg_aftr_dis);

        TextView tp_discount_1_2 = (TextView) parentView.findViewById(R.id.tv_tp_discount);

        TextView tp_reason_1 = (TextView) parentView.findViewById(R.id.tp_reason);
        TextView tp_reason_2 = (TextView) parentView.findViewById(R.id.tv_tp_rsn);

        TextView tp_approver_1 = (TextView) parentView.findViewById(R.id.tp_approver);
        TextView tp_approver_2 = (TextView) parentView.findViewById(R.id.tv_tp_approver);

        TextView tp_remark_1 = (TextView) parentView.findViewById(R.id.tp_remark);
        TextView tp_remark_2 = (TextView) parentView.findViewById(R.id.tv_tp_remark);

        TextView other_charge_1 = (TextView) parentView.findViewById(R.id.other_charge);
        LinearLayout ll_other_charge = (LinearLayout) parentView.findViewById(R.id.ll_other_charge);

        TextView total_charge_1 = (TextView) parentView.findViewById(R.id.total_charge);
        TextView total_charge_2 = (TextView) parentView.findViewById(R.id.tv_total_charge);

        TextView call_sts_1 = (TextView) parentView.findViewById(R.id.call_status);
        TextView call_sts_2 = (TextView) parentView.findViewById(R.id.tv_call_sts);

        TextView call_pending_rsn_1 = (TextView) parentView.findViewById(R.id.call_pending_rsn);
        TextView call_pending_rsn_2 = (TextView) parentView.findViewById(R.id.tv_pending_rsn);

        TextView call_remark_1 = (TextView) parentView.findViewById(R.id.call_remark);
        TextView call_remark_2 = (TextView) parentView.findViewById(R.id.tv_call_remark);

        TextView sticker_no_1 = (TextView) parentView.findViewById(R.id.tv_sticker_number);
        TextView sticker_no_2 = (TextView) parentView.findViewById(R.id.sticker_number);

        DaoSession daoSession = QuarirenApplication.getDaoSession();
        masterDataTableDao masterDataDao = daoSession.getMasterDataTableDao();
        // With no call id, the screen pops itself and returns before any record lookup.
        if (TextUtils.isEmpty(callId)) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
            return;
        }
        productDetailTable productDetailRecord = null;
        callListTable callListRec = null;
        customerDetailTable customerDetailRec = null;
        callDetailTable callDetailRecord = null;

        // In history mode the first element of each list stands for the call. Each list must
        // therefore hold at least one entry.
        if (showCallHistoryDetail) {
            productDetailRecord = callHistoryData.getProductDetailTables().get(0);
            callListRec = callHistoryData.getCallListTable().get(0);
            customerDetailRec = callHistoryData.getCustomerDetailTables().get(0);
            callDetailRecord = callHistoryData.getCallDetailTables().get(0);
        } else {
            productDetailRecord = daoSession.getProductDetailTableDao().queryBuilder()
                    .where(productDetailTableDao.Properties.CallId.eq(callId))
                    .unique();
            //fetch the another table
            callListRec = daoSession.getCallListTableDao().queryBuilder()
                    .where(callListTableDao.Properties.CallId.eq(callId))
                    .unique();

            //fetch the another table
            customerDetailRec = daoSession.getCustomerDetailTableDao().queryBuilder()
                    .where(customerDetailTableDao.Properties.CallId.eq(callId))
                    .unique();

            //fetch the another table
            callDetailRecord = daoSession.getCallDetailTableDao().queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.eq(callId))
                    .unique();

        }

        // Customer type is matched on the CTYPE master by Value, not LookupCode. With no matching
        // row, both views are hidden.
        String customerType = customerDetailRec.getCustomerType();
        if (customerType != null) {
            masterDataTable masterRecord = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(
                    masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                    masterDataTableDao.Properties.Value.eq(customerType)).unique();
            if (masterRecord != null) {
                customerType = masterRecord.getDescription();
                cutomer_type1.setText(customerType);
            } else {
                cutomer_type1.setVisibility(View.GONE);
                cutomer_type.setVisibility(View.GONE);
            }
        } else {
            cutomer_type1.setVisibility(View.GONE);
            cutomer_type.setVisibility(View.GONE);
        }

        String callerType = customerDetailRec.getCallerType();
        // Fields from here on follow the same rule: a non-empty value is shown as stored, and an
        // empty one hides its label and value.
        if (!TextUtils.isEmpty(callerType)) {
            callerType_2.setText(callerType);
        } else {
            callerType_2.setVisibility(View.GONE);
            callerType_1.setVisibility(View.GONE);
        }

        String contactPerson = customerDetailRec.getContactPerson();
        if (!TextUtils.isEmpty(contactPerson)) {
            contact_name_2.setText(contactPerson);
        } else {
            contact_name_2.setVisibility(View.GONE);
            contact_name_1.setVisibility(View.GONE);
        }

        String address = customerDetailRec.getAddress();
        if (!TextUtils.isEmpty(address)) {
            contact_no_2.setText(address);
        } else {
            contact_no_2.setVisibility(View.GONE);
            contact_no_1.setVisibility(View.GONE);
        }

        String state = customerDetailRec.getState();
        if (!TextUtils.isEmpty(state)) {
            state2.setText(state);
        } else {
            state2.setVisibility(View.GONE);
            state1.setVisibility(View.GONE);
        }

        String city = customerDetailRec.getCity();
        if (!TextUtils.isEmpty(city)) {
            city_2.setText(city);
        } else {
            city_2.setVisibility(View.GONE);
            city_1.setVisibility(View.GONE);
        }

        String area = customerDetailRec.getArea();
        if (!TextUtils.isEmpty(area)) {
            area_2.setText(area);
        } else {
            area_2.setVisibility(View.GONE);
            area_1.setVisibility(View.GONE);
        }

        String pincode = customerDetailRec.getPincode();
        if (!TextUtils.isEmpty(pincode)) {
            picode_2.setText(pincode);
        } else {
            picode_2.setVisibility(View.GONE);
            picode_1.setVisibility(View.GONE);
        }

        String emailId = customerDetailRec.getEmailId();
        if (!TextUtils.isEmpty(emailId)) {
            email_2.setText(emailId);
        } else {
            email_2.setVisibility(View.GONE);
            email_1.setVisibility(View.GONE);
        }

        String customerRemark = customerDetailRec.getCustomerRemark();
        if (!TextUtils.isEmpty(customerRemark)) {
            remark_2.setText(customerRemark);
        } else {
            remark_2.setVisibility(View.GONE);
            remark_1.setVisibility(View.GONE);
        }

        String landmark = customerDetailRec.getLandmark();
        if (!TextUtils.isEmpty(landmark)) {
            landmark_2.setText(landmark);
        } else {
            landmark_2.setVisibility(View.GONE);
            landmark_1.setVisibility(View.GONE);
        }

        //******************Product Details***************

        if (!TextUtils.isEmpty(productDetailRecord.getBrand())) {
            // Brand code is resolved through the BRND master by LookupCode. With no match, the
            // value view keeps its layout text and stays visible.
            String val = productDetailRecord.getBrand();

            List<masterDataTable> masterList = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("BRND"),
                            masterDataTableDao.Properties.LookupCode.eq(val))
                    .list();

            if (masterList.size() > 0) {
                prod_cat_2.setText(masterList.get(0).getDescription());
            }

        } else {
            prod_cat_2.setVisibility(View.GONE);
            prod_cat_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(productDetailRecord.getProductCategory())) {
            // Product category code is resolved through the PCAT master in the same way.
            String val = productDetailRecord.getProductCategory();

            List<masterDataTable> masterList = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                            masterDataTableDao.Properties.LookupCode.eq(val))
                    .list();

            if (masterList.size() > 0) {
                sub_cat_2.setText(masterList.get(0).getDescription());
            }

        } else {
            sub_cat_2.setVisibility(View.GONE);
            sub_cat_1.setVisibility(View.GONE);
        }

        // A product of "0" counts as unset. A match on the PROD master by Value is shown as "
        // (value)-description", e.g. " (AC01)-Split AC".
        if (!TextUtils.isEmpty(productDetailRecord.getProduct()) && !productDetailRecord.getProduct().equals("0")) {
            String val = productDetailRecord.getProduct();

            List<masterDataTable> masterList = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                            masterDataTableDao.Properties.Value.eq(val))
                    .list();

            if (masterList.size() > 0) {
                model_2.setText(" (" + masterList.get(0).getValue() + ")-" + masterList.get(0).getDescription());
            }

        } else {
            model_2.setVisibility(View.GONE);
            model_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(productDetailRecord.getDelearName())) {
            dealer_2.setText(productDetailRecord.getDelearName());
        } else {
            dealer_2.setVisibility(View.GONE);
            dealer_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(productDetailRecord.getPurchaseInvoice())) {
            purchase_inv_no_2.setText(productDetailRecord.getPurchaseInvoice());
        } else {
            purchase_inv_no_2.setVisibility(View.GONE);
            purchase_inv_no_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(productDetailRecord.getDateOfPurchase())) {
            String val = productDetailRecord.getDateOfPurchase();
            purchase_date_2.setText(val);
        } else {
            purchase_date_2.setVisibility(View.GONE);
            purchase_date_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(productDetailRecord.getSerialNo())) {
            String val = productDetailRecord.getSerialNo();
            serial_no_2.setText(val);
        } else {
            serial_no_2.setVisibility(View.GONE);
            serial_no_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(productDetailRecord.getModel())) {
            // The model is looked up in modelMaster with type "modelMaster" and DeleteFlag "F",
            // and shown as " (model)-English description".
            String val = productDetailRecord.getModel();
            modelMasterDao masterModel = daoSession.getModelMasterDao();
            List<modelMaster> master = masterModel.queryBuilder()
                    .where(modelMasterDao.Properties.MasterType.eq("modelMaster"),
                            modelMasterDao.Properties.Model.eq(val),
                            modelMasterDao.Properties.DeleteFlag.eq("F"))
                    .list();
            if (master.size() > 0) {
                sku_2.setText(" (" + master.get(0).getModel() + ")-" + master.get(0).getDescEng());
            }

        } else {
            sku_2.setVisibility(View.GONE);
            sku_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(productDetailRecord.getWarrantyStatus())) {
            // Codes "1", "2" and "3" map to in-warranty, out-of-warranty and AMC. Other values
            // leave the layout text. These views are never hidden, even when the value is empty.
            String val = productDetailRecord.getWarrantyStatus();
            switch (val) {
                case "1":
                    warranty_sts_2.setText(getString(R.string.in_warranty));
                    break;
                case "2":
                    warranty_sts_2.setText(getString(R.string.out_of_warranty));
                    break;
                case "3":
                    warranty_sts_2.setText(getString(R.string.amc_warranty));
                    break;
            }
        }

        if (!TextUtils.isEmpty(productDetailRecord.getIsWarrantyVerified())) {

            // "Y" in any case shows yes, and any other non-empty value shows no.
            if (productDetailRecord.getIsWarrantyVerified().equalsIgnoreCase("Y")) {
                product_verified_2.setText(getString(R.string.yes));
            } else {
                product_verified_2.setText(getString(R.string.no));
            }
        } else {
            product_verified_2.setVisibility(View.GONE);
            product_verified_1.setVisibility(View.GONE);
        }

        // call details fields

        if (!TextUtils.isEmpty(callDetailRecord.getWorkStartDateTime())) {
            // Start and end times are shown exactly as stored, without reformatting.
            String val = callDetailRecord.getWorkStartDateTime();
            start_date_tm_2.setText(val);
        } else {
            start_date_tm_2.setVisibility(View.GONE);
            start_date_tm_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetailRecord.getWorkEndDateTime())) {
            String val = callDetailRecord.getWorkEndDateTime();
            end_date_tm_2.setText(val);
        } else {
            end_date_tm_1.setVisibility(View.GONE);
            end_date_tm_2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetailRecord.getCallType())) {
            // Call type is resolved through the CTYP master with DeleteFlag "F". With no match,
            // both views are hidden.
            String callTypeDb = callDetailRecord.getCallType();
            List<masterDataTable> masterList = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                            masterDataTableDao.Properties.LookupCode.eq(callTypeDb),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();
            if (masterList.size() > 0) {
                type_of_call_2.setText(masterList.get(0).getDescription());
            } else {
                type_of_call_1.setVisibility(View.GONE);
                type_of_call_2.setVisibility(View.GONE);
            }
        } else {
            type_of_call_1.setVisibility(View.GONE);
            type_of_call_2.setVisibility(View.GONE);
        }

        // The chargeable text comes from the call's flag, falling back on warranty status. See
        // setChargableStatus.
        setChargableStatus(callDetailRecord.getChargeable(), productDetailRecord.getWarrantyStatus(), chargable_2);

        // "1" maps to service and parts, and "2" to parts call. Any other non-empty value maps to
        // recommended for replacement. An empty value defaults to service and parts.
        if (!TextUtils.isEmpty(callDetailRecord.getProductType())) {
            if (callDetailRecord.getProductType().equalsIgnoreCase("1")) {
                product_type_2.setText(getResources().getString(R.string.service_and_parts));
            } else if (callDetailRecord.getProductType().equalsIgnoreCase("2")) {
                product_type_2.setText(getResources().getString(R.string.parts_call));
            } else {
                product_type_2.setText(getResources().getString(R.string.recomended_for_product_replacement));
            }
        } else product_type_2.setText(getResources().getString(R.string.service_and_parts));

        // This check is only for null, so an empty approver id still runs the query and simply
        // finds no first name.
        if (callDetailRecord.getApproverInfo() != null) {
            String val = callDetailRecord.getApproverInfo();

            List<userHierarchyTable> masterList = daoSession.getUserHierarchyTableDao().queryBuilder()
                    .where(userHierarchyTableDao.Properties.UserId.eq(val))
                    .list();

            if (masterList.size() > 0) {
                approver_info_2.setText(masterList.get(0).getFirstName());
            }

        } else {
            approver_info_2.setVisibility(View.GONE);
            approver_info_1.setVisibility(View.GONE);
        }

        // The reason code is resolved through the DISRES master with DeleteFlag "F".
        if (!TextUtils.isEmpty(callDetailRecord.getReasonInfo())) {
            String val = callDetailRecord.getReasonInfo();

            List<masterDataTable> masterList = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("DISRES"),
                            masterDataTableDao.Properties.LookupCode.eq(val),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();

            if (masterList.size() > 0) {
                reason_info_2.setText(masterList.get(0).getDescription());
            }

        } else {
            reason_info_2.setVisibility(View.GONE);
            reason_info_1.setVisibility(View.GONE);
        }

        // Installation area uses the IBAREA master, and location uses IBLOC. The location check is
        // only for null, not for empty.
        if (!TextUtils.isEmpty(callDetailRecord.getInstallationBaseArea())) {
            String val = callDetailRecord.getInstallationBaseArea();

            List<masterDataTable> masterList = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("IBAREA"),
                            masterDataTableDao.Properties.LookupCode.eq(val),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();

            if (masterList.size() > 0) {
                instal_area_2.setText(masterList.get(0).getDescription());
            }

        } else {
            instal_area_2.setVisibility(View.GONE);
            instal_area_1.setVisibility(View.GONE);
        }

        if (callDetailRecord.getInstallationBaseAreaLoc() != null) {
            String val = callDetailRecord.getInstallationBaseAreaLoc();

            List<masterDataTable> masterList = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("IBLOC"),
                            masterDataTableDao.Properties.LookupCode.eq(val),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();

            if (masterList.size() > 0) {
                instal_loc_2.setText(masterList.get(0).getDescription());
            }

        } else {
            instal_loc_1.setVisibility(View.GONE);
            instal_loc_2.setVisibility(View.GONE);
        }

        // The displayed service charge is the call record's stored service value when a model is
        // set, and "0.0" when it is not.
        if (!TextUtils.isEmpty(productDetailRecord.getModel())) {
            String modelCode = productDetailRecord.getModel();
            String callTypeCode = callDetailRecord.getCallType();

            daoSession.getServiceChargeMasterDao().queryBuilder()
                    .where(serviceChargeMasterDao.Properties.MasterType.eq("serviceChargeMaster"),
                            serviceChargeMasterDao.Properties.ModelCode.eq(modelCode),
                            serviceChargeMasterDao.Properties.CallType.eq(callTypeCode))
                    .list();
            if (callDetailRecord != null) {
                service_charge_2.setText(callDetailRecord.getService());
            } else {
                service_charge_2.setText("0.0");

            }
        } else {
            service_charge_2.setText("0.0");
        }

        // The total after discount is the shown service charge minus the discount. For example,
        // "500" and "50" give "450.0". Both strings must parse as doubles, or parseDouble throws.
        if (!TextUtils.isEmpty(callDetailRecord.getServiceChargeDiscount())) {
            svr_discount_2.setText(callDetailRecord.getServiceChargeDiscount());
            service_charge_total_2.setText(String.valueOf(Double.parseDouble(service_charge_2.getText().toString()) - Double.parseDouble(callDetailRecord.getServiceChargeDiscount())));
        } else {
            service_charge_total_2.setVisibility(View.GONE);
            service_charge_total_1.setVisibility(View.GONE);
            svr_discount_2.setVisibility(View.GONE);
            svr_discount_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetailRecord.getServiceChargeRemark())) {
            svr_remark_2.setText(callDetailRecord.getServiceChargeRemark());
        } else {
            svr_remark_2.setVisibility(View.GONE);
            svr_remark_1.setVisibility(View.GONE);
        }

        // The approver must be a user-hierarchy row of type "upper" with the given UserId. Only
        // the first match's first name is shown.
        if (!TextUtils.isEmpty(callDetailRecord.getServiceChargeApproverId())) {
            List<userHierarchyTable> masterList = daoSession.getUserHierarchyTableDao().queryBuilder()
                    .where(userHierarchyTableDao.Properties.UserHierarchyType.eq("upper"),
                            userHierarchyTableDao.Properties.UserId.eq(callDetailRecord.getServiceChargeApproverId()))
                    .list();
            if (masterList != null && masterList.size() > 0) {
                svr_approver_2.setText(masterList.get(0).getFirstName());
            }
        } else {
            svr_approver_2.setVisibility(View.GONE);
            svr_approver_1.setVisibility(View.GONE);
        }

        // The discount reason uses the same DISRES master as the call's reason info.
        if (!TextUtils.isEmpty(callDetailRecord.getServiceChargeReasonId())) {
            List<masterDataTable> masterList = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("DISRES"),
                            masterDataTableDao.Properties.LookupCode.eq(callDetailRecord.getServiceChargeReasonId()),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();
            if (masterList != null && masterList.size() > 0) {
                svr_reason_2.setText(masterList.get(0).getDescription());
            }
        } else {
            svr_reason_2.setVisibility(View.GONE);
            svr_reason_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetailRecord.getTotalPartCharge())) {
            tp_charge_2.setText(callDetailRecord.getTotalPartCharge());
        } else {
            tp_charge_2.setVisibility(View.GONE);
            tp_charge_1.setVisibility(View.GONE);
        }

        // The part charge after discount is the total part charge minus the discount. For example,
        // "1200" and "200" give "1000.0". A non-numeric total part charge makes parseDouble throw.
        if (!TextUtils.isEmpty(callDetailRecord.getTotalChargeDiscount())) {
            tp_discount_1_2.setText(callDetailRecord.getTotalChargeDiscount());
            tp_chrg_aftr_dis_2.setText(String.valueOf(Double.parseDouble(callDetailRecord.getTotalPartCharge()) - Double.parseDouble(callDetailRecord.getTotalChargeDiscount())));
        } else {
            tp_chrg_aftr_dis_2.setVisibility(View.GONE);
            tp_chrg_aftr_dis_1.setVisibility(View.GONE);
            tp_discount_1_2.setVisibility(View.GONE);
            tp_discount_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetailRecord.getTotalChargeRemark())) {
            tp_remark_2.setText(callDetailRecord.getTotalChargeRemark());
        } else {
            tp_remark_2.setVisibility(View.GONE);
            tp_remark_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetailRecord.getTotalChargeApproverId())) {
            // unique() returns null when there is no match. Then the value view keeps its layout
            // text.
            userHierarchyTable approverRecord = daoSession.getUserHierarchyTableDao().queryBuilder()
                    .where(userHierarchyTableDao.Properties.UserHierarchyType.eq("upper"),
                            userHierarchyTableDao.Properties.UserId.eq(callDetailRecord.getTotalChargeApproverId()))
                    .unique();
            if (approverRecord != null) {
                tp_approver_2.setText(approverRecord.getFirstName());
            }
        } else {
            tp_approver_2.setVisibility(View.GONE);
            tp_approver_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetailRecord.getTotalChargeReasonId())) {
            masterDataTable reasonRecord = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("DISRES"),
                            masterDataTableDao.Properties.LookupCode.eq(callDetailRecord.getTotalChargeReasonId()),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .unique();
            if (reasonRecord != null) {
                tp_reason_2.setText(reasonRecord.getDescription());
            }
        } else {
            tp_reason_2.setVisibility(View.GONE);
            tp_reason_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callDetailRecord.getTotalCharge())) {
            total_charge_2.setText(callDetailRecord.getTotalCharge());
        } else {
            total_charge_2.setVisibility(View.GONE);
            total_charge_1.setVisibility(View.GONE);
        }

        // For the sticker the ids are swapped: sticker_no_1 is the tv_ value view and gets the
        // text.
        String serviceIdentificationNumber = callDetailRecord.getServiceIdentificationNumber();
        if (!TextUtils.isEmpty(serviceIdentificationNumber)) {
            sticker_no_1.setText(serviceIdentificationNumber);
        } else {
            sticker_no_1.setVisibility(View.GONE);
            sticker_no_2.setVisibility(View.GONE);
        }

        // The draft marker comes first, then the status. 3 is pending, 2 is close, 1 is new, 11 is
        // cancel and 4 is open. For example, a draft with status 3 shows "( <draft text> )
        // <pending text>". Any other code shows only the draft prefix, or nothing.
        String statusStr = "";
        if (callListRec.getIsDraft()) statusStr = "( " + getString(R.string.save_in_draft) + " ) ";

        if (callDetailRecord.getCallStatus().intValue() == 3)
            statusStr += getString(R.string.pending);
        else if (callDetailRecord.getCallStatus().intValue() == 2)
            statusStr += getString(R.string.close);
        else if (callDetailRecord.getCallStatus().intValue() == 1)
            statusStr += getString(R.string.service_identification_new);
        else if (callDetailRecord.getCallStatus().intValue() == 11)
            statusStr += getString(R.string.cancel);
        else if (callDetailRecord.getCallStatus().intValue() == 4)
            statusStr += getString(R.string.open);

        call_sts_2.setText(statusStr);

        // Pending calls show a PRES reason, and cancelled calls a CRES reason, in the same view. A
        // cancel reason with no match leaves the views visible with layout text. All other
        // statuses hide them.
        if (callDetailRecord.getCallStatus().intValue() == 3) { // means pending status
            int value = callDetailRecord.getPendingReason();
            //fetch pending reason from DB
            List<masterDataTable> masterList = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("PRES"),
                            masterDataTableDao.Properties.LookupCode.eq(value),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();

            if (masterList.size() > 0) {
                call_pending_rsn_2.setText(masterList.get(0).getDescription());
            } else {
                call_pending_rsn_2.setVisibility(View.GONE);
                call_pending_rsn_1.setVisibility(View.GONE);
            }
        } else if (callDetailRecord.getCallStatus().intValue() == 11) {
            int value = callDetailRecord.getCancelReason();
            List<masterDataTable> masterList = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("CRES"),
                            masterDataTableDao.Properties.LookupCode.eq(value),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();

            if (masterList.size() > 0) {
                call_pending_rsn_2.setText(masterList.get(0).getDescription());
            }
        } else {
            call_pending_rsn_2.setVisibility(View.GONE);
            call_pending_rsn_1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(callDetailRecord.getPreviousRemark())) {
            String remark = callDetailRecord.getPreviousRemark();
            call_remark_2.setText(remark);
        } else {
            call_remark_2.setVisibility(View.GONE);
            call_remark_1.setVisibility(View.GONE);
        }

        // The helpers append rows to their containers without clearing them first.
        setFaultAndPart(ll_fault_part, fault_part_1);

        setFreshDefectivePart(ll_fresh_defective, fresh_defective_1);

        setPendingPart(ll_pending_part, pending_part_1);
        setOtherCharge(ll_other_charge, other_charge_1);
        setPartsFromFaultAndPart(ll_part_charge);
        // Stops the spinner started in onActivityCreated.
        if (getActivity() != null) ((BaseActivity) getActivity()).stopSppiner();
    }

    /**
     * Builds one part query in which PartNo is parameter 0 and Status "F" is parameter 1. It then
     * reuses the query for each row, swapping in the part code. Only fault rows with a new part
     * code get a charge row.
     */
    private void setPartsFromFaultAndPart(LinearLayout linearLayout) {
        FaultPartTableDao faultPartTableDao = QuarirenApplication.getDaoSession().getFaultPartTableDao();
        Query<partMaster> partMasterQuery;
        final QueryBuilder<partMaster> faulyListQueryBuilder = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder();
        faulyListQueryBuilder.where(partMasterDao.Properties.PartNo.eq("?"), partMasterDao.Properties.Status.eq("F"));
        partMasterQuery = faulyListQueryBuilder.build();
        List<FaultPartTable> faultPartTables;
        if (showCallHistoryDetail) {
            faultPartTables = callHistoryData.getFaultPartTables();
        } else {
            faultPartTables = faultPartTableDao.queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId)).list();
        }
        if (faultPartTables != null && faultPartTables.size() > 0) {
            for (FaultPartTable value : faultPartTables) {
                if (!TextUtils.isEmpty(value.getNewPartCode())) {

                    RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.part_charge_feedback, null);
                    partMasterQuery.setParameter(0, value.getNewPartCode());
                    partMaster partDetails = partMasterQuery.unique();
                    if (partDetails != null) {
                        ((TextView) view.findViewById(R.id.tv_part_name)).setText(partDetails.getDescEng());
                    }
                    // A null chargeable flag counts as false and is written back to the entity.
                    // That way the Boolean read below is never null when unboxed.
                    boolean newPartChargeableStatus = value.getNewPartChargeableStatus() != null ? value.getNewPartChargeableStatus() : false;
                    String str = newPartChargeableStatus ? "YES" : "NO";
                    value.setNewPartChargeableStatus(newPartChargeableStatus);
                    ((TextView) view.findViewById(R.id.tv_chargable)).setText(str);
                    try {
                        if (value.getNewPartPrice() != null) {
                            Float.parseFloat(value.getNewPartPrice());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // A chargeable part shows its stored price, and any other part shows "0.0".
                    // For example, a chargeable part priced "350" shows "350", and a
                    // non-chargeable one shows "0.0".
                    if (value.getNewPartChargeableStatus()) {
                        ((TextView) view.findViewById(R.id.tv_part_charge)).setText(value.getNewPartPrice());
                    } else {
                        ((TextView) view.findViewById(R.id.tv_part_charge)).setText("0.0");
                    }
                    linearLayout.addView(view);
                }
            }
        }
    }

    /**
     * Reads otherChargeTable by callId in both modes. With no rows, the section label is hidden.
     */
    private void setOtherCharge(LinearLayout ll_other_charge, TextView other_charge) {

        List<otherChargeTable> otherCharge = QuarirenApplication.getDaoSession().getOtherChargeTableDao().queryBuilder()
                .where(otherChargeTableDao.Properties.CallId.eq(callId))
                .list();

        if (otherCharge.size() > 0) {
            for (int i = 0; i < otherCharge.size(); i++) {
                inflateOtherCharge(otherCharge.get(i), i, ll_other_charge);
            }
        } else {
            other_charge.setVisibility(View.GONE);
        }
    }

    /**
     * The charge type and amount are filled only when a CHARGETP match exists and the amount is
     * non-empty. Otherwise the row is still added with its layout text.
     */
    private void inflateOtherCharge(otherChargeTable otherCharge, int pos, LinearLayout ll_other_charge) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.other_charge_feedback, null);

        TextView tv_chargetype = (TextView) view.findViewById(R.id.oc_charge_type);
        TextView tv_amount = (TextView) view.findViewById(R.id.tv_amount);

        if (!TextUtils.isEmpty(otherCharge.getChargeTypeId())) {
            String charge_type = otherCharge.getChargeTypeId();
            List<masterDataTable> masterList2 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("CHARGETP"),
                            masterDataTableDao.Properties.LookupCode.eq(charge_type),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .list();
            if (masterList2.size() > 0) {
                if (!TextUtils.isEmpty(otherCharge.getAmount())) {
                    tv_chargetype.setText(masterList2.get(0).getDescription());
                    tv_amount.setText(otherCharge.getAmount());
                }
            }
        }

        ll_other_charge.addView(view);
    }

    /**
     * Takes pending parts from history data or from the table by callId. One view is inflated per
     * entry, and the section label is hidden when the list is empty.
     */
    private void setPendingPart(LinearLayout ll_pending_part, TextView pending_part) {
        pendingPartTableDao pendingPartDao = QuarirenApplication.getDaoSession().getPendingPartTableDao();
        List<pendingPartTable> pendingPart;
        if (showCallHistoryDetail) {
            pendingPart = callHistoryData.getPendingPartTables();
        } else {
            pendingPart = pendingPartDao.queryBuilder()
                    .where(pendingPartTableDao.Properties.CallId.eq(callId))
                    .list();
        }
        if (pendingPart.size() > 0) {
            for (int i = 0; i < pendingPart.size(); i++) {
                inflatePendingPartView(pendingPart.get(i), i, ll_pending_part);
            }
        } else {
            pending_part.setVisibility(View.GONE);
        }
    }

    /**
     * Symptom and defect are shown as "(value)-description". The part is shown as "
     * (partNo)-English description" from partMaster with Status "F". The labels in this row are
     * never hidden.
     */
    private void inflatePendingPartView(pendingPartTable pendingPart, int pos, LinearLayout ll_pending_part) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pending_part_feedback, null);

        TextView symptom_1 = (TextView) view.findViewById(R.id.symptom);
        TextView symptom_2 = (TextView) view.findViewById(R.id.tv_symptom);

        TextView defect_1 = (TextView) view.findViewById(R.id.defect);
        TextView defect_2 = (TextView) view.findViewById(R.id.tv_defect);

        TextView part_1 = (TextView) view.findViewById(R.id.part);
        TextView part_2 = (TextView) view.findViewById(R.id.tv_part);

        TextView pending_qty_1 = (TextView) view.findViewById(R.id.pending_qty);
        TextView pending_qty_2 = (TextView) view.findViewById(R.id.tv_pending_qty);

        masterDataTableDao masterDataDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();

        if (!TextUtils.isEmpty(pendingPart.getSymptom())) {
            String val = pendingPart.getSymptom();

            List<masterDataTable> masterList1 = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                            masterDataTableDao.Properties.LookupCode.eq(val))
                    .list();
            if (masterList1.size() > 0) {
                symptom_2.setText("(" + masterList1.get(0).getValue() + ")-" + masterList1.get(0).getDescription());
            }
        }

        if (!TextUtils.isEmpty(pendingPart.getDefect())) {
            String val = pendingPart.getDefect();

            List<masterDataTable> masterList2 = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                            masterDataTableDao.Properties.LookupCode.eq(val))
                    .list();
            if (masterList2.size() > 0) {
                defect_2.setText("(" + masterList2.get(0).getValue() + ")-" + masterList2.get(0).getDescription());
            }
        }

        if (!TextUtils.isEmpty(pendingPart.getPartCode())) {
            String val = pendingPart.getPartCode();

            List<partMaster> partList2 = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder()
                    .where(partMasterDao.Properties.MasterType.eq("partMaster"),
                            partMasterDao.Properties.PartNo.eq(val),
                            partMasterDao.Properties.Status.eq("F"))
                    .list();
            if (partList2.size() > 0) {
                part_2.setText(" (" + partList2.get(0).getPartNo() + ")-" + partList2.get(0).getDescEng());
            }

        }

        if (!TextUtils.isEmpty(pendingPart.getPendingQty())) {
            String qty = pendingPart.getPendingQty();
            pending_qty_2.setText(qty);
        }

        ll_pending_part.addView(view);

    }


    /**
     * Takes fresh/defective entries from history data or from the table by callId. One view is
     * added per entry, and the section label is hidden when the list is empty.
     */
    private void setFreshDefectivePart(LinearLayout ll_fresh_defective, TextView fresh_defective) {

        List<freshDefectiveTable> freshDefective;
        if (showCallHistoryDetail) {
            freshDefective = callHistoryData.getFreshDefectiveTables();
        } else {
            freshDefective = QuarirenApplication.getDaoSession().getFreshDefectiveTableDao().queryBuilder()
                    .where(freshDefectiveTableDao.Properties.CallId.eq(callId))
                    .list();
        }
        if (freshDefective.size() > 0) {
            for (int i = 0; i < freshDefective.size(); i++) {
                inflateFreshDefectivePart(freshDefective.get(i), i, ll_fresh_defective);
            }
        } else {
            fresh_defective.setVisibility(View.GONE);
        }
    }

    /**
     * Each entry's part code resolves to an English description through a new partMaster query.
     * The maker code resolves through the MAKER master using unique(). Empty fields hide their
     * label and value.
     */
    private void inflateFreshDefectivePart(freshDefectiveTable freshDefective, int pos, LinearLayout ll_fresh_defective) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.freshdefective_feedback, null);

        TextView fresh_part_1 = (TextView) view.findViewById(R.id.fresh_part);
        TextView fresh_part_2 = (TextView) view.findViewById(R.id.tv_fresh_part);

        TextView maker_1 = (TextView) view.findViewById(R.id.maker);
        TextView maker_2 = (TextView) view.findViewById(R.id.tv_maker);

        TextView fresh_part_serial_no_1 = (TextView) view.findViewById(R.id.fresh_part_serial_number);
        TextView fresh_part_serial_no_2 = (TextView) view.findViewById(R.id.tv_fresh_part_serial_number);

        TextView fresh_part_qty_1 = (TextView) view.findViewById(R.id.fresh_part_qty);
        TextView fresh_part_qty_2 = (TextView) view.findViewById(R.id.tv_fresh_part_qty);

        if (!TextUtils.isEmpty(freshDefective.getPartCode())) {
            final QueryBuilder<partMaster> faulyListQueryBuilderPartMaster = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder();
            faulyListQueryBuilderPartMaster.where(partMasterDao.Properties.PartNo.eq("?"), partMasterDao.Properties.Status.eq("F"));
            Query<partMaster> masterpartQuery = faulyListQueryBuilderPartMaster.build();

            masterpartQuery.setParameter(0, freshDefective.getPartCode());
            partMaster masterpart = masterpartQuery.unique();

            if (null != masterpart) {
                fresh_part_2.setText(masterpart.getDescEng());
            }
        } else {
            fresh_part_2.setVisibility(View.GONE);
            fresh_part_1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(freshDefective.getMakerCode())) {
            String maker = freshDefective.getMakerCode();
            Query<masterDataTable> makerQry = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MAKER"), masterDataTableDao.Properties.LookupCode.eq(maker)).build();
            masterDataTable makerObj = makerQry.unique();
            if (null != makerObj) {
                maker_2.setText(makerObj.getDescription());
            }
        } else {
            maker_2.setVisibility(View.GONE);
            maker_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(freshDefective.getQuantity())) {
            String qty = freshDefective.getQuantity();
            fresh_part_qty_2.setText(qty);
        } else {
            fresh_part_qty_2.setVisibility(View.GONE);
            fresh_part_qty_1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(freshDefective.getSerialNo())) {
            String serial_no = freshDefective.getSerialNo();
            fresh_part_serial_no_2.setText(serial_no);
        } else {
            fresh_part_serial_no_2.setVisibility(View.GONE);
            fresh_part_serial_no_1.setVisibility(View.GONE);
        }

        ll_fresh_defective.addView(view);

    }

    /**
     * Takes fault/part entries from history data or from the table by callId. One view is added
     * per entry, and the section label is hidden when the list is empty.
     */
    private void setFaultAndPart(LinearLayout ll_fault_part, TextView fault_part) {
        FaultPartTableDao faultPartTableDao1 = QuarirenApplication.getDaoSession().getFaultPartTableDao();
        List<FaultPartTable> faultPart;
        if (showCallHistoryDetail) {
            faultPart = callHistoryData.getFaultPartTables();
        } else {
            faultPart = faultPartTableDao1.queryBuilder()
                    .where(FaultPartTableDao.Properties.CallId.eq(callId))
                    .list();
        }
        if (faultPart.size() > 0) {
            for (int i = 0; i < faultPart.size(); i++) {
                inflateFaultPartViews(faultPart.get(i), i, ll_fault_part);
            }
        } else {
            fault_part.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one fault row. Symptom, repair and defect are shown as "(value)-description", from
     * the symptom, repair and defect masters. The labels for those three stay visible even when
     * empty. Service level, serial number, quantity and new part hide both views when empty.
     */
    private void inflateFaultPartViews(FaultPartTable faultPartTable, int pos, LinearLayout ll_fault_part) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fault_part_feedback, null);

        TextView symptom_1 = (TextView) view.findViewById(R.id.symptom);
        TextView symptom_2 = (TextView) view.findViewById(R.id.tv_symptom);

        TextView defect_1 = (TextView) view.findViewById(R.id.defect);
        TextView defect_2 = (TextView) view.findViewById(R.id.tv_defect);

        TextView repair_1 = (TextView) view.findViewById(R.id.repair);
        TextView repair_2 = (TextView) view.findViewById(R.id.tv_repair);

        TextView service_1 = (TextView) view.findViewById(R.id.service);
        TextView service_2 = (TextView) view.findViewById(R.id.tv_service);

        TextView new_part_1 = (TextView) view.findViewById(R.id.new_part);
        TextView new_part_2 = (TextView) view.findViewById(R.id.tv_new_part);

        TextView new_part_serial_no_1 = (TextView) view.findViewById(R.id.new_part_serial_number);
        TextView new_part_serial_no_2 = (TextView) view.findViewById(R.id.tv_new_part_serial_number);

        TextView new_part_qty_1 = (TextView) view.findViewById(R.id.new_part_qty);
        TextView new_part_qty_2 = (TextView) view.findViewById(R.id.tv_new_part_qty);

        masterDataTableDao masterDataDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        repairMasterDataTableDao repairMaster = QuarirenApplication.getDaoSession().getRepairMasterDataTableDao();


        if (!TextUtils.isEmpty(faultPartTable.getSymptomCode())) {
            String val = faultPartTable.getSymptomCode();
            List<masterDataTable> masterList = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                            masterDataTableDao.Properties.LookupCode.eq(val))
                    .list();
            if (masterList.size() > 0) {
                symptom_2.setText("(" + masterList.get(0).getValue() + ")-" + masterList.get(0).getDescription());
            }
        }

        if (!TextUtils.isEmpty(faultPartTable.getRepairCode())) {
            String repairCode = faultPartTable.getRepairCode();
            List<repairMasterDataTable> masterList = repairMaster.queryBuilder()
                    .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                            repairMasterDataTableDao.Properties.LookupCode.eq(repairCode))
                    .list();
            if (masterList.size() > 0) {
                repair_2.setText("(" + masterList.get(0).getValue() + ")-" + masterList.get(0).getDescription());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getDefectCode())) {
            String defect = faultPartTable.getDefectCode();
            List<masterDataTable> masterList = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                            masterDataTableDao.Properties.LookupCode.eq(defect))
                    .list();
            if (masterList.size() > 0) {
                // The defect text carries a leading space, unlike symptom and repair.
                defect_2.setText(" (" + masterList.get(0).getValue() + ")-" + masterList.get(0).getDescription());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getServiceLevel())) {
            String serviceLevel = faultPartTable.getServiceLevel();
            List<masterDataTable> masterList = masterDataDao.queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                            masterDataTableDao.Properties.LookupCode.eq(serviceLevel))
                    .list();
            // The service level is resolved through the SLEV master. With no match, both views are
            // hidden.
            if (masterList.size() > 0) {
                service_2.setText(masterList.get(0).getDescription());
            } else {
                service_1.setVisibility(View.GONE);
                service_2.setVisibility(View.GONE);
            }

        } else {
            service_1.setVisibility(View.GONE);
            service_2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(faultPartTable.getNewPartSerialNumber())) {
            String new_part_serial_no = faultPartTable.getNewPartSerialNumber();
            new_part_serial_no_2.setText(new_part_serial_no);
        } else {
            new_part_serial_no_1.setVisibility(View.GONE);
            new_part_serial_no_2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(faultPartTable.getNewPartQty())) {
            String new_part_qty = faultPartTable.getNewPartQty();
            new_part_qty_2.setText(new_part_qty);
        } else {
            new_part_qty_1.setVisibility(View.GONE);
            new_part_qty_2.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(faultPartTable.getNewPartCode())) {
            final QueryBuilder<partMaster> faulyListQueryBuilderPartMaster = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder();
            faulyListQueryBuilderPartMaster.where(partMasterDao.Properties.PartNo.eq("?"), partMasterDao.Properties.Status.eq("F"));
            Query<partMaster> masterpartQuery = faulyListQueryBuilderPartMaster.build();

            masterpartQuery.setParameter(0, faultPartTable.getNewPartCode());
            partMaster masterpart = masterpartQuery.unique();


            if (null != masterpart) {
                new_part_2.setText(masterpart.getDescEng());
            }
        } else {
            new_part_1.setVisibility(View.GONE);
            new_part_2.setVisibility(View.GONE);
        }
        ll_fault_part.addView(view);
    }

    /**
     * Any flag other than -1 decides alone: 0 means NO, and anything else means YES. With -1,
     * warranty "1" or "3" gives NO, and any other value, or an empty one, gives YES. For example,
     * (0, "2") gives NO, (-1, "3") gives NO and (-1, null) gives YES. The flag must not be null,
     * since it is unboxed.
     */
    private void setChargableStatus(Integer isChargable, String warrantyStatus, TextView chargable_2) {

        if (isChargable.intValue() != -1) {
            if (isChargable == 0) {
                chargable_2.setText("NO");
            } else {
                chargable_2.setText("YES");
            }
        } else {
            if (!TextUtils.isEmpty(warrantyStatus)) {
                if (warrantyStatus.equals("1") || warrantyStatus.equals("3"))
                    chargable_2.setText("NO");
                else chargable_2.setText("YES");
            } else chargable_2.setText("YES");
        }
    }
}
