/*
 * Builds and shows the sick-request dialog. A required text input feeds SickDescriptionInput,
 * which stores the text on the fragment, and the Next button passes control to SickSubmitAction
 * for image picking.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class SickRequestDialog(private val fragment: AttendanceFragment) : () -> Unit {

    override fun invoke() {
        MaterialDialog(fragment.requireActivity()).show {
            title(null, "Pengajuan Sakit")
            // The description is stored on every text change, not only on the positive button
            input(
                hint = "Keterangan Sakit",
                waitForPositiveButton = false,
                allowEmpty = false,
                callback = SickDescriptionInput(fragment)
            )
            // With allowEmpty false, the input keeps Next disabled while the field is empty.
            positiveButton(
                text = "Next",
                click = SickSubmitAction(fragment)
            )
            // Tying the dialog to the view lifecycle owner dismisses it when the fragment's view
            // is destroyed.
            lifecycleOwner(fragment.viewLifecycleOwner)
        }
    }

}
