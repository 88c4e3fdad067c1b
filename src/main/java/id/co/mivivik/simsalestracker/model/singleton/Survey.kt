/*
 * Models a survey that Gson fills from the API, with static calls to load one survey and to send
 * its answers via Retrofit. fetch returns the survey, including its questions. The caller fills
 * each SurveyQuestion.answer and passes the list to submit. Both calls send the token and IMEI
 * from User, and report through a listener. A 2xx reply counts as success, any other reply passes
 * on its code and parsed error message, and a transport failure is reported as 400.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import com.google.gson.annotations.SerializedName
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import java.net.HttpURLConnection
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class Survey {
    companion object {
        @JvmStatic
        fun submit(
            context: Context,
            surveyId: Int,
            answers: ArrayList<SurveyQuestion>,
            listener: OnSubmitListener
        ) {
            // Each answer becomes a form field keyed by question id. A question with id 7 and
            // answer "yes" becomes answers[7]=yes. Two questions sharing an id keep only the later
            // answer.
            val answerMap = HashMap<String, String>()
            for (question in answers) {
                answerMap["answers[${question.id}]"] = question.answer
            }
            // The reply body is ignored (Void), so success carries no data and the caller must
            // refetch to see updated counts.
            ApiV1.getClient()!!.create(APIService::class.java)
                .answerSurvey(User.getToken(context), User.getIMEI(context), surveyId, answerMap)
                .enqueue(object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (response.isSuccessful) {
                            listener.onSuccess()
                            return
                        }
                        listener.onError(response.code(), getErrorMessage(response.errorBody()))
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        // Network and parsing failures reuse 400, so they look like a server-side
                        // bad request to the listener.
                        listener.onError(HttpURLConnection.HTTP_BAD_REQUEST, t.localizedMessage ?: t.toString())
                    }
                })
        }

        @JvmStatic
        fun fetch(
            context: Context,
            surveyId: Int,
            listener: OnFetchListener
        ) {
            ApiV1.getClient()!!.create(APIService::class.java)
                .detailSurvey(surveyId, User.getToken(context), User.getIMEI(context))
                .enqueue(object : Callback<Survey> {
                    // A 2xx reply is handed over as the parsed Survey.
                    override fun onResponse(call: Call<Survey>, response: Response<Survey>) {
                        if (response.isSuccessful) {
                            listener.onSuccess(response.body() as Survey)
                            return
                        }
                        listener.onError(response.code(), getErrorMessage(response.errorBody()))
                    }

                    override fun onFailure(call: Call<Survey>, t: Throwable) {
                        listener.onError(HttpURLConnection.HTTP_BAD_REQUEST, t.localizedMessage ?: t.toString())
                    }
                })
        }
    }

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("title")
    var title: String = ""

    @SerializedName("target")
    var target: Int = 0

    @SerializedName("answer_count")
    var answerCount: Int = 0

    @SerializedName("question_count")
    var questionCount: Int = 0

    /**
     * Defaults to the moment the object is built, so a reply without date_time shows the fetch
     * time rather than an empty value.
     */
    @SerializedName("date_time")
    var dateTime: DateTime = DateTime()

    /**
     * Questions arrive with the survey, and the same instances can be edited and passed back to
     * submit.
     */
    @SerializedName("questions")
    var questions: ArrayList<SurveyQuestion> = ArrayList()

    interface OnSubmitListener {
        fun onError(statusCode: Int, message: String)
        fun onSuccess()
    }

    interface OnFetchListener {
        fun onError(statusCode: Int, message: String)
        fun onSuccess(survey: Survey)
    }
}
