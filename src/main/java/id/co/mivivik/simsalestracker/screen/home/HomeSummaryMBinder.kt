/*
 * Writes a model's four attendance counts, sick, off, abstain and late, into the M-suffixed
 * summary views; bindHistoryMonthly exposes it as a binding extension.
 */
package id.co.mivivik.simsalestracker.screen.home

import id.co.mivivik.simsalestracker.databinding.LayoutHomeChildBinding
import id.co.mivivik.simsalestracker.model.AttHistoryHomeModel

private class HomeSummaryMBinder(
    private val childBinding: LayoutHomeChildBinding
) : (AttHistoryHomeModel) -> Unit {
    override fun invoke(model: AttHistoryHomeModel) {
        // Each count is shown through toString with no formatting, so a late count of 0 displays
        // as "0".
        childBinding.tvTotalSickM.text = model.sick.toString()
        childBinding.tvTotalOffM.text = model.off.toString()
        childBinding.tvTotalAbstainM.text = model.abstain.toString()
        childBinding.tvTotalLateM.text = model.late.toString()
    }
}

/**
 * Builds a throwaway binder per call; no state is kept between calls.
 */
internal fun LayoutHomeChildBinding.bindHistoryMonthly(model: AttHistoryHomeModel) = HomeSummaryMBinder(this)(model)
