package id.co.mivivik.simsalestracker.utils

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** Dark status bar icons when isLight, for a light status bar background. */
fun Activity.setLightStatusBar(isLight: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
}

fun setLightStatusBar(activity: Activity, isLight: Boolean, @ColorRes color: Int) {
    activity.window.statusBarColor = ContextCompat.getColor(activity, color)
    activity.setLightStatusBar(isLight)
}
