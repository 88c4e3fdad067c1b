/*
 * Sends a store's survey answers to the server and fetches a store survey, reporting each outcome
 * asynchronously through the Survey listeners. Both methods build an APIService client, pass the
 * user's token and IMEI from User, and enqueue the call. A 2xx response goes to onSuccess. Any
 * other status goes to onError with its code and the parsed error body. A transport failure goes
 * to onError with 400 and the throwable's message.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SurveyStore : Survey() {

    companion object {
        /**
         * Function to answer a store survey
         *
         * @param context
         * @param surveyStoreId
         * @param answers
         * @param listener
         */
        @JvmStatic
        fun submit(context: Context, surveyStoreId: Int, answers: ArrayList<SurveyQuestion>, listener: Survey.OnSubmitListener) {
            // Each answer is flattened into a form field keyed by its question id. For example,
            // ids 3 and 5 produce the keys "answers[3]" and "answers[5]". Two answers with the
            // same id leave only the later one in the map.
            val parameters = HashMap<String, String>()
            for (i in answers.indices) parameters["answers[" + answers[i].id + "]"] = answers[i].answer
            ApiV1.getClient().create(APIService::class.java)
                    .answerSurveyStore(User.getToken(context), User.getIMEI(context), surveyStoreId, parameters)
                    .enqueue(object : Callback<Void> {
                        override fun onResponse(call: Call<Void>?, r: Response<Void>) {
                            // The response type is Void, so success carries no data and only the
                            // status decides the branch.
                            if (r.isSuccessful) listener.onSuccess()
                            else listener.onError(r.code(), getErrorMessage(r.errorBody()))
                        }

                        override fun onFailure(call: Call<Void>?, t: Throwable) {
                            // Network failures are reported as 400 even though no response
                            // arrived, so by code alone a caller cannot tell them apart from a
                            // server 400.
                            listener.onError(400, t.localizedMessage ?: t.toString())
                        }
                    })
        }

        @JvmStatic
        fun fetch(context: Context, id: Int, listener: Survey.OnFetchListener) {
            ApiV1.getClient().create(APIService::class.java)
                    .detailSurveyStore(id, User.getToken(context), User.getIMEI(context))
                    .enqueue(object : Callback<Survey> {
                        override fun onResponse(call: Call<Survey>?, r: Response<Survey>) {
                            if (r.isSuccessful) listener.onSuccess(r.body()!!)
                            else listener.onError(r.code(), getErrorMessage(r.errorBody()))
                        }
                        override fun onFailure(call: Call<Survey>?, t: Throwable) {
                            listener.onError(400, t.localizedMessage ?: t.toString())
                        }
                    })
        }
    }

}
