/*
 * Collects a typed serial number and returns it as the activity result. initViews makes the
 * toolbar arrow cancel. The keyboard's done action and the confirm button both call returnText,
 * which checks the text, hides the keyboard, sets RESULT_OK with the text and finishes.
 */
package com.quariren.crm.utilities.ocr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.utilities.Utility;

/**
 * Serial number capture for ProductWorkDetailFragment and AssetDetailsActivity, which start it for
 * a result and read the recognised text from the "result" extra of a RESULT_OK reply. No camera
 * OCR engine can be had for this build, so nothing is read from the camera here: the user types
 * the serial number from the label and confirms it, and that text is returned as the recognised
 * text. Leaving with back or the toolbar arrow returns RESULT_CANCELED, and the callers keep their
 * field as it was.
 */
public class OcrActivity extends BaseActivity {
    /**
     * Set in initViews and read by returnText, so the listeners work only after onCreate has run.
     */
    private EditText edOcrText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);
        // Must come after setContentView, because initViews looks up views in the inflated layout.
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.serial_no);
        ImageView ivBack = findViewById(R.id.iv_menu);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        edOcrText = findViewById(R.id.ed_ocr_text);
        edOcrText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action submits. Returning false for any other action leaves it to
                // the keyboard's normal handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    returnText();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnText();
            }
        });
    }

    /**
     * Blank text is not returned, since the callers would lock their serial field on an empty
     * value; the field shows the error instead.
     */
    private void returnText() {
        // The text is trimmed before the check, so "  AB12 " returns "AB12" and text made only of
        // spaces counts as blank.
        String text = edOcrText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            edOcrText.setError(getString(R.string.error_serial_no_error));
            return;
        }
        Utility.getInstance().hideKeyBoard(this);
        Intent intent = new Intent();
        // The key has to match the "result" extra that the callers read.
        intent.putExtra("result", text);
        // setResult comes before finish, so the caller receives RESULT_OK together with the text.
        setResult(RESULT_OK, intent);
        finish();
    }
}
