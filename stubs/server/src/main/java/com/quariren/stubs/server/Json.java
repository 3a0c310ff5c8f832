package com.quariren.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the company's CRM server (see CrmServer): helpers shared by the endpoint groups for the
 * answer envelope the app expects on every reply (BaseModel: wSState "1" ok / "0" error, messageCode,
 * messageDescription, responseId, bilateralPacketId, wsResponseDateTime), for reading request fields that may be
 * missing, and for the date formats the app sends and reads.
 */
final class Json {

    /** Day as the app sends it in dataAfter, attendance ranges and similar: 05-Mar-2024. */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    /** Date and time as the app sends them (attendance, appointments) and as this server answers them. */
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
    /** wsResponseDateTime; the app reads its yyyy-MM-dd part as the masters' last-modified date. */
    static final DateTimeFormatter WS_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /** Every form the app is seen to send dates in; the ones without a year take the current one. */
    private static final DateTimeFormatter[] READ = {
            reader("dd-MMM-yyyy HH:mm:ss"), reader("d-MMM-yyyy HH:mm:ss"), reader("dd-MMM-yyyy HH:mm"),
            reader("dd-MMM-yyyy hh:mm a"), reader("d-MMM-yyyy hh:mm:ss"), reader("dd-MMM-yyyy"), reader("d-MMM-yyyy"),
            reader("yyyy-MM-dd HH:mm:ss"), reader("yyyy-MM-dd'T'HH:mm:ss"), reader("yyyy-MM-dd"),
            reader("dd/MM/yyyy HH:mm"), reader("dd/MM/yyyy"), reader("dd-MM-yyyy HH:mm:ss"), reader("dd-MM-yyyy"),
            reader("dd-MMM hh:mm a"), reader("dd MMM yyyy"), reader("EEE MMM dd HH:mm:ss z yyyy")};

    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?(?: (\\d{1,2}):(\\d{2}))?");

    private Json() {
    }

    private static DateTimeFormatter reader(String pattern) {
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(pattern);
        if (!pattern.contains("y")) {
            builder.parseDefaulting(ChronoField.YEAR, LocalDate.now().getYear());
        }
        if (!pattern.contains("H") && !pattern.contains("h")) {
            builder.parseDefaulting(ChronoField.HOUR_OF_DAY, 0);
        }
        if (!pattern.contains("m")) {
            builder.parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0);
        }
        return builder.toFormatter(Locale.ENGLISH);
    }

    /** A successful answer: the envelope with wSState "1". */
    static JsonObject ok(String message) {
        return envelope("1", "WAS000000", message);
    }

    /** A refused answer: the envelope with wSState "0"; the app shows the description. */
    static JsonObject error(String code, String message) {
        return envelope("0", code, message);
    }

    private static JsonObject envelope(String state, String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("wSState", state);
        answer.addProperty("messageCode", code);
        answer.addProperty("messageDescription", message);
        answer.addProperty("responseId", "");
        answer.addProperty("bilateralPacketId", "");
        answer.addProperty("wsResponseDateTime", LocalDateTime.now().format(WS_TIME));
        return answer;
    }

    /** The field as text, "" when it is missing or null; numbers and booleans come back as written. */
    static String str(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return "";
        }
        JsonElement value = object.get(key);
        return value.isJsonPrimitive() ? value.getAsString().trim() : value.toString();
    }

    /** The field as a number, or the default when it is missing or not a number. */
    static double num(JsonObject object, String key, double fallback) {
        try {
            String text = str(object, key);
            return text.isEmpty() ? fallback : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The field as an array; an empty array when it is missing or not an array. */
    static JsonArray arr(JsonObject object, String key) {
        if (object != null && object.has(key) && object.get(key).isJsonArray()) {
            return object.getAsJsonArray(key);
        }
        return new JsonArray();
    }

    /** The field as an object; an empty object when it is missing or not an object. */
    static JsonObject obj(JsonObject object, String key) {
        if (object != null && object.has(key) && object.get(key).isJsonObject()) {
            return object.getAsJsonObject(key);
        }
        return new JsonObject();
    }

    /** The objects of an array, skipping anything else it holds. */
    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            if (element.isJsonObject()) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** A number in text form without a needless ".0", as the app's String fields expect amounts. */
    static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.2f", value);
    }

    /** Reads a date in any of the forms the app sends; null when the text is empty or unreadable. */
    static LocalDateTime parseDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String trimmed = text.trim();
        for (DateTimeFormatter format : READ) {
            try {
                return LocalDateTime.parse(trimmed, format);
            } catch (RuntimeException ignored) {
                // try the next form
            }
        }
        return null;
    }

    static String day(LocalDate date) {
        return date.format(DAY);
    }

    static String dateTime(LocalDateTime time) {
        return time.format(DATE_TIME);
    }

    static String now() {
        return dateTime(LocalDateTime.now());
    }

    /**
     * Turns the relative dates of the data files ("today", "today-3", "today+1 10:30") into real ones, in place,
     * so the shipped calls, trainings and stock always look current.
     */
    static JsonElement resolveDates(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(resolveDates(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDates(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher matcher = RELATIVE.matcher(element.getAsString());
            if (matcher.matches()) {
                LocalDate date = LocalDate.now().plusDays(matcher.group(1) == null ? 0 : Integer.parseInt(matcher.group(1)));
                if (matcher.group(2) == null) {
                    return new JsonPrimitive(day(date));
                }
                return new JsonPrimitive(dateTime(date.atTime(Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)))));
            }
        }
        return element;
    }
}
