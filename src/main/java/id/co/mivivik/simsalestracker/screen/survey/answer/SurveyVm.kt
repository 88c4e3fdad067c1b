/*
 * Loads and pages survey answers for one assignment and creates a survey for it, and publishes
 * each request as a ViewState through its own LiveData. Callers set assignmentId before any call;
 * it starts at -1 and is sent as it is. Each request runs in viewModelMainCoroutine, and any
 * exception becomes an error state that carries the exception's message, which may be null, and
 * code 666. loadMoreData sends whatever page holds and never changes it, so the caller advances
 * page before each load-more.
 */
package id.co.mivivik.simsalestracker.screen.survey.answer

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

class SurveyVm : ViewModel() {

    /**
     * Stays -1 until a caller sets it, and no request checks it first.
     */
    var assignmentId = -1
    var page = 1

    var dataListLiveData = MutableLiveData<ViewState<BaseListApiResponse<SurveyAnswerData>>>()
    /**
     * Kept apart from dataListLiveData so that appended pages don't replace the first page's
     * state; loadMoreData never sets a loading state here.
     */
    var dataListPaginationLiveData =
        MutableLiveData<ViewState<BaseListApiResponse<SurveyAnswerData>>>()
    val addedSurveyLiveData =
        MutableLiveData<ViewState<AddSurveyResponse>>()

    fun loadData() {
        // Resets paging so that a reload starts at page 1, even after the caller advanced page for
        // load-more.
        page = 1
        dataListLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val data = ApiV2.service.getSurveyAnswers(assignmentId, page)
                dataListLiveData.setSuccess(data)
            } catch (exception: Exception) {
                dataListLiveData.setError(exception.message, 666)
            }
        }
    }

    fun loadMoreData() {
        Timber.i("LoadMorePage $page")
        viewModelMainCoroutine {
            try {
                val data = ApiV2.service.getSurveyAnswers(assignmentId, page)
                dataListPaginationLiveData.setSuccess(data)
            } catch (exception: Exception) {
                dataListPaginationLiveData.setError(exception.message, 666)
            }
        }
    }

    fun addSurvey() {
        addedSurveyLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val data = ApiV2.service.addSurvey(assignmentId)
                addedSurveyLiveData.setSuccess(data)
            } catch (exception: Exception) {
                addedSurveyLiveData.setError(exception.message, 666)
            }
        }
    }
}
