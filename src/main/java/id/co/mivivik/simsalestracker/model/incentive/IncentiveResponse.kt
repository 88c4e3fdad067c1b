/*
 * Wraps one page of incentive results, where currentPage and lastPage let callers tell whether
 * more pages remain.
 */
package id.co.mivivik.simsalestracker.model.incentive

import com.google.gson.annotations.SerializedName

data class IncentiveResponse(
    @SerializedName("current_page")
    val currentPage: Int = 0,

    @SerializedName("data")
    val data: List<IncentiveData> = emptyList(),

    @SerializedName("last_page")
    val lastPage: Int = 0,

    @SerializedName("total")
    val total: Int = 0
)
