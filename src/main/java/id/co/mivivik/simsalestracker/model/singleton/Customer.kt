/*
 * Customer is a Gson-mapped data class whose companion object sends a list of CustomerProfile
 * values to the server, either as a standalone customer or tied to a store. Both submit paths
 * check the profiles first: the first required profile with an empty value is reported to the
 * listener as a 400 error, and no request is sent. Otherwise each value becomes a form field keyed
 * by profile id, and the call is enqueued with the user's token and IMEI. The listener then
 * receives the parsed Customer, or a status code with a message.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import com.google.gson.annotations.SerializedName
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import org.joda.time.DateTime
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

data class Customer(@SerializedName("id") var id : Int = 0,
                    @SerializedName("username") var username : String = "",
                    @SerializedName("name") var name : String? = "",
                    @SerializedName("ktp") var ktp : String? = "",
                    @SerializedName("birthday") var birthday : DateTime? = DateTime(),
                    @SerializedName("profiles") var profiles : MutableList<CustomerProfile> = ArrayList()) {

    /**
     * onError covers three cases: local validation failures, non-successful HTTP responses, and
     * transport failures; the first and last are both reported as 400.
     */
    interface OnSubmitListener {
        fun onSuccess(customer: Customer)
        fun onError(statusCode: Int, message: String)
    }

    companion object {

        @JvmStatic fun submit(context: Context, profiles: ArrayList<CustomerProfile>, listener: OnSubmitListener) {

            // The check stops at the first missing field, so only one name is reported. For
            // example, if required profiles A and B are both "", the message is "A is required". A
            // value of spaces is not empty and passes.
            for (i in profiles.indices) {
                if (profiles[i].isRequired == 1 && profiles[i].value == "") {
                    listener.onError(400, profiles[i].name + " is required")
                    return
                }
            }

            // Form fields keyed as "Profiles[<profile id>]"
            var map = HashMap<String, String>()

            for (i in profiles.indices) {
                // If two profiles share an id, they map to the same key and the later value
                // overwrites the earlier one.
                map["Profiles[" + profiles[i].id + "]"] = profiles[i].value
            }

            ApiV1.getClient()!!.create(APIService::class.java).submitCustomer(User.getToken(context), User.getIMEI(context), map).enqueue(object : Callback<Customer> {
                override fun onResponse(call: Call<Customer>?, response: Response<Customer>) {
                    if (response.isSuccessful) {
                        listener.onSuccess(response.body()!!)
                    } else {
                        // Here getErrorMessage builds the error text, whereas submitForStore
                        // parses the error body itself.
                        listener.onError(response.code(), getErrorMessage(response.errorBody()))
                    }
                }

                override fun onFailure(call: Call<Customer>?, t: Throwable) {
                    // A transport failure has no HTTP status, so 400 is passed. The text falls
                    // back to toString() when the throwable has no localized message.
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            })
        }

        /**
         * Uses the same validation and form fields as submit, but posts through
         * submitStoreCustomer with storeId added to the request.
         */
        @JvmStatic fun submitForStore(context: Context, storeId: Int, profiles: ArrayList<CustomerProfile>, listener: OnSubmitListener) {

            for (i in 0 until profiles.size) {
                if (profiles[i].isRequired == 1 && profiles[i].value == "") {
                    listener.onError(400, profiles[i].name + " is required")
                    return
                }
            }

            var map = HashMap<String, String>()

            for (i in profiles.indices) {
                map["Profiles[" + profiles[i].id + "]"] = profiles[i].value
            }

            ApiV1.getClient()!!.create(APIService::class.java).submitStoreCustomer(User.getToken(context), User.getIMEI(context), storeId, map).enqueue(object : Callback<Customer> {
                override fun onResponse(call: Call<Customer>?, response: Response<Customer>) {
                    if (response.isSuccessful) {
                        listener.onSuccess(response.body()!!)
                    } else {
                        try {
                            // Reads the "message" key of the JSON error body. A missing body,
                            // non-JSON text or an absent key throws, which leads to "Unknown
                            // error".
                            listener.onError(response.code(), JSONObject(response.errorBody()!!.string()).getString("message"))
                        } catch (e: Exception) {
                            listener.onError(response.code(), "Unknown error")
                        }
                    }
                }

                override fun onFailure(call: Call<Customer>?, t: Throwable) {
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            })
        }

    }


}
