/*
 * Holds the accessory list, which is empty by default; the fragment picks items for purchase by
 * their isChecked flag.
 */
package com.quariren.crm.gsonModels

import java.io.Serializable

class AccessoryListResponse : BaseModel(), Serializable {
    var accessoryList: ArrayList<AccessoryListKeys> = arrayListOf()

     /**
      * Because this is an inner class, each item references its enclosing response, which is also
      * Serializable and is written along with it.
      */
     inner class AccessoryListKeys : Serializable{
        var accessoryPhoto:String? = null
        var accessoryName:String? = null
        var accessoryId:Int? = null
        var ascStock:Int? = null
        var technicianStock:Int? = null
        var price:Int? = null
        var isChecked:Boolean = false
    }
}
