/*
 * Holds version-check results as four nullable Strings and extends BaseModel.
 */
package com.quariren.crm.gsonModels

class VerifyAppVersionResponse : BaseModel() {
    var isUpdateAvailable: String? = null
    var isUpdateMandatory: String? = null
    var verifyAppVersionMsg: String? = null
    var updateURL: String? = null
}
