/*
 * Shows a paged notification list with pull-to-refresh and an empty-state view, using the same
 * offset paging and newest-first merge as the other list screens. `_notifications` is owned by the
 * activity and shared with the adapter. `refreshDown` appends pages and then switches the state
 * layout between content and the empty message, while `refreshUp` prepends newer items. Tapping a
 * notification marks it read, saves it, and opens a screen chosen from the attendance status and
 * the office check-in configuration.
 */
package id.co.mivivik.simsalestracker

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.co.mivivik.simsalestracker.adapter.NotificationAdapter
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityNotificationsBinding
import id.co.mivivik.simsalestracker.model.collection.Notifications
import id.co.mivivik.simsalestracker.model.singleton.Attendance
import id.co.mivivik.simsalestracker.model.singleton.Job
import id.co.mivivik.simsalestracker.model.singleton.Notification
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.screen.assignment.AssignmentActivity
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.screen.survey.assignment.SurveyAssignmentActivity
import id.co.mivivik.simsalestracker.ui.statelayout.StateLayout

class NotificationsActivity : BaseActivity<ActivityNotificationsBinding>() {
    private var _adapter: NotificationAdapter? = null
    private var _reachLast = false
    private var _updating = false
    private val _manager = LinearLayoutManager(this)
    private val _notifications = ArrayList<Notification>()
    /**
     * Created on first use; it wraps the swipe layout so that the list can be swapped for an
     * empty-state view.
     */
    private val stateLayout by lazy {
        StateLayout(this).wrap(binding.notificationSRL)
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Notifikasi")

        _adapter = NotificationAdapter(_notifications, object : NotificationAdapter.OnItemClickListener {
            override fun onClick(notification: Notification) {
                // Status 2 is the value written here when an item is opened, and it is persisted
                // before navigating.
                notification.status = 2
                notification.save(this@NotificationsActivity)

                // mark the matching item in the list as read
                for (i in 0 until _notifications.size) {
                    // Matches by id so the entry held in the list gets status 2, whichever object
                    // the adapter passed in.
                    if (notification.id == _notifications[i].id) {
                        _notifications[i].status = 2
                        _adapter!!.notifyDataSetChanged()
                        break
                    }
                }

                val job = Job()
                // Reads the stored configuration from preferences into a fresh `Job`.
                job.configuration.loadPref(this@NotificationsActivity)

                // go to the main screen first when office check-in is still required
                val intent = if (Attendance.getStatus(this@NotificationsActivity) != 0
                    || (job.configuration.attendanceOfficeInPicture != "1"
                            && job.configuration.attendanceOfficeInGeolocation != "1")) {
                    // Type 1 opens the assignment screen, and every other type opens the survey
                    // assignment screen. For example, with attendance status 0 and office picture
                    // set to "1", the main screen opens instead.
                    if (notification.type == 1) {
                        Intent(this@NotificationsActivity, AssignmentActivity::class.java)
                    } else {
                        Intent(this@NotificationsActivity, SurveyAssignmentActivity::class.java)
                    }
                } else {
                    Intent(this@NotificationsActivity, MainActivity::class.java)
                }
                startActivity(intent)
            }
        })
        binding.notificationRV.adapter = _adapter
        binding.notificationRV.layoutManager = _manager

        binding.notificationRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // check bottom
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = _manager.childCount
                val totalItemCount = _manager.itemCount
                val pastVisibleItems = _manager.findFirstVisibleItemPosition()

                // Triggers a page load within 5 items of the end, with the same arithmetic as in
                // the inventory list.
                if (_reachLast || visibleItemCount + pastVisibleItems < totalItemCount - 5 || _updating)
                    return

                refreshDown()
            }
        })
        binding.notificationSRL.setOnRefreshListener {
            refreshUp()
        }

        // Initial load from offset 0, which also decides between the content and the empty state.
        refreshDown()
    }

    private fun refreshUp() {
        // Only stops the spinner when a fetch is already in progress.
        if (_updating) {
            binding.notificationSRL.isRefreshing = false
            return
        }

        _updating = true

        Notifications.load(this, 0, object : Notifications.OnLoadListener {
            override fun onSuccess(notifications: ArrayList<Notification>) {
                val firstId = if (_notifications.size > 0) {
                    // Uses 0 as the boundary id when the list is empty.
                    _notifications[0].id!!
                } else {
                    0
                }

                // Prepends items newer than the current first id, keeping server order: with first
                // id 12 and fetched ids 14, 13, 12, ids 14 and 13 land at indexes 0 and 1.
                ArrayList(notifications.takeWhile { it.id != firstId }).forEachIndexed { index, notification ->
                    _notifications.add(index, notification)
                }

                _updating = false
                // Re-enables paging after a top refresh.
                _reachLast = false
                binding.notificationSRL.isRefreshing = false
                _adapter?.notifyDataSetChanged()
            }

            override fun onError(statusCode: Int, message: String) {
                if (statusCode == 401) {
                    User.logout(this@NotificationsActivity)
                    return
                }

                Toast.makeText(this@NotificationsActivity, message, Toast.LENGTH_LONG).show()
                _updating = false
                binding.notificationSRL.isRefreshing = false
            }
        })
    }

    private fun refreshDown() {
        _updating = true
        binding.loadingBottomRL.visibility = View.VISIBLE

        // The current list size serves as the offset, so each page continues after the items
        // already held.
        Notifications.load(this, _notifications.size, object : Notifications.OnLoadListener {
            override fun onSuccess(notifications: ArrayList<Notification>) {
                if (notifications.size == 0) {
                    _reachLast = true
                } else {
                    _notifications.addAll(notifications)
                }

                _updating = false
                binding.loadingBottomRL.visibility = View.GONE
                _adapter!!.notifyDataSetChanged()

                // Decided after every page load; a later empty page keeps the content view because
                // the count stays above zero.
                if (_adapter?.itemCount!! > 0) {
                    stateLayout.showContent()
                } else {
                    stateLayout.showEmpty("Tidak ada notifikasi", R.drawable.ic_notification_empty)
                }
            }

            override fun onError(statusCode: Int, message: String) {
                // Any error stops further scroll paging until `refreshUp` resets the flag.
                _reachLast = true

                if (statusCode == 401) {
                    User.logout(this@NotificationsActivity)
                    return
                }

                Toast.makeText(this@NotificationsActivity, message, Toast.LENGTH_LONG).show()
                _updating = false
                binding.loadingBottomRL.visibility = View.GONE
            }
        })
    }
}
