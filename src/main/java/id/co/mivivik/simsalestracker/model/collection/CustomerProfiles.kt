/*
 * Loads customer profiles in two variants, a general list and one for stores, and delivers either
 * to the same listener. Each method builds a service from the ApiV1 client, authenticates with the
 * stored token and IMEI, enqueues the request and returns nothing. On success the body is copied
 * into a new ArrayList. For errors, the general variant hands the error body to getErrorMessage,
 * while the store variant parses the "message" field itself. Both report transport failures as
 * status 400.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.CustomerProfile
import id.co.mivivik.simsalestracker.model.singleton.User
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomerProfiles {
    interface OnFetchListener {
        fun onSuccess(customerProfiles: ArrayList<CustomerProfile>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        @JvmStatic
        fun fetch(context: Context, listener: OnFetchListener) {
            val retrofit = ApiV1.getClient()!!
            val service = retrofit.create(APIService::class.java)
            // The call is not returned, so it cannot be cancelled; a late response still reaches
            // the listener.
            val call = service.getCustomerProfiles(User.getToken(context), User.getIMEI(context))
            call.enqueue(object : Callback<List<CustomerProfile>> {
                override fun onResponse(call: Call<List<CustomerProfile>>, response: Response<List<CustomerProfile>>) {
                    if (response.isSuccessful) {
                        val list = ArrayList<CustomerProfile>()
                        // The listener gets a new mutable ArrayList, so adding or removing items
                        // does not change the list Retrofit parsed.
                        list.addAll(response.body()!!)
                        listener.onSuccess(list)
                    } else listener.onError(response.code(), getErrorMessage(response.errorBody()))
                }

                override fun onFailure(call: Call<List<CustomerProfile>>, t: Throwable) {
                    // A null localizedMessage falls back to toString(), so the message is never
                    // null.
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            })
        }

        @JvmStatic
        fun fetchForStore(context: Context, listener: OnFetchListener) {
            val retrofit = ApiV1.getClient()!!
            val service = retrofit.create(APIService::class.java)
            val call = service.getStoreCustomerProfiles(User.getToken(context), User.getIMEI(context))
            call.enqueue(object : Callback<List<CustomerProfile>> {
                override fun onResponse(call: Call<List<CustomerProfile>>, response: Response<List<CustomerProfile>>) {
                    if (response.isSuccessful) {
                        val list = ArrayList<CustomerProfile>()
                        list.addAll(response.body()!!)
                        listener.onSuccess(list)
                    } else {
                        val errorBody = response.errorBody()
                        if (errorBody != null) {
                            // Reads the "message" field of a JSON error body, else a generic
                            // message. string() consumes the body, so it is read only once.
                            val message = try {
                                val jsonObject = JSONObject(errorBody.string())
                                jsonObject.getString("message")
                            } catch (e: JSONException) {
                                "Unknown error"
                            }
                            listener.onError(response.code(), message)
                        } else listener.onError(response.code(), "Unknown error")
                    }
                }

                override fun onFailure(call: Call<List<CustomerProfile>>, t: Throwable) {
                    // Cancellation is not checked, so a cancelled request is still reported to the
                    // listener as status 400.
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            })
        }
    }
}
