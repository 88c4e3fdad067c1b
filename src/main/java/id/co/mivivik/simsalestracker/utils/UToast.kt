/*
 * Shows a short toast through BaseApp.context, so callers need no Context of their own.
 */
package id.co.mivivik.simsalestracker.utils

import android.widget.Toast
import id.co.mivivik.simsalestracker.app.BaseApp

object UToast {
    fun showShortToast(message: String) = Toast.makeText(BaseApp.context, message, Toast.LENGTH_SHORT).show()
}
