/*
 * Converts dp to whole pixels at the system density, rounding to nearest: 3 dp at density 2.5
 * gives 8.
 */
package id.co.mivivik.simsalestracker.utils

import android.content.res.Resources

object USize {
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
