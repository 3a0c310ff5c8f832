/*
 * Models push notifications as a list, empty by default. Each entry has a type, message, company
 * code and name, an expiry string and an optional list of DataKeys holding call, war room,
 * response, attendance and pending-reason fields.
 */
package com.quariren.crm.gsonModels

class PushReceivedResponse : BaseModel(){
    var pushNotification : ArrayList<PushKeys> = arrayListOf()

    inner class PushKeys{
        var pushType : String? = null
        var message: String? = null
        var appCompanyCode: String? = null
        var appCompanyName: String? = null
        var expiryDate: String? = null
        var data: ArrayList<DataKeys>? = null
    }
    inner class DataKeys{
        var callId : String? = null
        var masterType : String? = null
        var warRoomId : String? = null
        var responseId : String? = null
        var attendanceDate : String? = null
        var callStage : String? = null
        var pendingReason : String? = null
    }
}
