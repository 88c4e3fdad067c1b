/*
 * Holds the survey answer screen's state: the answer id, location, photo, chosen date and radio
 * option, page counters, and the LiveData the screen observes. loadData fetches one page of the
 * question for answerId and pushes loading, then error or success, into answerQuestionLiveData.
 * answerQuestion sends a prepared request body and reports through answeredLiveData.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.onSuccess
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.helper.viewModelMainCoroutine
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.model.survey.AnswerQuestionResponse
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.ErrorResponse
import id.co.mivivik.simsalestracker.net.ExceptionHandle
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import org.joda.time.DateTime

class AnswerQuestionVm : ViewModel() {

    /**
     * Set this before loadData, because every fetch sends it as the answer id.
     */
    var answerId: Int = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var imageFile: File? = null

    val isAnsweredLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var answerDate: DateTime? = null

    var answerQuestionLiveData = MutableLiveData<ViewState<AnswerQuestionResponse>>()
    var answeredLiveData = MutableLiveData<ViewState<ErrorResponse>>()

    var answerDateLiveData = MutableLiveData<DateTime?>()
    /**
     * -1 means no single-choice option is picked yet; SingleCheckableItemClickListener stores the
     * chosen option's id here.
     */
    var answerRadioBox: Int = -1

    /**
     * Pages start at 1, and ReloadCurrentPage fetches currentPage again when a retry is needed.
     */
    var currentPage: Int = 1
    var totalPage: Int = 0

    fun loadData(number: Int) {
        viewModelScope.launch {
            setLoading(answerQuestionLiveData)
            val response = ApiV2.service.getQuestionAnswer(answerId, number)
            // Error responses pass on the server message and HTTP status code, while exceptions
            // are mapped to a message and code through ExceptionHandle.
            response.onError {
                setError(answerQuestionLiveData, message(), statusCode.code)
            }
            response.onException {
                val errorResponse = ExceptionHandle.handleException(exception)
                setError(answerQuestionLiveData, errorResponse.errMsg, errorResponse.code)
            }
            response.onSuccess {
                setSuccess(answerQuestionLiveData, data)
            }
        }

    }

    fun answerQuestion(body: RequestBody) {
        setLoading(answeredLiveData)
        viewModelMainCoroutine {
            try {
                val data = ApiV2.service.answerQuestion(body)
                answeredLiveData.setSuccess(data)
            } catch (e: Exception) {
                // Any thrown failure reports the exception message with the fixed code 666.
                setError(answeredLiveData, e.message, 666)
            }
        }
    }
}
