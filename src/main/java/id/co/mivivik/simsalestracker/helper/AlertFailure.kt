/*
 * Dialog callback that only dismisses the dialog passed to it.
 */
package id.co.mivivik.simsalestracker.helper

import android.content.DialogInterface

val Alert_Failure: (d: DialogInterface) -> Unit = { d -> d.dismiss() }
