package id.co.mivivik.simsalestracker.model

import com.google.gson.annotations.SerializedName

/** The days of a leave kind left this year, as the server writes them. */
data class RemainingLeave(
    @SerializedName("remaining-days")
    val remainingDays: String = ""
)
