/*
 * Shows a single non-cancelable progress dialog with a custom message, and dismisses it later. The
 * shared mMaterialDialog field links showing and dismissing, so calls pair show then dismiss.
 */
package id.co.mivivik.simsalestracker.helper

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.utils.USize

object DialogUtils {

    /**
     * Holds only the latest dialog; a second show replaces it, so dismiss reaches only that one.
     */
    private var mMaterialDialog: MaterialDialog? = null

    fun showProgressMaterialDialog(
        context: Context,
        msg: String = "Loading...",
        lifecycleOwner: LifecycleOwner? = null
    ) {
        availableContext(context) {
            mMaterialDialog = MaterialDialog(it).customView(R.layout.dialog_view_progress)
            mMaterialDialog?.getCustomView()?.findViewById<AppCompatTextView>(R.id.progress_message_text_view)?.text =
                msg
            mMaterialDialog?.let { MD ->
                MD.cornerRadius(16F)
                MD.maxWidth(literal = USize.dp2px(120f))
                MD.cancelable(false)
                MD.cancelOnTouchOutside(false)
                // An AppCompatActivity context becomes the lifecycle owner itself; otherwise the
                // lifecycleOwner argument is used, and with neither no owner is set.
                if (context is AppCompatActivity) {
                    MD.lifecycleOwner(context)
                } else
                    lifecycleOwner?.let { LO -> MD.lifecycleOwner(LO) }
                MD.show()
            }
        }
    }

    /**
     * Does nothing if no dialog was shown or it is already hidden.
     */
    fun dismissMaterialDialog() = mMaterialDialog?.let {
        if (it.isShowing) {
            it.dismiss()
        }
    }

}
