// Stand-in for MPAndroidChart (com.github.mikephil.charting.animation.Easing): easing curves.
package com.github.mikephil.charting.animation

import android.animation.TimeInterpolator

object Easing {
    @JvmField
    val EaseInOutQuad = TimeInterpolator { t -> if (t < 0.5f) 2f * t * t else -1f + (4f - 2f * t) * t }
}
