/*
 * Requests the user's assignments for a location, filter and nearby flag, and hands the result to
 * a listener asynchronously. fetch builds a service from the ApiV1 client and authenticates with
 * the stored token and IMEI. It enqueues the call and returns it at once, so the caller can cancel
 * it. On success the callback copies the body into an ArrayList; otherwise it reports a status
 * code and message.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.Assignment
import id.co.mivivik.simsalestracker.model.singleton.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Assignments {
    interface OnFetchListener {
        fun onSuccess(assignments: ArrayList<Assignment>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        @JvmStatic
        fun fetch(context: Context, latitude: Double, longitude: Double, filter: String, isNearby: String, listener: OnFetchListener): Call<List<Assignment>> {
            // The !! throws a NullPointerException inside fetch itself if getClient() returns
            // null, before any request is made.
            val retrofit = ApiV1.getClient()!!
            val service = retrofit.create(APIService::class.java)
            val call = service.getAssignments(
                User.getToken(context),
                User.getIMEI(context),
                latitude,
                longitude,
                filter,
                isNearby
            )
            call.enqueue(object : Callback<List<Assignment>> {
                override fun onResponse(call: Call<List<Assignment>>, response: Response<List<Assignment>>) {
                    if (response.isSuccessful) {
                        val list = ArrayList<Assignment>()
                        list.addAll(response.body()!!)
                        listener.onSuccess(list)
                    } else listener.onError(response.code(), getErrorMessage(response.errorBody()))
                }

                override fun onFailure(call: Call<List<Assignment>>, t: Throwable) {
                    // A cancelled call is not reported, so cancelling the returned call silences
                    // the listener. Any other failure arrives as status 400 with the exception's
                    // localized message, or its toString() when that is null.
                    if (!call.isCanceled) {
                        listener.onError(400, t.localizedMessage ?: t.toString())
                    }
                }
            })
            // The request is already in flight when the caller receives it; keeping it allows a
            // later cancel(), which reaches the check in onFailure.
            return call
        }
    }
}
