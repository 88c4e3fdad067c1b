/*
 * Serializes the device id under the hyphenated key device-id, which a Kotlin identifier cannot
 * spell.
 */
package id.co.mivivik.simsalestracker.model

import com.google.gson.annotations.SerializedName

data class DeviceIdModel(
    @SerializedName("device-id")
    var deviceId: String
)
