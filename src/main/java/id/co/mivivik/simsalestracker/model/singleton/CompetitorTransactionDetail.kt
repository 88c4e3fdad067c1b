/*
 * Models one competitor entry inside a competitor transaction, along with its inventories and
 * image paths, which CompetitorTransaction.submit flattens into form keys. The companion deletes a
 * stored detail by id on the server and reports the result through OnDeleteListener.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context

import com.google.gson.annotations.SerializedName

import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompetitorTransactionDetail {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("price")
    var price: Int = 0

    @SerializedName("competitor_name")
    var competitorName: String = ""

    @SerializedName("merk")
    var merk: String = ""

    @SerializedName("inventories")
    var inventories = ArrayList<CompetitorTransactionDetailInventory>()

    /**
     * submit treats these as local file paths and skips any whose file is missing.
     */
    @SerializedName("images")
    var images = ArrayList<String>()

    companion object {

        // Asynchronous. A 2xx response calls onSuccess; any other code passes its error-body
        // message to onError. The !! throws if ApiV1 has no client.
        @JvmStatic
        fun delete(competitorTransactionDetailId: Int, context: Context, listener: OnDeleteListener) {
            ApiV1.getClient()!!.create(APIService::class.java)
                    .deleteCompetitorTransactionDetail(competitorTransactionDetailId, User.getToken(context), User.getIMEI(context))
                    .enqueue(object : Callback<Void> {
                        override fun onResponse(call: Call<Void>, response: Response<Void>) {
                            if (response.isSuccessful) {
                                listener.onSuccess()
                            } else {
                                listener.onError(response.code(), response.errorBody().getErrorMessage())
                            }

                        }

                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            // A network failure has no status code, so it is reported as 400 with
                            // the throwable's message.
                            listener.onError(400, t.localizedMessage ?: t.toString())
                        }
                    })
        }

    }

    interface OnDeleteListener {
        fun onSuccess()

        fun onError(statusCode: Int, message: String)
    }
}
