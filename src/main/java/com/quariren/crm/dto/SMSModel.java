/*
 * Holds one SMS entry's text and id, plus a selection flag that starts false.
 */
package com.quariren.crm.dto;

public class SMSModel {
    private String smsText;
    private String smsId;
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The boolean follows the JavaBeans is/set naming, so the property is exposed as selected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSmsText() {
        return smsText;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }

    public String getSmsId() {
        return smsId;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }
}
