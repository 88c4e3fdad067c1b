/*
 * Feeds a RecyclerView with notifications from the caller's list, one row per entry.
 * onBindViewHolder passes the item and the shared click listener to ViewHolder.bind, which fills
 * title, message and formatted time, sets how bold the text is from the status, and sends row taps
 * back to the caller. The adapter holds the caller's list by reference, so the owner must call the
 * adapter's notify methods after changing it.
 */
package id.co.mivivik.simsalestracker.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelNotificationBinding
import id.co.mivivik.simsalestracker.model.singleton.Notification
import org.joda.time.format.DateTimeFormat
import java.util.ArrayList

class NotificationAdapter(
    private val notifications: ArrayList<Notification>,
    private val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {
    /**
     * Callback supplied by the screen; it receives the Notification object of the tapped row.
     */
    interface OnItemClickListener {
        fun onClick(notification: Notification)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(BindingViewHolder<ModelNotificationBinding>(parent).binding)
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notification = notifications[position]
        holder.bind(notification, itemClickListener)
    }

    class ViewHolder(private val binding: ModelNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(notification: Notification, itemClickListener: OnItemClickListener) {
            binding.titleTV.text = notification.title
            binding.messageTV.text = notification.message
            val formatter = DateTimeFormat.forPattern("dd MMMM yyyy HH:mm")

            binding.dateTimeTV.text = formatter.print(notification.dateTime)

            // Status 1 shows all three texts bold and any other value shows them plain. The else
            // branch must reset the typeface because a recycled row may still be bold from an
            // earlier item.
            if (notification.status == 1) {
                binding.titleTV.setTypeface(Typeface.DEFAULT_BOLD)
                binding.messageTV.setTypeface(Typeface.DEFAULT_BOLD)
                binding.dateTimeTV.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                binding.titleTV.setTypeface(Typeface.DEFAULT)
                binding.messageTV.setTypeface(Typeface.DEFAULT)
                binding.dateTimeTV.setTypeface(Typeface.DEFAULT)
            }

            // The listener is replaced on every bind, so a recycled row reports the notification
            // it now shows.
            binding.root.setOnClickListener {
                itemClickListener.onClick(notification)
            }
        }
    }


}
