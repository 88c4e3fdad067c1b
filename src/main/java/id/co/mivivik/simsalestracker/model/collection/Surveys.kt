/*
 * Fetches one page of surveys for the user, with no store id, and reports them through a listener.
 * fetch creates a Retrofit service from the v1 client on each call and queues the request
 * asynchronously with the token, IMEI and offset. Each callback then becomes either onSuccess with
 * a copied list or onError with a code and message.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context

import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.Survey
import id.co.mivivik.simsalestracker.model.singleton.User

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Surveys {
    interface OnFetchListener {
        fun onSuccess(surveys: ArrayList<Survey>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        @JvmStatic
        fun fetch(context: Context, offset: Int, listener: OnFetchListener) {
            val client = ApiV1.getClient()
            val service = client!!.create(APIService::class.java)
            val call = service.getSurveys(User.getToken(context), User.getIMEI(context),offset)
            call.enqueue(object : Callback<List<Survey>> {
                override fun onResponse(call: Call<List<Survey>>, response: Response<List<Survey>>) =
                        if (response.isSuccessful) {
                            listener.onSuccess(ArrayList<Survey>().apply { addAll(response.body()!!) })
                        } else {
                            listener.onError(response.code(), response.errorBody().getErrorMessage())
                        }

                // A failure with no HTTP reply, such as a timeout, reaches onError as 400.
                override fun onFailure(call: Call<List<Survey>>, t: Throwable) = listener.onError(400, t.localizedMessage ?: t.toString())
            })
        }
    }
}
