/*
 * Carries a tax breakdown as plain strings: percentage and amount pairs for three tax components,
 * a base amount, and the state codes of the engineer and the customer. No field is derived from
 * another. Keeping each amount consistent with its percentage, and choosing which components
 * apply, is up to the code that fills the object.
 */
package com.quariren.crm.gsonModels;

public class TexBreakUpModel extends BaseModel {
    /**
     * Every value is a String, so numbers arrive unparsed and an unset field reads as null rather
     * than zero.
     */
    private String cgstPer;
    private String cgstAmount;
    private String sgstPer;
    private String sgstAmount;
    private String amount;
    private String igstPer;
    private String igstAmount;
    /**
     * Both state codes are stored side by side; nothing here compares them or picks a tax
     * component from them.
     */
    private String engineerStateCode;
    private String customerStateCode;


    public String getIgstPer() {
        return igstPer;
    }

    public void setIgstPer(String igstPer) {
        this.igstPer = igstPer;
    }

    public String getIgstAmount() {
        return igstAmount;
    }

    public void setIgstAmount(String igstAmount) {
        this.igstAmount = igstAmount;
    }


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCgstPer() {
        return cgstPer;
    }

    public void setCgstPer(String cgstPer) {
        this.cgstPer = cgstPer;
    }

    public String getCgstAmount() {
        return cgstAmount;
    }

    public void setCgstAmount(String cgstAmount) {
        this.cgstAmount = cgstAmount;
    }

    public String getSgstPer() {
        return sgstPer;
    }

    public void setSgstPer(String sgstPer) {
        this.sgstPer = sgstPer;
    }

    public String getSgstAmount() {
        return sgstAmount;
    }

    public void setSgstAmount(String sgstAmount) {
        this.sgstAmount = sgstAmount;
    }

    public String getCustomerStateCode() {
        return customerStateCode;
    }

    public void setCustomerStateCode(String customerStateCode) {
        this.customerStateCode = customerStateCode;
    }

    public String getEngineerStateCode() {
        return engineerStateCode;
    }

    public void setEngineerStateCode(String engineerStateCode) {
        this.engineerStateCode = engineerStateCode;
    }

}
