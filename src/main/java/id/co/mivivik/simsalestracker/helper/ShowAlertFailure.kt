/*
 * Failure-dialog callback that just dismisses the dialog it is handed.
 */
package id.co.mivivik.simsalestracker.helper

import android.content.DialogInterface

val ShowAlert_Failure: (d: DialogInterface) -> Unit = { d -> d.dismiss() }
