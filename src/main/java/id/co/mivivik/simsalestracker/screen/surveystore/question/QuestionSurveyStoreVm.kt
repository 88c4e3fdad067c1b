/*
 * Fetches survey questions for one store and answer from ApiV2, one page at a time, and publishes
 * each result as a ViewState. loadData starts over at page 1 and reports on dataListLiveData,
 * while loadMoreData reports on dataListPaginationLiveData, so the screen can tell a fresh list
 * from an extra page. Set storeId and answerId before either call, since both start at -1 and are
 * sent as they are.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.question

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

class QuestionSurveyStoreVm : ViewModel() {
    var storeId = -1
    var answerId = -1

    var page = 1
    var dataListLiveData = MutableLiveData<ViewState<BaseListApiResponse<SurveyQuestionData>>>()
    var dataListPaginationLiveData =
        MutableLiveData<ViewState<BaseListApiResponse<SurveyQuestionData>>>()


    fun loadData() {
        // page goes back to 1 before the request, so a refresh starts from the first page whatever
        // loadMoreData left behind.
        page = 1
        dataListLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val result = ApiV2.service.getSurveyStoreQuestions(answerId, storeId, page)
                dataListLiveData.setSuccess(result)
            } catch (error: Exception) {
                dataListLiveData.setError(error.message, 666)
            }
        }
    }

    fun loadMoreData() {
        Timber.i("LoadMorePage $page")
        viewModelMainCoroutine {
            try {
                // page is not advanced here, so the request uses whatever value page holds when
                // loadMoreData is called.
                val result = ApiV2.service.getSurveyStoreQuestions(answerId, storeId, page)
                dataListPaginationLiveData.setSuccess(result)
            } catch (error: Exception) {
                // The failed page is asked for again on retry.
                page--
                dataListPaginationLiveData.setError(error.message, 666)
            }
        }
    }
}
