/*
 * Collects the activity view model's current-time flow and binds each value to the header;
 * collectParentState delegates to it.
 */
package id.co.mivivik.simsalestracker.screen.home

import id.co.mivivik.simsalestracker.databinding.LayoutHomeParentBinding
import kotlinx.coroutines.flow.collectLatest
import org.joda.time.DateTime

suspend fun HomeFragment.observeCurrentTime(
    parentBinding: LayoutHomeParentBinding
) {
    // collectLatest cancels an unfinished binding when a newer time arrives, and this call
    // suspends until its coroutine is cancelled.
    activityVm.currentTimeStateFlow.collectLatest { time: DateTime? ->
        bindCurrentTime(parentBinding, time)
    }
}

/** The parent state is the current time, bound as it changes. */
internal suspend fun HomeFragment.collectParentState(parentBinding: LayoutHomeParentBinding) =
    observeCurrentTime(parentBinding)
