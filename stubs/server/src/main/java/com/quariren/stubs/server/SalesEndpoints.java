package com.quariren.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the company's CRM server (see CrmServer): money and stock. Calls waiting for
 * collection (closed with charges, not yet collected), customer search, AMC and part-sale quotations and details as
 * the app submitted them, POS device, payment requests and their history, GST break-up, AMC eligibility and plans,
 * accessories, the engineer's stock (shipped stock less the parts used on calls, reset by audits), stationery
 * (receipt and invoice books, consumed when a collection or sale uses a number) and warehouse stock.
 */
final class SalesEndpoints {

    /** Payment types of the collection screens: 3 cash, 4 cheque, 5 POS, 6 payment gateway, 7 e-wallet. */
    private static final Map<String, String> PAYMENT_MODES = Map.of("1", "Collect now", "2", "Pay later", "3", "Cash",
            "4", "Cheque", "5", "POS", "6", "Payment gateway", "7", "E-wallet");

    private SalesEndpoints() {
    }

    static void register(Map<String, CrmServer.Endpoint> endpoints) {
        endpoints.put("getAllCallsForCollection", SalesEndpoints::callsForCollection);
        endpoints.put("getCustomerDetail", SalesEndpoints::customers);
        endpoints.put("fetchQuotations", SalesEndpoints::amcQuotations);
        endpoints.put("fetchSalesQuotations", SalesEndpoints::salesQuotations);
        endpoints.put("getPOSDeviceDetail", SalesEndpoints::posDevice);
        endpoints.put("getOnlinePaymentList", SalesEndpoints::paymentList);
        endpoints.put("getOnlinePaymentRequestDetail", SalesEndpoints::paymentDetail);
        endpoints.put("getTaxBreakupDetails", SalesEndpoints::taxBreakup);
        endpoints.put("getAMCDetails", SalesEndpoints::amcDetails);
        endpoints.put("checkAMC", SalesEndpoints::checkAmc);
        endpoints.put("getSalesDetails", SalesEndpoints::salesDetails);
        endpoints.put("getAccessoryList", SalesEndpoints::accessories);
        endpoints.put("getInventory", SalesEndpoints::inventory);
        endpoints.put("getInvoiceInventory", SalesEndpoints::stationery);
        endpoints.put("getAllInvetory", SalesEndpoints::warehouses);
    }

    static String paymentMode(String code) {
        return PAYMENT_MODES.getOrDefault(code, "Other");
    }

    /** Body {customerCode}: the customer's closed calls with charges that nobody has collected yet. */
    private static JsonObject callsForCollection(CrmServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject call : r.store.calls) {
            JsonObject charges = Json.obj(call, "charges");
            double service = Json.num(charges, "serviceCharge", 0);
            double part = Json.num(charges, "partCharge", 0);
            double other = Json.num(charges, "otherCharge", 0);
            double advance = Json.num(charges, "advance", 0);
            double total = service + part + other - advance;
            boolean due = Json.str(call, "customerCode").equalsIgnoreCase(r.str("customerCode"))
                    && Json.str(call, "callStatus").equals("2") && !Json.str(call, "collected").equals("true") && total > 0;
            if (due) {
                JsonObject row = new JsonObject();
                row.addProperty("callId", Json.str(call, "callId"));
                row.addProperty("serviceCharge", Json.amount(service));
                row.addProperty("partCharge", Json.amount(part));
                row.addProperty("advance", Json.amount(advance));
                row.addProperty("otherCharge", Json.amount(other));
                row.addProperty("totalAmount", Json.amount(total));
                row.addProperty("customerCode", Json.str(call, "customerCode"));
                list.add(row);
            }
        }
        JsonObject answer = Json.ok(list.size() + " calls to collect");
        answer.add("collectionCallList", list);
        return answer;
    }

    /** Body {customerCode?, customerMobile?, customerName + customerCity + customerState}: customers of the calls. */
    private static JsonObject customers(CrmServer.Request r) {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject call : r.store.calls) {
            boolean wanted = (r.str("customerCode").isEmpty() || Json.str(call, "customerCode").equalsIgnoreCase(r.str("customerCode")))
                    && (r.str("customerMobile").isEmpty() || Json.str(call, "customerRegisteredNumber").equals(r.str("customerMobile"))
                    || Json.str(call, "alternatePhoneNumber").equals(r.str("customerMobile")))
                    && Json.str(call, "customerName").toLowerCase().contains(r.str("customerName").toLowerCase())
                    && (r.str("customerCity").isEmpty() || r.str("customerCity").equalsIgnoreCase(Json.str(call, "city"))
                    || r.str("customerCity").equalsIgnoreCase(CallEndpoints.describe(r.store, "CITY", Json.str(call, "city"))))
                    && (r.str("customerState").isEmpty() || r.str("customerState").equalsIgnoreCase(Json.str(call, "state"))
                    || r.str("customerState").equalsIgnoreCase(CallEndpoints.describe(r.store, "STAT", Json.str(call, "state"))));
            if (wanted && !found.containsKey(Json.str(call, "customerCode"))) {
                JsonObject customer = new JsonObject();
                customer.addProperty("customerCode", Json.str(call, "customerCode"));
                customer.addProperty("customerName", Json.str(call, "customerName"));
                customer.addProperty("customerMobile", Json.str(call, "customerRegisteredNumber"));
                customer.addProperty("customerType", Json.str(call, "customerType"));
                customer.addProperty("customerPriority", Json.str(call, "customerPriority"));
                customer.addProperty("emailId", Json.str(call, "emailId"));
                customer.addProperty("customerAddress1", Json.str(call, "address"));
                customer.addProperty("customerAddress2", Json.str(call, "landmark"));
                customer.addProperty("landmark", Json.str(call, "landmark"));
                customer.addProperty("area", Json.str(call, "area"));
                customer.addProperty("city", Json.str(call, "city"));
                customer.addProperty("state", Json.str(call, "state"));
                customer.addProperty("pin", Json.str(call, "pincode"));
                found.put(Json.str(call, "customerCode"), customer);
            }
        }
        JsonObject answer = Json.ok(found.size() + " customers");
        answer.add("searchForCollectionList", Json.array(new ArrayList<>(found.values())));
        return answer;
    }

    /** Body {customerCode}: the AMCs registered for the customer. */
    private static JsonObject amcQuotations(CrmServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject record : r.store.submitted("submitAMCDetail")) {
            JsonObject amc = first(Json.obj(record, "request"), "submitAMCDetail");
            if (Json.str(amc, "customerCode").equalsIgnoreCase(r.str("customerCode"))) {
                JsonObject row = new JsonObject();
                row.addProperty("amcId", Json.str(record, "amcId"));
                row.addProperty("isAMCPurchased", purchased(amc));
                row.addProperty("amcStartDate", Json.str(amc, "amcStartDate"));
                row.addProperty("amcEndDate", Json.str(amc, "amcEndDate"));
                row.addProperty("contractNumber", Json.str(record, "contractNumber"));
                row.addProperty("customerCode", Json.str(amc, "customerCode"));
                list.add(row);
            }
        }
        JsonObject answer = Json.ok(list.size() + " AMC quotations");
        answer.add("AMCQuotationList", list);
        return answer;
    }

    /** The app sends the flag as isAmcPurchased and reads it back as isAMCPurchased. */
    private static String purchased(JsonObject amc) {
        return Json.str(amc, "isAMCPurchased").isEmpty() ? Json.str(amc, "isAmcPurchased") : Json.str(amc, "isAMCPurchased");
    }

    /** Body {customerCode}: the part sales made to the customer. */
    private static JsonObject salesQuotations(CrmServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject record : r.store.submitted("submitSalesDetail")) {
            JsonObject sale = first(Json.obj(record, "request"), "submitSalesDetail");
            if (Json.str(sale, "customerCode").equalsIgnoreCase(r.str("customerCode"))) {
                JsonObject row = new JsonObject();
                row.addProperty("salesId", Json.str(record, "salesId"));
                row.addProperty("invoiceNo", Json.str(record, "invoiceNo"));
                row.addProperty("invoiceDate", Json.str(sale, "invoiceDate"));
                row.addProperty("customerCode", Json.str(sale, "customerCode"));
                row.addProperty("totalAmount", Json.str(sale, "totalSalesCost"));
                list.add(row);
            }
        }
        JsonObject answer = Json.ok(list.size() + " sales");
        answer.add("salesQuotationList", list);
        return answer;
    }

    static JsonObject first(JsonObject request, String key) {
        List<JsonObject> list = Json.objects(Json.arr(request, key));
        return list.isEmpty() ? Json.obj(request, key) : list.get(0);
    }

    /** The card reader issued to the asking user. */
    private static JsonObject posDevice(CrmServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject device : Json.objects(Json.arr(r.store.company, "posDevices"))) {
            if (Json.str(device, "userId").equals(r.userId)) {
                JsonObject out = device.deepCopy();
                out.remove("userId");
                list.add(out);
            }
        }
        if (list.size() == 0) {
            return Json.error("WAE000020", "No POS device is issued to you");
        }
        JsonObject answer = Json.ok("POS device " + Json.str(list.get(0).getAsJsonObject(), "deviceSerialNo"));
        answer.add("POSDeviceDetailList", list);
        return answer;
    }

    /** Body {dateFrom, dateTo}: the payment requests the user raised in the range. */
    private static JsonObject paymentList(CrmServer.Request r) {
        LocalDateTime from = Json.parseDate(r.str("dateFrom"));
        LocalDateTime to = Json.parseDate(r.str("dateTo"));
        JsonArray list = new JsonArray();
        for (JsonObject payment : r.store.payments) {
            LocalDateTime when = Json.parseDate(Json.str(payment, "paymentDateTime"));
            boolean inRange = when == null || (from == null || !when.toLocalDate().isBefore(from.toLocalDate()))
                    && (to == null || !when.toLocalDate().isAfter(to.toLocalDate()));
            if (Json.str(payment, "userId").equals(r.userId) && inRange) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"totalCharges", "paymentDateTime", "collectionId", "paymentReqNo",
                        "paymentMode", "paymentModeDesc", "txnStatus"}) {
                    row.addProperty(key, Json.str(payment, key));
                }
                list.add(row);
            }
        }
        JsonObject answer = Json.ok(list.size() + " payments");
        answer.add("OnlinePaymentList", list);
        return answer;
    }

    /** Body with the payment request number (paymentReqNo / paymentRequestNo): what the request pays for. */
    private static JsonObject paymentDetail(CrmServer.Request r) {
        String number = !r.str("paymentReqNo").isEmpty() ? r.str("paymentReqNo") : r.str("paymentRequestNo");
        JsonObject payment = r.store.payments.stream()
                .filter(p -> Json.str(p, "paymentReqNo").equals(number)).findFirst().orElse(null);
        if (payment == null) {
            return Json.error("WAE000021", "Payment request " + number + " not found");
        }
        JsonArray calls = new JsonArray();
        for (JsonObject call : Json.objects(Json.arr(payment, "calls"))) {
            JsonObject row = new JsonObject();
            row.addProperty("totalCharge", Json.str(call, "totalCharge"));
            row.addProperty("collectionId", Json.str(payment, "collectionId"));
            row.addProperty("paymentReqNo", number);
            row.addProperty("docId", Json.str(call, "callId"));
            row.addProperty("serviceChargeAmt", Json.str(call, "serviceCharge"));
            row.addProperty("partChargeAmt", Json.str(call, "partCharge"));
            row.addProperty("otherChargeAmt", Json.str(call, "otherCharge"));
            row.addProperty("advanceAmt", Json.str(call, "advance"));
            calls.add(row);
        }
        JsonArray amcs = new JsonArray();
        if (Json.str(payment, "source").equals("AMC")) {
            JsonObject row = new JsonObject();
            row.addProperty("totalCharge", Json.str(payment, "totalCharges"));
            row.addProperty("collectionId", Json.str(payment, "collectionId"));
            row.addProperty("paymentReqNo", number);
            row.addProperty("docId", Json.str(payment, "documentId"));
            row.addProperty("amcAmount", Json.str(payment, "totalCharges"));
            amcs.add(row);
        }
        JsonObject invoice = new JsonObject();
        invoice.addProperty("totalCharge", Json.str(payment, "totalCharges"));
        invoice.addProperty("collectionId", Json.str(payment, "collectionId"));
        invoice.addProperty("paymentReqNo", number);
        invoice.addProperty("reciptNo", Json.str(payment, "receiptNumber"));
        invoice.addProperty("reciptSource", Json.str(payment, "receiptSourceId"));
        invoice.addProperty("reciptSourceDesc", CallEndpoints.describe(r.store, "RECEIPTS", Json.str(payment, "receiptSourceId")));
        invoice.addProperty("paymentMode", Json.str(payment, "paymentMode"));
        invoice.addProperty("paymentModeDesc", Json.str(payment, "paymentModeDesc"));
        invoice.addProperty("chargeType", Json.str(payment, "chargeType"));
        invoice.addProperty("chargeTypeDesc", CallEndpoints.describe(r.store, "RECEIPTP", Json.str(payment, "chargeType")));
        invoice.addProperty("txnStatus", Json.str(payment, "txnStatus"));
        invoice.addProperty("txnId", Json.str(payment, "txnId"));
        invoice.addProperty("paymentDateTime", Json.str(payment, "paymentDateTime"));
        JsonArray invoices = new JsonArray();
        invoices.add(invoice);
        JsonObject detail = new JsonObject();
        detail.add("amcDetail", amcs);
        detail.add("invoiceDetail", invoices);
        detail.add("callDetail", calls);
        JsonObject answer = Json.ok("Payment request " + number + " is " + Json.str(payment, "txnStatus"));
        answer.add("onlinePaymentRequestDetailList", detail);
        return answer;
    }

    /**
     * Body {customerStateCode, engineerStateCode, amount, type ("AMC"/"SALE"), product[] for a sale}: CGST and SGST
     * within one state, IGST across states; amount is the total with tax.
     */
    private static JsonObject taxBreakup(CrmServer.Request r) {
        double taxable = Json.num(r.body, "amount", 0);
        if ("SALE".equalsIgnoreCase(r.str("type")) || r.body.has("product")) {
            taxable = 0;
            for (JsonObject product : Json.objects(Json.arr(r.body, "product"))) {
                double cost = Json.num(product, "partCost", -1);
                taxable += cost >= 0 ? cost : Json.num(product, "quantity", 1) * Json.num(product, "partUnitPrice", 0);
            }
        }
        JsonObject rates = Json.obj(r.store.content, "taxRates");
        boolean sameState = r.str("customerStateCode").equals(r.str("engineerStateCode"));
        double cgst = sameState ? Json.num(rates, "cgst", 9) : 0;
        double sgst = sameState ? Json.num(rates, "sgst", 9) : 0;
        double igst = sameState ? 0 : Json.num(rates, "igst", 18);
        double cgstAmount = round(taxable * cgst / 100);
        double sgstAmount = round(taxable * sgst / 100);
        double igstAmount = round(taxable * igst / 100);
        JsonObject answer = Json.ok("Tax on " + Json.amount(taxable));
        answer.addProperty("cgstPer", Json.amount(cgst));
        answer.addProperty("cgstAmount", Json.amount(cgstAmount));
        answer.addProperty("sgstPer", Json.amount(sgst));
        answer.addProperty("sgstAmount", Json.amount(sgstAmount));
        answer.addProperty("igstPer", Json.amount(igst));
        answer.addProperty("igstAmount", Json.amount(igstAmount));
        answer.addProperty("amount", Json.amount(round(taxable + cgstAmount + sgstAmount + igstAmount)));
        answer.addProperty("engineerStateCode", r.str("engineerStateCode"));
        answer.addProperty("customerStateCode", r.str("customerStateCode"));
        return answer;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Body {serviceType: "getAMCDetails", amcId}: the AMC as it was registered. */
    private static JsonObject amcDetails(CrmServer.Request r) {
        for (JsonObject record : r.store.submitted("submitAMCDetail")) {
            if (Json.str(record, "amcId").equals(r.str("amcId"))) {
                JsonObject amc = first(Json.obj(record, "request"), "submitAMCDetail").deepCopy();
                amc.addProperty("amcId", Json.str(record, "amcId"));
                amc.addProperty("contractNumber", Json.str(record, "contractNumber"));
                amc.addProperty("isAMCPurchased", purchased(amc));
                JsonArray list = new JsonArray();
                list.add(amc);
                JsonObject answer = Json.ok("AMC " + r.str("amcId"));
                answer.add("submitAMCDetail", list);
                return answer;
            }
        }
        return Json.error("WAE000022", "AMC " + r.str("amcId") + " not found");
    }

    /**
     * Body {brand, productCategory, product, model, serialNumber, dateOfPurchase}: eligible when the model is known,
     * bought within the eligible years and not under a running AMC; the plans of its product category with tax.
     */
    private static JsonObject checkAmc(CrmServer.Request r) {
        JsonObject model = CallEndpoints.model(r.store, r.str("model").split("&&")[0].trim());
        LocalDateTime purchased = Json.parseDate(r.str("dateOfPurchase"));
        double years = Json.num(r.store.catalog, "amcEligibleYears", 5);
        String reason = null;
        if (model == null) {
            reason = "Model " + r.str("model") + " is not known";
        } else if (purchased != null && purchased.toLocalDate().plusMonths((long) (years * 12)).isBefore(LocalDate.now())) {
            reason = "Products older than " + Json.amount(years) + " years can't take an AMC";
        } else if (CallEndpoints.amcFor(r.store, r.str("serialNumber").split("&&")[0].trim()) != null) {
            reason = "An AMC is already running for " + r.str("serialNumber");
        }
        JsonArray plans = new JsonArray();
        if (reason == null) {
            double igst = Json.num(Json.obj(r.store.content, "taxRates"), "igst", 18);
            for (JsonObject plan : Json.objects(Json.arr(r.store.catalog, "amcPlans"))) {
                if (Json.str(plan, "productCategory").equals(Json.str(model, "productCategory"))) {
                    double net = Json.num(plan, "basicPrice", 0) - Json.num(plan, "discount", 0);
                    double tax = round(net * igst / 100);
                    JsonObject out = new JsonObject();
                    out.addProperty("PlanName", Json.str(plan, "planName"));
                    out.addProperty("Duration", (int) Json.num(plan, "duration", 12));
                    out.addProperty("BasicPrice", Json.num(plan, "basicPrice", 0));
                    out.addProperty("DiscountAmount", Json.num(plan, "discount", 0));
                    out.addProperty("TaxAmount", tax);
                    out.addProperty("TotalAmount", round(net + tax));
                    out.addProperty("NetAmount", net);
                    plans.add(out);
                }
            }
        }
        JsonObject answer = Json.ok(reason == null ? plans.size() + " AMC plans" : reason);
        answer.addProperty("AmcEligibility", reason == null ? 1 : 0);
        answer.addProperty("WSState", 1);
        answer.add("AMCResTerrifPlan", plans);
        return answer;
    }

    /** Body {salesId, customerCode}: the part sale as it was registered. */
    private static JsonObject salesDetails(CrmServer.Request r) {
        for (JsonObject record : r.store.submitted("submitSalesDetail")) {
            if (Json.str(record, "salesId").equals(r.str("salesId"))) {
                JsonArray list = new JsonArray();
                list.add(first(Json.obj(record, "request"), "submitSalesDetail").deepCopy());
                JsonObject answer = Json.ok("Sale " + r.str("salesId"));
                answer.add("submitSalesDetail", list);
                return answer;
            }
        }
        return Json.error("WAE000023", "Sale " + r.str("salesId") + " not found");
    }

    private static JsonObject accessories(CrmServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject accessory : Json.objects(Json.arr(r.store.catalog, "accessories"))) {
            JsonObject out = accessory.deepCopy();
            out.addProperty("accessoryPhoto", r.baseUrl + "/accessories/" + Json.str(accessory, "accessoryId") + ".png");
            list.add(out);
        }
        JsonObject answer = Json.ok(list.size() + " accessories");
        answer.add("accessoryList", list);
        return answer;
    }

    /** The quantity of a part of one type (REG good, DEF defective) an engineer holds. */
    static double stock(Store store, String technician, String partCode, String type) {
        return store.inventory.getOrDefault(technician, List.of()).stream()
                .filter(i -> Json.str(i, "partCode").equals(partCode) && Json.str(i, "inventoryType").equalsIgnoreCase(type))
                .mapToDouble(i -> Json.num(i, "partQty", 0)).sum();
    }

    /** Changes an engineer's stock of a part by delta (negative when used), adding the row if needed. */
    static void adjustStock(Store store, String technician, String partCode, String type, double delta, boolean absolute) {
        List<JsonObject> rows = store.inventory.computeIfAbsent(technician, k -> new ArrayList<>());
        JsonObject row = rows.stream().filter(i -> Json.str(i, "partCode").equals(partCode)
                && Json.str(i, "inventoryType").equalsIgnoreCase(type)).findFirst().orElse(null);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("partCode", partCode);
            row.addProperty("partQty", 0);
            row.addProperty("inventoryType", type);
            row.addProperty("isPartCostApplicable", "REG".equalsIgnoreCase(type) ? "Y" : "N");
            rows.add(row);
        }
        double quantity = absolute ? delta : Json.num(row, "partQty", 0) + delta;
        row.addProperty("partQty", (int) Math.max(0, quantity));
    }

    /** Body {technicianId}: the engineer's stock with part descriptions and prices. */
    private static JsonObject inventory(CrmServer.Request r) {
        String technician = r.str("technicianId").isEmpty() ? r.userId : r.str("technicianId");
        JsonArray list = new JsonArray();
        for (JsonObject row : r.store.inventory.getOrDefault(technician, List.of())) {
            String code = Json.str(row, "partCode");
            JsonObject part = Json.objects(Json.arr(r.store.catalog, "parts")).stream()
                    .filter(p -> Json.str(p, "partNo").equals(code)).findFirst().orElse(new JsonObject());
            JsonObject price = Json.objects(Json.arr(r.store.catalog, "partPrices")).stream()
                    .filter(p -> Json.str(p, "partNo").equals(code)).findFirst().orElse(new JsonObject());
            JsonObject out = new JsonObject();
            out.addProperty("partCode", code);
            out.addProperty("partQty", (int) Json.num(row, "partQty", 0));
            out.addProperty("companyCd", (long) Json.num(r.store.company, "companyCd", 0));
            out.addProperty("isPartCostApplicable", Json.str(row, "isPartCostApplicable"));
            out.addProperty("inventoryType", Json.str(row, "inventoryType"));
            out.addProperty("technicianCd", technician.matches("\\d+") ? Long.parseLong(technician) : 0L);
            out.addProperty("description", Json.str(part, "descEng"));
            out.addProperty("partSalePrice", Json.num(price, "salePrice", 0));
            out.addProperty("partWhPrice", Json.num(price, "whPrice", 0));
            out.addProperty("partPrice", Json.num(price, "price", 0));
            out.addProperty("isSerialized", Json.str(part, "serialize"));
            list.add(out);
        }
        JsonObject answer = Json.ok(list.size() + " parts in stock");
        answer.add("partList", list);
        return answer;
    }

    /**
     * Body {engineerId}: the receipt and invoice books issued to the engineer; a number used by a collection, AMC or
     * part sale shows as consumed (status 4) with what used it, the others as available (status 1).
     */
    private static JsonObject stationery(CrmServer.Request r) {
        String engineer = r.str("engineerId").isEmpty() ? r.userId : r.str("engineerId");
        JsonArray list = new JsonArray();
        for (JsonObject item : Json.objects(Json.arr(Json.obj(r.store.content, "stationery"), engineer))) {
            JsonObject out = item.deepCopy();
            JsonObject use = stationeryUse(r.store, Json.str(item, "invoiceNo"));
            out.addProperty("status", use == null ? 1 : 4);
            out.addProperty("stage", 1);
            out.addProperty("receivedBy", engineer.matches("\\d+") ? Integer.parseInt(engineer) : 0);
            out.addProperty("usedRefType", use == null ? 0 : (int) Json.num(use, "type", 0));
            out.addProperty("usedRefNo", use == null ? "" : Json.str(use, "ref"));
            out.addProperty("usedRefAmount", use == null ? 0 : (int) Json.num(use, "amount", 0));
            out.addProperty("usedDate", use == null ? "" : Json.str(use, "date"));
            list.add(out);
        }
        JsonObject answer = Json.ok(list.size() + " stationery items");
        answer.add("invoiceInventory", list);
        return answer;
    }

    /** What used a receipt or invoice number: {type (1 collection, 2 AMC, 3 sale), ref, amount, date}; null if unused. */
    private static JsonObject stationeryUse(Store store, String number) {
        for (JsonObject payment : store.payments) {
            if (!number.isEmpty() && number.equalsIgnoreCase(Json.str(payment, "receiptNumber"))) {
                JsonObject use = new JsonObject();
                use.addProperty("type", Json.str(payment, "source").equals("COLLECTION") ? 1
                        : Json.str(payment, "source").equals("AMC") ? 2 : 3);
                use.addProperty("ref", Json.str(payment, "collectionId"));
                use.addProperty("amount", Json.num(payment, "totalCharges", 0));
                use.addProperty("date", Json.str(payment, "paymentDateTime"));
                return use;
            }
        }
        return null;
    }

    /** Body {partCode}: the warehouses holding the part. */
    private static JsonObject warehouses(CrmServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject warehouse : Json.objects(Json.arr(r.store.catalog, "warehouses"))) {
            double quantity = Json.num(Json.obj(warehouse, "stock"), r.str("partCode"), 0);
            if (quantity > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("warehouseName", Json.str(warehouse, "warehouseName"));
                row.addProperty("qty", Json.amount(quantity));
                row.addProperty("transitTime", Json.str(warehouse, "transitTime"));
                list.add(row);
            }
        }
        JsonObject answer = Json.ok(list.size() == 0 ? "No warehouse holds " + r.str("partCode") : list.size() + " warehouses");
        answer.add("warehouseList", list);
        return answer;
    }
}
