/*
 * Fetches one page of surveys for a single store and reports them through a listener. fetch builds
 * a Retrofit service from the v1 client on each call. It queues the request asynchronously with
 * the user's token, IMEI, offset and store id, then maps the callbacks to onSuccess with a copied
 * list or onError.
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

class SurveyStores {
    interface OnFetchListener {
        fun onSuccess(surveys: ArrayList<Survey>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        @JvmStatic
        fun fetch(context: Context, offset: Int, storeId: Int, listener: SurveyStores.OnFetchListener) {
            val client = ApiV1.getClient()
            // Throws if ApiV1 returns no client, before any request is queued.
            val service = client!!.create(APIService::class.java)
            val call = service.getSurveyStores(User.getToken(context), User.getIMEI(context), offset, storeId)
            call.enqueue(object : Callback<List<Survey>> {
                override fun onResponse(call: Call<List<Survey>>, response: Response<List<Survey>>) =
                        if (response.isSuccessful) {
                            listener.onSuccess(ArrayList<Survey>().apply { addAll(response.body()!!) })
                        } else {
                            listener.onError(response.code(), response.errorBody().getErrorMessage())
                        }

                // A transport failure has no HTTP status, so it is reported as 400. The message
                // falls back to toString when the throwable has no localized message.
                override fun onFailure(call: Call<List<Survey>>, t: Throwable) = listener.onError(400, t.localizedMessage ?: t.toString())
            })
        }
    }
}
