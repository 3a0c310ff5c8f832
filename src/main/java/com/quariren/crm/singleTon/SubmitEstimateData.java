/*
 * Holds a repair estimate being assembled: model range, product category and sub-category, part,
 * service and total charges as Strings, plus lists of part lines and extra charge lines. One
 * instance is created when the class loads, and the private constructor prevents others, so every
 * getInstance caller shares it. There is no reset method, so values stay until a setter overwrites
 * them.
 */
package com.quariren.crm.singleTon;

import java.util.ArrayList;

public class SubmitEstimateData {

    private String modelRange;

    /**
     * Charges are Strings and nothing here adds them up, so totalCharge holds only what a caller
     * sets.
     */
    private String totalPartCharge;
    private String serviceCharge;
    private String totalCharge;
    private String productCat;
    private String prdSubCategory;
    /**
     * Both lists start null, and the setters keep the caller's list itself, so changes made
     * through that list appear here.
     */
    private ArrayList<EstimateParts> estimateItem;
    private ArrayList<OtherCharge> otherCharge;

    public ArrayList<OtherCharge> getOtherCharge() {
        return otherCharge;
    }

    public void setOtherCharge(ArrayList<OtherCharge> otherCharge) {
        this.otherCharge = otherCharge;
    }

    public String getProductCat() {
        return productCat;
    }

    public void setProductCat(String productCat) {
        this.productCat = productCat;
    }

    public String getPrdSubCategory() {
        return prdSubCategory;
    }

    public void setPrdSubCategory(String prdSubCategory) {
        this.prdSubCategory = prdSubCategory;
    }

    public String getModelRange() {
        return modelRange;
    }

    public void setModelRange(String modelRange) {
        this.modelRange = modelRange;
    }

    public String getTotalPartCharge() {
        return totalPartCharge;
    }

    public void setTotalPartCharge(String totalPartCharge) {
        this.totalPartCharge = totalPartCharge;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(String totalCharge) {
        this.totalCharge = totalCharge;
    }

    public ArrayList<EstimateParts> getEstimateItem() {
        return estimateItem;
    }

    public void setEstimateItem(ArrayList<EstimateParts> estimateItem) {
        this.estimateItem = estimateItem;
    }

    /**
     * The instance is built eagerly at class load, so getInstance never returns null and needs no
     * null check.
     */
    private static SubmitEstimateData ourInstance = new SubmitEstimateData();

    public static SubmitEstimateData getInstance() {
        return ourInstance;
    }

    private SubmitEstimateData() {
    }


    /**
     * amount is a String here, unlike the double in SubmitCallData.OtherCharges.
     */
    public static class OtherCharge {
        private String chargeTypeId;
        private String amount;

        public String getChargeTypeId() {
            return chargeTypeId;
        }

        public void setChargeTypeId(String chargeTypeId) {
            this.chargeTypeId = chargeTypeId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }


    /**
     * Holds one estimated part line as Strings: search text, quantity, amount, defect code and
     * symptom code. Quantity and amount are not multiplied or validated in this class.
     */
    public static class EstimateParts {
        private String partSearch;
        private String qty;
        private String amount;
        private String defectCode;
        private String symptomCode;

        public String getSymptomCode() {
            return symptomCode;
        }

        public void setSymptomCode(String symptomCode) {
            this.symptomCode = symptomCode;
        }



        public String getDefectCode() {
            return defectCode;
        }

        public void setDefectCode(String defectCode) {
            this.defectCode = defectCode;
        }

        public String getPartSearch() {
            return partSearch;
        }

        public void setPartSearch(String partSearch) {
            this.partSearch = partSearch;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
