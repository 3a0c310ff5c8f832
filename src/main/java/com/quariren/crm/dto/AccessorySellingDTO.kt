/*
 * Mutable holder for one accessory's photo, name, id, two stock counts and price, all nullable.
 */
package com.quariren.crm.dto

class AccessorySellingDTO {
    var accessoryPhoto:String? = null
    var technicianStock:Int? = null
    var accessoryName:String? = null
    var accessoryId:Int? = null
    var ascStock:Int? = null
    var price:Int? = null
}
