// Stand-in for ImmutablePendingIntent (com.wada811.immutablependingintent): PendingIntents with
// FLAG_IMMUTABLE added.
package com.wada811.immutablependingintent

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object ImmutablePendingIntent {
    @JvmStatic
    fun getActivity(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getActivity(context, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)
}
