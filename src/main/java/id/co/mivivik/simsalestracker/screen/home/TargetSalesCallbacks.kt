package id.co.mivivik.simsalestracker.screen.home

import id.co.mivivik.simsalestracker.databinding.LayoutHomeChildBinding
import id.co.mivivik.simsalestracker.model.TargetDashboard

/** Nothing shows while the target summary loads; the previous values stay. */
object TargetSalesLoadingCallback : () -> Unit {
    override fun invoke() {
    }
}

/** Binds a loaded target summary into the fragment's child layout. */
class TargetSalesSuccessCallback(
    private val fragment: HomeFragment
) : (TargetDashboard) -> Unit {
    override fun invoke(dashboard: TargetDashboard) {
        HomeTargetBinder(LayoutHomeChildBinding.bind(fragment.binding.expandable2.secondLayout))(dashboard)
    }
}

/** Shows the failure's message in place of the overall target. */
class TargetSalesErrorCallback(
    private val childBinding: LayoutHomeChildBinding
) : (String, Int) -> Unit {
    override fun invoke(message: String, code: Int) {
        childBinding.tvTotalTargetAll.text = message
    }
}
