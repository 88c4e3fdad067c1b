/*
 * Fetches documentation data through ApiV2 and exposes it in three LiveData holders: the list, a
 * save result and one item's detail. Each method first marks its holder as loading, except the
 * list after page 1. It then runs the call in a coroutine through viewModelMainCoroutine. Finally
 * it puts either the response or the exception message with code 666 into that same holder.
 * Observers tell the operations apart by which holder changes.
 */
package id.co.mivivik.simsalestracker.screen.documentation

import androidx.lifecycle.MutableLiveData
import id.co.mivivik.simsalestracker.base.BaseViewModel
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.viewModelMainCoroutine
import id.co.mivivik.simsalestracker.model.documentation.DocumentationItem
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.BaseListApiResponse
import id.co.mivivik.simsalestracker.net.ErrorResponse
import okhttp3.RequestBody

class DocumentationViewModel: BaseViewModel() {
    var dataListLiveData: MutableLiveData<ViewState<BaseListApiResponse<DocumentationItem>>> = MutableLiveData()
    var addDocumentationLiveData: MutableLiveData<ViewState<ErrorResponse>> = MutableLiveData()
    var documentationLiveData: MutableLiveData<ViewState<DocumentationItem>> = MutableLiveData()

    fun getDocumentations(page: Int) {
        // Pages after the first skip the loading state, so the screen keeps its shown items while
        // the next page loads. The success value holds only that page's response.
        if (page == 1) dataListLiveData.setLoading()

        viewModelMainCoroutine {
            try {
                val response = ApiV2.service.getHomeDocumentations(page)
                dataListLiveData.setSuccess(response)
            } catch (e: Exception) {
                // Any exception becomes an error with the fixed code 666 and the exception's
                // message, which may be null.
                dataListLiveData.setError(e.message, 666)
            }
        }
    }

    /**
     * The body is passed to the service unchanged, and the save result arrives as an
     * ErrorResponse.
     */
    fun addDocumentation(body: RequestBody) {
        addDocumentationLiveData.setLoading()

        viewModelMainCoroutine {
            try {
                val response = ApiV2.service.saveDocumentation(body)
                addDocumentationLiveData.setSuccess(response)
            } catch (e: Exception) {
                addDocumentationLiveData.setError(e.message, 666)
            }
        }
    }

    /**
     * The detail request is keyed only by docId, and every call shows loading again.
     */
    fun loadDocumentation(docId: Int) {
        documentationLiveData.setLoading()

        viewModelMainCoroutine {
            try {
                val response = ApiV2.service.getDocumentationDetail(docId)
                documentationLiveData.setSuccess(response)
            } catch (e: Exception) {
                documentationLiveData.setError(e.message, 666)
            }
        }
    }
}
