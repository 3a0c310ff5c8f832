package com.fendania.api;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Stand-in for the card-payment SDK's entry point (the SDK and its card reader can't be had here). Each call opens
 * the SDK's screen for a result, as the real one does; here that screen is {@link CardTerminalActivity}, a terminal
 * with no reader attached, so every step comes back cancelled and no card is ever paid.
 */
public final class EzeAPI {

    private EzeAPI() {
    }

    public static void initialize(Activity activity, int requestCode, JSONObject params) {
        start(activity, requestCode, "initialize");
    }

    public static void prepareDevice(Activity activity, int requestCode) {
        start(activity, requestCode, "prepareDevice");
    }

    public static void checkForIncompleteTransaction(Activity activity, int requestCode) {
        start(activity, requestCode, "checkForIncompleteTransaction");
    }

    public static void cardTransaction(Activity activity, int requestCode, JSONObject params) {
        start(activity, requestCode, "cardTransaction");
    }

    private static void start(Activity activity, int requestCode, String method) {
        activity.startActivityForResult(new Intent(activity, CardTerminalActivity.class)
                .putExtra(CardTerminalActivity.EXTRA_METHOD, method), requestCode);
    }
}
