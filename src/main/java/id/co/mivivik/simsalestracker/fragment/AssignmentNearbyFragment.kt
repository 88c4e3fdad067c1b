/*
 * Shows assignments near the device's stored location in a list that can be filtered by search
 * text. Every load goes through refresh. It empties the shared list, cancels any request still
 * running, and calls Assignments.fetch with the latitude, the longitude, the search text and the
 * flag "1". The success callback then refills the list and notifies the adapter. Pull-to-refresh,
 * every text change and the keyboard search action all call refresh, so _call only ever holds the
 * newest request. Tapping a row opens the store dashboard, tapping the distance opens a map, and
 * sign-in is handed to the host AssignmentActivity.
 */
package id.co.mivivik.simsalestracker.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.viewbinding.FragmentBindingProperty
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.adapter.AssignmentAdapter
import id.co.mivivik.simsalestracker.databinding.FragmentAssignmentNearbyBinding
import id.co.mivivik.simsalestracker.helper.LocationHelper
import id.co.mivivik.simsalestracker.helper.openMaps
import id.co.mivivik.simsalestracker.model.collection.Assignments
import id.co.mivivik.simsalestracker.model.singleton.Assignment
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.screen.assignment.AssignmentActivity
import id.co.mivivik.simsalestracker.screen.assignment.DashboardAssignmentActivity
import retrofit2.Call

class AssignmentNearbyFragment : Fragment(R.layout.fragment_assignment_nearby) {
    /**
     * The binding is read from the fragment's view, so it is touched only while that view exists;
     * the fetch callbacks check view before using it.
     */
    private val binding by FragmentBindingProperty(FragmentAssignmentNearbyBinding::class.java)
    private lateinit var _manager: LinearLayoutManager
    /**
     * This is the same list handed to the adapter, so rows change only by clearing and appending
     * to this instance and then notifying the adapter.
     */
    private val _assignments = ArrayList<Assignment>()
    private var _adapter: AssignmentAdapter? = null
    /**
     * Holds the request in flight so that a newer refresh or onDestroyView can cancel it.
     */
    private var _call: Call<List<Assignment>>? = null
    private var _updating = false

    companion object {
        @JvmStatic fun newInstance() = AssignmentNearbyFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _assignments.clear()
        // Row taps open DashboardAssignmentActivity with the store id under the "storeId" extra,
        // and a distance tap opens a map at the store's coordinates.
        _adapter = AssignmentAdapter(requireContext(), _assignments, object: AssignmentAdapter.OnItemClickListener{
            override fun onClick(assignment: Assignment) {
                val intent = Intent(context, DashboardAssignmentActivity::class.java)
                intent.putExtra("storeId", assignment.storeId)
                startActivity(intent)
            }

            override fun onClickDistance(storeLatitude: Double, storeLongitude: Double) {
                openMaps(this@AssignmentNearbyFragment,storeLatitude,storeLongitude)
            }
        }, object : AssignmentAdapter.OnSignInClickListener{
            // Check-in is delegated to the host activity; the cast throws ClassCastException if
            // this fragment is placed in any other activity.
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

        // Starts the first load as soon as the view exists.
        refresh()

        binding.searchET.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int){

            }

            // Each keystroke starts a new fetch. Typing "abc" issues three refreshes, and the two
            // earlier requests are cancelled if they are still running.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int){
                _assignments.clear()
                refresh()
            }

            override fun afterTextChanged(p0: Editable?){

            }

        })

        // The keyboard search action reloads and hides the soft keyboard. Returning true consumes
        // the action, while false leaves other actions to the default handling.
        binding.searchET.setOnEditorActionListener { v, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                _assignments.clear()
                refresh()

                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                true
            } else {
                false
            }

        }

    }

    /**
     * Clears the list and cancels the previous request before the new fetch, so only the latest
     * request is tracked and the spinner shows until a callback stops it.
     */
    fun refresh() {
        _assignments.clear()

        _call?.cancel()

        _updating = true
        binding.storeSRL.isRefreshing = true
        _call = Assignments.fetch(requireContext(), LocationHelper.getLatitude(requireContext()), LocationHelper.getLongitude(requireContext()), binding.searchET.text.toString(), "1", object :
            Assignments.OnFetchListener {
            override fun onSuccess(assignments: ArrayList<Assignment>) {
                // A response can arrive after the view is destroyed; returning here avoids
                // touching the binding or the adapter then.
                if (view == null) return
                _assignments.addAll(assignments)
                _adapter!!.notifyDataSetChanged()
                binding.storeSRL.isRefreshing = false
            }

            override fun onError(statusCode: Int, message: String) {
                if (view == null) return
                // A 401 logs the user out through User.logout. Any other status shows the message
                // as a long toast and stops the spinner.
                if (statusCode == 401) User.logout(requireActivity())
                else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    binding.storeSRL.isRefreshing = false
                }
            }

        })

    }

    /**
     * Cancels the pending request before the view is torn down so it does not outlive the view.
     */
    override fun onDestroyView() {
        _call?.cancel()
        super.onDestroyView()
    }

}
