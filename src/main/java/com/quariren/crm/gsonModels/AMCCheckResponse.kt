/*
 * Carries an eligibility flag, an optional list of tariff plans with duration and price breakdown,
 * and a state value; all start null until filled.
 */
package com.quariren.crm.gsonModels

class AMCCheckResponse : BaseModel() {
    var AmcEligibility: Int? = null
    var AMCResTerrifPlan: ArrayList<AMCPlane>? = null
    var WSState: Int? = null

    inner class AMCPlane {
        var PlanName: String? = null
        var Duration: Int? = null
        var BasicPrice: Float? = null
        var DiscountAmount: Float? = null
        var TaxAmount: Float? = null
        var TotalAmount: Float? = null
        var NetAmount: Float? = null
    }
}
