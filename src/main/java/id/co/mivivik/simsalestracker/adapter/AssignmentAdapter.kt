/*
 * Lists store assignments in a RecyclerView: each row shows the store's name, image, a four-line
 * address, an attendance badge and a map link. The constructor loads one Job's configuration from
 * preferences, and every row reads that same configuration to choose its badge text and colour and
 * where a tap goes. A tap goes to the sign-in listener only when the store is not yet checked in
 * and a check-in option is on. Otherwise it goes to the item listener, except on rows showing
 * "Checked Out", which show an alert instead.
 */
package id.co.mivivik.simsalestracker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.databinding.ModelAssignmentBinding
import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.loadUrl
import id.co.mivivik.simsalestracker.model.singleton.Assignment
import id.co.mivivik.simsalestracker.model.singleton.Job

class AssignmentAdapter(val context: Context,
                        private val assignments: ArrayList<Assignment>,
                        private val itemClickListener: OnItemClickListener,
                        private val signInClickListener: OnSignInClickListener) : RecyclerView.Adapter<AssignmentAdapter.ViewHolder>() {

    /**
     * One Job shared by every row; only its configuration flags are read, to decide each row's
     * status.
     */
    private val job: Job = Job()

    init {
        // Loaded once, when the adapter is built, so preference changes made later are not seen by
        // rows bound through this adapter.
        this.job.configuration.loadPref(context)
    }

    override fun getItemCount(): Int {
        return assignments.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The generated binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean)
        val binding = ModelAssignmentBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, parent, false) as ModelAssignmentBinding
        // The BindingViewHolder wrapper only hands the binding back; the adapter's own ViewHolder
        // keeps it.
        return BindingViewHolder(binding).binding.run {
            ViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(assignments[position], job, itemClickListener, signInClickListener)
    }

    class ViewHolder(private val binding: ModelAssignmentBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(assignment: Assignment, job: Job, itemClickListener: OnItemClickListener, signInClickListener: OnSignInClickListener) {

            binding.nameTV.text = assignment.storeName

            binding.ivStore.loadUrl(assignment.storeImageUrl)

            // The parts are joined by the platform line separator, giving four lines: street, then
            // "sub-district, district", then "city, province", then the postal code.
            val address = "${assignment.storeAddress}${System.getProperty("line.separator")}${assignment.storeSubDistrict}, ${assignment.storeDistrict}${System.getProperty("line.separator")}${assignment.storeCity}, ${assignment.storeProvince}${System.getProperty("line.separator")}${assignment.storePostalCode}"
            binding.addressTV.text = address

            // Defaults are an empty label, a green badge and sign-in allowed; each branch below
            // changes only what differs.
            var status = ""
            var adaptedStyle = R.drawable.round_bg_green
            var signInEnabled = true

            // Status 0 with either check-in flag set to "1" shows a red "Not Check In" and keeps
            // sign-in. With neither flag set, the badge is red and empty and sign-in is off, so a
            // tap goes to the item listener.
            if (assignment.attendanceStatus == 0) {
                if (job.configuration.attendanceStoreInGeolocation == "1" || job.configuration.attendanceStoreInPicture == "1") {
                    status = "Not Check In"
                    adaptedStyle = R.drawable.round_bg_red
                } else {
                    adaptedStyle = R.drawable.round_bg_red
                    signInEnabled = false
                }
            } else if (assignment.attendanceStatus == 1) {

                // Status 1 shows green "Checked In" only when a check-out option is on; otherwise
                // the badge is red and empty. Either way, sign-in is off.
                if (job.configuration.attendanceStoreOutGeolocation == "1" || job.configuration.attendanceStoreOutPicture == "1") {
                    status = "Checked In"
                } else {
                    adaptedStyle = R.drawable.round_bg_red
                }

                signInEnabled = false
            } else if (assignment.attendanceStatus == 2) {

                // Status 2 follows the same check-out flags. With them off, the label stays empty,
                // so the "Checked Out" alert below does not fire.
                if (job.configuration.attendanceStoreOutGeolocation == "1" || job.configuration.attendanceStoreOutPicture == "1") {
                    status = "Checked Out"
                } else {
                    adaptedStyle = R.drawable.round_bg_red
                }

                signInEnabled = false
            } else {
                adaptedStyle = R.drawable.round_bg_red
                signInEnabled = false
            }

            binding.statusTV.setBackgroundResource(adaptedStyle)
            binding.statusTV.text = status

            binding.distanceTV.text = "Lihat Peta (${assignment.distance})"
            // The map label sends the store's coordinates, not the assignment, to onClickDistance.
            binding.distanceTV.click {
                itemClickListener.onClickDistance(assignment.storeLatitude, assignment.storeLongitude)
            }

            // A listener is set on every bind, so a recycled row never keeps the previous
            // assignment's handler.
            if (signInEnabled) {
                binding.root.setOnClickListener {
                    signInClickListener.onClick(assignment)
                }
            } else {
                binding.root.setOnClickListener {
                    // This matches the label text, so the alert shows only for status 2 with a
                    // check-out option on.
                    if (status == "Checked Out") {
                        binding.root.context.alert(message = "Kamu sudah Check Out dari toko ${assignment.storeName} hari ini")
                    } else {
                        itemClickListener.onClick(assignment)
                    }
                }
            }
        }

    }

    /**
     * Gets taps from rows where sign-in is off, plus taps on the map label.
     */
    interface OnItemClickListener {
        fun onClick(assignment: Assignment)
        fun onClickDistance(storeLatitude: Double, storeLongitude: Double)
    }

    /**
     * Gets taps only from rows where sign-in is allowed.
     */
    interface OnSignInClickListener {
        fun onClick(assignment: Assignment)
    }

}
