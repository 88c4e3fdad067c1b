/*
 * Gson-mapped, Parcelable dashboard totals: a monthly block and a today block, each pairing a
 * Double price with an Int quantity.
 */
package id.co.mivivik.simsalestracker.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and a key absent from the
 * JSON keeps its zero value.
 */
@Parcelize
data class SaleDashboardResponse(
    @SerializedName("monthly")
    val monthly: Monthly = Monthly(),
    @SerializedName("today")
    val today: Today = Today()
) : Parcelable {

    @Parcelize
    data class Monthly(
        @SerializedName("price")
        val price: Double = 0.0,
        @SerializedName("qty")
        val qty: Int = 0
    ) : Parcelable

    @Parcelize
    data class Today(
        @SerializedName("price")
        val price: Double = 0.0,
        @SerializedName("qty")
        val qty: Int = 0
    ) : Parcelable
}
