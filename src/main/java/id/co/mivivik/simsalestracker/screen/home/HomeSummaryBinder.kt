/*
 * Writes a model's four attendance counts, sick, off, abstain and late, into the summary views
 * without the M suffix; bindHistoryWeekly exposes it as a binding extension.
 */
package id.co.mivivik.simsalestracker.screen.home

import id.co.mivivik.simsalestracker.databinding.LayoutHomeChildBinding
import id.co.mivivik.simsalestracker.model.AttHistoryHomeModel

private class HomeSummaryBinder(
    private val childBinding: LayoutHomeChildBinding
) : (AttHistoryHomeModel) -> Unit {
    override fun invoke(model: AttHistoryHomeModel) {
        // Each count is shown through toString with no formatting, so a sick count of 3 displays
        // as "3".
        childBinding.tvTotalSick.text = model.sick.toString()
        childBinding.tvTotalOff.text = model.off.toString()
        childBinding.tvTotalAbstain.text = model.abstain.toString()
        childBinding.tvTotalLate.text = model.late.toString()
    }
}

/**
 * Builds a throwaway binder per call; no state is kept between calls.
 */
internal fun LayoutHomeChildBinding.bindHistoryWeekly(model: AttHistoryHomeModel) = HomeSummaryBinder(this)(model)
