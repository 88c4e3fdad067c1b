/*
 * Holds one non-null toko string, read from the JSON key toko through SerializedName.
 */
package id.co.mivivik.simsalestracker.model

import com.google.gson.annotations.SerializedName

data class TokoResponse (
    @SerializedName("toko")
    val toko: String
    )
