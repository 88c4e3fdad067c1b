/*
 * Holds one incentive period, naming its month and year, as read from JSON; the isDownloaded flag
 * is kept separately from these keys.
 */
package id.co.mivivik.simsalestracker.model.incentive

import com.google.gson.annotations.SerializedName

data class IncentiveData(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("month")
    val month: Int = 0,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("periode")
    val periode: String = "",

    @SerializedName("year")
    val year: Int = 0,
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it stays
     * false until code sets it.
     */
    var isDownloaded: Boolean = false
}
