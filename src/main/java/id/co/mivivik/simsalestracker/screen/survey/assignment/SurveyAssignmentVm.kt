/*
 * Loads survey assignments from ApiV2 page by page and posts each result as a ViewState on one of
 * two LiveData streams: surveyLiveData for a fresh first-page load, surveyPaginationLiveData for
 * later pages. loadMoreData never advances page itself, so it fetches whatever page currently
 * holds. Neither load method posts a loading state for later pages, and any exception becomes an
 * error with code 666.
 */
package id.co.mivivik.simsalestracker.screen.survey.assignment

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

class SurveyAssignmentVm : ViewModel() {

    /**
     * Shared page cursor: loadData resets it to 1 and a failed loadMoreData lowers it by one, so
     * page 3 failing leaves 2 and the next advance asks for 3 again.
     */
    var page = 1

    /**
     * First-page results, preceded by a loading state.
     */
    var surveyLiveData = MutableLiveData<ViewState<BaseListApiResponse<SurveyAssignmentData>>>()

    fun loadData() {
        page = 1
        surveyLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val response = ApiV2.service.getSurveyAssignment(page = page)
                surveyLiveData.setSuccess(response)
            } catch (e: Exception) {
                surveyLiveData.setError(e.message, 666)
            }
        }
    }

    /**
     * Later-page results, posted apart from first-page results.
     */
    var surveyPaginationLiveData = MutableLiveData<ViewState<BaseListApiResponse<SurveyAssignmentData>>>()

    fun loadMoreData() {
        // Logs only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.i("LoadMorePage $page")
        }
        viewModelMainCoroutine {
            try {
                val response = ApiV2.service.getSurveyAssignment(page = page)
                surveyPaginationLiveData.setSuccess(response)
            } catch (e: Exception) {
                // The failed page is asked for again on retry.
                page--
                surveyPaginationLiveData.setError(e.message, 666)
            }
        }
    }

}
