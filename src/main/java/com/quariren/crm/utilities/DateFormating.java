/*
 * Turns the app's date texts into Date values and back, always through the private parse and print
 * pair. parse tries one or more patterns on the trimmed text with a strict English formatter and
 * gives null on failure; print gives "" for a null Date. The public methods only choose the
 * patterns on each side, so a value read in one form is written in another, e.g. server
 * "05-Mar-2024 14:30:00" shown as "05-Mar-2024 02:30 PM". The compare helpers read both texts with
 * one pattern and fold failures into -2. Every call builds its own SimpleDateFormat, so no
 * formatter is shared between threads.
 */
package com.quariren.crm.utilities;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between the app's date strings and Date. The forms in use are:
 * <ul>
 * <li>"dd-MMM-yyyy" for plain dates, as sent to the server (e.g. "05-Mar-2024");</li>
 * <li>"dd-MMM-yyyy HH:mm:ss" for server date-times;</li>
 * <li>"dd-MMM-yyyy hh:mm a" for date-times shown on screen and picked by the user;</li>
 * <li>"dd-MMM-yyyy HH:mm" for comparing two date-times (mCompairDate);</li>
 * <li>"dd-MMM hh:mm a", without a year, for the stored work start and end times.</li>
 * </ul>
 * Month names and AM/PM are always English, whatever the phone language, so text written here
 * can be parsed back and read by the server. Parsing never throws: empty or malformed text gives
 * null for a Date and the input itself, or "", for a String.
 */
public class DateFormating {

    /**
     * The pattern names tell the clock: the 24 forms use HH (0 to 23), the 12 forms use hh (1 to
     * 12) with the marker a, so "14:30" and "02:30 PM" are the same time.
     */
    private static final String DATE = "dd-MMM-yyyy";
    private static final String SERVER_DATE_TIME = "dd-MMM-yyyy HH:mm:ss";
    private static final String DATE_TIME_24 = "dd-MMM-yyyy HH:mm";
    private static final String DATE_TIME_12 = "dd-MMM-yyyy hh:mm a";
    private static final String TIME_12 = "hh:mm a";
    private static final String DAY_MONTH_TIME_12 = "dd-MMM hh:mm a";
    /**
     * The form of Date.toString(), which always uses English names.
     */
    private static final String DATE_TO_STRING = "EEE MMM dd HH:mm:ss zzz yyyy";

    /**
     * Server date-times seen in the app, tried in this order; the shorter forms cover values sent
     * without seconds or without a time. The 12-hour form comes before the 24-hour one because
     * "HH:mm" would also accept "02:30 PM" and drop the PM, while "hh:mm a" refuses "14:30".
     */
    private static final String[] SERVER_PATTERNS = {SERVER_DATE_TIME, DATE_TIME_12, DATE_TIME_24, DATE,
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    /**
     * A fresh formatter per call, since SimpleDateFormat keeps parse state in the instance and
     * must not be shared between threads.
     */
    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // Strict parsing refuses "30-Feb-2024" or a minute of 75 instead of rolling into the next
        // day or hour, which is what lets a failed pattern fall through to the next one.
        simpleDateFormat.setLenient(false);
        return simpleDateFormat;
    }

    /**
     * Tries each pattern in turn and returns the first successful parse. A pattern only has to
     * match the start of the text, so "05-Mar-2024 10:15:30" also parses with "dd-MMM-yyyy HH:mm"
     * (the seconds are then dropped). Returns null for empty or unreadable text.
     */
    private static Date parse(String text, String... patterns) {
        // Text of only spaces counts as empty and gives null without trying any pattern.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim()))
            return null;
        String value = text.trim();
        for (String pattern : patterns) {
            try {
                // The first pattern that reads wins. Only the start of the text has to match, so a
                // longer pattern must come before a shorter one that is its prefix, as in
                // SERVER_PATTERNS.
                return format(pattern).parse(value);
            } catch (ParseException | IllegalArgumentException ignored) {
            }
        }
        return null;
    }

    private static String print(Date date, String pattern) {
        // A null Date prints as "", so the Date-taking getters show an empty field rather than
        // "null".
        if (date == null)
            return "";
        return format(pattern).format(date);
    }

    private static int currentYear() {
        // Read from the phone's clock in its default time zone on every call.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * "12-Mar 02:30 PM" becomes "12-Mar-2024 02:30 PM" in 2024. The stored work times carry no
     * year, so this assumes they lie in the current year. A text without a time just gets the
     * year appended; empty text is returned as it is.
     */
    public static String addCurrentYear(String dayMonthTime) {
        // Null or "" goes back unchanged, so an empty field never becomes "-2024".
        if (TextUtils.isEmpty(dayMonthTime))
            return dayMonthTime;
        String value = dayMonthTime.trim();
        // Everything before the first space is day and month, and the year goes between it and the
        // time: "12-Mar" + "-2024" + " 02:30 PM". Text that already has a year gets a second one
        // ("05-Mar-2024-2024 02:30 PM"), which no pattern reads, so callers either pass year-less
        // text or parse first.
        int space = value.indexOf(' ');
        if (space == -1)
            return value + "-" + currentYear();
        return value.substring(0, space) + "-" + currentYear() + value.substring(space);
    }

    /**
     * "5-Mar-2024 02:30 PM" becomes "05-Mar-2024 14:30", the form mCompairDate reads. Text that
     * does not parse is returned unchanged.
     */
    public static String convert12To24(String dateTime12) {
        // "d" reads one or two digits, so "5-Mar-2024" and "05-Mar-2024" both parse; a 24-hour
        // text such as "05-Mar-2024 14:30" does not, and comes back unchanged.
        Date date = parse(dateTime12, "d-MMM-yyyy hh:mm a");
        if (date == null)
            return dateTime12;
        // DATE_TIME_24 pads the day, so the output always has the fixed form that mCompairDate
        // reads.
        return print(date, DATE_TIME_24);
    }

    /**
     * Keeps only the date of "dd-MMM-yyyy" or "dd-MMM-yyyy hh:mm a" text, e.g. "5-Mar-2024 02:30 PM"
     * becomes "05-Mar-2024", the form mCompairDateWdOutTm reads. Null stays null and unreadable
     * text is returned unchanged.
     */
    public static String convert12To24WdOutTm(String dateTime12) {
        // The time after the date is left unread; a null input comes back as null, because parse
        // fails and the input is returned.
        Date date = parse(dateTime12, "d-MMM-yyyy");
        if (date == null)
            return dateTime12;
        return print(date, DATE);
    }

    /**
     * "05-Mar-2024" (any time after the date is ignored) to that day at midnight, as stored in the
     * attendance date column. Null when the text is empty or unreadable.
     */
    public static Date convertStringToDate(String date) {
        // With no time field the Date is midnight of that day in the phone's zone, the same value
        // removeTime gives for that day.
        return parse(date, "d-MMM-yyyy");
    }

    /**
     * A picked date such as "01-Jan-1970" or "5-Mar-2024" to that day at midnight; null when empty
     * or unreadable.
     */
    public static Date getAppointmentDate(String date) {
        return parse(date, "d-MMM-yyyy");
    }

    /**
     * Date.toString() text, e.g. "Tue Mar 05 14:30:00 GMT+05:30 2024", to "05-Mar-2024 02:30 PM",
     * the form the appointment field and the photo stamps show. "" when it cannot be read.
     */
    public static String getAppointmenttime(String dateToString) {
        // The zone in the text is honoured, so a text written in another zone is shifted to the
        // phone's zone when printed and the shown clock time can differ from the one in the text.
        return print(parse(dateToString, DATE_TO_STRING), DATE_TIME_12);
    }

    /**
     * Date and time as "05-Mar-2024 02:30 PM"; "" for null.
     */
    public static String getAttandenceFormat(Date date) {
        return print(date, DATE_TIME_12);
    }

    /**
     * Server date-time text shown as "05-Mar-2024 02:30 PM"; text that cannot be read is shown as
     * it is, and null as "".
     */
    public static String getAttandenceFormat(String serverDateTime) {
        // All server forms are tried, so values with seconds, without seconds, in 12-hour form or
        // date-only print alike; a date-only value shows as 12:00 AM.
        Date date = parse(serverDateTime, SERVER_PATTERNS);
        if (date == null)
            return serverDateTime == null ? "" : serverDateTime;
        return print(date, DATE_TIME_12);
    }

    /**
     * The attendance day as "05-Mar-2024"; "" for null.
     */
    public static String getAttendanceAdapterFormat(Date date) {
        return print(date, DATE);
    }

    /**
     * A server date, with or without time, shown as "05-Mar-2024"; unreadable text is shown as it
     * is, null as "".
     */
    public static String getAttendanceAdapterFormat(String serverDate) {
        Date date = parse(serverDate, SERVER_PATTERNS);
        if (date == null)
            return serverDate == null ? "" : serverDate;
        // Any time is dropped: "05-Mar-2024 14:30:00" and "05-Mar-2024" both show as
        // "05-Mar-2024".
        return print(date, DATE);
    }

    /**
     * The time part of a server date-time, e.g. "09:05 AM", for the in and out columns of the
     * attendance report; "" when there is no readable time (a day still open has no end).
     */
    public static String getAttendanceReportFormat(String serverDateTime) {
        // Only forms with a time are tried, unlike SERVER_PATTERNS, so a date-only value gives ""
        // rather than "12:00 AM".
        return print(parse(serverDateTime, SERVER_DATE_TIME, DATE_TIME_12, DATE_TIME_24), TIME_12);
    }

    /**
     * The current date and time in the given pattern, e.g. "dd-MMM hh:mm a" gives "05-Mar 02:30 PM".
     */
    public static String getCurrentDateByPattern(String pattern) {
        // A malformed pattern throws IllegalArgumentException to the caller here, because no
        // wrapper catches it.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /**
     * Now as "05-Mar-2024 14:30", to compare a picked appointment time against.
     */
    public static String getCurrentDateForAppointment() {
        return print(new Date(), DATE_TIME_24);
    }

    /**
     * The date as "05-Mar-2024", used for leave days, expense dates and the "dataAfter" of master
     * requests; "" for null.
     */
    public static String getCurrentDateLeave(Date date) {
        return print(date, DATE);
    }

    /**
     * The date-time in the server form "05-Mar-2024 14:30:00"; getStringToDate reads it back. ""
     * for null.
     */
    public static String getCurrentDateTime(Date date) {
        return print(date, SERVER_DATE_TIME);
    }

    /**
     * A contact history time as "05-Mar-2024 02:30 PM"; "" for null.
     */
    public static String getDateForContact(Date date) {
        return print(date, DATE_TIME_12);
    }

    /**
     * A stored work time, "05-Mar 02:30 PM" (the current year is assumed) or "05-Mar-2024 02:30
     * PM", in the server form "05-Mar-2024 14:30:00". Null and unreadable text come back
     * unchanged.
     */
    public static String getDateFormatToSubmitOnServer(String workDateTime) {
        // The form with a year is tried first, because addCurrentYear would add a second year to
        // it. "05-Mar 02:30 PM" fails here, where "-yyyy" is due but a space follows, and is read
        // on the second try.
        Date date = parse(workDateTime, "d-MMM-yyyy hh:mm a");
        if (date == null)
            date = parse(addCurrentYear(workDateTime), "d-MMM-yyyy hh:mm a");
        if (date == null)
            return workDateTime;
        // The seconds always print as 00, e.g. "05-Mar-2024 14:30:00".
        return print(date, SERVER_DATE_TIME);
    }

    /**
     * A stored work time, "05-Mar 02:30 PM", to a Date in the current year; a text that already
     * has a year is read as it is. Null when empty or unreadable.
     */
    public static Date getDateFromString(String workDateTime) {
        Date date = parse(workDateTime, "d-MMM-yyyy hh:mm a");
        // The empty check keeps null and "" out of addCurrentYear; both end as null either way.
        if (date == null && !TextUtils.isEmpty(workDateTime))
            date = parse(addCurrentYear(workDateTime), "d-MMM-yyyy hh:mm a");
        return date;
    }

    /**
     * Milliseconds to the expense date form "05-Mar-2024".
     */
    public static String getExpenseDate(long timeInMillis) {
        // The milliseconds are shown in the phone's time zone, so the same instant can fall on
        // another day elsewhere.
        return print(new Date(timeInMillis), DATE);
    }

    /**
     * Thirty seconds before the given time, so a point saved in that last half minute is left out
     * of a "latest location" search.
     */
    public static Date getHalfMinuteLess(Date date) {
        Date base = date == null ? new Date() : date;
        // 30 * 1000L is computed as long; a new Date is returned and the argument is left as it
        // is.
        return new Date(base.getTime() - 30 * 1000L);
    }

    /**
     * Date and time as "05-Mar-2024 02:30 PM", for the last sync time, photo stamps and picked
     * appointment slots; "" for null.
     */
    public static String getLastSynTime(Date date) {
        return print(date, DATE_TIME_12);
    }

    /**
     * Midnight at the start of the day after the given date, the end of a whole-day range.
     */
    public static Date getNextDayMidnightDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        // The time is cut first, so the result is exactly midnight; a null date is taken as today
        // by removeTime.
        calendar.setTime(removeTime(date));
        // Calendar carries over the ends of months and years: 31 December gives midnight on 1
        // January.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * Date.toString() text of a registration, appointment or pending time shown as "05-Mar-2024
     * 02:30 PM"; "" when it cannot be read.
     */
    public static String getRegistrationAndAppointmenttime(String dateToString) {
        return print(parse(dateToString, DATE_TO_STRING), DATE_TIME_12);
    }

    /**
     * An SLA date shown as "05-Mar-2024 02:30 PM"; "" for null.
     */
    public static String getRegistrationAndAppointmentTimeFromDate(Date date) {
        return print(date, DATE_TIME_12);
    }

    /**
     * The registration or allocation time as "05-Mar-2024 02:30 PM", which convert12To24 and
     * convert12To24WdOutTm read. Null for null, so callers can tell that no time is known.
     */
    public static String getRegistrationDate(Date date) {
        if (date == null)
            return null;
        return print(date, DATE_TIME_12);
    }

    /**
     * The SLA text from the server shown as "05-Mar-2024 02:30 PM"; text that cannot be read is
     * shown as it is.
     */
    public static String getSLADate(String slaDateTime) {
        Date date = parse(slaDateTime, SERVER_PATTERNS);
        if (date == null)
            return slaDateTime == null ? "" : slaDateTime;
        return print(date, DATE_TIME_12);
    }

    /**
     * Server date-time text ("05-Mar-2024 14:30:00", an SLA or a day start/end) to a Date; null
     * when empty or unreadable.
     */
    public static Date getSLAResponseAndResolution(String serverDateTime) {
        return parse(serverDateTime, SERVER_PATTERNS);
    }

    /**
     * The time of an attendance start or end as "09:05 AM"; "" for null.
     */
    public static String getStringFormattedAttendanceDate(Date date) {
        return print(date, TIME_12);
    }

    /**
     * The date in the given pattern; "" for null.
     */
    public static String getStringFromDate(Date date, String pattern) {
        if (date == null)
            return "";
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * The appointment field text, "05-Mar-2024 02:30 PM", to a Date; null when unreadable.
     */
    public static Date getStringToAppointmentDate(String dateTime12) {
        return parse(dateTime12, "d-MMM-yyyy hh:mm a");
    }

    /**
     * Server date-time text ("05-Mar-2024 14:30:00", also without seconds or time) to a Date; null
     * when empty or unreadable, e.g. for a day that has not ended.
     */
    public static Date getStringToDate(String serverDateTime) {
        return parse(serverDateTime, SERVER_PATTERNS);
    }

    /**
     * Text to a Date with the given pattern; null when empty or unreadable.
     */
    public static Date getStringToDateByFormat(String text, String pattern) {
        // Both text and pattern are required. Unlike the private parse, this formatter keeps the
        // default lenient parsing, so a day of 32 rolls into the next month instead of failing.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(pattern))
            return null;
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text.trim());
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Server date-time text to a Date with the seconds dropped, e.g. "05-Mar-2024 14:30:45" gives
     * 14:30:00; null when empty or unreadable.
     */
    public static Date getStringToDateRemovingSeconds(String serverDateTime) {
        Date date = parse(serverDateTime, SERVER_PATTERNS);
        if (date == null)
            return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Seconds and milliseconds are both cleared, so two times within the same minute compare
        // as equal.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * This moment three months ago.
     */
    public static Date getThreeMonthAgoDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar keeps the day inside the target month: 31 May minus three months gives the last
        // day of February, not a day in March.
        calendar.add(Calendar.MONTH, -3);
        return calendar.getTime();
    }

    /**
     * The date three months ago in the given pattern.
     */
    public static String getThreeMonthAgoDateByPattern(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(getThreeMonthAgoDate());
    }

    /**
     * The time as "09:05 AM"; "" for null.
     */
    public static String getTimeFromDate(Date date) {
        return print(date, TIME_12);
    }

    /**
     * Today at midnight, the value stored in the attendance date column.
     */
    public static Date getTodayDateWithOutTime() {
        return removeTime(new Date());
    }

    /**
     * Midnight at the start of the given day (today for null).
     */
    public static Date getTodayDateWithOutTime(Date date) {
        return removeTime(date);
    }

    /**
     * A target date from the server shown as "5-Mar-2024", the same form the date picker writes;
     * text that cannot be read is shown as it is, null as "".
     */
    public static String getVisitFormat(String targetDate) {
        // The print pattern is "d-MMM-yyyy" rather than DATE, so day 5 shows as "5-Mar-2024" where
        // DATE would give "05".
        Date date = parse(targetDate, SERVER_PATTERNS);
        if (date == null)
            return targetDate == null ? "" : targetDate;
        return print(date, "d-MMM-yyyy");
    }

    /**
     * A send date, and the stamps written on photos, as "05-Mar-2024 02:30 PM"; "" for null.
     */
    public static String getWarRoomSendDate(Date date) {
        return print(date, DATE_TIME_12);
    }

    /**
     * Compares two "dd-MMM-yyyy HH:mm" texts (see convert12To24): -1 when the first is earlier, 0
     * when both are the same minute, 1 when the first is later. -2 when either cannot be read, so
     * none of the other results is reported for a missing time.
     */
    public static int mCompairDate(String first, String second) {
        // Both texts are read with the strict 24-hour pattern, so callers convert with
        // convert12To24 first: "05-Mar-2024 14:30" against "05-Mar-2024 13:00" gives 1. A 12-hour
        // text such as "05-Mar-2024 02:30 PM" would read as 02:30, since the trailing " PM" is not
        // looked at.
        return compare(parse(first, DATE_TIME_24), parse(second, DATE_TIME_24));
    }

    /**
     * Compares two "dd-MMM-yyyy" dates (see convert12To24WdOutTm) the same way as mCompairDate:
     * -1 earlier, 0 same day, 1 later, -2 when either cannot be read.
     */
    public static int mCompairDateWdOutTm(String first, String second) {
        // "d-MMM-yyyy" reads only the date at the start, so texts that carry a time are compared
        // by day alone.
        return compare(parse(first, "d-MMM-yyyy"), parse(second, "d-MMM-yyyy"));
    }

    private static int compare(Date first, Date second) {
        // A missing side gives -2 before compareTo, so a null never reaches it.
        if (first == null || second == null)
            return -2;
        int result = first.compareTo(second);
        // The sign of compareTo is folded into exactly -1, 0 or 1.
        return result < 0 ? -1 : (result > 0 ? 1 : 0);
    }

    /**
     * Midnight at the start of the given day (today for null), so dates can be compared by day.
     */
    public static Date removeTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        // HOUR_OF_DAY is set rather than HOUR, so an afternoon time also goes back to midnight and
        // not to noon.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
