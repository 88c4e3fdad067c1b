/*
 * Writes a time into the home header, putting the short date into tvDate and the clock into
 * tvClock.
 */
package id.co.mivivik.simsalestracker.screen.home

import id.co.mivivik.simsalestracker.databinding.LayoutHomeParentBinding
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.helper.toTimeFormat
import org.joda.time.DateTime

fun bindCurrentTime(
    parentBinding: LayoutHomeParentBinding,
    time: DateTime?
) {
    // A null time leaves both views showing their previous text rather than clearing them.
    if (time != null) {
        parentBinding.tvDate.text = time.toShortFormat()
        parentBinding.tvClock.text = time.toTimeFormat()
    }
}
