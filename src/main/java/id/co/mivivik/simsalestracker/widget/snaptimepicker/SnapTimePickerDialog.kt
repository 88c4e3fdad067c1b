/*
 * A DialogFragment time picker made of two snapping number wheels. The Builder writes title, color
 * and preset time straight into the dialog's private fields before it is shown. onCreateView sets
 * up each wheel through setUpWheel, which returns a reader of the snapped row. Confirm calls both
 * readers and passes hour and minute to the listener. A re-created instance dismisses itself in
 * onCreate, because these fields are not saved.
 */
package id.co.mivivik.simsalestracker.widget.snaptimepicker

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.databinding.LayoutSnapTimePickerDialogBinding

/**
 * A time picker of two snapping wheels, hours 0-23 and minutes 0-59, each three rows high. The
 * values in the marked middle rows go to the listener on confirm. A picker the system re-creates
 * has lost its listener, title and time, so it closes at once.
 */
class SnapTimePickerDialog : DialogFragment() {

    /**
     * A value of 0 means no title was set, and the layout's own title stays. The same holds for
     * themeColor.
     */
    private var title: Int = 0
    private var themeColor: Int = 0
    /**
     * The preset time. It is also what a wheel reports when it has no snapped row.
     */
    private var hour = 0
    private var minute = 0
    private var listener: ((Int, Int) -> Unit)? = null

    fun setListener(listener: (hour: Int, minute: Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system restores a dialog fragment without its Builder fields or listener, so it is
        // closed rather than shown empty.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutSnapTimePickerDialogBinding.inflate(inflater, container, false)
        if (title != 0) binding.snapTimePickerTextViewTitle.setText(title)
        if (themeColor != 0) {
            val color = ContextCompat.getColor(requireContext(), themeColor)
            binding.snapTimePickerTextViewTitle.setTextColor(color)
            binding.snapTimePickerButtonConfirm.setTextColor(color)
        }
        // Each wheel gets count rows, and the row's position is its value: 24 rows for hours, 60
        // for minutes.
        val shownHour = setUpWheel(binding.snapTimePickerRecyclerViewHour, 24, hour)
        val shownMinute = setUpWheel(binding.snapTimePickerRecyclerViewMinute, 60, minute)
        binding.snapTimePickerButtonCancel.setOnClickListener { dismiss() }
        binding.snapTimePickerButtonConfirm.setOnClickListener {
            // The wheels are read at tap time, so the values are the rows they rest on now.
            // Without a listener, confirm just closes the dialog.
            listener?.invoke(shownHour(), shownMinute())
            dismiss()
        }
        return binding.root
    }

    /** Shows the selected value in the wheel's middle row; the returned function reads the value in that row now. */
    private fun setUpWheel(wheel: RecyclerView, count: Int, selected: Int): () -> Int {
        val manager = LinearLayoutManager(requireContext())
        val snapHelper = LinearSnapHelper()
        wheel.layoutManager = manager
        wheel.adapter = NumberAdapter(count)
        // When a fling stops, LinearSnapHelper settles the row nearest the wheel's centre.
        snapHelper.attachToRecyclerView(wheel)
        // Scrolls so that the preset value's row is at offset 0.
        manager.scrollToPositionWithOffset(selected, 0)
        // A wheel resting on "07" gives 7. Before any row is laid out, findSnapView returns null
        // and the preset value is used.
        return { snapHelper.findSnapView(manager)?.let { manager.getPosition(it) } ?: selected }
    }

    /**
     * Rows are 0 to count-1, bound as two-digit numbers, so row 5 shows "05".
     */
    private class NumberAdapter(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                gravity = Gravity.CENTER
                textSize = 24f
                // Every row has the same height from one dimension, which keeps snap positions
                // evenly spaced.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.resources.getDimensionPixelSize(R.dimen.snap_time_picker_row_height))
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "%02d".format(position)
        }
    }

    /**
     * Each Builder wraps one dialog instance, so every build call returns that same dialog.
     */
    class Builder {
        private val dialog = SnapTimePickerDialog()

        fun setTitle(@StringRes title: Int) {
            dialog.title = title
        }

        fun setThemeColor(@ColorRes color: Int) {
            dialog.themeColor = color
        }

        fun setPreselectedTime(time: TimeValue) {
            // The values are stored as given and used as wheel row positions.
            dialog.hour = time.hour
            dialog.minute = time.minute
        }

        fun build(): SnapTimePickerDialog = dialog
    }
}
