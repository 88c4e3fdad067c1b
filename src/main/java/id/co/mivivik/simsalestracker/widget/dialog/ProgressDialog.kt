/*
 * A non-cancelable progress dialog whose Builder creates it on first show and reuses it.
 */
package id.co.mivivik.simsalestracker.widget.dialog

import android.app.Activity
import android.app.Dialog
import id.co.mivivik.simsalestracker.databinding.DialogProgressBinding

/** A progress dialog over the given activity that the user cannot dismiss. */
class ProgressDialog private constructor(activity: Activity) : Dialog(activity) {

    init {
        setContentView(DialogProgressBinding.inflate(layoutInflater).root)
        // Back and taps outside the dialog do not close it, so only dismiss does.
        setCancelable(false)
    }

    class Builder(private val activity: Activity) {
        /**
         * Created on the first show and reused afterwards, so repeated show calls never stack
         * dialogs.
         */
        private var dialog: ProgressDialog? = null

        fun show() {
            // No dialog is created or shown for an activity that is finishing.
            if (activity.isFinishing) return
            (dialog ?: ProgressDialog(activity).also { dialog = it }).show()
        }

        fun dismiss() {
            dialog?.dismiss()
        }
    }
}
