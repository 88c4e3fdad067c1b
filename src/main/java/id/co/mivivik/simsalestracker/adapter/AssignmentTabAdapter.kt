/*
 * Supplies the two pages of a tabbed pager, nearby stores and today's route, with their tab
 * titles. It keeps references to the two fragments so that refresh() can reach them. getItem
 * creates each fragment the first time it is asked for. instantiateItem then replaces the kept
 * reference with whatever the pager returns, which covers fragments the FragmentManager restores
 * without calling getItem.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import id.co.mivivik.simsalestracker.fragment.AssignmentNearbyFragment
import id.co.mivivik.simsalestracker.fragment.AssignmentRouteFragment

class AssignmentTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    companion object {

        @JvmStatic
        val NEARBY_TAB_INDEX = 0
        @JvmStatic
        val ROUTE_TAB_INDEX = 1
    }

    /**
     * Any index other than the two tabs gets a new nearby fragment that is not kept, so refresh()
     * never reaches it.
     */
    override fun getItem(position: Int): Fragment {
        val fragment: Fragment
        when {
            position == NEARBY_TAB_INDEX -> {
                if (_nearbyFragment == null) {
                    _nearbyFragment = AssignmentNearbyFragment.newInstance()
                }
                fragment = _nearbyFragment!!
            }
            position == ROUTE_TAB_INDEX -> {
                if (_routeFragment == null) {
                    _routeFragment = AssignmentRouteFragment.newInstance()
                }
                fragment = _routeFragment!!
            }
            else -> {
                fragment = AssignmentNearbyFragment.newInstance()
            }
        }
        return fragment
    }

    override fun getCount(): Int {
        // Must match the two indices handled in getItem and getPageTitle.
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when {
            position == NEARBY_TAB_INDEX -> "TOKO TERDEKAT"
            position == ROUTE_TAB_INDEX -> "RUTE HARI INI"
            else -> super.getPageTitle(position)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The pager's base method returns a fragment it already holds or asks getItem for one; the
        // type check leaves the reference unchanged if another type comes back.
        val item = super.instantiateItem(container, position)
        when (position) {
            NEARBY_TAB_INDEX -> if (item is AssignmentNearbyFragment) _nearbyFragment = item
            ROUTE_TAB_INDEX -> if (item is AssignmentRouteFragment) _routeFragment = item
        }
        return item
    }

    /**
     * Null until the nearby tab is first built or restored.
     */
    private var _nearbyFragment: AssignmentNearbyFragment? = null

    private var _routeFragment: AssignmentRouteFragment? = null

    /**
     * Only fragments already built or restored by the pager are refreshed. A tab not yet requested is skipped.
     */
    fun refresh() {
        this._nearbyFragment?.refresh()
        this._routeFragment?.refresh()
    }

}
