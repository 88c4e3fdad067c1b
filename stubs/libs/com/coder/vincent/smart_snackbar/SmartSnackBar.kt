// Stand-in for SmartSnackBar (com.coder.vincent.smart_snackbar.SmartSnackBar): a Material Snackbar
// shown at the top of the activity's content, with a background colour and an icon beside the text.
package com.coder.vincent.smart_snackbar

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SmartSnackBar private constructor(private val activity: AppCompatActivity) {
    private var config = Config()

    fun config() = Config()

    /**
     * Style of the bar. iconPosition: 1 left of the text, 2 above, 3 right, 4 below.
     */
    inner class Config {
        @ColorRes private var backgroundColor = 0
        @DrawableRes private var icon = 0
        private var iconSizeDp = 24f
        private var iconPosition = 1
        private var iconPaddingDp = 8f

        fun backgroundColorResource(@ColorRes id: Int): Config { backgroundColor = id; return this }
        fun icon(@DrawableRes id: Int): Config { icon = id; return this }
        fun iconSizeDp(size: Float): Config { iconSizeDp = size; return this }
        fun iconPosition(position: Int): Config { iconPosition = position; return this }
        fun iconPaddingDp(padding: Float): Config { iconPaddingDp = padding; return this }

        fun apply(): SmartSnackBar {
            config = this
            return this@SmartSnackBar
        }

        internal fun style(bar: Snackbar) {
            val density = activity.resources.displayMetrics.density
            if (backgroundColor != 0) bar.setBackgroundTint(ContextCompat.getColor(activity, backgroundColor))
            if (icon == 0) return
            val size = (iconSizeDp * density).toInt()
            val drawable = ContextCompat.getDrawable(activity, icon)?.apply { setBounds(0, 0, size, size) }
            val sides = arrayOfNulls<Drawable>(4).also { it[(iconPosition - 1).coerceIn(0, 3)] = drawable }
            bar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.apply {
                setCompoundDrawables(sides[0], sides[1], sides[2], sides[3])
                compoundDrawablePadding = (iconPaddingDp * density).toInt()
            }
        }
    }

    fun show(message: String) {
        val bar = Snackbar.make(activity.findViewById<ViewGroup>(android.R.id.content), message, Snackbar.LENGTH_SHORT)
        bar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
        (bar.view.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            bar.view.layoutParams = it
        }
        config.style(bar)
        // Material's queue holds a bar weakly: a bar waiting behind the one showing is held here until dismissed.
        held += bar
        bar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar, event: Int) { held -= transientBottomBar }
        })
        bar.show()
    }

    companion object {
        private val held = mutableSetOf<Snackbar>()

        @JvmStatic
        fun top(activity: AppCompatActivity) = SmartSnackBar(activity)
    }
}
