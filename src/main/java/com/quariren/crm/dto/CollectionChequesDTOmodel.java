/*
 * Groups the input widgets of one cheque row, two EditText and two TextView, so code can later
 * read that row's number, date, bank and amount. It stores view references, not the values typed
 * into them.
 */
package com.quariren.crm.dto;

import android.widget.EditText;
import android.widget.TextView;

public class CollectionChequesDTOmodel {

    /**
     * A getter returns the live widget, so text read from it is whatever the view shows at the
     * moment of reading, not a snapshot.
     */
    private EditText edt_cheque_no;
    private TextView tv_cheque_date, tv_bank_name;
    private EditText edt_cheque_amount;


    public EditText getEdt_cheque_no() {
        return edt_cheque_no;
    }

    public void setEdt_cheque_no(EditText edt_cheque_no) {
        this.edt_cheque_no = edt_cheque_no;
    }

    public TextView getTv_cheque_date() {
        return tv_cheque_date;
    }

    public void setTv_cheque_date(TextView tv_cheque_date) {
        this.tv_cheque_date = tv_cheque_date;
    }

    public TextView getTv_bank_name() {
        return tv_bank_name;
    }

    public void setTv_bank_name(TextView tv_bank_name) {
        this.tv_bank_name = tv_bank_name;
    }

    public EditText getEdt_cheque_amount() {
        return edt_cheque_amount;
    }

    public void setEdt_cheque_amount(EditText edt_cheque_amount) {
        this.edt_cheque_amount = edt_cheque_amount;
    }
}
