/*
 * Gson fills the two integer fields from the JSON keys h_plus and h_min.
 */
package id.co.mivivik.simsalestracker.screen.attendance.overtime

import com.google.gson.annotations.SerializedName

data class CheckOvertimeResponse(
    @SerializedName("h_plus") val hPlus: Int,
    @SerializedName("h_min") val hMin: Int,
)
