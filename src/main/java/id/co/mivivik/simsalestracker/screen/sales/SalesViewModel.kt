/*
 * Loads pages of sales into dataListLiveData and deletes a sale through deleteSaleLiveData. Each
 * call runs an ApiV2 request in a coroutine and reports loading, success or failure as a
 * ViewState. Both loaders write to the same list LiveData, so an observer cannot tell which one
 * produced a page.
 */
package id.co.mivivik.simsalestracker.screen.sales

import androidx.lifecycle.MutableLiveData
import id.co.mivivik.simsalestracker.base.BaseViewModel
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.helper.viewModelMainCoroutine
import id.co.mivivik.simsalestracker.model.SaleData
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.BaseListApiResponse
import id.co.mivivik.simsalestracker.net.ErrorResponse
import kotlin.Pair

class SalesViewModel : BaseViewModel() {

    var dataListLiveData = MutableLiveData<ViewState<BaseListApiResponse<SaleData>>>()
    var deleteSaleLiveData = MutableLiveData<ViewState<Pair<ErrorResponse,Int>>>()

    fun getSalesWithStoreId(storeId: String="" ,page: Int) {
        // Only page 1 posts the loading state; later pages go straight to success or error.
        if (page == 1) dataListLiveData.setLoading()

        viewModelMainCoroutine {
            try {
                val response =  ApiV2.service.getSalesWithStoreId(storeId,page)
                dataListLiveData.setSuccess(response)

            }catch (e : Exception){
                // Any thrown exception, such as a network failure, is reported with the fixed code
                // 666 and its message, which may be null.
                dataListLiveData.setError(e.message, 666)
            }
        }
    }

  fun getSales(page: Int) {
    if (page == 1) dataListLiveData.setLoading()

    viewModelMainCoroutine {
      try {
        val response = ApiV2.service.getSales(page)
        dataListLiveData.setSuccess(response)

      }catch (e : Exception){
        dataListLiveData.setError(e.message, 666)
      }
    }
  }

  fun deleteSale(invoiceId : Int, position: Int) {
    deleteSaleLiveData.setLoading()

    viewModelMainCoroutine {
      try {
        val response =  ApiV2.service.deleteSales(invoiceId)
        if (response.isSuccessful && response.body() != null) {
          // The row position travels with the body so the observer can remove that row after a
          // successful delete.
          deleteSaleLiveData.postValue(ViewState.Success(Pair(response.body()!!,position)))
        }else{
          // A non-success status or an empty body becomes Failed with the parsed error message and
          // the HTTP status code, not 666.
          val errorMessage = getErrorMessage(response.errorBody())
          deleteSaleLiveData.postValue(ViewState.Failed(errorMessage, response.code()))
        }

      } catch (e: Exception) {
        deleteSaleLiveData.setError(e.message, 666)
      }
    }
  }
}
