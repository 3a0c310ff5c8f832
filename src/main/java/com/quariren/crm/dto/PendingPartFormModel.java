/*
 * Keeps the widgets of one pending part row, a parent View and four TextViews, together with a
 * list of attachment strings. The TextViews are held by reference, so reading them yields the
 * current on-screen text.
 */
package com.quariren.crm.dto;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class PendingPartFormModel {
    private View parentView;
    private TextView tvSymptomCode, parts, tvDefectCode, pendingQty;
    /**
     * attachments starts null. setAttachments must run before addAttachment, or that call throws
     * NullPointerException.
     */
    private ArrayList<String> attachments;

    public View getParentView() {
        return parentView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public TextView getTvSymptomCode() {
        return tvSymptomCode;
    }

    public void setTvSymptomCode(TextView tvSymptomCode) {
        this.tvSymptomCode = tvSymptomCode;
    }

    public TextView getParts() {
        return parts;
    }

    public void setParts(TextView parts) {
        this.parts = parts;
    }

    public TextView getTvDefectCode() {
        return tvDefectCode;
    }

    public void setTvDefectCode(TextView tvDefectCode) {
        this.tvDefectCode = tvDefectCode;
    }

    public TextView getPendingQty() {
        return pendingQty;
    }

    public void setPendingQty(TextView pendingQty) {
        this.pendingQty = pendingQty;
    }

    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }

    /**
     * Appends to the very list passed to setAttachments, so the caller that supplied it sees the
     * new entry too. ArrayList keeps duplicates, so adding the same string twice stores it twice.
     */
    public void addAttachment(String img) {
        this.attachments.add(img);
    }
}
