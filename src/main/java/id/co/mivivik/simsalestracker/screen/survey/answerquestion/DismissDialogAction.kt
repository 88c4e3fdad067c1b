/*
 * Dialog button action that only closes the MaterialDialog it is given.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import com.afollestad.materialdialogs.MaterialDialog

private object DismissDialogAction: (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
