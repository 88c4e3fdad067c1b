/*
 * Holds today's clock-in and clock-out strings, read by Gson from hyphenated JSON keys, and either
 * may be null.
 */
package id.co.mivivik.simsalestracker.model

import com.google.gson.annotations.SerializedName

data class AttHistoryTodayModel(@SerializedName("clock-in")
                                val clockIn: String?,
                                @SerializedName("clock-out")
                                val clockOut: String?)
