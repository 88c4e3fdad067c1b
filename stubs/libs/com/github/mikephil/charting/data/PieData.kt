// Stand-in for MPAndroidChart (com.github.mikephil.charting.data): pie entries, their data set
// (colours and value text style) and the chart data holding it.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

class PieEntry(val value: Float) {
    constructor(value: Long) : this(value.toFloat())
}

class PieDataSet(val entries: List<PieEntry>, val label: String) {
    enum class ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    /** How far (dp) a highlighted slice moves out of the pie. */
    var selectionShift = 12f

    /** Value text size in dp. */
    var valueTextSize = 13f
    var valueTextColor = Color.BLACK

    /** Where entry labels go; the app's entries carry none, so only values are drawn. */
    var xValuePosition = ValuePosition.INSIDE_SLICE
    var yValuePosition = ValuePosition.INSIDE_SLICE

    /** Slice colours, used in entry order and repeated when fewer than the entries. */
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))
    var valueFormatter: ValueFormatter? = null
}

class PieData(val dataSet: PieDataSet)
