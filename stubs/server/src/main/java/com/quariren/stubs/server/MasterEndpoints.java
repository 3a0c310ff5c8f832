package com.quariren.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for the company's CRM server (see CrmServer): master data. /getMasterData answers each
 * requested masterType from masters.json (rows modified on or after its dataAfter day) and computes the dashboard
 * graph types listed under DBGRPDEC from the asking user's calls and expenses; the individual masters (symptom,
 * defect, repair, service charge, model, part, part price, partner, part-model map, check list, part-defect map,
 * product group, asset mapping, call type) come from catalog.json, filtered by the top-level dataAfter; then SMS
 * templates and the app theme, whose font and image archives CrmServer serves by GET.
 */
final class MasterEndpoints {

    private MasterEndpoints() {
    }

    static void register(Map<String, CrmServer.Endpoint> endpoints) {
        endpoints.put("getMasterData", MasterEndpoints::masterData);
        endpoints.put("getSymptomMaster", r -> lookups(r, "symptoms", "SYMPTOM", false));
        endpoints.put("getDefectMaster", r -> lookups(r, "defects", "DEFECT", false));
        endpoints.put("getRepairMaster", r -> lookups(r, "repairs", "REPAIR", true));
        endpoints.put("getServiceChargeMaster", r -> rows(r, "serviceCharges", "serviceChargeMasterData", "createDate"));
        endpoints.put("getModelMaster", r -> rows(r, "models", "modelMasterData", "lastModifyDate"));
        endpoints.put("getPartMaster", r -> rows(r, "parts", "partMasterData", "lastModifyDate"));
        endpoints.put("getPartPriceMaster", r -> rows(r, "partPrices", "partPriceMasterData", "lastModifyDate"));
        endpoints.put("getPartnerMaster", r -> rows(r, "partners", "partnerMasterData", "lastModifyDate"));
        endpoints.put("getPartModelMapMaster", r -> rows(r, "partModelMap", "partModelMapMasterData", "lastModifyDate"));
        endpoints.put("getPartDefectMapMaster", r -> rows(r, "partDefectMap", "partDefectMapMasterList", "lastModifyDate"));
        endpoints.put("getProductGroupMaster", r -> rows(r, "productGroups", "ProductGroupList", "lastModifyDate"));
        endpoints.put("getAssetMappingMaster", r -> rows(r, "assetMapping", "assetMappingList", "lastModifyDate"));
        endpoints.put("getCallTypeMaster", r -> rows(r, "callTypes", "callTypeList", "lastModifyDate"));
        endpoints.put("getCheckListMaster", MasterEndpoints::checkList);
        endpoints.put("getSMSTemplate", MasterEndpoints::smsTemplates);
        endpoints.put("getAppTheme", MasterEndpoints::theme);
    }

    /** Body {userId, authToken, data[{masterType, dataAfter}]}. */
    private static JsonObject masterData(CrmServer.Request r) {
        JsonArray data = new JsonArray();
        String defaultDate = Json.str(r.store.masters, "defaultLastModifyDate");
        for (JsonObject asked : Json.objects(Json.arr(r.body, "data"))) {
            String type = Json.str(asked, "masterType");
            LocalDate after = after(Json.str(asked, "dataAfter"));
            JsonArray rows = new JsonArray();
            List<JsonObject> source = isGraph(r.store, type) ? graph(r, type) : Json.objects(Json.arr(r.store.masters, type));
            for (JsonObject row : source) {
                String modified = Json.str(row, "lastModifyDate").isEmpty() ? defaultDate : Json.str(row, "lastModifyDate");
                if (!modifiedOnOrAfter(modified, after)) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.addProperty("lookupType", Json.str(row, "lookupType").isEmpty() ? type : Json.str(row, "lookupType"));
                out.addProperty("lookupCode", Json.str(row, "lookupCode"));
                out.addProperty("value", Json.str(row, "value"));
                out.addProperty("description", Json.str(row, "description"));
                if (row.has("parentLookupType")) {
                    out.addProperty("parentLookupType", Json.str(row, "parentLookupType"));
                    out.addProperty("parentLookupCode", Json.str(row, "parentLookupCode"));
                }
                out.addProperty("deleteFlag", Json.str(row, "deleteFlag").isEmpty() ? "F" : Json.str(row, "deleteFlag"));
                out.addProperty("lastModifiedBy", "admin");
                out.addProperty("lastModifyDate", modified);
                rows.add(out);
            }
            JsonObject master = new JsonObject();
            master.addProperty("masterType", type);
            master.add("dataList", rows);
            data.add(master);
        }
        JsonObject answer = Json.ok(data.size() + " master types");
        answer.add("data", data);
        return answer;
    }

    private static boolean isGraph(Store store, String type) {
        return Json.objects(Json.arr(store.masters, "DBGRPDEC")).stream().anyMatch(g -> Json.str(g, "value").equals(type));
    }

    /**
     * The points of one dashboard graph for the asking user, each row x = value, y = description, parentLookupCode
     * = the user: GCALLSTS counts the user's calls (or, for a supervisor, the team's) by status, GEXPENSE sums the
     * expenses the user submitted per day.
     */
    private static List<JsonObject> graph(CrmServer.Request r, String type) {
        Map<String, Double> points = new TreeMap<>();
        if (type.equals("GCALLSTS")) {
            List<JsonObject> team = new ArrayList<>();
            AccountEndpoints.below(r.store, r.userId, team);
            List<String> ids = new ArrayList<>();
            ids.add(r.userId);
            team.forEach(u -> ids.add(Json.str(u, "userId")));
            for (JsonObject call : r.store.calls) {
                if (ids.contains(Json.str(call, "technicianId"))) {
                    points.merge(statusName(r.store, Json.str(call, "callStatus")), 1.0, Double::sum);
                }
            }
        } else if (type.equals("GEXPENSE")) {
            for (JsonObject record : r.store.submitted("submitExpense")) {
                if (!Json.str(record, "userId").equals(r.userId)) {
                    continue;
                }
                JsonObject expense = Json.obj(Json.obj(record, "request"), "submitExpense");
                for (JsonObject day : Json.objects(Json.arr(expense, "dayWiseExpenseDetail"))) {
                    LocalDateTime date = Json.parseDate(Json.str(day, "expnDate"));
                    String key = date == null ? Json.str(day, "expnDate") : date.toLocalDate().toString();
                    points.merge(key, Json.num(day, "totalAmount", 0), Double::sum);
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Double> point : points.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("lookupType", type);
            row.addProperty("lookupCode", r.userId + "_" + point.getKey());
            row.addProperty("value", point.getKey().matches("\\d{4}-\\d\\d-\\d\\d")
                    ? Json.day(LocalDate.parse(point.getKey())) : point.getKey());
            row.addProperty("description", Json.amount(point.getValue()));
            row.addProperty("parentLookupType", "USER");
            row.addProperty("parentLookupCode", r.userId);
            row.addProperty("lastModifyDate", Json.day(LocalDate.now()));
            rows.add(row);
        }
        return rows;
    }

    static String statusName(Store store, String status) {
        return Json.objects(Json.arr(store.masters, "CSTA")).stream()
                .filter(s -> Json.str(s, "lookupCode").equals(status))
                .map(s -> Json.str(s, "description")).findFirst().orElse("Status " + status);
    }

    /** Symptom, defect and repair masters: {lookupCode, lookupType, value, description, brand, parent..., deleteFlag}. */
    private static JsonObject lookups(CrmServer.Request r, String key, String lookupType, boolean withCallType) {
        LocalDate after = after(r.str("dataAfter"));
        JsonArray list = new JsonArray();
        for (JsonObject row : Json.objects(Json.arr(r.store.catalog, key))) {
            if (!modifiedOnOrAfter(Json.str(row, "lastModifyDate"), after)) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("lookupCode", Json.str(row, "lookupCode"));
            out.addProperty("lookupType", lookupType);
            out.addProperty("value", Json.str(row, "value"));
            out.addProperty("description", Json.str(row, "description"));
            out.addProperty("brand", Json.str(row, "brand"));
            out.addProperty("parentLookupCode", Json.str(row, "parentLookupCode"));
            out.addProperty("parentLookupType", Json.str(row, "parentLookupType"));
            out.addProperty("deleteFlag", "F");
            if (withCallType) {
                out.addProperty("callType", Json.str(row, "callType"));
            }
            list.add(out);
        }
        JsonObject answer = Json.ok(list.size() + " rows");
        answer.add("masterData", list);
        return answer;
    }

    /** A catalogue list under the answer's list key, rows modified on or after dataAfter. */
    private static JsonObject rows(CrmServer.Request r, String key, String listKey, String dateKey) {
        LocalDate after = after(r.str("dataAfter"));
        JsonArray list = new JsonArray();
        for (JsonObject row : Json.objects(Json.arr(r.store.catalog, key))) {
            if (modifiedOnOrAfter(Json.str(row, dateKey), after)) {
                JsonObject out = row.deepCopy();
                out.addProperty("deleteFlag", Json.str(row, "deleteFlag").isEmpty() ? "F" : Json.str(row, "deleteFlag"));
                out.addProperty("lastModifyUser", "admin");
                out.addProperty("lastModifyBy", "admin");
                out.addProperty("createUser", "admin");
                list.add(out);
            }
        }
        JsonObject answer = Json.ok(list.size() + " rows");
        answer.add(listKey, list);
        return answer;
    }

    /** Check-list sections and their questions; values of dropdowns and checkboxes go along with each question. */
    private static JsonObject checkList(CrmServer.Request r) {
        JsonArray sections = new JsonArray();
        for (JsonObject section : Json.objects(Json.arr(r.store.catalog, "checkListSections"))) {
            JsonObject out = section.deepCopy();
            out.addProperty("deleteFlag", "F");
            out.addProperty("lastModifyBy", "admin");
            for (int i = 1; i <= 5; i++) {
                out.addProperty("field" + i, "");
            }
            sections.add(out);
        }
        JsonArray questions = new JsonArray();
        for (JsonObject question : Json.objects(Json.arr(r.store.catalog, "checkListQuestions"))) {
            JsonObject out = question.deepCopy();
            int sectionId = out.get("section_id").getAsInt();
            Json.objects(Json.arr(r.store.catalog, "checkListSections")).stream()
                    .filter(s -> s.get("sectionId").getAsInt() == sectionId).findFirst()
                    .ifPresent(s -> out.addProperty("section_name", Json.str(s, "sectionName")));
            if (!out.has("values")) {
                out.add("values", new JsonArray());
            }
            out.addProperty("defaultValue", Json.str(out, "defaultValue"));
            out.addProperty("imageUrl", "");
            questions.add(out);
        }
        JsonObject answer = Json.ok(questions.size() + " questions in " + sections.size() + " sections");
        answer.add("checkList", questions);
        answer.add("sectionList", sections);
        return answer;
    }

    private static JsonObject smsTemplates(CrmServer.Request r) {
        JsonArray templates = Json.arr(r.store.content, "smsTemplates").deepCopy();
        JsonObject answer = Json.ok(templates.size() + " templates");
        answer.add("SMSTemplates", templates);
        return answer;
    }

    /**
     * The theme: colours, icon file names (/ic1.png ... /icN.png, the app puts its theme folder in front), font file
     * names and where the two archives lie under the base URL. The app stores a theme only when the answer has no
     * wSState, so this one goes without it.
     */
    private static JsonObject theme(CrmServer.Request r) {
        JsonObject source = Json.obj(r.store.content, "theme");
        JsonObject icons = new JsonObject();
        int count = (int) Json.num(source, "iconCount", 144);
        for (int i = 1; i <= count; i++) {
            icons.addProperty("Ic" + i, "/" + ThemeArchives.iconName(i));
        }
        JsonObject theme = new JsonObject();
        theme.add("colors", Json.obj(source, "colors").deepCopy());
        theme.add("icons", icons);
        theme.add("fonts", Json.obj(source, "fonts").deepCopy());
        theme.add("locations", Json.obj(source, "locations").deepCopy());
        JsonObject answer = Json.ok("Theme of " + Json.str(r.store.company, "appCompanyName"));
        answer.remove("wSState");
        answer.add("theme", theme);
        return answer;
    }

    /** dataAfter as a day; empty or unreadable means everything. */
    static LocalDate after(String dataAfter) {
        LocalDateTime date = Json.parseDate(dataAfter);
        return date == null ? LocalDate.of(1970, 1, 1) : date.toLocalDate();
    }

    /** Day-level and inclusive, so a row changed on the day of the last sync is sent again rather than missed. */
    static boolean modifiedOnOrAfter(String modified, LocalDate after) {
        LocalDateTime date = Json.parseDate(modified);
        return date == null || !date.toLocalDate().isBefore(after);
    }
}
