/*
 * Adds one string, a payment request number, to the status fields inherited from BaseModel. It
 * stays null until set.
 */
package com.quariren.crm.gsonModels;

public class CollectionModel extends BaseModel
{

    private String paymentRequestNo;

    public String getPaymentRequestNo() {
        return paymentRequestNo;
    }

    public void setPaymentRequestNo(String paymentRequestNo) {
        this.paymentRequestNo = paymentRequestNo;
    }
}
