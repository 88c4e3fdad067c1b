// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.PieChart): a view drawing its
// PieData as coloured slices (clockwise from the top) with value texts and an optional hole.
package com.github.mikephil.charting.charts

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class PieChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var data: PieData? = null

    /** Values are shown as percentages of the total. */
    var usePercentValues = false

    /** Part of the hole radius the centre text may use (this stand-in draws no centre text). */
    var centerTextRadiusPercent = 100f
    var isDrawHoleEnabled = true

    /** Hole and the translucent ring around it, in percent of the pie radius. */
    var holeRadius = 50f
    var transparentCircleRadius = 55f
    val legend = Legend()
    val description = Description()

    private var phase = 1f
    private var highlighted = IntArray(0)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val oval = RectF()

    /** Grows the slices from nothing to their full angle. */
    fun animateY(durationMillis: Int, easing: TimeInterpolator) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            interpolator = easing
            addUpdateListener { phase = it.animatedValue as Float; invalidate() }
        }.start()
    }

    /** Pushes the slices at these entry indices out by the data set's selectionShift; null clears. */
    fun highlightValues(indices: IntArray?) {
        highlighted = indices ?: IntArray(0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val set = data?.dataSet ?: return
        val total = set.entries.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f || set.colors.isEmpty()) return
        val density = resources.displayMetrics.density
        val shift = set.selectionShift * density
        val outside = set.yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE
        textPaint.textSize = set.valueTextSize * density
        textPaint.color = set.valueTextColor
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(width, height) / 2f - shift - if (outside) textPaint.textSize * 2f else 0f
        if (radius <= 0f) return
        val hole = if (isDrawHoleEnabled) radius * holeRadius / 100f else 0f

        val mids = FloatArray(set.entries.size)
        var angle = -90f
        set.entries.forEachIndexed { i, entry ->
            val sweep = entry.value / total * 360f * phase
            mids[i] = Math.toRadians((angle + sweep / 2f).toDouble()).toFloat()
            val off = if (i in highlighted) shift else 0f
            val dx = cos(mids[i]) * off
            val dy = sin(mids[i]) * off
            oval.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy)
            paint.color = set.colors[i % set.colors.size]
            canvas.drawArc(oval, angle, sweep, true, paint)
            angle += sweep
        }
        if (isDrawHoleEnabled) {
            paint.color = Color.argb(100, 255, 255, 255)
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint)
            paint.color = Color.WHITE
            canvas.drawCircle(cx, cy, hole, paint)
        }
        val textRadius = if (outside) radius + textPaint.textSize else (radius + hole) / 2f
        set.entries.forEachIndexed { i, entry ->
            val value = if (usePercentValues) entry.value / total * 100f else entry.value
            val text = set.valueFormatter?.getFormattedValue(value) ?: value.toString()
            canvas.drawText(text, cx + cos(mids[i]) * textRadius, cy + sin(mids[i]) * textRadius + textPaint.textSize / 3f, textPaint)
        }
    }
}
