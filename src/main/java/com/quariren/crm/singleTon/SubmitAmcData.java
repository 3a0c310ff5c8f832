/*
 * Keeps the values of an AMC registration form in memory between screens, through one object that
 * only getInstance hands out, because the constructor is private. The outer object holds the
 * customer and contract fields, the float totals and two lists: BathroomDetails rows, each owning
 * its own list of ProductDetails, and collectionReceiptsDTO receipts. Every member is a getter and
 * setter pair that stores exactly what it is given, except amcStatus and priority, which can be
 * set but not read. Both nested classes are static, so rows are built with their public default
 * constructors and need no outer instance.
 */
package com.quariren.crm.singleTon;

import com.quariren.crm.dto.collectionReceiptsDTO;

import java.util.ArrayList;

/**
 * Holds the fields of one AMC (annual maintenance contract) registration while it is being filled
 * in: customer, contract type and dates, the bathrooms with their products, tax totals and the
 * payment receipts. It is shared through a single static instance that is never reset as a whole;
 * the AMC screen replaces the bathroom and invoice lists each time it opens, while the other values
 * stay until they are set again. Nothing here is synchronized, so it should only be used from one
 * thread.
 */
public class SubmitAmcData {

    /**
     * The one shared object. It is null until the first getInstance call, and no method in this
     * class sets it back to null, so once created it lives as long as the class stays loaded.
     */
    private static SubmitAmcData ourInstance;

    /**
     * String fields read null until their setter is called; setters store the value as given,
     * including null or an empty string, with no trimming or checks.
     */
    private String callId;
    private String customerCode;
    private String customerName;
    private String emailId;
    /**
     * The customer's registered mobile number.
     */
    private String customerRmn;
    /**
     * The first address line. customerAddress2 is the second one.
     */
    private String address;
    private String customerAddress2;
    /**
     * The address parts are stored independently of each other. Because the pincode is text, a
     * leading zero is kept, which a numeric field would drop.
     */
    private String customerArea;
    private String landmark;
    private String customerState;
    private String customerCity;
    private String customerPincode;
    /**
     * Lookup code of the customer type (CTYPE master), sent as the request's customerType.
     */
    private String customerTypeCustomer;
    /**
     * Lookup code of the AMC customer type (AMCCSTP master), sent as amcCustomerType. Not to be
     * confused with customerTypeCustomer.
     */
    private String customerType;
    /**
     * Lookup code of the AMC type (AMCTYPE master).
     */
    private String amcType;
    /**
     * Kept only as given; nothing reads it back, and the registration request always sends its own
     * status.
     */
    private String amcStatus;
    /**
     * Kept only as given; nothing reads it back.
     */
    private String priority;
    /**
     * Counts, periods and codes are kept as text; the request builder parses them as integers
     * when they are not empty.
     */
    private String noOfBathroom;
    /**
     * Nothing here checks that the end date follows the start date or that periodInMonth matches
     * the span between them; the dates are not parsed at all.
     */
    private String periodInMonth;
    private String amcStartDate;
    private String amcEndDate;
    /**
     * "Y" when the AMC is invoiced, "N" for a quotation.
     */
    private String isAmcPurchased;
    /**
     * Totals are floats, worked out by the AMC screen from the bathroom rows. totalAmcCost is
     * already net of the discount; nothing here keeps the totals consistent with the rows.
     */
    private float totalAmcCost;
    /**
     * A float field reads 0.0 before it is first set, so an unset discount or total cannot be told
     * apart from a real zero.
     */
    private float discount;
    /**
     * The three tax totals are set one by one; nothing here keeps them in any relation to each
     * other or to totalAmcCost.
     */
    private float totalIgst;
    private float totalCgst;
    private float totalSgst;
    /**
     * The tax percentages are text; the AMC screen copies them from the first bathroom row.
     */
    private String totalIgstPer;
    /**
     * Percentages stay as text while the matching amounts above are floats, so any arithmetic on a
     * percentage has to parse it first.
     */
    private String totalCgstPer;
    private String totalSgstPer;
    /**
     * Null until setBathroomDetails is called. getBathroomDetails hands out this same list, so a
     * change made through any reference reaches every holder of the shared instance.
     */
    private ArrayList<BathroomDetails> bathroomDetails;
    /**
     * The payment receipts for the contract. They follow the same rules as bathroomDetails: null
     * at first, stored and returned by reference.
     */
    private ArrayList<collectionReceiptsDTO> invoiceDetails;

    /**
     * Being private, the constructor leaves getInstance as the only way to obtain an object from
     * outside the class.
     */
    private SubmitAmcData() {
    }

    /**
     * Creates the shared instance lazily on the first call and returns the same object after that.
     * A new instance has both lists set to null until setBathroomDetails and setInvoiceDetails are
     * called.
     */
    public static SubmitAmcData getInstance() {
        if (ourInstance == null) {
            ourInstance = new SubmitAmcData();
        }
        // The live shared object is returned, not a copy, so each setter call by one screen is
        // seen by every later reader.
        return ourInstance;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getCustomerRmn() {
        return customerRmn;
    }

    public void setCustomerRmn(String customerRmn) {
        this.customerRmn = customerRmn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCustomerAddress2() {
        return customerAddress2;
    }

    public void setCustomerAddress2(String customerAddress2) {
        this.customerAddress2 = customerAddress2;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCustomerState() {
        return customerState;
    }

    public void setCustomerState(String customerState) {
        this.customerState = customerState;
    }

    public String getCustomerCity() {
        return customerCity;
    }

    public void setCustomerCity(String customerCity) {
        this.customerCity = customerCity;
    }

    public String getCustomerPincode() {
        return customerPincode;
    }

    public void setCustomerPincode(String customerPincode) {
        this.customerPincode = customerPincode;
    }

    public String getCustomerTypeCustomer() {
        return customerTypeCustomer;
    }

    public void setCustomerTypeCustomer(String customerTypeCustomer) {
        this.customerTypeCustomer = customerTypeCustomer;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getAmcType() {
        return amcType;
    }

    public void setAmcType(String amcType) {
        this.amcType = amcType;
    }

    public void setAmcStatus(String amcStatus) {
        this.amcStatus = amcStatus;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getNoOfBathroom() {
        return noOfBathroom;
    }

    public void setNoOfBathroom(String noOfBathroom) {
        this.noOfBathroom = noOfBathroom;
    }

    public String getPeriodInMonth() {
        return periodInMonth;
    }

    public void setPeriodInMonth(String periodInMonth) {
        this.periodInMonth = periodInMonth;
    }

    public String getAmcStartDate() {
        return amcStartDate;
    }

    public void setAmcStartDate(String amcStartDate) {
        this.amcStartDate = amcStartDate;
    }

    public String getAmcEndDate() {
        return amcEndDate;
    }

    public void setAmcEndDate(String amcEndDate) {
        this.amcEndDate = amcEndDate;
    }

    public String getIsAmcPurchased() {
        return isAmcPurchased;
    }

    public void setIsAmcPurchased(String isAmcPurchased) {
        this.isAmcPurchased = isAmcPurchased;
    }

    public float getTotalAmcCost() {
        return totalAmcCost;
    }

    public void setTotalAmcCost(float totalAmcCost) {
        this.totalAmcCost = totalAmcCost;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getTotalIgst() {
        return totalIgst;
    }

    public void setTotalIgst(float totalIgst) {
        this.totalIgst = totalIgst;
    }

    public float getTotalCgst() {
        return totalCgst;
    }

    public void setTotalCgst(float totalCgst) {
        this.totalCgst = totalCgst;
    }

    public float getTotalSgst() {
        return totalSgst;
    }

    public void setTotalSgst(float totalSgst) {
        this.totalSgst = totalSgst;
    }

    public String getTotalIgstPer() {
        return totalIgstPer;
    }

    public void setTotalIgstPer(String totalIgstPer) {
        this.totalIgstPer = totalIgstPer;
    }

    public String getTotalCgstPer() {
        return totalCgstPer;
    }

    public void setTotalCgstPer(String totalCgstPer) {
        this.totalCgstPer = totalCgstPer;
    }

    public String getTotalSgstPer() {
        return totalSgstPer;
    }

    public void setTotalSgstPer(String totalSgstPer) {
        this.totalSgstPer = totalSgstPer;
    }

    /**
     * Returns null on an instance whose list was never set, so callers that iterate need a null
     * check first.
     */
    public ArrayList<BathroomDetails> getBathroomDetails() {
        return bathroomDetails;
    }

    /**
     * The list reference is stored as it is, not copied, so rows the caller adds to it later show
     * up here too.
     */
    public void setBathroomDetails(ArrayList<BathroomDetails> bathroomDetails) {
        this.bathroomDetails = bathroomDetails;
    }

    /**
     * Also null until setInvoiceDetails is called; an empty list and a null list are different
     * states here.
     */
    public ArrayList<collectionReceiptsDTO> getInvoiceDetails() {
        return invoiceDetails;
    }

    /**
     * Stored by reference, the same way as the bathroom list. Passing null clears it, and a later
     * getInvoiceDetails then returns null.
     */
    public void setInvoiceDetails(ArrayList<collectionReceiptsDTO> invoiceDetails) {
        this.invoiceDetails = invoiceDetails;
    }


    /**
     * One bathroom covered by the AMC. location, area and scheme hold lookup codes, edArea the
     * entered size; costs, tax amounts and percentages are text and are not parsed or checked here.
     * No equals is defined, so a list finds a row only by the same object.
     */
    public static class BathroomDetails {
        /**
         * Every field of a new row reads null until it is set. Rows have no link back to the outer
         * object, so the same row could sit in more than one list.
         */
        private String location;
        private String area;
        private String edArea;
        private String scheme;
        /**
         * bathroomCost, amount and contractCost are three separate text values; nothing in this
         * class derives one from another or checks that they agree.
         */
        private String bathroomCost;
        private String amount;
        private String contractCost;
        /**
         * Each tax is kept as an amount and percentage pair for this row. The outer class holds
         * its totals as floats, so adding rows up means parsing each text value first.
         */
        private String igstAmount;
        private String igstPer;
        private String cgstAmount;
        private String cgstPer;
        private String sgstAmount;
        private String sgstPer;
        /**
         * The products of this bathroom, null until setAmcProductDetails is called, and stored and
         * returned by reference like the outer lists.
         */
        private ArrayList<ProductDetails> amcProductDetails;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getEdArea() {
            return edArea;
        }

        public void setEdArea(String edArea) {
            this.edArea = edArea;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getBathroomCost() {
            return bathroomCost;
        }

        public void setBathroomCost(String bathroomCost) {
            this.bathroomCost = bathroomCost;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getContractCost() {
            return contractCost;
        }

        public void setContractCost(String contractCost) {
            this.contractCost = contractCost;
        }

        public String getIgstAmount() {
            return igstAmount;
        }

        public void setIgstAmount(String igstAmount) {
            this.igstAmount = igstAmount;
        }

        public String getIgstPer() {
            return igstPer;
        }

        public void setIgstPer(String igstPer) {
            this.igstPer = igstPer;
        }

        public String getCgstAmount() {
            return cgstAmount;
        }

        public void setCgstAmount(String cgstAmount) {
            this.cgstAmount = cgstAmount;
        }

        public String getCgstPer() {
            return cgstPer;
        }

        public void setCgstPer(String cgstPer) {
            this.cgstPer = cgstPer;
        }

        public String getSgstAmount() {
            return sgstAmount;
        }

        public void setSgstAmount(String sgstAmount) {
            this.sgstAmount = sgstAmount;
        }

        public String getSgstPer() {
            return sgstPer;
        }

        public void setSgstPer(String sgstPer) {
            this.sgstPer = sgstPer;
        }

        /**
         * Returns null for a row whose product list was never set, which differs from a row with
         * an empty list.
         */
        public ArrayList<ProductDetails> getAmcProductDetails() {
            return amcProductDetails;
        }

        public void setAmcProductDetails(ArrayList<ProductDetails> amcProductDetails) {
            this.amcProductDetails = amcProductDetails;
        }
    }


    /**
     * One product inside a bathroom. productCat, prodSubCat, modelRange and sku hold the chosen
     * codes; the model cost and quantity are text, and coveredInAMC is "Y" or "N".
     */
    public static class ProductDetails {
        /**
         * All fields start null, and a product row holds no reference to the bathroom that
         * contains it.
         */
        private String productCat;
        private String prodSubCat;
        private String modelRange;
        private String sku;
        /**
         * The cost is text as entered and is not parsed here.
         */
        private String modelCoast;
        private String modelSN;
        /**
         * The quantity is text as well, so a caller needing a number must parse it, and a null or
         * empty value has to be handled before parsing.
         */
        private String qty;
        private String coveredInAMC;

        public String getProductCat() {
            return productCat;
        }

        public void setProductCat(String productCat) {
            this.productCat = productCat;
        }

        public String getProdSubCat() {
            return prodSubCat;
        }

        public void setProdSubCat(String prodSubCat) {
            this.prodSubCat = prodSubCat;
        }

        public String getModelRange() {
            return modelRange;
        }

        public void setModelRange(String modelRange) {
            this.modelRange = modelRange;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getModelCoast() {
            return modelCoast;
        }

        public void setModelCoast(String modelCoast) {
            this.modelCoast = modelCoast;
        }

        public String getModelSN() {
            return modelSN;
        }

        public void setModelSN(String modelSN) {
            this.modelSN = modelSN;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        /**
         * Returns the raw text; compare it with equals, since == on two String objects compares
         * their identity, not their content.
         */
        public String getCoveredInAMC() {
            return coveredInAMC;
        }

        public void setCoveredInAMC(String coveredInAMC) {
            this.coveredInAMC = coveredInAMC;
        }
    }
}
