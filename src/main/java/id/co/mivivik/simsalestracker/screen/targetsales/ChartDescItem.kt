/*
 * Holds one chart legend entry: tint color, label and amount.
 */
package id.co.mivivik.simsalestracker.screen.targetsales

data class ChartDescItem(
    val color: Int,
    val name: String,
    val value: Long
)
