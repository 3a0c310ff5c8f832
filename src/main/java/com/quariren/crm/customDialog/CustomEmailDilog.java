/*
 * Asks for an email address using the happy_code_layout layout, with its skip view hidden. Tapping
 * the action checks the trimmed text against an email pattern. On a match the dialog closes and
 * the address is passed to the EmailIdListner together with the docid supplied by the caller. On a
 * mismatch emailIdListnerError is called instead.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.interfaces.EmailIdListner;

public class CustomEmailDilog extends Dialog {

    private EmailIdListner listner;
    private String searchMssg;
    private String heading;
    private TextView tvheading;
    private EditText edText;
    private TextView tvSearch;
    private TextView tvSkip;
    private Context context;
    private View parentView;
    private String docid;


    /**
     * docid is not used by the dialog itself; it is handed back unchanged with the address so the
     * caller knows which document the address belongs to.
     */
    public CustomEmailDilog(Context context, String heading, String searchMssg, EmailIdListner listner, String docid) {
        super(context);
        this.docid = docid;
        this.searchMssg = searchMssg;
        this.heading = heading;
        this.listner = listner;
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
        // INVISIBLE, unlike GONE, hides the skip view but still keeps its space in the layout.
        tvSkip.setVisibility(View.INVISIBLE);
        edText.setHint("EmailId");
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

                if (!TextUtils.isEmpty(message) && message.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")) {

                    // The dialog closes only on valid input. On an error it stays open so the user
                    // can correct the address.
                    dismiss();
                    if (listner != null) {
                        listner.emailIdListner(message, docid);
                    }
                } else {
                    listner.emailIdListnerError();
                }
            }
        });
    }

}
