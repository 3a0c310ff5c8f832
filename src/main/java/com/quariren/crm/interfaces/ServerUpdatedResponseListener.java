/*
 * Extends the response callback with an onError overload that also receives the BaseModel
 * alongside the tag.
 */
package com.quariren.crm.interfaces;

import com.quariren.crm.gsonModels.BaseModel;

public interface ServerUpdatedResponseListener extends ServerResponseListener {
    void onError(BaseModel baseModel, String tag);
}
