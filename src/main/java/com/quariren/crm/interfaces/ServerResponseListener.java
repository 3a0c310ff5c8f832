/*
 * Response callback with three onSuccess overloads for a BaseModel: bare, with a string tag, or
 * with an int code. It also has onError, keyed by tag, and onNetworkError, keyed by tag with a
 * message. Implementers must provide all five methods.
 */
package com.quariren.crm.interfaces;

import com.quariren.crm.gsonModels.BaseModel;

public interface ServerResponseListener {
    void onSuccess(BaseModel response);

    void onSuccess(BaseModel response, String tag);

    void onSuccess(BaseModel response, int code);

    void onError(String tag);

    void onNetworkError(String tag, String errorMsg);

}
