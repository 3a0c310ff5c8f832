/*
 * Resolves the job name from the body's serviceType, or from the marker map when that is empty,
 * and records the request in the store before dispatching it. Because of that order, a request for
 * an unknown job or one its handler rejects is still recorded. Each handler reads its list or
 * object under the job's own key and changes shared store state (calls, attendance rows, war
 * rooms, payments, stock, documents), taking new ids from the store's counter. Collections, AMC
 * and part sales share one payment helper that also writes the request number into the recorded
 * submission, and a later payment response finds that payment by number and overwrites its status.
 * A successful answer that has no responseId of its own gets the recorded submission's responseId.
 */
package com.quariren.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the company's CRM server (see CrmServer): /submitData, where the body's serviceType picks
 * the job (the ?uc ?sc ?ui ?pr ?sg markers stand in when it is missing). Every submission is kept as received (see
 * Store.submissions) and answered with a responseId and the request's bilateralPacketId; then it takes effect:
 * allocation moves calls and queues pushes, updateCall and soft closure change a call's status, charges and the
 * engineer's stock, attendance and leave go to /selectAttendance, collections, AMC and part sales raise payment
 * requests, war-room queries open and close war rooms, images become downloadable documents, and so on.
 */
final class SubmitEndpoints {

    private static final Map<String, String> MARKERS = Map.of("uc", "updateCall", "sc", "submitCollection",
            "ui", "submitImage", "pr", "submitPaymentResponse", "sg", "submitGeoCode");

    private SubmitEndpoints() {
    }

    static JsonObject submit(CrmServer.Request r) {
        String type = r.str("serviceType").isEmpty() ? MARKERS.getOrDefault(r.marker, "") : r.str("serviceType");
        if (type.isEmpty()) {
            return Json.error("WAE000030", "serviceType is missing");
        }
        JsonObject record = r.store.record(type, r.marker, r.userId, r.body);
        JsonObject answer;
        switch (type) {
            case "submitCallRegByCallId":
                answer = registerCall(r);
                break;
            case "markCallWorkStatus":
                answer = workStatus(r);
                break;
            case "callAllocation":
                answer = allocation(r);
                break;
            case "markAttendance":
                answer = attendance(r);
                break;
            case "setAppointment":
                answer = appointment(r);
                break;
            case "updateCall":
                answer = updateCall(r);
                break;
            case "callSoftClosure":
                answer = softClosure(r);
                break;
            case "sendWarroomQuery":
                answer = warRoomQuery(r);
                break;
            case "submitCollection":
                answer = collection(r, record);
                break;
            case "submitAMCDetail":
                answer = amc(r, record);
                break;
            case "submitSalesDetail":
                answer = sale(r, record);
                break;
            case "submitImage":
                answer = images(r);
                break;
            case "sendAuditData":
                answer = audit(r);
                break;
            case "submitPaymentResponse":
                answer = paymentResponse(r);
                break;
            case "submitSMS":
                for (JsonObject sms : Json.objects(Json.arr(r.body, "submitSMS"))) {
                    CrmServer.log("SMS to " + Json.str(sms, "mobileNumber") + ": " + Json.str(sms, "smsText"));
                }
                answer = Json.ok("SMS sent");
                break;
            case "submitDocumentShare":
                for (JsonObject share : Json.objects(Json.arr(r.body, "submitDocumentShare"))) {
                    CrmServer.log("e-mail to " + Json.str(share, "emailId") + ": documents " + Json.arr(share, "documentDetails"));
                }
                answer = Json.ok("The document has been e-mailed");
                break;
            case "submitEstimate":
                answer = Json.ok("Estimate " + Json.str(record, "responseId") + " saved and sent to the customer");
                break;
            case "submitExpense":
                answer = Json.ok("Expense claim submitted");
                break;
            case "submitFeedback":
                answer = Json.ok("Thank you for the feedback on call " + Json.str(Json.obj(r.body, "submitFeedback"), "callId"));
                break;
            case "submitCustomerVisitForm":
            case "submitDealerVisitForm":
                answer = Json.ok("Visit saved");
                break;
            case "submitGeoCode":
                answer = Json.ok(Json.arr(r.body, "submitGeoCode").size() + " locations saved");
                break;
            default:
                return Json.error("WAE000031", "Unknown serviceType " + type);
        }
        if ("1".equals(Json.str(answer, "wSState")) && Json.str(answer, "responseId").isEmpty()) {
            answer.addProperty("responseId", Json.str(record, "responseId"));
        }
        return answer;
    }

    /** callRegByCallId{callId}: a new call for the same customer and product, assigned to the asking engineer. */
    private static JsonObject registerCall(CrmServer.Request r) {
        JsonObject source = r.store.call(Json.str(Json.obj(r.body, "callRegByCallId"), "callId"));
        if (source == null) {
            return Json.error("WAE000010", "Call " + Json.str(Json.obj(r.body, "callRegByCallId"), "callId") + " not found");
        }
        JsonObject call = new JsonObject();
        for (String key : new String[]{"callType", "callerType", "service", "customerCode", "customerName",
                "customerRegisteredNumber", "customerType", "customerPriority", "contactPerson", "emailId",
                "alternatePhoneNumber", "address", "landmark", "area", "city", "state", "stateCode", "pincode", "latitude",
                "longitude", "brand", "productCategory", "product", "model", "serialNo", "quantity", "isSerialised",
                "customerProductSeq", "dateOfPurchase", "dealerCode", "dealerName", "warrantyStatus",
                "warrantyStatusDescription", "startDate", "endDate", "ascCode", "ascName", "contactNumberList", "callAssets"}) {
            if (source.has(key)) {
                call.add(key, source.get(key).deepCopy());
            }
        }
        String callId = "QC" + LocalDate.now().getYear() % 100 + String.format("%06d", 200000 + r.store.next());
        call.addProperty("callId", callId);
        call.addProperty("technicianId", r.userId);
        call.addProperty("callStage", "1");
        call.addProperty("callStatus", 0);
        call.addProperty("customerRemark", "Registered from call " + Json.str(source, "callId"));
        call.addProperty("registrationDateTime", Json.now());
        call.addProperty("allocationDateTime", Json.now());
        call.addProperty("isProductVerified", "N");
        call.addProperty("vipCall", "N");
        call.addProperty("isNextCall", "N");
        call.addProperty("reassignedCall", "N");
        r.store.calls.add(r.store.happyCodes(call));
        return Json.ok("Call " + callId + " registered");
    }

    /** markCallWorkStatus[{callId, timeStamp, workType}]: a new call becomes open. */
    private static JsonObject workStatus(CrmServer.Request r) {
        int marked = 0;
        for (JsonObject entry : Json.objects(Json.arr(r.body, "markCallWorkStatus"))) {
            JsonObject call = r.store.call(Json.str(entry, "callId"));
            if (call != null) {
                if (Json.str(call, "callStatus").equals("0")) {
                    call.addProperty("callStatus", 1);
                }
                call.addProperty("lastWorkStatusTime", Json.str(entry, "timeStamp"));
                marked++;
            }
        }
        return marked == 0 ? Json.error("WAE000010", "Call not found") : Json.ok("Call status updated");
    }

    /**
     * callAllocation[{callIdList[{callId}], allocatedTechnicianId | allocatedCompanyCd}]: the calls move to the
     * engineer (NEW_CALL push for the new one, UNASSIGN_CALL for the one who had it) or to a service centre.
     */
    static JsonObject allocation(CrmServer.Request r) {
        int moved = 0;
        String target = "";
        for (JsonObject entry : Json.objects(Json.arr(r.body, "callAllocation"))) {
            String technician = Json.str(entry, "allocatedTechnicianId");
            String centre = Json.str(entry, "allocatedCompanyCd");
            if (!technician.isEmpty() && r.store.user(technician) == null) {
                return Json.error("WAE000032", "Engineer " + technician + " not found");
            }
            JsonObject serviceCentre = Json.objects(Json.arr(r.store.company, "serviceCenters")).stream()
                    .filter(c -> Json.str(c, "companyCd").equals(centre)).findFirst().orElse(null);
            if (technician.isEmpty() && serviceCentre == null) {
                return Json.error("WAE000033", "Service centre " + centre + " not found");
            }
            for (JsonObject id : Json.objects(Json.arr(entry, "callIdList"))) {
                JsonObject call = r.store.call(Json.str(id, "callId"));
                if (call == null) {
                    continue;
                }
                String previous = Json.str(call, "technicianId");
                String callId = Json.str(call, "callId");
                if (!technician.isEmpty()) {
                    call.addProperty("technicianId", technician);
                    call.addProperty("callStage", "1");
                    call.addProperty("reassignedCall", previous.isEmpty() ? "N" : "Y");
                    if (!previous.isEmpty() && !previous.equals(technician)) {
                        call.addProperty("perviousEngineerName", r.store.userName(previous));
                        call.addProperty("perviousEngineerNo", Json.str(r.store.user(previous), "mobile"));
                    }
                    target = r.store.userName(technician);
                    r.store.push(technician, "NEW_CALL", "Call " + callId + " assigned to you", data(callId));
                } else {
                    call.addProperty("technicianId", "");
                    call.addProperty("callStage", "7");
                    call.addProperty("ascCode", centre);
                    call.addProperty("ascName", Json.str(serviceCentre, "companyName"));
                    target = Json.str(serviceCentre, "companyName");
                }
                call.addProperty("allocationDateTime", Json.now());
                if (!previous.isEmpty() && !previous.equals(technician)) {
                    r.store.push(previous, "UNASSIGN_CALL", "Call " + callId + " moved to " + target, data(callId));
                }
                moved++;
            }
        }
        return moved == 0 ? Json.error("WAE000010", "None of the calls were found") : Json.ok(moved + " calls allocated to " + target);
    }

    private static JsonObject data(String callId) {
        JsonObject data = new JsonObject();
        data.addProperty("callId", callId);
        return data;
    }

    /**
     * markAttendance[{dayStartDateTime?, dayEndDateTime?, attendanceType, technician, dayStatus, ...}]: START opens
     * the day, END closes it, "Cancel" withdraws a leave, anything else (types L and H) is a leave.
     */
    private static JsonObject attendance(CrmServer.Request r) {
        String message = "Attendance saved";
        for (JsonObject entry : Json.objects(Json.arr(r.body, "markAttendance"))) {
            String technician = Json.str(entry, "technician").isEmpty() ? r.userId : Json.str(entry, "technician");
            String status = Json.str(entry, "dayStatus");
            LocalDateTime start = Json.parseDate(Json.str(entry, "dayStartDateTime"));
            LocalDateTime end = Json.parseDate(Json.str(entry, "dayEndDateTime"));
            LocalDateTime created = Json.parseDate(Json.str(entry, "createDate"));
            LocalDateTime when = start != null ? start : end != null ? end : created != null ? created : LocalDateTime.now();
            String day = Json.day(when.toLocalDate());
            if ("Cancel".equalsIgnoreCase(status)) {
                boolean removed = r.store.attendance.removeIf(a -> Json.str(a, "technician").equals(technician)
                        && Json.str(a, "attendanceType").equalsIgnoreCase(Json.str(entry, "attendanceType"))
                        && Json.str(a, "attendanceDate").equals(day));
                message = removed ? "Leave cancelled" : "No such leave to cancel";
                continue;
            }
            JsonObject row = r.store.attendance.stream()
                    .filter(a -> Json.str(a, "technician").equals(technician) && Json.str(a, "attendanceDate").equals(day))
                    .findFirst().orElse(null);
            if ("END".equalsIgnoreCase(status) && row != null) {
                row.addProperty("dayEndDateTime", end == null ? Json.now() : Json.dateTime(end));
                row.addProperty("dayStatus", "END");
                message = "Day ended";
                continue;
            }
            if (row != null && "START".equalsIgnoreCase(status)) {
                return Json.error("WAE000034", "The day " + day + " is already started");
            }
            row = new JsonObject();
            row.addProperty("attendanceDate", day);
            row.addProperty("attendanceType", Json.str(entry, "attendanceType"));
            row.addProperty("dayStartDateTime", start == null ? "" : Json.dateTime(start));
            row.addProperty("dayEndDateTime", end == null ? "" : Json.dateTime(end));
            row.addProperty("dayStatus", status);
            row.addProperty("createDate", created == null ? Json.now() : Json.dateTime(created));
            row.addProperty("latitude", Json.str(entry, "latitude"));
            row.addProperty("longitude", Json.str(entry, "longitude"));
            row.addProperty("latLongDatetime", Json.str(entry, "latLongDatetime"));
            row.addProperty("technician", technician);
            row.addProperty("technicianName", r.store.userName(technician));
            row.addProperty("reason", Json.str(entry, "reason"));
            row.addProperty("orgId", (long) Json.num(entry, "orgId", Json.num(r.store.company, "orgId", 0)));
            row.addProperty("companyCd", (long) Json.num(entry, "companyCd", Json.num(r.store.company, "companyCd", 0)));
            r.store.attendance.add(row);
            message = "START".equalsIgnoreCase(status) ? "Day started" : "END".equalsIgnoreCase(status) ? "Day ended" : "Leave applied";
        }
        return Json.ok(message);
    }

    /** setAppointment[{callId, appointmentDate, remark, ...}]: the call's appointment moves; earlier ones count as reschedules. */
    private static JsonObject appointment(CrmServer.Request r) {
        int set = 0;
        for (JsonObject entry : Json.objects(Json.arr(r.body, "setAppointment"))) {
            JsonObject call = r.store.call(Json.str(entry, "callId"));
            LocalDateTime when = Json.parseDate(Json.str(entry, "appointmentDate"));
            if (call == null || when == null) {
                continue;
            }
            if (!Json.str(call, "appointmentDateTime").isEmpty()) {
                call.addProperty("rescheduleDateTime", Json.now());
                call.addProperty("rescheduleCount", String.valueOf((int) Json.num(call, "rescheduleCount", 0) + 1));
            }
            call.addProperty("appointmentDateTime", Json.dateTime(when));
            JsonObject appointment = new JsonObject();
            appointment.addProperty("appointmentDate", Json.dateTime(when));
            appointment.addProperty("remark", Json.str(entry, "remark"));
            if (!call.has("appointmentList")) {
                call.add("appointmentList", new JsonArray());
            }
            call.getAsJsonArray("appointmentList").add(appointment);
            set++;
        }
        return set == 0 ? Json.error("WAE000010", "Call or appointment date not found") : Json.ok("Appointment saved");
    }

    /**
     * updateCall[{callId, happyCode, callDetail{callStatus, workStart/End, pendingReasonId, payable, faultAndPartDetail,
     * pendingPart}}]: the call takes the status (2 closed, 3 pending, 11 cancelled), its charges and fault details;
     * the new parts fitted leave the engineer's fresh stock and the defective ones join his defective stock.
     */
    private static JsonObject updateCall(CrmServer.Request r) {
        String last = "";
        for (JsonObject entry : Json.objects(Json.arr(r.body, "updateCall"))) {
            JsonObject call = r.store.call(Json.str(entry, "callId"));
            if (call == null) {
                return Json.error("WAE000010", "Call " + Json.str(entry, "callId") + " not found");
            }
            JsonObject detail = Json.obj(entry, "callDetail");
            String status = Json.str(detail, "callStatus");
            if (!status.isEmpty()) {
                call.addProperty("callStatus", Integer.parseInt(status));
                call.addProperty("callStage", status.equals("2") ? "4" : status.equals("3") ? "3" : status.equals("11") ? "11" : "2");
                if (status.equals("2") || status.equals("11")) {
                    call.addProperty("closedOn", Json.day(LocalDate.now()));
                }
            }
            if (!Json.str(detail, "pendingReasonId").isEmpty()) {
                call.addProperty("pendingReason", (int) Json.num(detail, "pendingReasonId", 0));
                call.addProperty("pendingDateTime", Json.now());
            }
            for (String key : new String[]{"workStartDateTime", "workEndDateTime"}) {
                if (!Json.str(detail, key).isEmpty()) {
                    LocalDateTime time = Json.parseDate(Json.str(detail, key));
                    call.addProperty(key, time == null ? Json.str(detail, key) : Json.dateTime(time));
                }
            }
            if (!Json.str(entry, "happyCode").isEmpty()) {
                call.addProperty("happyCode", Json.str(entry, "happyCode"));
            }
            if (!Json.str(detail, "remark").isEmpty()) {
                call.addProperty("previousRemark", Json.str(detail, "remark"));
            }
            JsonObject payable = Json.obj(detail, "payable");
            if (payable.size() > 0) {
                double other = 0;
                for (JsonObject charge : Json.objects(Json.arr(payable, "otherCharge"))) {
                    other += Json.num(charge, "amount", 0);
                }
                JsonObject charges = new JsonObject();
                charges.addProperty("serviceCharge", Json.num(payable, "serviceCharge", 0));
                charges.addProperty("partCharge", Json.num(payable, "totalPartCharge", 0));
                charges.addProperty("otherCharge", other);
                charges.addProperty("advance", Json.num(detail, "advancedAmount", 0));
                call.add("charges", charges);
            }
            String technician = Json.str(call, "technicianId").isEmpty() ? r.userId : Json.str(call, "technicianId");
            JsonArray sdrs = new JsonArray();
            for (JsonObject sdr : Json.objects(Json.arr(Json.obj(detail, "faultAndPartDetail"), "SDRList"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"serviceLevel", "symptomCode", "defectCode", "repairCode", "defectivePartCode",
                        "defectiveSerialNumber", "newPartCode", "newPartSerialNumber", "newPartQty"}) {
                    row.addProperty(key, Json.str(sdr, key));
                }
                row.addProperty("modelNo", Json.str(sdr, "modelNumber"));
                row.addProperty("replacementDate", Json.day(LocalDate.now()));
                sdrs.add(row);
                if (!Json.str(sdr, "newPartCode").isEmpty()) {
                    double quantity = Json.num(sdr, "newPartQty", 1);
                    SalesEndpoints.adjustStock(r.store, technician, Json.str(sdr, "newPartCode"), "REG", -quantity, false);
                }
                if (!Json.str(sdr, "defectivePartCode").isEmpty()) {
                    double quantity = Json.num(sdr, "defectiveQty", 1);
                    SalesEndpoints.adjustStock(r.store, technician, Json.str(sdr, "defectivePartCode"), "DEF", quantity, false);
                }
            }
            if (sdrs.size() > 0) {
                call.add("SDRList", sdrs);
            }
            JsonArray pending = new JsonArray();
            for (JsonObject part : Json.objects(Json.arr(detail, "pendingPart"))) {
                JsonObject row = new JsonObject();
                row.addProperty("callId", Json.str(call, "callId"));
                row.addProperty("partCode", Json.str(part, "partCode"));
                row.addProperty("pendingQty", Json.str(part, "pendingQty"));
                row.addProperty("symptom", Json.str(part, "symptom"));
                row.addProperty("defect", Json.str(part, "defect"));
                row.addProperty("chargeableStatus", Json.str(part, "chargeableStatus"));
                pending.add(row);
            }
            if (pending.size() > 0) {
                call.add("pendingPartDetail", pending);
            }
            last = Json.str(call, "callId") + " is " + MasterEndpoints.statusName(r.store, Json.str(call, "callStatus")).toLowerCase();
        }
        return last.isEmpty() ? Json.error("WAE000010", "No call in the request") : Json.ok("Call " + last);
    }

    /** callSoftClosure[{callId, happyCode, remarks, workStart/EndDateTime, checkList}]: the call is closed. */
    private static JsonObject softClosure(CrmServer.Request r) {
        int closed = 0;
        for (JsonObject entry : Json.objects(Json.arr(r.body, "callSoftClosure"))) {
            JsonObject call = r.store.call(Json.str(entry, "callId"));
            if (call == null) {
                continue;
            }
            call.addProperty("callStatus", 2);
            call.addProperty("callStage", "4");
            call.addProperty("closedOn", Json.day(LocalDate.now()));
            call.addProperty("happyCode", Json.str(entry, "happyCode"));
            call.addProperty("previousRemark", Json.str(entry, "remarks"));
            LocalDateTime end = Json.parseDate(Json.str(entry, "workEndDateTime"));
            call.addProperty("workEndDateTime", end == null ? Json.now() : Json.dateTime(end));
            closed++;
        }
        return closed == 0 ? Json.error("WAE000010", "Call not found") : Json.ok("Call closed");
    }

    /**
     * sendWarroomQuery{callId, remark, status ("ON" open, "CL" close), warRoomId?}: without a war room id a new war
     * room is opened for the call; the answer gives its id and the query's responseId, under which the app uploads
     * attachments.
     */
    private static JsonObject warRoomQuery(CrmServer.Request r) {
        JsonObject query = Json.obj(r.body, "sendWarroomQuery");
        String callId = Json.str(query, "callId");
        if (r.store.call(callId) == null) {
            return Json.error("WAE000010", "Call " + callId + " not found");
        }
        String warRoomId = Json.str(query, "warRoomId");
        JsonObject room = r.store.warRooms.get(warRoomId);
        if (room == null) {
            if (!warRoomId.isEmpty()) {
                return Json.error("WAE000014", "War room " + warRoomId + " not found");
            }
            warRoomId = "WAR" + r.store.next();
            room = new JsonObject();
            room.addProperty("warRoomId", warRoomId);
            room.addProperty("callId", callId.toUpperCase());
            room.addProperty("userId", r.userId);
            room.addProperty("status", "ON");
            room.addProperty("openedAt", Json.now());
            room.add("messages", new JsonArray());
            r.store.warRooms.put(warRoomId, room);
        }
        String responseId = "WQ" + r.store.next();
        JsonObject message = new JsonObject();
        message.addProperty("responseId", responseId);
        message.addProperty("from", r.userId);
        message.addProperty("remark", Json.str(query, "remark"));
        message.addProperty("sentAt", Json.now());
        room.getAsJsonArray("messages").add(message);
        boolean closing = "CL".equalsIgnoreCase(Json.str(query, "status"));
        room.addProperty("status", closing ? "CL" : "ON");
        JsonObject answer = Json.ok(closing ? "War room " + warRoomId + " closed" : "Query sent to war room " + warRoomId);
        answer.addProperty("warRoomId", warRoomId);
        answer.addProperty("responseId", responseId);
        return answer;
    }

    /**
     * submitCollection[{totalCharge, callList[{callId, ...}], collection[{receiptNumber, receiptSourceId,
     * paymentType, chargeType, totalAmount}]}]: a payment request for the collection; cash, cheque and e-wallet
     * are paid at once, POS and gateway wait for the payment response. Fully paid calls leave the collection list.
     */
    private static JsonObject collection(CrmServer.Request r, JsonObject record) {
        String number = "";
        for (JsonObject entry : Json.objects(Json.arr(r.body, "submitCollection"))) {
            double paid = 0;
            for (JsonObject receipt : Json.objects(Json.arr(entry, "collection"))) {
                paid += Json.num(receipt, "totalAmount", 0);
            }
            double due = Json.num(entry, "totalCharge", paid);
            JsonArray calls = new JsonArray();
            for (JsonObject item : Json.objects(Json.arr(entry, "callList"))) {
                JsonObject call = r.store.call(Json.str(item, "callId"));
                if (call != null && paid >= due) {
                    call.addProperty("collected", "true");
                }
                JsonObject row = new JsonObject();
                row.addProperty("callId", Json.str(item, "callId"));
                row.addProperty("serviceCharge", Json.amount(Json.num(item, "serviceCharge", 0)));
                row.addProperty("partCharge", Json.amount(Json.num(item, "partCharge", 0)));
                row.addProperty("otherCharge", Json.amount(Json.num(item, "otherCharge", 0)));
                row.addProperty("advance", Json.amount(Json.num(item, "advance", 0)));
                row.addProperty("totalCharge", Json.amount(Json.num(item, "serviceCharge", 0) + Json.num(item, "partCharge", 0)
                        + Json.num(item, "otherCharge", 0) - Json.num(item, "advance", 0)));
                calls.add(row);
            }
            JsonObject payment = payment(r, record, "COLLECTION", Json.objects(Json.arr(entry, "collection")), paid);
            payment.add("calls", calls);
            number = Json.str(payment, "paymentReqNo");
        }
        if (number.isEmpty()) {
            return Json.error("WAE000035", "Nothing to collect in the request");
        }
        JsonObject answer = Json.ok("Collection saved, payment request " + number);
        answer.addProperty("paymentRequestNo", number);
        return answer;
    }

    /** Records a payment request for the receipts; its status follows the first receipt's payment type. */
    private static JsonObject payment(CrmServer.Request r, JsonObject record, String source, List<JsonObject> receipts, double amount) {
        JsonObject receipt = receipts.isEmpty() ? new JsonObject() : receipts.get(0);
        String mode = Json.str(receipt, "paymentType");
        JsonObject payment = new JsonObject();
        long number = r.store.next();
        payment.addProperty("paymentReqNo", "PR" + number);
        payment.addProperty("collectionId", "COL" + number);
        payment.addProperty("source", source);
        payment.addProperty("userId", r.userId);
        payment.addProperty("responseId", Json.str(record, "responseId"));
        payment.addProperty("totalCharges", Json.amount(amount));
        payment.addProperty("paymentMode", mode);
        payment.addProperty("paymentModeDesc", SalesEndpoints.paymentMode(mode));
        payment.addProperty("txnStatus", mode.equals("5") || mode.equals("6") ? "PENDING" : "SUCCESS");
        payment.addProperty("txnId", "");
        payment.addProperty("paymentDateTime", Json.now());
        payment.addProperty("receiptNumber", Json.str(receipt, "receiptNumber"));
        payment.addProperty("receiptSourceId", Json.str(receipt, "receiptSourceId"));
        payment.addProperty("chargeType", Json.str(receipt, "chargeType"));
        r.store.payments.add(payment);
        record.addProperty("paymentReqNo", Json.str(payment, "paymentReqNo"));
        return payment;
    }

    /** submitAMCDetail[{customer..., amcType, amcStartDate, amcEndDate, totalAMCCost, bathroom[], collection[]}]. */
    private static JsonObject amc(CrmServer.Request r, JsonObject record) {
        JsonObject amc = SalesEndpoints.first(r.body, "submitAMCDetail");
        if (Json.str(amc, "customerCode").isEmpty() && Json.str(amc, "customerName").isEmpty()) {
            return Json.error("WAE000036", "The AMC has no customer");
        }
        long number = r.store.next();
        String amcId = "AMC" + number;
        String contract = "CN-" + LocalDate.now().getYear() + "-" + String.format("%04d", number);
        record.addProperty("amcId", amcId);
        record.addProperty("contractNumber", contract);
        JsonObject payment = payment(r, record, "AMC", Json.objects(Json.arr(amc, "collection")), Json.num(amc, "totalAMCCost", 0));
        payment.addProperty("documentId", amcId);
        JsonObject answer = Json.ok("AMC registered, contract " + contract);
        answer.addProperty("contractNumber", contract);
        answer.addProperty("paymentRequestNo", Json.str(payment, "paymentReqNo"));
        return answer;
    }

    /** submitSalesDetail[{customer..., totalSalesCost, invoiceDate, spdInvoiceNo, product[], collection[]}]. */
    private static JsonObject sale(CrmServer.Request r, JsonObject record) {
        JsonObject sale = SalesEndpoints.first(r.body, "submitSalesDetail");
        if (Json.arr(sale, "product").size() == 0) {
            return Json.error("WAE000037", "The sale has no parts");
        }
        long number = r.store.next();
        String salesId = "SL" + number;
        record.addProperty("salesId", salesId);
        record.addProperty("invoiceNo", Json.str(sale, "spdInvoiceNo").isEmpty() ? "INV-" + number : Json.str(sale, "spdInvoiceNo"));
        for (JsonObject product : Json.objects(Json.arr(sale, "product"))) {
            SalesEndpoints.adjustStock(r.store, r.userId, Json.str(product, "partCode"), "REG", -Json.num(product, "quantity", 1), false);
        }
        JsonObject payment = payment(r, record, "SALE", Json.objects(Json.arr(sale, "collection")), Json.num(sale, "totalSalesCost", 0));
        payment.addProperty("documentId", salesId);
        JsonObject answer = Json.ok("Part sale " + salesId + " saved");
        answer.addProperty("salesId", salesId);
        answer.addProperty("paymentRequestNo", Json.str(payment, "paymentReqNo"));
        return answer;
    }

    /** submitImage[{fileType, base64ImageData, eventType, responseId, documentTypeId, ...}]: kept as documents. */
    private static JsonObject images(CrmServer.Request r) {
        int saved = 0;
        for (JsonObject image : Json.objects(Json.arr(r.body, "submitImage"))) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(Json.str(image, "base64ImageData"));
            } catch (IllegalArgumentException e) {
                return Json.error("WAE000038", "An image is not valid Base64");
            }
            String docId = "DOC" + r.store.next();
            JsonObject document = new JsonObject();
            document.addProperty("docId", docId);
            document.addProperty("userId", r.userId);
            for (String key : new String[]{"responseId", "eventType", "fileType", "documentTypeId", "sectionId", "questionId", "expenseDate"}) {
                document.addProperty(key, Json.str(image, key));
            }
            document.addProperty("size", bytes.length);
            r.store.documents.add(document);
            r.store.documentBytes.put(docId, bytes);
            saved++;
        }
        return Json.ok(saved + " documents saved");
    }

    /** sendAuditData[{technicianCd, partList[{partCode, physicalQty, ...}]}]: the counted quantity becomes the stock. */
    private static JsonObject audit(CrmServer.Request r) {
        int counted = 0;
        for (JsonObject audit : Json.objects(Json.arr(r.body, "sendAuditData"))) {
            String technician = Json.str(audit, "technicianCd").isEmpty() ? r.userId : Json.str(audit, "technicianCd");
            for (JsonObject part : Json.objects(Json.arr(audit, "partList"))) {
                SalesEndpoints.adjustStock(r.store, technician, Json.str(part, "partCode"), "REG", Json.num(part, "physicalQty", 0), true);
                counted++;
            }
        }
        return Json.ok("Audit of " + counted + " parts saved");
    }

    /**
     * The payment device's or gateway's result for a payment request (?pr). Its body is built by a screen missing
     * from the app, so the request number and status are looked for under the usual names, at the top level or in
     * the first object of any list.
     */
    private static JsonObject paymentResponse(CrmServer.Request r) {
        JsonObject source = r.body;
        for (Map.Entry<String, JsonElement> entry : r.body.entrySet()) {
            if (entry.getValue().isJsonArray() && !Json.objects(entry.getValue().getAsJsonArray()).isEmpty()) {
                source = Json.objects(entry.getValue().getAsJsonArray()).get(0);
            }
        }
        String number = firstOf(source, "paymentReqNo", "paymentRequestNo", "paymentRequestNumber", "reference1");
        JsonObject payment = r.store.payments.stream()
                .filter(p -> Json.str(p, "paymentReqNo").equals(number)).findFirst().orElse(null);
        if (payment == null) {
            return Json.error("WAE000021", "Payment request " + number + " not found");
        }
        String status = firstOf(source, "txnStatus", "status", "paymentStatus");
        payment.addProperty("txnStatus", status.isEmpty() ? "SUCCESS" : status.toUpperCase());
        payment.addProperty("txnId", firstOf(source, "txnId", "transactionId"));
        return Json.ok("Payment " + number + " is " + Json.str(payment, "txnStatus"));
    }

    private static String firstOf(JsonObject object, String... keys) {
        for (String key : keys) {
            if (!Json.str(object, key).isEmpty()) {
                return Json.str(object, key);
            }
        }
        return "";
    }
}
