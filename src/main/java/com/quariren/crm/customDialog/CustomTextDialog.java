/*
 * Shows a message dialog with a heading, a message and an OK button that dismisses it. It uses the
 * platform's light Material alert theme on a transparent window background, so the text_dialog
 * layout provides everything that is visible. Views are looked up first and then filled with the
 * stored heading and message, with the heading colored C5 from the theme.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;

public class CustomTextDialog extends Dialog {
    private TextView tvHeading;
    private TextView tvMessage;
    private Context context;
    private TextView tvSubmit;
    private String message, heading;

    public CustomTextDialog(Context context, String heading, String message) {
        super(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        this.heading = heading;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With the window background transparent, only the layout's own background is drawn and
        // the theme's frame is not.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.text_dialog);
        // findViews must run before setTextonViews, which uses the view fields that findViews
        // assigns.
        findViews();
        setTextonViews();
    }

    private void setTextonViews() {
        tvMessage.setText(message);
        tvHeading.setText(heading);
    }

    private void findViews() {
        tvHeading = findViewById(R.id.tv_heading);
        tvMessage = findViewById(R.id.tv_message);
        tvSubmit = findViewById(R.id.tv_ok);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvHeading.setTextColor(ColorUtil.getInstance().getC5());
    }
}
