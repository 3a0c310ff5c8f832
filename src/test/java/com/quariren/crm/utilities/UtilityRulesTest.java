/*
 * Robolectric checks of rules that many screens share. They cover the guard against a hand-set
 * clock and its settings prompt, DateFormating texts read back under a French default locale, and
 * empty or garbled dates. They also cover the upload size limit and the amount filter. Each test
 * builds its own input; find walks the view tree for the prompt's texts.
 */
package com.quariren.crm.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quariren.crm.Host;
import com.quariren.crm.R;
import com.quariren.crm.activity.RegistrationActivity;
import com.quariren.crm.fragments.DecimalDigitsInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilityRulesTest {

    /** With automatic date and time off, the guard of day start, work end and submit says so and offers the settings. */
    @Test
    public void phoneDateTimeCheckStopsWhenTheClockIsSetByHand() throws Exception {
        Host.permissionsGranted();
        Activity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        View parent = screen.findViewById(R.id.activity_registration);

        Settings.Global.putInt(screen.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        assertTrue(GlobalMethods.checkDateTimePhoneSetting(screen, parent));

        Settings.Global.putInt(screen.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        // With AUTO_TIME 0 the check returns false and posts its prompt; idling the main looper
        // lets the prompt show before the tree is searched.
        assertFalse(GlobalMethods.checkDateTimePhoneSetting(screen, parent));
        shadowOf(Looper.getMainLooper()).idle();
        // Searching from the window's decor view finds the prompt wherever it is attached, not
        // only inside the registration layout.
        View root = screen.getWindow().getDecorView();
        assertTrue(find(root, "Turn on automatic date and time in the phone settings") != null);
        find(root, "Settings").performClick();
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(screen.getApplication()).getNextStartedActivity().getAction());
    }

    /** What the app writes (server, screen, leave and work-time forms) it reads back, whatever the phone language. */
    @Test
    public void dateTextsReadBackInEveryPhoneLanguage() {
        // The default locale is global to the JVM, so it is saved here and restored in finally;
        // later tests would otherwise run in French.
        Locale phone = Locale.getDefault();
        // A format built on the default locale would write a French month name here, so the
        // English months asserted below show that each format fixes its own locale.
        Locale.setDefault(Locale.FRANCE);
        try {
            // GregorianCalendar counts months from zero, so Calendar.MARCH is month 2; the time is
            // 14:30:00 local time.
            Date t = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30, 0).getTime();
            assertEquals("05-Mar-2024 14:30:00", DateFormating.getCurrentDateTime(t));
            assertEquals(t, DateFormating.getStringToDate(DateFormating.getCurrentDateTime(t)));
            // 14:30 becomes 02:30 PM and the seconds are dropped; since they are zero, the next
            // line reads back the same Date.
            assertEquals("05-Mar-2024 02:30 PM", DateFormating.getLastSynTime(t));
            assertEquals(t, DateFormating.getStringToAppointmentDate(DateFormating.getLastSynTime(t)));
            assertEquals(DateFormating.removeTime(t), DateFormating.convertStringToDate(DateFormating.getCurrentDateLeave(t)));
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // The text carries no year, so the submit format adds the current one; the expected
            // text reads the year the same way, so both must run in the same year.
            assertEquals("05-Mar-" + year + " 14:30:00", DateFormating.getDateFormatToSubmitOnServer("05-Mar 02:30 PM"));
            // A start one minute after the end gives 1.
            assertEquals(1, GlobalMethods.validateWorkStartEndTimes("05-Mar 02:31 PM", "05-Mar 02:30 PM"));
        } finally {
            Locale.setDefault(phone);
        }
    }

    /** An empty, impossible or garbled date gives no Date, is shown as it came, and compares as unknown (-2). */
    @Test
    public void emptyOrMalformedDatesAreNotTakenForDates() {
        assertNull(DateFormating.getStringToDate(""));
        assertNull(DateFormating.getStringToDate(null));
        // A lenient parse would roll 31 February over into March; null shows that out-of-range
        // days are refused.
        assertNull(DateFormating.getStringToDate("31-Feb-2024 10:00:00"));
        assertNull(DateFormating.getStringToAppointmentDate("tomorrow"));
        assertEquals("tomorrow", DateFormating.getAttendanceAdapterFormat("tomorrow"));
        assertEquals("", DateFormating.getSLADate(null));
        assertEquals(-2, DateFormating.mCompairDate("", "05-Mar-2024 14:30"));
        assertEquals(-2, GlobalMethods.validateWorkStartEndTimes("", "05-Mar 02:30 PM"));
    }

    /** A photo or document of 5 MB goes up; one byte more gives the message with the limit. */
    @Test
    public void fileSizeLimitIsFiveMegabytes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "upload.jpg");
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            // 5L * 1024 * 1024 = 5,242,880 bytes, computed as a long; setLength grows the file
            // without writing, and exactly this size passes with null.
            f.setLength(5L * 1024 * 1024);
            assertNull(GlobalMethods.checkFileSize(app, file));
            f.setLength(5L * 1024 * 1024 + 1);
            assertEquals("File size must be less than 5 MB", GlobalMethods.checkFileSize(app, file));
        }
    }

    /** An amount field (5, 2) as the expense screen sets it takes 12345.67 and refuses a third decimal or sixth digit. */
    @Test
    public void amountFieldRefusesAThirdDecimal() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
        amount.append("12345.67");
        // 12345.678 would have a third decimal, so the filter drops the 8 and the text stays as it
        // was.
        amount.append("8");
        assertEquals("12345.67", amount.getText().toString());
        // 912345.67 would have six digits before the point, so the 9 is refused too.
        amount.getText().insert(0, "9");
        assertEquals("12345.67", amount.getText().toString());
    }

    /**
     * Depth-first in child order; returns the first TextView whose whole text equals text, else
     * null. contentEquals compares characters, so styled CharSequence texts match as well.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
