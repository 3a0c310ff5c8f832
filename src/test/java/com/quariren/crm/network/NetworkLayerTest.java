/*
 * Exercises the app's request path both directly and through the screens. callList builds a
 * getCallList request with the stored user, token and request id 7 and sends it through
 * ServerRequest. Answer records whatever the listener is told, so the tests can wait on it with
 * settleUntil. online switches the shadow connectivity manager between connected and disconnected
 * Wi-Fi, which the offline test uses to queue a query in the local database until the scheduled
 * sync sends it. roomWith searches the server's war rooms for the message carrying a remark.
 */
package com.quariren.crm.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quariren.crm.Host;
import com.quariren.crm.Journeys;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.quariren.stubs.server.Store;

import fenraDor.DaoSession;
import fenraDor.WarRoomQueryTable;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The network layer every job rests on: ServerRequest and its listener, the token refresh, and the offline queue
 * (MiddleLayerDispatcher, ScheduledJobTable, ForceSynService, RequestProcessor).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /** A request through ServerRequest is answered by the server, parsed into its class and handed to its listener. */
    @Test
    public void answerReachesTheListener() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        // The user id is read from the preferences of the current company's database, which login
        // filled.
        String me = new CompanyPreference(home, new SharedPreference(home).getDbOfCurrentCompany()).getUserId();
        Answer answer = new Answer();

        callList(home, answer);

        assertTrue(Host.settleUntil(() -> answer.model != null, 10000));
        // Only the overload taking an int records the id, so this also shows the answer came
        // through it with the id callList passed.
        assertEquals(7, answer.requestId);
        List<String> ids = ((CallListResponse) answer.model).getCallList().stream()
                .map(CallListResponse.CallDetails::getCallId).collect(Collectors.toList());
        assertTrue(ids.contains("QC24000101"));
        for (String id : ids) {
            // Every returned call must be assigned to the logged-in engineer on the server.
            assertEquals(me, Host.server().store().callById(id).get("technicianId").getAsString());
        }
    }

    /** An expired token is traded for a new one at /getToken and the request is sent again with it. */
    @Test
    public void expiredTokenIsRefreshedAndTheRequestSentAgain() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        String db = new SharedPreference(home).getDbOfCurrentCompany();
        String oldToken = new CompanyPreference(home, db).getAuthToken();
        // Every token the server issued is now expired, including the one stored at login.
        Host.server().store().expireTokens();
        Answer answer = new Answer();

        callList(home, answer);

        // Waiting on either field stops the wait as soon as a failure arrives instead of running
        // to the timeout.
        assertTrue(Host.settleUntil(() -> answer.model != null || answer.error != null, 10000));
        assertNull(answer.error);
        // The answer that arrives is the one to the resent request, not an error for the expired
        // token.
        assertEquals("1", answer.model.getWSState());
        // The refreshed token is written back to the company preferences in place of the login
        // token.
        assertNotEquals(oldToken, new CompanyPreference(home, db).getAuthToken());
    }

    /**
     * A war-room query sent offline waits in the queue; once the device is online again the recurring sync job that
     * the home scheduled comes due, ForceSynService sends the query and its row is marked delivered.
     */
    @Test
    public void queryMadeOfflineIsSentWhenTheSyncJobComesDue() throws Exception {
        LoginActivity home = Journeys.registerAndLogIn();
        Store server = Host.server().store();
        String remark = "Compressor noise persists after the gas refill";
        // Connectivity is off before the war room opens, so the send finds no network.
        online(home, false);
        // Opens the war room screen for call QC24000101, with null for the last two arguments.
        home.warRoomListener("QC24000101", null, null);
        Host.settle(1000);
        Journeys.type(home, R.id.et_remark, remark);
        Journeys.tap(home, R.id.tv_send);
        Host.settle(2000);

        DaoSession db = QuarirenApplication.getDaoSession();
        // One scheduled job row exists for the queued work, the query row is flagged as queued,
        // and the server has no message with the remark.
        assertEquals(1, db.getScheduledJobTableDao().count());
        assertEquals(Boolean.TRUE, db.getWarRoomQueryTableDao().loadAll().get(0).getIsQueued());
        assertNull(roomWith(server, remark));

        online(home, true);
        // the recurring job's window (MiddleLayerDispatcher) opens 20 minutes after the home scheduled it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        // The test polls the server for up to 20 s until the remark arrives.
        assertTrue(Host.settleUntil(() -> roomWith(server, remark) != null, 20000));
        Host.settle(1000);

        // Clearing the session drops the entities it has cached, so the reload below reads the
        // rows as the sync left them.
        db.clear();
        WarRoomQueryTable query = db.getWarRoomQueryTableDao().loadAll().get(0);
        assertEquals(Boolean.TRUE, query.getIsDelivered());
        // The local row keeps the responseId the server gave the message.
        assertEquals(roomWith(server, remark).get("responseId").getAsString(), query.getResponseId());
        // The scheduled job row is gone once the queue has been sent.
        assertEquals(0, db.getScheduledJobTableDao().count());
    }

    /** The message of the server's war rooms that carries this remark, or null. */
    private static JsonObject roomWith(Store server, String remark) {
        // The first match wins, and the method returns null when no room holds a message with this
        // exact remark.
        for (JsonObject room : server.warRooms()) {
            for (JsonElement message : room.getAsJsonArray("messages")) {
                if (remark.equals(message.getAsJsonObject().get("remark").getAsString())) {
                    return message.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static void callList(Context context, ServerResponseListener listener) {
        String db = new SharedPreference(context).getDbOfCurrentCompany();
        CompanyPreference company = new CompanyPreference(context, db);
        // The user id fills both the first and third places of getCallListJsonForEngineer. 7 is
        // the request id the listener gets back, and CallListResponse is the class the answer is
        // parsed into.
        new ServerRequest(context, Utility.getInstance().getBaseUrl(context, db) + "/getCallList",
                JsonRequests.getCallListJsonForEngineer(company.getUserId(), company.getAuthToken(), company.getUserId()),
                7, listener, db, CallListResponse.class).executeToServer();
    }

    private static void online(Context context, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow network info sets an available Wi-Fi network whose detailed state and state
        // are both CONNECTED or both DISCONNECTED.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** What a listener was told. */
    private static final class Answer implements ServerResponseListener {
        /**
         * These fields are written by the listener callbacks and read by the tests' polling
         * conditions.
         */
        BaseModel model;
        int requestId;
        String error;

        @Override
        public void onSuccess(BaseModel response) {
            model = response;
        }

        @Override
        public void onSuccess(BaseModel response, String tag) {
            model = response;
        }

        @Override
        public void onSuccess(BaseModel response, int code) {
            model = response;
            requestId = code;
        }

        @Override
        public void onError(String tag) {
            error = tag;
        }

        @Override
        public void onNetworkError(String tag, String errorMsg) {
            // A network error records its message rather than its tag, so error is non-null for
            // either kind of failure.
            error = errorMsg;
        }
    }
}
