/*
 * Dashboard target totals; qty_daily and qty_monthly JSON keys map to nullable counts declared to
 * default to zero.
 */
package id.co.mivivik.simsalestracker.model

import com.google.gson.annotations.SerializedName

data class TargetDashboard (
    val target: Long,
    val daily: Long,
    val monthly: Long,
    @SerializedName("qty_daily")
    val qtyDaily: Int? = 0,
    @SerializedName("qty_monthly")
    val qtyMonthly: Int? = 0
)
