/*
 * Loads the questions for one answerId from ApiV2 page by page and posts each result as a
 * ViewState on one of two LiveData streams: dataListLiveData for a fresh first-page load,
 * dataListPaginationLiveData for later pages. loadMoreData never advances page itself, so it
 * requests whatever page currently holds with the same answerId. Only loadData posts a loading
 * state first, and any exception becomes an error with code 666.
 */
package id.co.mivivik.simsalestracker.screen.survey.question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.helper.viewModelMainCoroutine
import id.co.mivivik.simsalestracker.model.survey.SurveyQuestionData
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.BaseListApiResponse
import timber.log.Timber

class SurveyQuestionVm : ViewModel() {

    /**
     * Starts at -1 and is sent as is unless set before loading.
     */
    var answerId = -1

    var dataListLiveData = MutableLiveData<ViewState<BaseListApiResponse<SurveyQuestionData>>>()

    /**
     * Shared page cursor: loadData resets it to 1, and a failed loadMoreData lowers it by one, so
     * page 4 failing leaves 3.
     */
    var page = 1

    fun loadData() {
        page = 1
        dataListLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val response = ApiV2.service.getSurveyQuestions(answerId = answerId, page = page)
                dataListLiveData.setSuccess(response)
            } catch (e: Exception) {
                dataListLiveData.setError(e.message, 666)
            }
        }
    }

    /**
     * Later-page results, posted apart from first-page results.
     */
    var dataListPaginationLiveData =
        MutableLiveData<ViewState<BaseListApiResponse<SurveyQuestionData>>>()

    fun loadMoreData() {
        // Logs only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.i("LoadMorePage $page")
        }
        viewModelMainCoroutine {
            try {
                val response = ApiV2.service.getSurveyQuestions(answerId = answerId, page = page)
                dataListPaginationLiveData.setSuccess(response)
            } catch (e: Exception) {
                // The failed page is asked for again on retry.
                page--
                dataListPaginationLiveData.setError(e.message, 666)
            }
        }
    }

}
