/*
 * Lists assignments fetched for the device's stored location with an empty search text and the
 * flag "0", reloading on pull-to-refresh. Every load goes through refresh: it empties the shared
 * list and cancels any running request, and then the success callback refills the list and
 * notifies the adapter. On error, a 401 logs the user out and any other failure shows a toast. Row
 * taps open the store dashboard, distance taps open a map, and sign-in goes to the host
 * AssignmentActivity. There is no search box here, so loads happen only on view creation and on
 * pull-to-refresh.
 */
package id.co.mivivik.simsalestracker.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.viewbinding.FragmentBindingProperty
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.adapter.AssignmentAdapter
import id.co.mivivik.simsalestracker.databinding.FragmentAssignmentRouteBinding
import id.co.mivivik.simsalestracker.helper.LocationHelper
import id.co.mivivik.simsalestracker.helper.openMaps
import id.co.mivivik.simsalestracker.model.collection.Assignments
import id.co.mivivik.simsalestracker.model.singleton.Assignment
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.screen.assignment.AssignmentActivity
import id.co.mivivik.simsalestracker.screen.assignment.DashboardAssignmentActivity
import retrofit2.Call

class AssignmentRouteFragment : Fragment(R.layout.fragment_assignment_route) {
    private val binding by FragmentBindingProperty(FragmentAssignmentRouteBinding::class.java)
    private lateinit var _manager: LinearLayoutManager
    /**
     * This is the adapter's own list; refresh clears it and the success callback appends to it
     * before notifying.
     */
    private val _assignments = ArrayList<Assignment>()
    private var _adapter: AssignmentAdapter? = null
    /**
     * Holds the request in flight so that refresh or onDestroyView can cancel it.
     */
    private var _call: Call<List<Assignment>>? = null
    private var _updating = false

    companion object {
        @JvmStatic fun newInstance() = AssignmentRouteFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _assignments.clear()
        // A row tap passes the store id as the "storeId" extra to DashboardAssignmentActivity.
        _adapter = AssignmentAdapter(requireContext(), _assignments, object: AssignmentAdapter.OnItemClickListener{
            override fun onClick(assignment: Assignment) {
                val intent = Intent(context, DashboardAssignmentActivity::class.java)
                intent.putExtra("storeId", assignment.storeId)
                startActivity(intent)
            }

            override fun onClickDistance(storeLatitude: Double, storeLongitude: Double) {
                openMaps(this@AssignmentRouteFragment,storeLatitude,storeLongitude)
            }
        }, object : AssignmentAdapter.OnSignInClickListener{
            // The cast requires the host to be AssignmentActivity; any other host throws
            // ClassCastException.
            override fun onClick(assignment: Assignment) {
                (activity as AssignmentActivity).checkIn(assignment.storeId)
            }
        })

        binding.storeRV.adapter = _adapter
        _manager = LinearLayoutManager(requireContext())
        binding.storeRV.layoutManager = _manager

        binding.storeSRL.setOnRefreshListener {
            _assignments.clear()
            refresh()
        }

        refresh()

    }

    /**
     * Cancels any earlier request before starting a new one, so repeated pulls leave only the
     * newest request tracked.
     */
    fun refresh() {
        _assignments.clear()

        _call?.cancel()

        _updating = true
        binding.storeSRL.isRefreshing = true
        _call = Assignments.fetch(requireContext(), LocationHelper.getLatitude(requireContext()), LocationHelper.getLongitude(requireContext()), "", "0", object :
            Assignments.OnFetchListener {
            override fun onSuccess(assignments: ArrayList<Assignment>) {
                // Returns early if the view is already gone, since the binding and the adapter
                // belong to that view.
                if (view == null) return
                _assignments.addAll(assignments)
                _adapter!!.notifyDataSetChanged()
                binding.storeSRL.isRefreshing = false
            }

            override fun onError(statusCode: Int, message: String) {
                if (view == null) return
                // A 401 logs out through User.logout; any other error shows the message and stops
                // the spinner.
                if (statusCode == 401) User.logout(requireActivity())
                else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    binding.storeSRL.isRefreshing = false
                }
            }

        })

    }

    /**
     * Stops the pending request before the view is destroyed.
     */
    override fun onDestroyView() {
        _call?.cancel()
        super.onDestroyView()
    }

}
