/*
 * A receipt holds its own totals and a list of collectionChequesDTO payment lines. The class only
 * stores them; nothing checks that totalAmount matches the sum of the lines or that chargeType
 * stays within 1 to 3.
 */
package com.quariren.crm.dto;

import java.util.ArrayList;

/**
 * One receipt of a collection: its number, source, payment type, charge type and payments. Sent as
 * is in the collection body, so the field names are JSON keys.
 */
public class collectionReceiptsDTO {
    private String receiptNumber;
    /**
     * Source and payment type are int codes whose meanings are not defined in this class; both
     * read 0 until set.
     */
    private int receiptSourceId;
    private int paymentType;
    /**
     * Which charge the receipt pays, as the collection screen checks it: 1 service, 2 parts,
     * 3 both.
     */
    private int chargeType;
    private float totalAmount;
    /**
     * The getter hands back the list itself, not a copy, so adding lines to it changes this
     * receipt; it stays null until set.
     */
    private ArrayList<collectionChequesDTO> paymentDetail;

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public int getReceiptSourceId() {
        return receiptSourceId;
    }

    public void setReceiptSourceId(int receiptSourceId) {
        this.receiptSourceId = receiptSourceId;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public ArrayList<collectionChequesDTO> getPaymentDetail() {
        return paymentDetail;
    }

    public void setPaymentDetail(ArrayList<collectionChequesDTO> paymentDetail) {
        this.paymentDetail = paymentDetail;
    }
}
