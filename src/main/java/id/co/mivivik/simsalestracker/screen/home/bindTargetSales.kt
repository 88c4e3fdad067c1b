/*
 * Requests target sales from the fragment's view model and sends loading, success and failure to
 * their callbacks through callApiWithObserve.
 */
package id.co.mivivik.simsalestracker.screen.home

import id.co.mivivik.simsalestracker.databinding.LayoutHomeChildBinding
import id.co.mivivik.simsalestracker.helper.callApiWithObserve

fun HomeFragment.bindTargetSales(
    childBinding: LayoutHomeChildBinding
) {
    // The success callback receives the fragment itself, and the failure callback receives the
    // child binding.
    callApiWithObserve(
        data = vm.loadTargetSales(),
        onLoading = TargetSalesLoadingCallback,
        onSuccess = TargetSalesSuccessCallback(this),
        onFailed = TargetSalesErrorCallback(childBinding)
    )
}

/** The child state is the target summary. */
internal fun HomeFragment.collectChildState(childBinding: LayoutHomeChildBinding) = bindTargetSales(childBinding)
