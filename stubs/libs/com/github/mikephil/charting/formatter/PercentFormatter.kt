// Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter): value text formatters.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.charts.PieChart
import java.text.DecimalFormat

open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}

/** One decimal, with " %" added when the chart shows percentages. */
class PercentFormatter(private val chart: PieChart) : ValueFormatter() {
    private val format = DecimalFormat("###,###,##0.0")

    override fun getFormattedValue(value: Float): String =
        format.format(value) + if (chart.usePercentValues) " %" else ""
}
