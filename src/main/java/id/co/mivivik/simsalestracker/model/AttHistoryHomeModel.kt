/*
 * Holds attendance counts for sick, off, abstain and late days, which Gson fills from the JSON
 * keys named in the annotations.
 */
package id.co.mivivik.simsalestracker.model

import com.google.gson.annotations.SerializedName

data class AttHistoryHomeModel(@SerializedName("sick")
                               val sick: Int = 0,
                               @SerializedName("off")
                               val off: Int = 0,
                               @SerializedName("abstain")
                               val abstain: Int = 0,
                               @SerializedName("late")
                               val late: Int = 0)
