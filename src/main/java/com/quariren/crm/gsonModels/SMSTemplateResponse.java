/*
 * The list and each template's id and text come only from the JSON, and a missing key reads back
 * as null.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * SMS texts the technician can send to a customer (/getSMSTemplate).
 */
public class SMSTemplateResponse extends BaseModel {
    /**
     * Upper-case SMS, as in the JSON key.
     */
    private ArrayList<SMSKeys> SMSTemplates;

    /**
     * Returns the stored list itself, so changes the caller makes to it change this object.
     */
    public ArrayList<SMSKeys> getSMSTemplates() {
        return SMSTemplates;
    }

    /**
     * One SMS template.
     */
    public static class SMSKeys {
        private String smsId;
        private String smsText;

        public String getSmsId() {
            return smsId;
        }

        public String getSmsText() {
            return smsText;
        }
    }
}
