/*
 * Builds and shows the off-request dialog. A required text input feeds OffDescriptionInput, which
 * stores the text on the fragment, and Submit hands off to OffSubmitAction, which reads that
 * stored description.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class OffRequestDialog(private val fragment: AttendanceFragment) : () -> Unit {

    override fun invoke() {
        MaterialDialog(fragment.requireActivity()).show {
            title(null, "Pengajuan Libur / Off")
            // The description is stored on every text change, not only on the positive button
            input(
                hint = "Keterangan Libur / Off",
                waitForPositiveButton = false,
                allowEmpty = false,
                callback = OffDescriptionInput(fragment)
            )
            // With allowEmpty false, the input keeps Submit disabled while the field is empty.
            positiveButton(
                text = "Submit",
                click = OffSubmitAction(fragment)
            )
            // Tying the dialog to the view lifecycle owner dismisses it when the fragment's view
            // is destroyed.
            lifecycleOwner(fragment.viewLifecycleOwner)
        }
    }

}
