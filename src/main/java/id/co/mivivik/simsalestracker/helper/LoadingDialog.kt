/*
 * A non-cancellable loading overlay built as a DialogFragment: onCreateDialog wraps loader_layout
 * in an AlertDialog with a transparent, undimmed window, and dismiss goes through the variant that
 * tolerates saved state.
 */
package id.co.mivivik.simsalestracker.helper

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import id.co.mivivik.simsalestracker.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is set on the fragment as well as the dialog, because DialogFragment applies its
        // own flag to the dialog, so back presses can't close it.
        isCancelable = false
        val dialogView = requireActivity().layoutInflater.inflate(R.layout.loader_layout, null)
        val builder = AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setView(dialogView)
            .create()

        lifecycleScope.launch {
            delay(15000)
        }

        builder.setCanceledOnTouchOutside(false)
        builder.setCancelable(false)

        builder.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // Assigning the attributes back is what makes the window pick up the changed dim
            // amount; zero leaves the screen behind undimmed.
            attributes.run {
                dimAmount = 0.0f
                this@apply.attributes = this
            }
        }

        return builder
    }

    override fun dismiss() {
        // This avoids IllegalStateException when hiding after the host has saved its state.
        dismissAllowingStateLoss()
    }

}
