/*
 * Text-input callback that stores whatever the user typed as the fragment's earlyOutDescription,
 * ignoring the dialog argument.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import com.afollestad.materialdialogs.MaterialDialog

class CheckOutNowDescriptionListener(
    private val fragment: AttendanceFragment,
) : (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, text: CharSequence) {
        fragment.earlyOutDescription = text.toString()
    }
}
