/*
 * Writes today's clock-in and clock-out values from an AttHistoryTodayModel into the layout;
 * bindHistoryToday wraps this as a binding extension.
 */
package id.co.mivivik.simsalestracker.screen.home

import id.co.mivivik.simsalestracker.databinding.LayoutHomeChildBinding
import id.co.mivivik.simsalestracker.helper.orStrip
import id.co.mivivik.simsalestracker.model.AttHistoryTodayModel

private class HomeTodayBinder(
    private val childBinding: LayoutHomeChildBinding
) : (AttHistoryTodayModel) -> Unit {
    override fun invoke(model: AttHistoryTodayModel) {
        // Both times pass through orStrip before they are displayed.
        childBinding.tvClockInToday.text = model.clockIn.orStrip()
        childBinding.tvClockOutToday.text = model.clockOut.orStrip()
    }
}

/**
 * Builds a new binder per call and discards it afterwards.
 */
internal fun LayoutHomeChildBinding.bindHistoryToday(model: AttHistoryTodayModel) = HomeTodayBinder(this)(model)
