/*
 * Loads one customer detail record and publishes its progress on customerLiveData. Loading is set
 * first, then Success with the model or Error with the exception message.
 */
package id.co.mivivik.simsalestracker.screen.customers

import androidx.lifecycle.MutableLiveData
import id.co.mivivik.simsalestracker.base.BaseViewModel
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.helper.viewModelMainCoroutine
import id.co.mivivik.simsalestracker.model.CustomerDetailModel
import id.co.mivivik.simsalestracker.net.ApiV2

class CustomerDetailViewModel : BaseViewModel() {
    val customerLiveData = MutableLiveData<ViewState<CustomerDetailModel>>()

    fun loadCustomer(id: Int, isCustomerStore: Boolean) {
        viewModelMainCoroutine {
            customerLiveData.setLoading()

            // runCatching turns any exception from the request into a failure, so it reaches
            // observers as an error state. The flag picks the store-customer endpoint or the plain
            // customer endpoint for the same id.
            runCatching {
                if (isCustomerStore) {
                    ApiV2.service.getCustomerStoreDetail(id)
                } else {
                    ApiV2.service.getCustomerDetail(id)
                }
            }
                .onSuccess { customerLiveData.setSuccess(it) }
                .onFailure { customerLiveData.setError(it.message) }
        }
    }
}
