/*
 * Adds three string values (contract number, payment request number and sales id) to the status
 * fields inherited from BaseModel. Each value starts null until its setter is called.
 */
package com.quariren.crm.gsonModels;

public class AmcResponsemodel extends BaseModel
{
    private String contractNumber;
    private String paymentRequestNo;

    private String salesId;

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getPaymentRequestNo() {
        return paymentRequestNo;
    }

    public void setPaymentRequestNo(String paymentRequestNo) {
        this.paymentRequestNo = paymentRequestNo;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }
}
