/*
 * A cancelable, alert-styled dialog with a heading, a text field and one action view. Tapping the
 * action trims the typed text, dismisses the dialog and passes the text to the CallClosureListner.
 * onCreate inflates edit_text_dialog before findViews looks up the views. setTextonViews runs
 * after findViews because it writes into those views.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.interfaces.CallClosureListner;

public class CustomEditDialog extends Dialog {

    private CallClosureListner listner;
    private String searchMssg;
    private String heading;
    private TextView tvheading;
    private EditText edText;
    private TextView tvSearch;

    public CustomEditDialog(Context context, String heading, String searchMssg, CallClosureListner listner) {
        // The Material light alert theme gives the dialog its alert look. The window background is
        // then made transparent in onCreate.
        super(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        this.searchMssg = searchMssg;
        this.heading = heading;
        this.listner=listner;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.edit_text_dialog);
        findViews();
        setTextonViews();


    }

    private void setTextonViews() {
        tvheading.setText(heading);
        // searchMssg is used as the label of the tv_ok action view.
        tvSearch.setText(searchMssg);
    }

    private void findViews() {
        tvheading = (TextView) findViewById(R.id.tv_heading);
        edText = (EditText) findViewById(R.id.ed_message);
        tvSearch = (TextView) findViewById(R.id.tv_ok);
        tvheading.setTextColor(ColorUtil.getInstance().getC5());
        edText.setTextColor(ColorUtil.getInstance().getC7());
        tvSearch.setTextColor(ColorUtil.getInstance().getC1());

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns input that is only whitespace into an empty string, which is
                // still passed on.
                String message = edText.getText().toString().trim();
                // The dialog is dismissed before the callback runs, so the listener can show
                // another dialog without this one still on screen.
                dismiss();
                listner.callClosureListenr(message);
            }
        });
    }


}
