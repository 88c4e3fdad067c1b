/*
 * Records finger strokes into one Path and redraws it on each change. onTouchEvent extends the
 * path and calls invalidate, which schedules onDraw, and clear empties the path the same way.
 */
package id.co.mivivik.simsalestracker.screen.signature

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View

/**
 * A pad the user signs on: each touch stroke is added to one Path, which is drawn in black.
 */
class SignatureView(context: Context) : View(context) {

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        // The stroke is 4 dp converted to pixels, so at density 2.0 it is 8 px wide.
        strokeWidth = 4 * resources.displayMetrics.density
    }

    fun clear() {
        path.reset()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true on ACTION_DOWN is what makes the view receive the following moves. Every
        // other action, including ACTION_UP, returns false without redrawing.
        when (event.action) {
            // Each down starts a new subpath, so two separate strokes are not joined by a straight
            // line.
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            else -> return false
        }
        // Only a change to the path schedules a redraw.
        invalidate()
        return true
    }
}
