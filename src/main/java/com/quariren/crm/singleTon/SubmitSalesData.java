/*
 * Keeps one part sale in memory through a single object that only getInstance provides, since the
 * constructor is private. The outer object holds the customer details, invoice number and date,
 * one set of float totals and taxes for the whole sale, and two lists: Product lines and
 * collectionReceiptsDTO receipts. Calling destroyInstance and then getInstance gives a fresh
 * object, so a new sale starts with no leftover values. Every member is a plain getter and setter
 * that stores what it is given without checks.
 */
package com.quariren.crm.singleTon;

import com.quariren.crm.dto.collectionReceiptsDTO;

import java.util.ArrayList;

/**
 * Holds the fields of one part sale (customer, parts, taxes, discount and payment receipts) while
 * it is being filled in, shared through a single static instance. destroyInstance drops the shared
 * object, so the next getInstance starts over with an empty one. Nothing here is synchronized, so
 * the shared instance should only be used from one thread.
 */
public class SubmitSalesData {

    /**
     * Null until the first getInstance call, and set back to null by destroyInstance.
     */
    private static SubmitSalesData ourInstance;

    /**
     * Strings read null until set. Setters keep whatever they get, including null or empty
     * strings.
     */
    private String callId;
    private String customerCode;
    private String customerName;
    private String emailId;
    private String customerMobile;
    private String customerAddress1;
    private String customerAddress2;
    private String customerArea;
    private String landmark;
    private String customerState;
    private String customerCity;
    private String customerPincode;
    /**
     * The GST number is text and is not checked for format or length here.
     */
    private String customerGSTNo;
    /**
     * The invoice number and date are both text; the date is not parsed or validated.
     */
    private String spdInvoiceNo;
    private String invoiceDate;
    /**
     * "Y" for an invoiced sale and "N" for a quotation, as the part sale screen sets it.
     */
    private String isPurchased;
    /**
     * Unlike the product lines, the totals and taxes are kept as floats. totalSalesCost is the cost
     * before the discount; nothing here keeps it consistent with the product lines or the taxes.
     */
    private float totalSalesCost;
    /**
     * The discount is stored apart from totalSalesCost, so no net figure is kept here; a reader
     * has to work it out itself, for example 1000.0 minus 50.0 gives 950.0.
     */
    private float discountAmt;
    /**
     * One amount and percentage per tax for the whole sale, unlike the per-row taxes of an AMC.
     * Floats cannot hold most decimal fractions exactly, so 0.1f is stored as a nearby binary
     * value, and sums can drift by small amounts.
     */
    private float igstAmount;
    private float igstPer;
    private float cgstAmount;
    private float cgstPer;
    private float sgstAmount;
    private float sgstPer;
    /**
     * Null until setProduct is called, and returned by reference, so edits made through getProduct
     * change the shared list.
     */
    private ArrayList<Product> product;
    /**
     * The payment receipts for the sale, null until setCollection is called.
     */
    private ArrayList<collectionReceiptsDTO> collection;

    /**
     * Being private, the constructor leaves getInstance as the only way to create an object from
     * outside the class.
     */
    private SubmitSalesData() {
    }

    /**
     * Creates the shared instance lazily on the first call, and again after destroyInstance, and
     * returns the same object in between. A new instance has both lists set to null.
     */
    public static SubmitSalesData getInstance() {
        if (ourInstance == null) {
            ourInstance = new SubmitSalesData();
        }
        return ourInstance;
    }

    /**
     * Drops the shared instance. Callers that still hold the old object keep reading its values.
     */
    public static void destroyInstance() {
        // After this call, the next getInstance builds a new object with every field at its
        // default: strings and lists null, floats 0.0. For example, getTotalSalesCost then returns
        // 0.0.
        ourInstance = null;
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

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerAddress1() {
        return customerAddress1;
    }

    public void setCustomerAddress1(String customerAddress1) {
        this.customerAddress1 = customerAddress1;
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

    public String getCustomerGSTNo() {
        return customerGSTNo;
    }

    public void setCustomerGSTNo(String customerGSTNo) {
        this.customerGSTNo = customerGSTNo;
    }

    public String getSpdInvoiceNo() {
        return spdInvoiceNo;
    }

    public void setSpdInvoiceNo(String spdInvoiceNo) {
        this.spdInvoiceNo = spdInvoiceNo;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public float getTotalSalesCost() {
        return totalSalesCost;
    }

    public void setTotalSalesCost(float totalSalesCost) {
        this.totalSalesCost = totalSalesCost;
    }

    public float getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(float discountAmt) {
        this.discountAmt = discountAmt;
    }

    public float getIgstAmount() {
        return igstAmount;
    }

    public void setIgstAmount(float igstAmount) {
        this.igstAmount = igstAmount;
    }

    public float getIgstPer() {
        return igstPer;
    }

    public void setIgstPer(float igstPer) {
        this.igstPer = igstPer;
    }

    public float getCgstAmount() {
        return cgstAmount;
    }

    public void setCgstAmount(float cgstAmount) {
        this.cgstAmount = cgstAmount;
    }

    public float getCgstPer() {
        return cgstPer;
    }

    public void setCgstPer(float cgstPer) {
        this.cgstPer = cgstPer;
    }

    public float getSgstAmount() {
        return sgstAmount;
    }

    public void setSgstAmount(float sgstAmount) {
        this.sgstAmount = sgstAmount;
    }

    public float getSgstPer() {
        return sgstPer;
    }

    public void setSgstPer(float sgstPer) {
        this.sgstPer = sgstPer;
    }

    /**
     * Returns null before setProduct is called, so callers that iterate must check for null first.
     */
    public ArrayList<Product> getProduct() {
        return product;
    }

    /**
     * The list reference is stored as it is, not copied; the part list adapter relies on sharing
     * this same list.
     */
    public void setProduct(ArrayList<Product> product) {
        this.product = product;
    }

    public ArrayList<collectionReceiptsDTO> getCollection() {
        return collection;
    }

    /**
     * Stored by reference like setProduct; passing null clears it.
     */
    public void setCollection(ArrayList<collectionReceiptsDTO> collection) {
        this.collection = collection;
    }


    /**
     * One sold part. Every value, including quantity, prices and the brand code, is kept as text
     * and is not parsed or checked here; the request builder parses quantity and brand as integers.
     */
    public static class Product {
        /**
         * A new Product has every field null. The sequence number is text, so sorting by it
         * compares characters: "10" sorts before "9".
         */
        private String seqNumber;
        private String brand;
        private String partCode;
        /**
         * Kept as entered and not checked here.
         */
        private String partSN;
        /**
         * Nothing here checks that partCost equals quantity times partUnitPrice; for example, "2"
         * and "150.00" could sit beside any cost text, not only "300.00".
         */
        private String quantity;
        private String partUnitPrice;
        private String partCost;
        /**
         * "Y" when the customer buys this part, "N" otherwise.
         */
        private String isPurchased;

        public String getSeqNumber() {
            return seqNumber;
        }

        public void setSeqNumber(String seqNumber) {
            this.seqNumber = seqNumber;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getPartCode() {
            return partCode;
        }

        public void setPartCode(String partCode) {
            this.partCode = partCode;
        }

        public String getPartSN() {
            return partSN;
        }

        public void setPartSN(String partSN) {
            this.partSN = partSN;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPartUnitPrice() {
            return partUnitPrice;
        }

        public void setPartUnitPrice(String partUnitPrice) {
            this.partUnitPrice = partUnitPrice;
        }

        public String getPartCost() {
            return partCost;
        }

        public void setPartCost(String partCost) {
            this.partCost = partCost;
        }

        /**
         * This per-part flag is separate from the sale-level isPurchased field of the outer class.
         * Compare it with equals, not ==.
         */
        public String getIsPurchased() {
            return isPurchased;
        }

        public void setIsPurchased(String isPurchased) {
            this.isPurchased = isPurchased;
        }
    }
}
