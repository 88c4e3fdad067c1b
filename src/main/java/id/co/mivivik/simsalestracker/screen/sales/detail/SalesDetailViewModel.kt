/*
 * Loads one sale's detail and exposes its progress as ViewState through a LiveData. Loading is set
 * at once, then a coroutine calls the API and sets Success with the response or Failed on error.
 */
package id.co.mivivik.simsalestracker.screen.sales.detail

import androidx.lifecycle.MutableLiveData
import id.co.mivivik.simsalestracker.base.BaseViewModel
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.helper.viewModelMainCoroutine
import id.co.mivivik.simsalestracker.model.SalesDetailResponse
import id.co.mivivik.simsalestracker.net.ApiV2

class SalesDetailViewModel: BaseViewModel() {
    var salesDetailLiveData = MutableLiveData<ViewState<SalesDetailResponse>>()

    fun loadData(invoiceId: Int) {
        salesDetailLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val resp = ApiV2.service.getSalesDetail(invoiceId)
                salesDetailLiveData.setSuccess(resp)
            } catch (e: Exception) {
                // Any exception, including network failures, becomes a Failed state with code 666
                // and the exception message, which may be null.
                salesDetailLiveData.setError(e.message, 666)
            }
        }
    }
}
