/*
 * Switches the home child layout between three panels as tabs are selected, hiding the other two
 * so that one panel stays visible. The showHistory extension builds a fresh listener to apply the
 * same switch for a tab position without a click.
 */
package id.co.mivivik.simsalestracker.screen.home

import com.google.android.material.tabs.TabLayout
import id.co.mivivik.simsalestracker.databinding.LayoutHomeChildBinding
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.show

class ChildTabListener(
    private val childBinding: LayoutHomeChildBinding
): TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab, such as the one getTabAt returns for an out-of-range position, or any
        // position past 2 matches no branch and leaves the panels unchanged.
        when (tab?.position) {
            0 -> {
                // Tab position n shows panel n+1; for example, position 1 hides layoutForTab1 and
                // layoutForTab3, then shows layoutForTab2.
                childBinding.layoutForTab2.gone()
                childBinding.layoutForTab3.gone()
                childBinding.layoutForTab1.show()
            }
            1 -> {
                childBinding.layoutForTab1.gone()
                childBinding.layoutForTab3.gone()
                childBinding.layoutForTab2.show()
            }
            2 -> {
                childBinding.layoutForTab1.gone()
                childBinding.layoutForTab2.gone()
                childBinding.layoutForTab3.show()
            }
        }
    }

    /**
     * Nothing happens here, because the next onTabSelected hides the old panel itself.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}

/** Shows the history layout of the tab at position, as a selection of that tab would. */
internal fun LayoutHomeChildBinding.showHistory(position: Int) =
    ChildTabListener(this).onTabSelected(tabLayout.getTabAt(position))
