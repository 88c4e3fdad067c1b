/*
 * Stateless shared callback that closes whichever dialog invokes it, as a button action.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.answer

import com.afollestad.materialdialogs.MaterialDialog

object DismissDialogAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
