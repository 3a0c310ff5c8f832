/*
 * Bundles the widgets of one fault and part entry form: a root View, eight TextViews and four
 * EditTexts, plus one String code kept beside them. The DP-prefixed and NP-prefixed fields form
 * two parallel sets of description, serial number and quantity widgets. strNPDscCode is the only
 * field that holds plain data rather than a widget. Each getter returns the live widget, so its
 * text is whatever is on screen when it is read.
 */
package com.quariren.crm.dto;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class FaultAndPartFormModel {
    /**
     * partForm is typed as a plain View. It is the only field that is not a TextView, an EditText
     * or a String.
     */
    private View partForm;
    private TextView tvSymptomCode, tvDefectCode, tvRepairCode, tvServiceLevel, tvAsset, tvDPDsc, tvNPDesc,tvPartDefectCode;
    /**
     * Quantities are held in EditText widgets, so they arrive as text, and any conversion to a
     * number happens outside this class.
     */
    private EditText edDPSerialNo, edDPQty;
    private EditText edNPSerialNo, edNPQty;
    /**
     * strNPDscCode sits next to the tvNPDesc widget, but nothing here keeps the two in step. Code
     * that changes the shown description must also update this string.
     */
    private String strNPDscCode;

    public TextView getTvPartDefectCode() {
        return tvPartDefectCode;
    }

    public void setTvPartDefectCode(TextView tvPartDefectCode) {
        this.tvPartDefectCode = tvPartDefectCode;
    }

    public String getStrNPDscCode() {
        return strNPDscCode;
    }

    public void setStrNPDscCode(String strNPDscCode) {
        this.strNPDscCode = strNPDscCode;
    }

    public EditText getEdNPSerialNo() {
        return edNPSerialNo;
    }

    public void setEdNPSerialNo(EditText edNPSerialNo) {
        this.edNPSerialNo = edNPSerialNo;
    }

    public EditText getEdNPQty() {
        return edNPQty;
    }

    public void setEdNPQty(EditText edNPQty) {
        this.edNPQty = edNPQty;
    }

    public View getPartForm() {
        return partForm;
    }

    public void setPartForm(View partForm) {
        this.partForm = partForm;
    }

    public TextView getTvSymptomCode() {
        return tvSymptomCode;
    }

    public void setTvSymptomCode(TextView tvSymptomCode) {
        this.tvSymptomCode = tvSymptomCode;
    }

    public TextView getTvDefectCode() {
        return tvDefectCode;
    }

    public void setTvDefectCode(TextView tvDefectCode) {
        this.tvDefectCode = tvDefectCode;
    }

    public TextView getTvRepairCode() {
        return tvRepairCode;
    }

    public void setTvRepairCode(TextView tvRepairCode) {
        this.tvRepairCode = tvRepairCode;
    }

    public TextView getTvServiceLevel() {
        return tvServiceLevel;
    }

    public void setTvServiceLevel(TextView tvServiceLevel) {
        this.tvServiceLevel = tvServiceLevel;
    }

    public TextView getTvDPDsc() {
        return tvDPDsc;
    }

    public void setTvDPDsc(TextView tvDPDsc) {
        this.tvDPDsc = tvDPDsc;
    }

    public EditText getEdDPSerialNo() {
        return edDPSerialNo;
    }

    public void setEdDPSerialNo(EditText edDPSerialNo) {
        this.edDPSerialNo = edDPSerialNo;
    }

    public EditText getEdDPQty() {
        return edDPQty;
    }

    public void setEdDPQty(EditText edDPQty) {
        this.edDPQty = edDPQty;
    }

    public TextView getTvNPDesc() {
        return tvNPDesc;
    }

    public void setTvNPDesc(TextView tvNPDesc) {
        this.tvNPDesc = tvNPDesc;
    }

    public TextView getTvAsset() {
        return tvAsset;
    }

    public void setTvAsset(TextView tvAsset) {
        this.tvAsset = tvAsset;
    }
}
