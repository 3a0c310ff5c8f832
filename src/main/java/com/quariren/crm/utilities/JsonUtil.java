/*
 * Converts between JSON text and model objects in both directions through the one Gson instance
 * QuarirenApplication returns, so whatever settings that instance carries apply equally to every
 * caller, for reading and writing alike.
 */
package com.quariren.crm.utilities;

import com.quariren.crm.application.QuarirenApplication;

/**
 * JSON conversion through the app's shared Gson instance, for request bodies, stored preference
 * values and server responses.
 */
public class JsonUtil {

    /**
     * Parses json into an instance of modelClass; callers cast the result. Gson gives null for
     * null or empty input and throws JsonSyntaxException for text that is not valid JSON.
     */
    public static Object convertJsonToModel(String json, Class<?> modelClass) {
        return QuarirenApplication.getGsonInstance().fromJson(json, modelClass);
    }

    /**
     * Serialises the model to JSON. Null fields are left out, as Gson does by default.
     */
    public static String convertModelToJson(Object model) {
        return QuarirenApplication.getGsonInstance().toJson(model);
    }
}
