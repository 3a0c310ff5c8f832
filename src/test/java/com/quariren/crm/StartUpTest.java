/*
 * Checks that a new start of the app, carried from registration through login, ends with master
 * data marked loaded and a stored side menu.
 */
package com.quariren.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.CompanyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /** Registration, OTP, PIN, login and the master-data sync end on the home, with the server's side menu. */
    @Test
    public void registrationReachesTheHomeWithTheServersMenu() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        assertNotNull(home);
        assertTrue(new CompanyPreference(home).getIsMasterDataLoaded());
        assertTrue(QuarirenApplication.getDaoSession().getMenuListTableDao().count() > 0);
        // Registration's https URL must have reached the test server through its TLS tunnel, not
        // as plain HTTP.
        assertTrue(Host.server().answeredOverTls("registration"));
    }
}
