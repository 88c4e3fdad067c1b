/*
 * Holds one page of sales, where currentPage and lastPage bound paging, total counts all rows, and
 * data holds this page.
 */
package id.co.mivivik.simsalestracker.model

import com.google.gson.annotations.SerializedName

data class SaleResponse(
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("data")
    val `data`: List<SaleData>,
    @SerializedName("last_page")
    val lastPage: Int,
    @SerializedName("total")
    val total: Int
)
