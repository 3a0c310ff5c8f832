/*
 * Builds the JSON answers for the call-side endpoints. register puts one handler per endpoint name
 * into the server's map, and each handler reads the CrmServer.Request body and the shared Store,
 * then returns either Json.ok with its payload or Json.error with a WAE code. Calls live in
 * store.calls, while the store's catalog, content and masters supply models, parts, warehouses,
 * partners, documents and lookup descriptions. Many answers also fold in what the app posted
 * earlier, read back through store.submitted by endpoint name with the posted body under
 * "request", so appointments, AMC sales, visit forms and feedback change later answers. Both call
 * lists are shaped by details, and reply is the desk-side entry whose message getWarroomReply
 * later hands out.
 */
package com.quariren.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the company's CRM server (see CrmServer): the calls and what hangs on them. Call lists
 * (an engineer's open calls, one call by id, the company's unassigned calls, history by date range and call id),
 * follow-ups, warranty from the model's warranty period and any AMC sold, serial-number checks, the pending-part
 * check against stock, war-room replies, customer and dealer visits computed from the calls and earlier visit
 * forms, the knowledge bank, trainings and attendance as the app marked it.
 */
final class CallEndpoints {

    /** Keys the server keeps on a call that are not part of the app's CallDetails. */
    private static final String[] INTERNAL = {"technicianId", "charges", "followUps", "collected", "closedOn"};
    /**
     * Keys that details always sends as arrays; a key that is missing, or present with a non-array
     * value such as null or an object, becomes an empty array.
     */
    private static final String[] LISTS = {"contactNumberList", "appointmentList", "SDRList", "pendingPartDetail",
            "freshDefectiveList", "checkList", "callAssets", "extraParameters"};

    private CallEndpoints() {
    }

    /**
     * Keys are the endpoint names the server dispatches on; by the Map.put contract, a name
     * registered twice keeps only the later handler.
     */
    static void register(Map<String, CrmServer.Endpoint> endpoints) {
        endpoints.put("getCallList", CallEndpoints::callList);
        endpoints.put("getCallListHistory", CallEndpoints::callHistory);
        endpoints.put("getFollowUpReminder", CallEndpoints::followUp);
        endpoints.put("verifyWarranty", CallEndpoints::warranty);
        endpoints.put("verifySerialNumber", CallEndpoints::serialNumber);
        endpoints.put("validatePartPendingStatus", CallEndpoints::pendingPart);
        endpoints.put("getWarroomReply", CallEndpoints::warRoomReplies);
        endpoints.put("getCustomerVisitDetails", CallEndpoints::customerVisit);
        endpoints.put("getDealerVisitDetails", CallEndpoints::dealerVisit);
        endpoints.put("getKnowledgeBank", CallEndpoints::knowledgeBank);
        endpoints.put("getTrainingSchedule", CallEndpoints::training);
        endpoints.put("selectAttendance", CallEndpoints::attendance);
    }

    /**
     * Any callStatus other than the two codes tested here counts as open; callList, dealerVisit
     * and customerVisit all rely on this one test.
     */
    static boolean isOpen(JsonObject call) {
        String status = Json.str(call, "callStatus");
        return !status.equals("2") && !status.equals("11");
    }

    /**
     * A call as the app reads it: internal keys left out, every list present (the app's save step needs them), the
     * city by its name (the app shows it as it comes: call list, history, the forms it fills).
     */
    static JsonObject details(Store store, JsonObject call) {
        // Works on a deep copy, so removing the internal keys and adding defaults never changes
        // the call held in the store.
        JsonObject out = call.deepCopy();
        // The stored city code is swapped for its CITY master description; describe returns the
        // code itself when no master row matches.
        out.addProperty("city", describe(store, "CITY", Json.str(call, "city")));
        for (String key : INTERNAL) {
            out.remove(key);
        }
        for (String key : LISTS) {
            if (!out.has(key) || !out.get(key).isJsonArray()) {
                out.add(key, new JsonArray());
            }
        }
        // Sent as 0 while the call is not pending: the call page looks its reason up by it.
        if (!out.has("pendingReason") || out.get("pendingReason").isJsonNull()) {
            // An explicit JSON null is treated like a missing key here, and in the reschedule
            // check below.
            out.addProperty("pendingReason", 0);
        }
        // Sent as "0" before any reschedule: the appointment screen counts up from it.
        if (!out.has("rescheduleCount") || out.get("rescheduleCount").isJsonNull()) {
            out.addProperty("rescheduleCount", "0");
        }
        return out;
    }

    /**
     * Shared tail of both call-list endpoints: each found call is shaped by details, and the
     * message counts them, e.g. "3 calls".
     */
    private static JsonObject calls(Store store, List<JsonObject> found) {
        JsonArray list = new JsonArray();
        found.forEach(c -> list.add(details(store, c)));
        JsonObject answer = Json.ok(list.size() + " calls");
        answer.add("callList", list);
        return answer;
    }

    /**
     * Body {technicianId} (that engineer's open calls and those closed today, so a list emptied by the day's last
     * closure does not make the app wipe its calls), {callId} (that call), or {companyCode, callStage} (the
     * company's calls at that stage, 6 = not assigned).
     */
    private static JsonObject callList(CrmServer.Request r) {
        // Only one filter applies, in this order: callId, then callStage, then technician. A body
        // with both callId and callStage matches on callId alone, and that branch does not test
        // isOpen, so a closed call is still returned.
        List<JsonObject> found = new ArrayList<>();
        String callId = r.str("callId");
        String stage = r.str("callStage");
        // An empty technicianId falls back to the asking user, so an engineer's own list needs no
        // id in the body.
        String technician = r.str("technicianId").isEmpty() ? r.userId : r.str("technicianId");
        for (JsonObject call : r.store.calls) {
            boolean wanted;
            if (!callId.isEmpty()) {
                wanted = Json.str(call, "callId").equalsIgnoreCase(callId);
            } else if (!stage.isEmpty()) {
                wanted = Json.str(call, "callStage").equals(stage) && isOpen(call);
            } else {
                // closedOn is compared as a string with Json.day of today, so it only matches when
                // stored in the same format Json.day produces.
                wanted = Json.str(call, "technicianId").equals(technician)
                        && (isOpen(call) || Json.str(call, "closedOn").equals(Json.day(LocalDate.now())));
            }
            if (wanted) {
                found.add(call);
            }
        }
        return calls(r.store, found);
    }

    /** Body {technicianId, dateFrom, dateTo, callId, callingMode}: the engineer's calls registered in the range. */
    private static JsonObject callHistory(CrmServer.Request r) {
        String callId = r.str("callId");
        String technician = r.str("technicianId").isEmpty() ? r.userId : r.str("technicianId");
        LocalDateTime from = Json.parseDate(r.str("dateFrom"));
        LocalDateTime to = Json.parseDate(r.str("dateTo"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject call : r.store.calls) {
            // A callId in the body ignores the technician and the date range, and returns every
            // call whose id matches, ignoring case.
            if (!callId.isEmpty()) {
                if (Json.str(call, "callId").equalsIgnoreCase(callId)) {
                    found.add(call);
                }
                continue;
            }
            LocalDateTime registered = Json.parseDate(Json.str(call, "registrationDateTime"));
            // && binds tighter than ||, so a call whose registration date is missing or
            // unparseable is always kept. Otherwise both ends compare whole days and are
            // inclusive: with a range of day 1 to day 10, a call registered late on day 10 is
            // kept. A missing or unparseable dateFrom or dateTo leaves that end open.
            boolean inRange = registered == null
                    || (from == null || !registered.toLocalDate().isBefore(from.toLocalDate()))
                    && (to == null || !registered.toLocalDate().isAfter(to.toLocalDate()));
            if (Json.str(call, "technicianId").equals(technician) && inRange) {
                found.add(call);
            }
        }
        return calls(r.store, found);
    }

    /**
     * Looks the call up by the body's callId; callers treat null as not found.
     */
    private static JsonObject call(CrmServer.Request r) {
        return r.store.call(r.str("callId"));
    }

    /** Body {callId}: the call centre's follow-ups and the reminders, with the appointments set since. */
    private static JsonObject followUp(CrmServer.Request r) {
        JsonObject call = call(r);
        if (call == null) {
            return Json.error("WAE000010", "Call " + r.str("callId") + " not found");
        }
        // The stored lists are deep-copied, so appending appointment reminders below never grows
        // the call's own followUps.
        JsonObject followUps = Json.obj(call, "followUps");
        JsonObject details = new JsonObject();
        details.add("followUpList", Json.arr(followUps, "followUpList").deepCopy());
        JsonArray reminders = Json.arr(followUps, "reminderList").deepCopy();
        // Each setAppointment record the app posted may carry several appointments. Every one for
        // this call becomes an extra reminder, with the appointment date placed in ascRemarks.
        for (JsonObject record : r.store.submitted("setAppointment")) {
            for (JsonObject appointment : Json.objects(Json.arr(Json.obj(record, "request"), "setAppointment"))) {
                if (Json.str(appointment, "callId").equalsIgnoreCase(Json.str(call, "callId"))) {
                    JsonObject reminder = new JsonObject();
                    reminder.addProperty("customerRemarks", Json.str(appointment, "remark"));
                    reminder.addProperty("ascRemarks", "Appointment " + Json.str(appointment, "appointmentDate"));
                    reminders.add(reminder);
                }
            }
        }
        details.add("reminderList", reminders);
        JsonObject answer = Json.ok("Follow-ups of " + Json.str(call, "callId"));
        answer.add("followUpReminderDetails", details);
        return answer;
    }

    /**
     * First catalog model whose code matches, ignoring case; null when none does.
     */
    static JsonObject model(Store store, String model) {
        return Json.objects(Json.arr(store.catalog, "models")).stream()
                .filter(m -> Json.str(m, "model").equalsIgnoreCase(model)).findFirst().orElse(null);
    }

    /** An AMC sold for the serial number, still running; null if none. */
    static JsonObject amcFor(Store store, String serial) {
        // Returns the first match in the order store.submitted yields the records. The answer is a
        // copy of that AMC form with the record's amcId added. An empty serial never matches, so
        // with no serial the check always falls back to the plain warranty.
        for (JsonObject record : store.submitted("submitAMCDetail")) {
            for (JsonObject amc : Json.objects(Json.arr(Json.obj(record, "request"), "submitAMCDetail"))) {
                for (JsonObject room : Json.objects(Json.arr(amc, "bathroom"))) {
                    for (JsonObject product : Json.objects(Json.arr(room, "product"))) {
                        LocalDateTime end = Json.parseDate(Json.str(amc, "amcEndDate"));
                        // An end date that is missing or unparseable counts as still running. The
                        // end day itself still counts, because only an end before today is
                        // excluded.
                        if (!serial.isEmpty() && Json.str(product, "modelSN").equalsIgnoreCase(serial)
                                && (end == null || !end.toLocalDate().isBefore(LocalDate.now()))) {
                            JsonObject found = amc.deepCopy();
                            found.addProperty("amcId", Json.str(record, "amcId"));
                            return found;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Body {callId, customerProductSeq, brand, product, productCategory, model ("M1&&M2"), serialNumber, dateOfPurchase}:
     * in warranty (1) until the purchase date plus the model's warranty months, else out (2), or AMC (3) if one was
     * sold for the serial.
     */
    private static JsonObject warranty(CrmServer.Request r) {
        // Only the first "&&" part is checked: "M1&&M2" looks up M1. An empty value splits to a
        // single empty string, so index 0 always exists.
        String modelCode = r.str("model").split("&&")[0].trim();
        String serial = r.str("serialNumber").split("&&")[0].trim();
        JsonObject model = model(r.store, modelCode);
        if (model == null) {
            return Json.error("WAE000011", "Model " + modelCode + " is not known");
        }
        // The body's purchase date wins; the stored call's date is used only when the body has
        // none that parses.
        LocalDateTime purchased = Json.parseDate(r.str("dateOfPurchase"));
        JsonObject call = call(r);
        if (purchased == null && call != null) {
            purchased = Json.parseDate(Json.str(call, "dateOfPurchase"));
        }
        if (purchased == null) {
            return Json.error("WAE000012", "The date of purchase is needed to check the warranty");
        }
        LocalDate start = purchased.toLocalDate();
        // The warranty runs for warrantyMonths, 12 when the model has none, ending the day before
        // the same date that many months on. For example, a purchase on the 15th with 12 months is
        // covered until the 14th of the same month a year later. The cast drops any fractional
        // months.
        LocalDate end = start.plusMonths((long) Json.num(model, "warrantyMonths", 12)).minusDays(1);
        JsonObject warranty = new JsonObject();
        JsonObject amc = amcFor(r.store, serial);
        JsonObject amcType = new JsonObject();
        // A running AMC wins even while the product is still under warranty, and its own dates
        // replace the warranty dates.
        if (amc != null) {
            warranty.addProperty("warrantyStatus", "3");
            warranty.addProperty("startDate", Json.str(amc, "amcStartDate"));
            warranty.addProperty("endDate", Json.str(amc, "amcEndDate"));
            amcType.addProperty("id", Json.str(amc, "amcType"));
        } else {
            // Status 2 starts only the day after the end date; on the end date itself the status
            // is still 1.
            warranty.addProperty("warrantyStatus", LocalDate.now().isAfter(end) ? "2" : "1");
            warranty.addProperty("startDate", Json.day(start));
            warranty.addProperty("endDate", Json.day(end));
            amcType.addProperty("id", "");
        }
        warranty.addProperty("brand", Json.str(model, "brand"));
        warranty.addProperty("productCategory", Json.str(model, "productCategory"));
        warranty.addProperty("product", Json.str(model, "product"));
        // model and serialNumber are echoed exactly as sent, with any "&&" parts intact.
        warranty.addProperty("model", r.str("model"));
        warranty.addProperty("serialNumber", r.str("serialNumber"));
        warranty.add("amcType", amcType);
        String status = Json.str(warranty, "warrantyStatus");
        JsonObject answer = Json.ok(status.equals("1") ? "In warranty until " + Json.str(warranty, "endDate")
                : status.equals("3") ? "Covered by AMC until " + Json.str(warranty, "endDate")
                : "Warranty ended on " + Json.str(warranty, "endDate"));
        answer.add("warranty", warranty);
        return answer;
    }

    /** Body {partSn?, productSn?}: the product a serial belongs to, the part a part serial is, and whether they fit. */
    private static JsonObject serialNumber(CrmServer.Request r) {
        String productSn = r.str("productSn");
        String partSn = r.str("partSn");
        JsonObject product = null;
        if (!productSn.isEmpty()) {
            // The catalog's product serials are searched first. Only when none matches are the
            // calls scanned, and that loop does not stop early, so the last matching call wins; of
            // that call only brand, productCategory, product and model are read.
            product = Json.objects(Json.arr(r.store.catalog, "productSerials")).stream()
                    .filter(s -> Json.str(s, "serialNo").equalsIgnoreCase(productSn)).findFirst().orElse(null);
            if (product == null) {
                for (JsonObject call : r.store.calls) {
                    if (Json.str(call, "serialNo").equalsIgnoreCase(productSn)) {
                        product = call;
                    }
                }
            }
        }
        String partCode = "";
        if (!partSn.isEmpty()) {
            partCode = Json.objects(Json.arr(r.store.catalog, "partSerials")).stream()
                    .filter(s -> Json.str(s, "serialNo").equalsIgnoreCase(partSn))
                    .map(s -> Json.str(s, "partCode")).findFirst().orElse("");
        }
        // Either serial being found is enough. If only the part serial is known, the answer has no
        // "products" object.
        if (product == null && partCode.isEmpty()) {
            return Json.error("WAE000013", "Serial number not found");
        }
        JsonObject answer = Json.ok("Serial number verified");
        if (product != null) {
            JsonObject products = new JsonObject();
            for (String key : new String[]{"brand", "productCategory", "product", "model"}) {
                products.addProperty(key, Json.str(product, key));
            }
            answer.add("products", products);
        }
        answer.addProperty("partCode", partCode);
        String message = "";
        // The fit test needs both serials resolved. It is an exact, case-sensitive match on
        // partCode and model in partModelMap; otherwise combinationMessage stays empty.
        if (product != null && !partCode.isEmpty()) {
            String model = Json.str(product, "model");
            String part = partCode;
            boolean fits = Json.objects(Json.arr(r.store.catalog, "partModelMap")).stream()
                    .anyMatch(m -> Json.str(m, "partCode").equals(part) && Json.str(m, "model").equals(model));
            message = "Part " + partCode + (fits ? " fits " : " does not fit ") + "model " + model;
        }
        answer.addProperty("combinationMessage", message);
        return answer;
    }

    /**
     * Body {technicianId, callId, partCode, partQty, ...}: S (stop) for an unknown part or one that does not fit
     * the call's model, W (warn) when it is in the engineer's own stock or no warehouse has enough, A (accept)
     * otherwise.
     */
    private static JsonObject pendingPart(CrmServer.Request r) {
        String partCode = r.str("partCode");
        // partQty defaults to 1 when the body has no number for it.
        double quantity = Json.num(r.body, "partQty", 1);
        JsonObject detail = new JsonObject();
        boolean known = Json.objects(Json.arr(r.store.catalog, "parts")).stream()
                .anyMatch(p -> Json.str(p, "partNo").equals(partCode));
        JsonObject call = call(r);
        String model = call == null ? "" : Json.str(call, "model");
        // A call that is missing or has no model skips the fit test, so only part-master
        // membership can stop the request then.
        boolean fits = model.isEmpty() || Json.objects(Json.arr(r.store.catalog, "partModelMap")).stream()
                .anyMatch(m -> Json.str(m, "partCode").equals(partCode) && Json.str(m, "model").equals(model));
        String technician = r.str("technicianId").isEmpty() ? r.userId : r.str("technicianId");
        // The engineer's own holding of the part, as SalesEndpoints.stock reports it for "REG".
        double own = SalesEndpoints.stock(r.store, technician, partCode, "REG");
        double warehouse = 0;
        // Stock is summed over all warehouses, with a warehouse lacking the part adding 0. For
        // example, two warehouses holding 1 each satisfy a quantity of 2.
        for (JsonObject store : Json.objects(Json.arr(r.store.catalog, "warehouses"))) {
            warehouse += Json.num(Json.obj(store, "stock"), partCode, 0);
        }
        // The first failing check decides. Stop beats warn, and own stock is tested before
        // warehouse stock. For example, with quantity 2, own stock 0 and warehouse total 1, the
        // flag is W; with a warehouse total of 2 it is A.
        if (!known) {
            detail.addProperty("actionFlag", "S");
            detail.addProperty("alertMessage", "Part " + partCode + " is not in the part master");
        } else if (!fits) {
            detail.addProperty("actionFlag", "S");
            detail.addProperty("alertMessage", "Part " + partCode + " does not fit model " + model);
        } else if (own >= quantity) {
            detail.addProperty("actionFlag", "W");
            detail.addProperty("alertMessage", "You hold " + Json.amount(own) + " of " + partCode + " in your own stock");
        } else if (warehouse < quantity) {
            detail.addProperty("actionFlag", "W");
            detail.addProperty("alertMessage", "No warehouse has " + Json.amount(quantity) + " of " + partCode
                    + " now; the call will wait for stock");
        } else {
            detail.addProperty("actionFlag", "A");
            detail.addProperty("alertMessage", "Part " + partCode + " can be requested");
        }
        JsonObject answer = Json.ok(Json.str(detail, "alertMessage"));
        answer.add("partDetail", detail);
        return answer;
    }

    /** Adds a back-office reply to a war room and queues a WARROOM_REPLY push for its engineer. */
    static String reply(Store store, String warRoomId, String remark) {
        // Throws for an unknown war room instead of returning an error answer, since this is
        // called by the desk side, not by an app request.
        JsonObject room = store.warRooms.get(warRoomId);
        if (room == null) {
            throw new IllegalArgumentException("no war room " + warRoomId);
        }
        // The reply id is "WR" plus store.next(). It links the message to documents uploaded with
        // that responseId, which warRoomReplies attaches.
        String responseId = "WR" + store.next();
        JsonObject message = new JsonObject();
        message.addProperty("responseId", responseId);
        // warRoomReplies hands out only messages marked "desk", so this marker must stay as it is.
        message.addProperty("from", "desk");
        message.addProperty("remark", remark);
        message.addProperty("sentAt", Json.now());
        // The room must already hold a "messages" array; getAsJsonArray gives the live array, so
        // the message is stored in the room itself.
        room.getAsJsonArray("messages").add(message);
        JsonObject data = new JsonObject();
        data.addProperty("callId", Json.str(room, "callId"));
        data.addProperty("warRoomId", warRoomId);
        data.addProperty("responseId", responseId);
        // The push goes to the room's userId with the ids the app needs to fetch this reply. The
        // app collects it once through getPushNotification.
        store.push(Json.str(room, "userId"), "WARROOM_REPLY", "Reply on call " + Json.str(room, "callId"), data);
        return responseId;
    }

    /** Body {callId, warRoomId, responseId}: the desk's replies in the war room (only that one if responseId is set). */
    private static JsonObject warRoomReplies(CrmServer.Request r) {
        // The warRoomId is tried first. Failing that, the first room in the map's iteration order
        // whose callId matches, ignoring case, is used.
        JsonObject room = r.store.warRooms.get(r.str("warRoomId"));
        if (room == null) {
            room = r.store.warRooms.values().stream()
                    .filter(w -> Json.str(w, "callId").equalsIgnoreCase(r.str("callId"))).findFirst().orElse(null);
        }
        if (room == null) {
            return Json.error("WAE000014", "No war room for call " + r.str("callId"));
        }
        JsonArray replies = new JsonArray();
        for (JsonObject message : Json.objects(room.getAsJsonArray("messages"))) {
            // An empty responseId returns every desk reply; a set one returns at most the reply
            // with that id.
            boolean wanted = Json.str(message, "from").equals("desk")
                    && (r.str("responseId").isEmpty() || Json.str(message, "responseId").equals(r.str("responseId")));
            if (wanted) {
                JsonObject reply = new JsonObject();
                reply.addProperty("responseId", Json.str(message, "responseId"));
                reply.addProperty("remark", Json.str(message, "remark"));
                JsonArray files = new JsonArray();
                // Every stored document tagged with the reply's responseId becomes a download link
                // under the server's base URL.
                for (JsonObject document : r.store.documents) {
                    if (Json.str(document, "responseId").equals(Json.str(message, "responseId"))) {
                        JsonObject file = new JsonObject();
                        file.addProperty("fileName", r.baseUrl + "/documents/" + Json.str(document, "docId"));
                        files.add(file);
                    }
                }
                reply.add("documentList", files);
                replies.add(reply);
            }
        }
        JsonObject answer = Json.ok(replies.size() + " replies");
        answer.add("replyList", replies);
        return answer;
    }

    /**
     * Body {callId, date?}: the audit of a customer visit for the call; its issue is the call's complaint (closed
     * once the call is), earlier visit forms for the call add their issues and ratings.
     */
    private static JsonObject customerVisit(CrmServer.Request r) {
        JsonObject call = call(r);
        if (call == null) {
            return Json.error("WAE000010", "Call " + r.str("callId") + " not found");
        }
        String callId = Json.str(call, "callId");
        List<JsonObject> earlier = new ArrayList<>();
        // Every visit form posted for this call counts, whichever record carried it; the match on
        // callId ignores case.
        for (JsonObject record : r.store.submitted("submitCustomerVisitForm")) {
            for (JsonObject form : Json.objects(Json.arr(Json.obj(record, "request"), "submitCustomerVisitForm"))) {
                if (Json.str(Json.obj(form, "customerVisitDetail"), "callId").equalsIgnoreCase(callId)) {
                    earlier.add(form);
                }
            }
        }
        // The audit id is fixed per call, while auditNo counts visits: with two earlier forms the
        // answer is visit "3".
        String auditId = "AUD-" + callId;
        JsonObject detail = new JsonObject();
        detail.addProperty("callId", callId);
        detail.addProperty("auditId", auditId);
        detail.addProperty("auditNo", String.valueOf(earlier.size() + 1));
        detail.addProperty("customerNumber", Json.str(call, "customerCode"));
        detail.addProperty("customerName", Json.str(call, "customerName"));
        detail.addProperty("customerAddress1", Json.str(call, "address"));
        detail.addProperty("area", Json.str(call, "area"));
        detail.addProperty("city", Json.str(call, "city"));
        detail.addProperty("state", Json.str(call, "state"));
        detail.addProperty("pin", Json.str(call, "pincode"));
        detail.addProperty("customerMobileNumber", Json.str(call, "customerRegisteredNumber"));
        detail.addProperty("technicianCode", Json.str(call, "technicianId"));
        detail.addProperty("technicianName", r.store.userName(Json.str(call, "technicianId")));
        detail.addProperty("customerRemark", Json.str(call, "customerRemark"));
        JsonArray issues = new JsonArray();
        JsonObject complaint = new JsonObject();
        complaint.addProperty("auditId", auditId);
        complaint.addProperty("lineSeqNo", "1");
        complaint.addProperty("modelCode", Json.str(call, "model"));
        complaint.addProperty("product", Json.str(call, "product"));
        complaint.addProperty("problemReported", Json.str(call, "customerRemark"));
        complaint.addProperty("customerRemarks", "");
        complaint.addProperty("remark", "");
        complaint.addProperty("targetDate", Json.str(call, "SLAResolution"));
        complaint.addProperty("status", isOpen(call) ? "OPEN" : "CLOSED");
        issues.add(complaint);
        // Only the latest earlier form is carried forward. When there is none, an empty object
        // stands in for it.
        JsonObject lastForm = earlier.isEmpty() ? new JsonObject() : earlier.get(earlier.size() - 1);
        int line = 2;
        // Copied issues are renumbered from 2 and given this audit's id, so they follow the
        // complaint line.
        for (JsonObject issue : Json.objects(Json.arr(lastForm, "issueList"))) {
            JsonObject copy = issue.deepCopy();
            copy.addProperty("auditId", auditId);
            copy.addProperty("lineSeqNo", String.valueOf(line++));
            issues.add(copy);
        }
        JsonArray ratings = new JsonArray();
        int seq = 1;
        // One rating row per question in the content's visitRatings. The rating comes from the
        // latest earlier form's answer to that feedbackId, or "" when none was given.
        for (JsonObject question : Json.objects(Json.arr(r.store.content, "visitRatings"))) {
            JsonObject rating = new JsonObject();
            rating.addProperty("auditId", auditId);
            rating.addProperty("auditSeq", String.valueOf(seq++));
            rating.addProperty("feedbackId", Json.str(question, "feedbackId"));
            rating.addProperty("feedbackDesc", Json.str(question, "feedbackDesc"));
            String given = Json.objects(Json.arr(lastForm, "ratingList")).stream()
                    .filter(g -> Json.str(g, "feedbackId").equals(Json.str(question, "feedbackId")))
                    .map(g -> Json.str(g, "rating")).findFirst().orElse("");
            rating.addProperty("rating", given);
            ratings.add(rating);
        }
        JsonObject answer = Json.ok("Visit " + Json.str(detail, "auditNo") + " for call " + callId);
        answer.add("customerVisitDetail", detail);
        answer.add("customerVisitIssueList", issues);
        answer.add("customerVisitRatingList", ratings);
        return answer;
    }

    /**
     * Body {zone, date, partnerId}: service figures of the dealer's calls (same-day and 24-hour response and
     * resolution, customer satisfaction from the feedback given) and its open programme issues, updated by earlier
     * dealer visit forms.
     */
    private static JsonObject dealerVisit(CrmServer.Request r) {
        String partner = r.str("partnerId");
        // The dealer is matched by exact dealerId; calls are then matched by their dealerCode
        // against the same partnerId.
        JsonObject dealer = Json.objects(Json.arr(r.store.catalog, "partners")).stream()
                .filter(p -> Json.str(p, "dealerId").equals(partner)).findFirst().orElse(null);
        if (dealer == null) {
            return Json.error("WAE000015", "Dealer " + partner + " not found");
        }
        int total = 0;
        int respondedSameDay = 0;
        int responded24 = 0;
        int resolvedSameDay = 0;
        int resolved24 = 0;
        double ratingSum = 0;
        int rated = 0;
        for (JsonObject call : r.store.calls) {
            if (!Json.str(call, "dealerCode").equals(partner)) {
                continue;
            }
            total++;
            LocalDateTime registered = Json.parseDate(Json.str(call, "registrationDateTime"));
            LocalDateTime started = Json.parseDate(Json.str(call, "workStartDateTime"));
            // An open call has no end time, so it never counts as resolved, yet it still counts in
            // the total.
            LocalDateTime ended = isOpen(call) ? null : Json.parseDate(Json.str(call, "workEndDateTime"));
            if (registered != null && started != null) {
                // Same-day means the same calendar date, whatever the hours. The 24-hour test is
                // strict: a start exactly 24 hours after registration does not count. Calls
                // missing either time count in the total only.
                respondedSameDay += started.toLocalDate().equals(registered.toLocalDate()) ? 1 : 0;
                responded24 += started.isBefore(registered.plusHours(24)) ? 1 : 0;
            }
            if (registered != null && ended != null) {
                resolvedSameDay += ended.toLocalDate().equals(registered.toLocalDate()) ? 1 : 0;
                resolved24 += ended.isBefore(registered.plusHours(24)) ? 1 : 0;
            }
            // Every feedback record for the call is added, so two feedbacks on one call count
            // twice; a missing overAllRating adds 0.
            for (JsonObject record : r.store.submitted("submitFeedback")) {
                JsonObject feedback = Json.obj(Json.obj(record, "request"), "submitFeedback");
                if (Json.str(feedback, "callId").equalsIgnoreCase(Json.str(call, "callId"))) {
                    ratingSum += Json.num(feedback, "overAllRating", 0);
                    rated++;
                }
            }
        }
        JsonObject region = new JsonObject();
        // The average is rounded to one decimal: ratings summing to 13 over 3 give 4.333, then
        // round(43.33) is 43, giving 4.3. With no feedback the value is "-".
        region.addProperty("csat", rated == 0 ? "-" : Json.amount(Math.round(ratingSum / rated * 10) / 10.0));
        region.addProperty("responseSameDay", percent(respondedSameDay, total));
        region.addProperty("response24Hour", percent(responded24, total));
        region.addProperty("resolutionSameDay", percent(resolvedSameDay, total));
        region.addProperty("resolution24Hour", percent(resolved24, total));
        // The dealer's zone and state codes go through the ZONE and STAT masters; an unknown code
        // is sent unchanged.
        region.addProperty("region", describe(r.store, "ZONE", Json.str(dealer, "zone")));
        region.addProperty("state", describe(r.store, "STAT", Json.str(dealer, "state")));
        JsonArray regions = new JsonArray();
        regions.add(region);
        JsonArray issues = new JsonArray();
        for (JsonObject programme : Json.objects(Json.arr(r.store.content, "dealerPrograms"))) {
            if (!Json.str(programme, "partnerId").equals(partner)) {
                continue;
            }
            JsonObject issue = new JsonObject();
            issue.addProperty("dealerProgramId", Json.str(programme, "dealerProgramId"));
            // Each programme gives exactly one issue row, so its sequence is always "1".
            issue.addProperty("dealerProgramIdSeq", "1");
            issue.addProperty("status", Json.str(programme, "status"));
            issue.addProperty("targetDate", Json.str(programme, "targetDate"));
            issue.addProperty("issueDesc", Json.str(programme, "issueDesc"));
            // Later forms overwrite earlier ones, so the last update with a non-empty status in
            // the order store.submitted yields them wins; an empty status never clears one.
            for (JsonObject record : r.store.submitted("submitDealerVisitForm")) {
                for (JsonObject form : Json.objects(Json.arr(Json.obj(record, "request"), "submitDealerVisitForm"))) {
                    for (JsonObject update : Json.objects(Json.arr(form, "issueList"))) {
                        if (Json.str(update, "dealerProgramId").equals(Json.str(programme, "dealerProgramId"))
                                && !Json.str(update, "status").isEmpty()) {
                            issue.addProperty("status", Json.str(update, "status"));
                        }
                    }
                }
            }
            issues.add(issue);
        }
        JsonObject answer = Json.ok(total + " calls of " + Json.str(dealer, "dealerName"));
        answer.add("dealerVisitRegionList", regions);
        answer.add("dealerVisitIssueList", issues);
        return answer;
    }

    /**
     * A whole-number percentage rounded with Math.round, e.g. 1 of 3 gives "33" and 2 of 3 gives
     * "67"; no calls gives "0" rather than dividing by zero.
     */
    private static String percent(int count, int total) {
        return total == 0 ? "0" : String.valueOf(Math.round(100.0 * count / total));
    }

    /**
     * The first row of that master type with an equal lookupCode gives the description; with none,
     * the code itself comes back.
     */
    static String describe(Store store, String masterType, String code) {
        return Json.objects(Json.arr(store.masters, masterType)).stream()
                .filter(m -> Json.str(m, "lookupCode").equals(code))
                .map(m -> Json.str(m, "description")).findFirst().orElse(code);
    }

    /** Body {title, docType, brand, productCategory, product, model}: documents matching every filter given. */
    private static JsonObject knowledgeBank(CrmServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject document : Json.objects(Json.arr(r.store.content, "knowledgeBank"))) {
            // The title is a case-insensitive substring test, so an empty title matches every
            // document. The other filters match anything when empty and otherwise need a
            // case-insensitive equal value.
            boolean wanted = Json.str(document, "docTitle").toLowerCase().contains(r.str("title").toLowerCase())
                    && matches(r.str("docType"), Json.str(document, "docType"))
                    && matches(r.str("brand"), Json.str(document, "brandCode"))
                    && matches(r.str("productCategory"), Json.str(document, "productGroupCode"))
                    && matches(r.str("product"), Json.str(document, "productTypeCode"))
                    && matches(r.str("model"), Json.str(document, "model"));
            if (wanted) {
                JsonObject out = document.deepCopy();
                // The text is left out of the listing; the app fetches it through docURL.
                out.remove("text");
                out.addProperty("docURL", r.baseUrl + "/knowledge/" + Json.str(document, "docId"));
                // The size is the byte length of the UTF-8 file knowledgeFile builds, not the
                // character count of the text.
                out.addProperty("docFileSize", String.valueOf(knowledgeFile(r.store, Json.str(document, "docId")).length));
                list.add(out);
            }
        }
        JsonObject answer = Json.ok(list.size() + " documents");
        answer.add("documentList", list);
        return answer;
    }

    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equalsIgnoreCase(value);
    }

    /** The file behind a knowledge-bank entry: its title and text. */
    static byte[] knowledgeFile(Store store, String docId) {
        // Holds the store's monitor for the lookup. The first document with the id wins, and an
        // unknown id gives null. The file is the title, a blank line, the text and a final
        // newline.
        synchronized (store) {
            return Json.objects(Json.arr(store.content, "knowledgeBank")).stream()
                    .filter(d -> Json.str(d, "docId").equals(docId))
                    .map(d -> (Json.str(d, "docTitle") + "\n\n" + Json.str(d, "text") + "\n").getBytes(StandardCharsets.UTF_8))
                    .findFirst().orElse(null);
        }
    }

    /** The trainings the asking user is booked on. */
    private static JsonObject training(CrmServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject training : Json.objects(Json.arr(r.store.content, "training"))) {
            // The users entries are compared as JSON values against the id as a string primitive,
            // so an id stored there as a number does not match.
            if (Json.arr(training, "users").contains(new JsonPrimitive(r.userId))) {
                JsonObject out = training.deepCopy();
                out.remove("users");
                list.add(out);
            }
        }
        JsonObject answer = Json.ok(list.size() + " trainings");
        answer.add("trainingScheduleList", list);
        return answer;
    }

    /** Body {orgId, companyCd, technician, attendanceDateFrom, attendanceDateTo}: that engineer's days in the range. */
    private static JsonObject attendance(CrmServer.Request r) {
        // An empty technician falls back to the asking user, as the call endpoints do with
        // technicianId.
        String technician = r.str("technician").isEmpty() ? r.userId : r.str("technician");
        LocalDateTime from = Json.parseDate(r.str("attendanceDateFrom"));
        LocalDateTime to = Json.parseDate(r.str("attendanceDateTo"));
        JsonArray list = new JsonArray();
        for (JsonObject row : r.store.attendance) {
            LocalDateTime day = Json.parseDate(Json.str(row, "attendanceDate"));
            // Unlike call history, a row with a missing or unparseable date is dropped. Both ends
            // are inclusive whole days, and an unparseable bound leaves that end open.
            boolean inRange = day != null && (from == null || !day.isBefore(from.toLocalDate().atStartOfDay()))
                    && (to == null || !day.toLocalDate().isAfter(to.toLocalDate()));
            if (Json.str(row, "technician").equals(technician) && inRange) {
                // Rows are deep-copied, so the answer cannot alter the stored attendance.
                list.add(row.deepCopy());
            }
        }
        JsonObject answer = Json.ok(list.size() + " days");
        answer.add("attendanceList", list);
        return answer;
    }
}
