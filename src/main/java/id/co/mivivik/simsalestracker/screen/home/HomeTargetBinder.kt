/*
 * Shows a target dashboard in the home child layout. A tab listener then switches between the
 * overall target and a daily or monthly target with its quantity. The first view matches tab 0:
 * the overall figure is visible and the per-tab block is hidden. The listener captures the
 * dashboard passed here, so later tab changes keep showing these bind-time values.
 */
package id.co.mivivik.simsalestracker.screen.home

import com.google.android.material.tabs.TabLayout

import id.co.mivivik.simsalestracker.databinding.LayoutHomeChildBinding
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.orZero
import id.co.mivivik.simsalestracker.helper.show
import id.co.mivivik.simsalestracker.helper.toRupiah
import id.co.mivivik.simsalestracker.model.TargetDashboard

internal class HomeTargetBinder(
    private val childBinding: LayoutHomeChildBinding
) : (TargetDashboard) -> Unit {
    override fun invoke(dashboard: TargetDashboard) {
        with(childBinding) {
            // The tab-0 state is set directly because the listener reacts only to selection
            // changes, not to the tab already selected.
            layoutForTab.gone()
            tvTotalTargetAll.show()
            tvTotalTargetAll.text = dashboard.target.toRupiah()

            // Listeners accumulate: each invocation adds one more, and every registered listener
            // runs on each selection.
            tabLayoutTarget.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab gives a null position, which falls to the else branch and changes
                    // nothing.
                    when (tab?.position) {
                        0 -> {
                            layoutForTab.gone()
                            tvTotalTargetAll.show()
                            tvTotalTargetAll.text = dashboard.target.toRupiah()
                        }
                        1 -> {
                            // Tabs 1 and 2 share one pair of target and quantity views, so
                            // switching between them only rewrites their text.
                            tvTotalTargetAll.gone()
                            layoutForTab.show()
                            tvTotalTarget.text = dashboard.daily.toRupiah()
                            tvTotalQty.text = dashboard.qtyDaily.orZero().toString()
                        }
                        2 -> {
                            tvTotalTargetAll.gone()
                            layoutForTab.show()
                            tvTotalTarget.text = dashboard.monthly.toRupiah()
                            tvTotalQty.text = dashboard.qtyMonthly.orZero().toString()
                        }
                        else -> {}
                    }
                }

                // Unselect and reselect are ignored, so tapping the current tab does not refresh
                // the views.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }
}
