/*
 * Chainable Intent extensions that each add one launch flag.
 */
package id.co.mivivik.simsalestracker.helper

import android.content.Intent

fun Intent.clearTop(): Intent = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

fun Intent.newTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
