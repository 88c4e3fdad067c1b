/*
 * Dialog callback whose only action is dismissing the dialog it receives.
 */
package id.co.mivivik.simsalestracker.helper

import android.content.DialogInterface

val ShowAlertDismiss: (d: DialogInterface) -> Unit = { d -> d.dismiss() }
