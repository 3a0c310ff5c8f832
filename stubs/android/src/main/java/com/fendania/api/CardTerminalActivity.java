package com.fendania.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the card-payment SDK's own screen (the app's manifest declares it, as it would the SDK's). No card
 * reader is attached here: it answers each call at once with RESULT_CANCELED and the SDK's "response" extra,
 * {"status":"fail","error":{"code":"DEVICE_NOT_CONNECTED",...}}, so the payment does not go through.
 */
public class CardTerminalActivity extends Activity {

    static final String EXTRA_METHOD = "method";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject response = new JSONObject();
        try {
            response.put("status", "fail");
            response.put("error", new JSONObject()
                    .put("code", "DEVICE_NOT_CONNECTED")
                    .put("message", "No card reader is connected (" + getIntent().getStringExtra(EXTRA_METHOD) + ")"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_CANCELED, new Intent().putExtra("response", response.toString()));
        finish();
    }
}
