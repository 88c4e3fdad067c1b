/*
 * Holds the state for answering a store survey page by page and runs its two server calls. Each
 * call first sets its LiveData to loading. It then calls ApiV2 inside viewModelMainCoroutine and
 * posts either the response as success or the exception message as an error.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.answer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.helper.viewModelMainCoroutine
import id.co.mivivik.simsalestracker.model.survey.AnswerQuestionResponse
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.ErrorResponse

import java.io.File

import okhttp3.RequestBody

import org.joda.time.DateTime

class AnswerSurveyStoreVm : ViewModel() {

    var totalPage = 0
    /**
     * Starts at -1 before any radio choice is stored.
     */
    var answerRadioBox = -1
    var currentPage = 1
    var answerId = 0
    var latitude = 0.0
    var longitude = 0.0
    var imageFile: File? = null
    var answerDate: DateTime? = null
    val isAnsweredLiveData = MutableLiveData<Boolean>()

    var answerQuestionLiveData = MutableLiveData<ViewState<AnswerQuestionResponse>>()
    var answeredLiveData = MutableLiveData<ViewState<ErrorResponse>>()
    var answerDateLiveData = MutableLiveData<DateTime>()

    /**
     * Requests question page number for the current answerId, so answerId must be set before this
     * is called.
     */
    fun loadData(number: Int) {
        answerQuestionLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val response = ApiV2.service.getQuestionStoreAnswer(answerId, number)
                answerQuestionLiveData.setSuccess(response)
            } catch (e: Exception) {
                // Any exception thrown by the call becomes an error state carrying only its
                // message.
                answerQuestionLiveData.setError(e.message, 666)
            }
        }
    }

    /**
     * Submits an already built request body. The result goes to answeredLiveData, kept apart from
     * the question stream.
     */
    fun answerQuestion(body: RequestBody) {
        answeredLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val response = ApiV2.service.answerQuestionStore(body)
                answeredLiveData.setSuccess(response)
            } catch (e: Exception) {
                answeredLiveData.setError(e.message, 666)
            }
        }
    }
}
