/*
 * Requests competitor transactions for one assignment, starting at a given offset, and passes them
 * to a listener. fetch builds a service from the ApiV1 client, sends the stored token and IMEI,
 * and enqueues the call. A successful body is copied into an ArrayList. An HTTP error is turned
 * into a message by getErrorMessage, and a transport failure is reported as status 400.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.CompetitorTransaction
import id.co.mivivik.simsalestracker.model.singleton.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompetitorTransactions {
    interface OnFetchListener {
        fun onSuccess(competitorTransactions: ArrayList<CompetitorTransaction>)
        fun onError(statusCode: Int, message: String)
    }
    companion object {
        @JvmStatic
        fun fetch(context: Context, offset: Int, assignmentId: Int, listener: OnFetchListener) {
            val retrofit = ApiV1.getClient()!!
            val service = retrofit.create(APIService::class.java)
            // offset and assignmentId go straight into the request. No paging state is kept here,
            // so the caller must track which offset to ask for next.
            val call = service.getCompetitorTransactions(User.getToken(context), User.getIMEI(context), offset, assignmentId)
            call.enqueue(object : Callback<List<CompetitorTransaction>> {
                override fun onResponse(call: Call<List<CompetitorTransaction>>, response: Response<List<CompetitorTransaction>>) {
                    if (response.isSuccessful) {
                        val list = ArrayList<CompetitorTransaction>()
                        list.addAll(response.body()!!)
                        listener.onSuccess(list)
                    } else listener.onError(response.code(), getErrorMessage(response.errorBody()))
                }

                override fun onFailure(call: Call<List<CompetitorTransaction>>, t: Throwable) {
                    // t.message is nullable, and Kotlin's toString() on null gives the text
                    // "null". A failure without a message therefore reports "null" rather than the
                    // exception's class name.
                    listener.onError(400, t.message.toString())
                }
            })
        }
    }
}
