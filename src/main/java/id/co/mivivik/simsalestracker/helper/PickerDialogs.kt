/*
 * Fragment extensions that open pickers and pass the chosen value to a callback: a snapping time
 * picker seeded from a TextView, and two chained date dialogs for a period.
 */
package id.co.mivivik.simsalestracker.helper

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.widget.snaptimepicker.SnapTimePickerDialog
import id.co.mivivik.simsalestracker.widget.snaptimepicker.TimeValue
import org.joda.time.DateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

/** Picks a time, starting from the HH:mm time the target shows (now when it shows none); the end-time field asks for the end. */
fun Fragment.showTimePickerDialog(target: TextView, onPicked: (TimeValue) -> Unit) {
    // Text that does not parse as HH:mm, such as an empty field, throws IllegalArgumentException
    // and falls back to the current time; "08:30" preselects hour 8, minute 30.
    val shown = try {
        LocalTime.parse(target.text.toString(), DateTimeFormat.forPattern("HH:mm"))
    } catch (e: IllegalArgumentException) {
        LocalTime.now()
    }
    val dialog = SnapTimePickerDialog.Builder().apply {
        setTitle(if (target.id == R.id.tvAttTimeOut) R.string.select_clock_end else R.string.select_clock_start)
        setThemeColor(R.color.colorPrimary)
        setPreselectedTime(TimeValue(shown.hourOfDay, shown.minuteOfHour))
    }.build()
    dialog.setListener { hour, minute -> onPicked(TimeValue(hour, minute)) }
    // The target's id becomes the fragment tag, so each field gets its own tag in the child
    // fragment manager.
    dialog.show(childFragmentManager, target.id.toString())
}

/** Picks a start date, then an end date not before it. */
fun Fragment.showPeriodPickerDialog(target: TextView, onPicked: (Pair<DateTime, DateTime>) -> Unit) {
    // lifecycleOwner ties each dialog to the view lifecycle, so it is dismissed when the
    // fragment's view is destroyed.
    MaterialDialog(requireContext()).lifecycleOwner(viewLifecycleOwner).show {
        title(text = "Tanggal Mulai")
        // The end dialog opens from inside the start callback, so onPicked runs only after both
        // dates are chosen.
        datePicker { _, start ->
            MaterialDialog(target.context).lifecycleOwner(viewLifecycleOwner).show {
                title(text = "Tanggal Selesai")
                // start and end are Calendars, and their instants become Joda DateTimes in the
                // default time zone.
                datePicker(minDate = start) { _, end -> onPicked(DateTime(start.time) to DateTime(end.time)) }
                positiveButton(text = "Pilih")
            }
        }
        positiveButton(text = "Pilih")
    }
}
