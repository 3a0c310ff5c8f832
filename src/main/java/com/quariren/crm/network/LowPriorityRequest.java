/*
 * Wraps Volley's JSON object request so every instance is sent as a POST at low priority; only the
 * priority differs from an ordinary JSON request.
 */
package com.quariren.crm.network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A JSON POST that Volley takes from its queue only after the normal and higher priority
 * requests waiting with it. ServerRequest uses it for uploads, so large bodies do not hold up the
 * ordinary calls.
 */
public class LowPriorityRequest extends JsonObjectRequest {

    /**
     * @param url           the end point of the request.
     * @param jsonRequest   the body, sent as JSON with a POST.
     * @param listener      gets the reply parsed as a JSONObject.
     * @param errorListener gets the network or parse error.
     */
    public LowPriorityRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The method is fixed to POST, so this class cannot be used for GET calls.
        super(Request.Method.POST, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Priority getPriority() {
        // Volley's queue orders requests by priority and then by the order they were added, so LOW
        // requests keep their own order among themselves.
        return Priority.LOW;
    }
}
