/*
 * Keeps references to the widgets of one form row, plus a plain isFor string. The widgets are the
 * fdForm View, the part name and maker TextViews, and the quantity and serial number EditTexts.
 * Quantity lives in an EditText, so it is text, and any parsing to a number happens outside this
 * class.
 */
package com.quariren.crm.dto;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class FreshDefectiveFormModel {
    private View fdForm;
    private TextView tvPartName, tvMaker;
    private EditText edQuantity, edSerialNo;
    /**
     * isFor is free text, and its value is not checked here.
     */
    private String isFor;

    public String getIsFor() {
        return isFor;
    }

    public void setIsFor(String isFor) {
        this.isFor = isFor;
    }

    public View getFdForm() {
        return fdForm;
    }

    public void setFdForm(View fdForm) {
        this.fdForm = fdForm;
    }

    public TextView getTvPartName() {
        return tvPartName;
    }

    public void setTvPartName(TextView tvPartName) {
        this.tvPartName = tvPartName;
    }

    public TextView getTvMaker() {
        return tvMaker;
    }

    public void setTvMaker(TextView tvMaker) {
        this.tvMaker = tvMaker;
    }

    public EditText getEdQuantity() {
        return edQuantity;
    }

    public void setEdQuantity(EditText edQuantity) {
        this.edQuantity = edQuantity;
    }

    public EditText getEdSerialNo() {
        return edSerialNo;
    }

    public void setEdSerialNo(EditText edSerialNo) {
        this.edSerialNo = edSerialNo;
    }
}
