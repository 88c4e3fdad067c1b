/*
 * Generic paged list response with page numbers, a total and an answered count; it defaults to an
 * empty list and zeros when built without arguments.
 */
package id.co.mivivik.simsalestracker.net

import com.google.gson.annotations.SerializedName

data class BaseListApiResponse<T>(
  @SerializedName("current_page")
  val currentPage: Int = 0,
  @SerializedName("data")
  val data: List<T> = emptyList(),
  @SerializedName("last_page")
  val lastPage: Int = 0,
  @SerializedName("total")
  val total: Int = 0,
  @SerializedName("answered")
  val answered: Int = 0
)
