package id.co.mivivik.simsalestracker.model

import com.google.gson.annotations.SerializedName

/**
 * A kind of leave. hMin is how many days ahead a leave must start at the earliest, hPlus how many
 * days back it may start.
 */
data class LeaveKindModel(
    @SerializedName("leave-kind-id")
    val leaveKindId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("h_min")
    val hMin: Int = 0,
    @SerializedName("h_plus")
    val hPlus: Int = 0
)
