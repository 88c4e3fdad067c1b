/*
 * Loads a store's survey answers for an assignment, page by page, and creates new surveys,
 * exposing each call's loading, success or error state through LiveData. The first page goes to
 * dataListLiveData and later pages go to dataListPaginationLiveData. assignmentId and storeId must
 * be set before any call.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.helper.viewModelMainCoroutine
import id.co.mivivik.simsalestracker.model.survey.AddSurveyResponse
import id.co.mivivik.simsalestracker.model.survey.SurveyAnswerData
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.BaseListApiResponse

import timber.log.Timber

class SurveyStoreDetailVm : ViewModel() {
    /**
     * Both ids stay -1 until the screen assigns them, and every request sends them as they are.
     */
    var assignmentId: Int = -1
    var storeId: Int = -1
    /**
     * loadData resets this to 1, but loadMoreData never advances it. The caller raises it before
     * each load-more, and a failed load-more lowers it by one.
     */
    var page: Int = 1
    var dataListLiveData = MutableLiveData<ViewState<BaseListApiResponse<SurveyAnswerData>>>()
    /**
     * Later pages land here, apart from the first-page results. No loading state is posted before
     * a load-more.
     */
    var dataListPaginationLiveData =
        MutableLiveData<ViewState<BaseListApiResponse<SurveyAnswerData>>>()
    val addedSurveyLiveData = MutableLiveData<ViewState<AddSurveyResponse>>()

    /**
     * Starts over from page 1 and posts a loading state first. Any exception becomes an error
     * carrying its message and the code 666.
     */
    fun loadData() {
        page = 1
        dataListLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                dataListLiveData.setSuccess(ApiV2.service.getSurveyStoreAnswers(assignmentId, storeId, page))
            } catch (e: Exception) {
                dataListLiveData.setError(e.message, 666)
            }
        }
    }

    fun loadMoreData() {
        Timber.i("LoadMorePage $page")
        viewModelMainCoroutine {
            try {
                dataListPaginationLiveData.setSuccess(ApiV2.service.getSurveyStoreAnswers(assignmentId, storeId, page))
            } catch (e: Exception) {
                // The failed page is asked for again on retry.
                page--
                dataListPaginationLiveData.setError(e.message, 666)
            }
        }
    }

    /**
     * Asks the server to add a survey for the current assignment and store, with the same loading,
     * success and error flow as loadData.
     */
    fun addSurvey() {
        addedSurveyLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                addedSurveyLiveData.setSuccess(ApiV2.service.addSurveyStore(assignmentId, storeId))
            } catch (e: Exception) {
                addedSurveyLiveData.setError(e.message, 666)
            }
        }
    }


}
