/*
 * Carries target, realisasi and sisa as Long totals, with no JSON name annotations.
 */
package id.co.mivivik.simsalestracker.model

data class TargetData (
    val target: Long,
    val realisasi: Long,
    val sisa: Long
)
