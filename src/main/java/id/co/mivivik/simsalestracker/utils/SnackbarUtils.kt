/*
 * Shows a short snackbar with the message, anchored at the given view's hierarchy.
 */
package id.co.mivivik.simsalestracker.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar

fun showShortSnackbar(view: View, message: String) = Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
