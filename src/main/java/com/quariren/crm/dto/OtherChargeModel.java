/*
 * Keeps one charge row's widgets: its root View plus a charge TextView and an amount TextView.
 * They are held by reference, so text read through them is whatever the screen currently shows.
 */
package com.quariren.crm.dto;

import android.view.View;
import android.widget.TextView;

public class OtherChargeModel {
    private View view;
    private TextView charge;
    private TextView amount;

    public TextView getAmount() {
        return amount;
    }

    public void setAmount(TextView amount) {
        this.amount = amount;
    }

    public TextView getCharge() {
        return charge;
    }

    public void setCharge(TextView charge) {
        this.charge = charge;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
