/*
 * Builds the registration activity on a fresh install and compares four of its views with fixed
 * English texts, so a change to their ids, strings.xml or the version name fails here first.
 */
package com.quariren.crm;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.quariren.crm.activity.RegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** On a first install the registration screen comes up with its layout, its prompts from strings.xml and the manifest's version. */
    @Test
    public void registrationScreenShowsItsPromptFromResources() throws Exception {
        // Permissions are granted before buildActivity, because setup() takes the activity through
        // create, start and resume in one call.
        Host.permissionsGranted();
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();

        assertEquals("Enter your company code and mobile number to register", text(screen, R.id.reg_text));
        assertEquals("Company code", ((TextView) screen.findViewById(R.id.et_company_code)).getHint().toString());
        assertEquals("Submit", text(screen, R.id.tv_submit));
        assertEquals("1.0(1)", text(screen, R.id.tv_version));
    }

    /**
     * A missing id gives a NullPointerException and a view of another type a ClassCastException,
     * and either fails the test.
     */
    private static String text(RegistrationActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
