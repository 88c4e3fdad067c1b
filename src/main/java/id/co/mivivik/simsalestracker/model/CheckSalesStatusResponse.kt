/*
 * Plain holder of four fields; @Keep stops shrinking from removing or renaming them.
 */
package id.co.mivivik.simsalestracker.model

import androidx.annotation.Keep

@Keep
data class CheckSalesStatusResponse(
    val discount_and_promo: Boolean,
    val kind: String,
    val h_plus: Int,
    val type: String
)
