/*
 * Lists attendance records as read-only rows, with no click handling. Each row shows its date. A
 * type 1 record also shows start and end times in hours and minutes. Any other type shows its
 * label from Attendance.typeMap() in both time fields.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelAttendanceBinding
import id.co.mivivik.simsalestracker.model.singleton.Attendance
import org.joda.time.format.DateTimeFormat

class AttendanceAdapter(private val attendances: ArrayList<Attendance>) : RecyclerView.Adapter<AttendanceAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return attendances.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The generated binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean)
        val binding = ModelAttendanceBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, parent, false) as ModelAttendanceBinding
        return BindingViewHolder(binding).binding.run {
            ViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(attendances[position])
    }

    class ViewHolder(private val binding: ModelAttendanceBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(attendance: Attendance) {

            // Fetched on every bind and read only in the non-type-1 branch.
            val typeMap = Attendance.typeMap()

            // Joda prints the month name in full, in the default locale.
            val dateFormat = DateTimeFormat.forPattern("dd MMMM yyyy")
            binding.dateTV.text = dateFormat.print(attendance.dateTime)

            // Only type 1 records carry times. endTime may be null, for example before a record is
            // closed.
            if (attendance.type == 1) {
                val timeFormat = DateTimeFormat.forPattern("HH:mm")
                binding.startTimeTV.text = timeFormat.print(attendance.startTime)

                val endTime = attendance.endTime

                if (endTime != null) {
                    binding.endTimeTV.text = timeFormat.print(endTime)
                } else {
                    // Cleared explicitly so a recycled row does not keep the previous record's end
                    // time.
                    binding.endTimeTV.text = ""
                }
            } else {
                // A type missing from the map looks up null, which leaves both fields empty.
                binding.startTimeTV.text = typeMap[attendance.type]
                binding.endTimeTV.text = typeMap[attendance.type]
            }

        }
    }

}
