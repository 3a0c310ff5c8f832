/*
 * Plain getters and setters; no field is required or checked, so unset text fields stay null and
 * the amount reads 0.
 */
package com.quariren.crm.dto;

/**
 * One payment of a receipt: the amount and, for cheques or e-wallets, their details. Sent as is in
 * the collection body, so the field names are JSON keys.
 */
public class collectionChequesDTO {
    private float amount;
    private String chequeNumber;
    /**
     * Held as text and not parsed here, so its format is whatever the caller writes.
     */
    private String date;
    private String bankName;
    private String eWalletId;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The accessors keep the lower-case e of eWalletId, matching the field's spelling.
     */
    public String geteWalletId() {
        return eWalletId;
    }

    public void seteWalletId(String eWalletId) {
        this.eWalletId = eWalletId;
    }
}
