/*
 * Gathers a device's identity, build properties, memory figures and app version codes into one
 * mutable request object, on top of what BaseSubmitDataRequestModel adds. Callers fill the
 * properties one at a time. Every field starts null except the IMEI list, which starts empty, so
 * any value not set stays null.
 */
package com.quariren.crm.gsonModels

import java.util.ArrayList

class SendDeviceTokenRequestModel : BaseSubmitDataRequestModel() {
    var deviceName: String? = null
        get() = field
        set(deviceName) {
            field = deviceName
        }
    var deviceId: String? = null
        get() = field
        set(deviceId) {
            field = deviceId
        }
    var osType: String? = null
        get() = field
        set(osType) {
            field = osType
        }
    var androidVersion: String? = null
        get() = field
        set(androidVersion) {
            field = androidVersion
        }
    /**
     * The type is non-null, so the setter can only swap in another list; entries can be added to
     * the default empty list without assigning one.
     */
    var imei: ArrayList<String> = ArrayList<String>()
        get() = field
        set(imei) {
            field = imei
        }
    var resolution: String? = null
        get() = field
        set(resolution) {
            field = resolution
        }
    var previousVersionCode: String? = null
        get() = field
        set(previousVersionCode) {
            field = previousVersionCode
        }
    var currentVersionCode: String? = null
        get() = field
        set(currentVersionCode) {
            field = currentVersionCode
        }

    var buildManufacturer: String? = null
    var buildModel: String? = null
    var buildUser: String? = null
    var buildHost: String? = null
    var buildType: String? = null
    var buildVersionCodeIncremental: String? = null
    var buildVersionSDK: String? = null
    var buildVersionRelease: String? = null
    var buildBrand: String? = null
    var buildFingerprint: String? = null
    var buildVersionCodeBase: String? = null
    var buildSerial: String? = null
    var buildID: String? = null
    var buildBoard: String? = null
    var networkOperator: String? = null
    var availableInternalMemory: String? = null
    var totalInternalMemory: String? = null
    var availableExternalMemory: String? = null
    var totalExternalMemory: String? = null
    var cpuInfo: String? = null
    var memoryInfo: String? = null
    /**
     * Boolean? keeps three states: null until set, then true or false.
     */
    var isExternalMemmoryAvailable: Boolean? = null
    /**
     * This is a separate String; setIsExternalStoreageAvailable does not touch it.
     */
    var externalMemoryAvailable: String? = null

    /**
     * Takes a non-null Boolean, so it cannot reset the flag to null; only assigning the property
     * directly can.
     */
    fun setIsExternalStoreageAvailable(isExternalStoreageAvailable: Boolean) {
        this.isExternalMemmoryAvailable = isExternalStoreageAvailable
    }

}
