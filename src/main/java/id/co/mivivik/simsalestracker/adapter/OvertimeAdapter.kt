/*
 * Lists overtime attendance records, one row each, showing the description, date, time range,
 * status and, for rejected entries, the reason. Each bind formats its own values with Joda
 * patterns and looks up the status label in Attendance.approveStatusMap().
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelOvertimeBinding
import id.co.mivivik.simsalestracker.model.singleton.Attendance
import org.joda.time.format.DateTimeFormat

class OvertimeAdapter(private val attendances: ArrayList<Attendance>) : RecyclerView.Adapter<OvertimeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BindingViewHolder<ModelOvertimeBinding>(parent).binding
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return attendances.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(attendances[position])
    }

    class ViewHolder(private val binding: ModelOvertimeBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(attendance: Attendance) {
            binding.descriptionTV.text = attendance.description
            // Gives a two-digit day, the full month name in the default locale and a four-digit
            // year.
            val dateFormatter = DateTimeFormat.forPattern("dd MMMM yyyy")
            binding.dateTV.text = dateFormatter.print(attendance.dateTime)
            val timeFormatter = DateTimeFormat.forPattern("HH:mm")
            val startTime = timeFormatter.print(attendance.startTime)
            val endTime = timeFormatter.print(attendance.endTime)
            // The times are 24-hour, for example "08:00 - 17:30".
            binding.timeTV.text = "$startTime - $endTime"
            val statusMap = Attendance.approveStatusMap()
            // A status that has no entry in the map gives null.
            binding.statusTV.text =  statusMap[attendance.status]

            // status 2 = rejected
            if (attendance.status == 2) {
                binding.rejectLL.visibility = View.VISIBLE
                binding.rejectTV.text = attendance.rejectDescription
            }else {
                // This is hidden on purpose so that a recycled row that showed a rejection does
                // not keep the old reason.
                binding.rejectLL.visibility = View.GONE
            }
        }

    }
}
