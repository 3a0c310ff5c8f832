/*
 * Asks for a happy code in a dialog with an OK view and a skip view. OK trims the entered code,
 * dismisses the dialog and reports the code with the skipped flag false. Skip reports an empty
 * code with the flag true. The skip view is hidden only when callStatus is 2 and AppConfig marks
 * the happy code as mandatory at close.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.interfaces.HappyCodeListner;

public class CustomHappyCodeDialog extends Dialog {

    private HappyCodeListner listner;
    private String searchMssg;
    private String heading;
    private TextView tvheading;
    private EditText edText;
    private TextView tvSearch;
    private TextView tvSkip;
    private Context context;
    private View parentView;
    private int callStatus;


    public CustomHappyCodeDialog(Context context, String heading, String searchMssg, HappyCodeListner listner,int callStatus) {
        super(context);
        this.searchMssg = searchMssg;
        this.heading = heading;
        this.listner = listner;
        // Only the value 2 changes behaviour, in setTextonViews.
        this.callStatus = callStatus;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.happy_code_layout);
        findViews();
        setTextonViews();


    }

    private void setTextonViews() {
        tvheading.setText(heading);
        tvSearch.setText(searchMssg);
        // The comparison ignores case. For example, callStatus 2 with the config value "true"
        // hides skip, while callStatus 1 shows skip whatever the config says.
        if ((callStatus == 2)
                && ("TRUE".equalsIgnoreCase(
                AppConfig.getInstance().getHappyCodeMandAtClose()))) {
            // INVISIBLE keeps the view's space, so the layout does not shift when skip is hidden.
            tvSkip.setVisibility(View.INVISIBLE);
        } else {
            tvSkip.setVisibility(View.VISIBLE);
        }
    }

    private void findViews() {
        tvheading = (TextView) findViewById(R.id.tv_heading);
        edText = (EditText) findViewById(R.id.ed_message);
        tvSearch = (TextView) findViewById(R.id.tv_ok);
        tvSkip = (TextView) findViewById(R.id.tv_skip);

        tvheading.setTextColor(ColorUtil.getInstance().getC5());
        edText.setTextColor(ColorUtil.getInstance().getC7());
        tvSearch.setTextColor(ColorUtil.getInstance().getC1());

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = edText.getText().toString().trim();
                // OK dismisses before notifying the listener, while skip below notifies first and
                // dismisses afterwards.
                dismiss();
                if (listner != null) {
                    // false marks a code the user entered. That code may be empty if the field was
                    // left blank.
                    listner.happyCodeListner(message,false);
                }
            }
        });
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listner!=null){
                    // The empty string together with true lets the listener tell a skip apart from
                    // a blank code that was submitted.
                    listner.happyCodeListner("",true);
                }
                dismiss();
            }
        });
    }

}
