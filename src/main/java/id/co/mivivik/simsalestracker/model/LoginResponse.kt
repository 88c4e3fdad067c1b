package id.co.mivivik.simsalestracker.model

import com.google.gson.annotations.SerializedName

/**
 * The authenticate answer: the session token and the device id the account is bound to. A null
 * deviceId makes LoginActivity offer to generate a new one.
 */
data class LoginResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("device-id")
    val deviceId: String?
)
