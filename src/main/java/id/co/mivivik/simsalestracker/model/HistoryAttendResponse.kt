package id.co.mivivik.simsalestracker.model

import com.google.gson.annotations.SerializedName

/** One page of attendance or overtime history. */
data class HistoryAttendResponse(
    @SerializedName("current_page")
    val currentPage: Int = 0,
    @SerializedName("data")
    val data: List<AttendItem> = emptyList(),
    @SerializedName("last_page")
    val lastPage: Int = 0,
    @SerializedName("total")
    val total: Int = 0
)
