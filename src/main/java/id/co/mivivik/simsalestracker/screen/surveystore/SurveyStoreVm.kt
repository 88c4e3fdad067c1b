/*
 * Fetches survey assignments page by page from ApiV2 and publishes each result as a ViewState on
 * one of two LiveData. loadData resets page to 1 and reports loading, success or error on
 * surveyLiveData. loadMoreData requests the current page and reports only success or error on
 * surveyPaginationLiveData. The activity raises page before each loadMoreData call, so page must
 * be increased before that call is made.
 */
package id.co.mivivik.simsalestracker.screen.surveystore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.helper.viewModelMainCoroutine
import id.co.mivivik.simsalestracker.model.survey.SurveyAssignmentData
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.BaseListApiResponse
import timber.log.Timber

class SurveyStoreVm : ViewModel() {

    /**
     * One-based page number sent to getSurveyStore. loadData resets it, and the activity's
     * load-more listener increments it or resets it once the last page has been requested.
     */
    var page = 1
    var surveyLiveData = MutableLiveData<ViewState<BaseListApiResponse<SurveyAssignmentData>>>()
    var surveyPaginationLiveData =
        MutableLiveData<ViewState<BaseListApiResponse<SurveyAssignmentData>>>()

    fun loadData() {
        page = 1
        surveyLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val response = ApiV2.service.getSurveyStore(page)
                surveyLiveData.setSuccess(response)
            } catch (e: Exception) {
                surveyLiveData.setError(e.message, 666)
            }
        }
    }

    fun loadMoreData() {
        Timber.i("LoadMorePage %s", page)
        viewModelMainCoroutine {
            try {
                val response = ApiV2.service.getSurveyStore(page)
                surveyPaginationLiveData.setSuccess(response)
            } catch (e: Exception) {
                // The failed page is asked for again on retry.
                page--
                surveyPaginationLiveData.setError(e.message, 666)
            }
        }
    }
}
