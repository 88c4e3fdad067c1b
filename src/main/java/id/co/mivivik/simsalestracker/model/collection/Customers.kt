/*
 * Fetches customer lists from the API asynchronously and hands them to an OnFetchListener, either
 * for all customers or for one store. Both fetch overloads build a Retrofit service from ApiV1,
 * send the user's token and IMEI from User, and enqueue the call, so they return before any result
 * arrives. On success, each Customer gets three label/value entries appended to its profiles,
 * built from its name, KTP and birthday. The overloads differ only in endpoint and in how an error
 * body becomes a message.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.Customer
import id.co.mivivik.simsalestracker.model.singleton.CustomerProfile
import id.co.mivivik.simsalestracker.model.singleton.User
import org.joda.time.format.DateTimeFormat
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class Customers {
    /**
     * Exactly one of these is called per fetch, once the response or transport failure arrives;
     * success gets a new ArrayList the caller may modify.
     */
    interface OnFetchListener {
        fun onSuccess(customers: ArrayList<Customer>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        /**
         * Fetches all customers matching filter; offset and filter are forwarded to the server
         * unchanged.
         */
        @JvmStatic
        fun fetch(
            context: Context,
            offset: Int,
            filter: String,
            listener: OnFetchListener
        ) {
            // The !! requires getClient() to return non-null here, otherwise this throws before
            // any request is made and the listener is never called.
            val apiClient: Retrofit = ApiV1.getClient()!!
            apiClient.create(APIService::class.java)
                .getCustomers(User.getToken(context), User.getIMEI(context), offset, filter)
                .enqueue(object : Callback<List<Customer>> {
                    override fun onResponse(
                        call: Call<List<Customer>>,
                        response: Response<List<Customer>>
                    ) {
                        if (response.isSuccessful) {
                            val customerList: ArrayList<Customer> = ArrayList()
                            customerList.addAll(response.body()!!)
                            // Appends name, KTP and formatted birthday entries, in that order,
                            // after any profiles the deserialized customer already holds.
                            for (i in 0 until customerList.size) {
                                val customerProfile = CustomerProfile()
                                customerProfile.name = "Nama"
                                // A null name or KTP becomes an empty value rather than being
                                // skipped, so all three entries are always added.
                                customerProfile.value = customerList[i].name ?: ""
                                customerList[i].profiles.add(customerProfile)

                                val customerProfile2 = CustomerProfile()
                                customerProfile2.name = "No. KTP"
                                customerProfile2.value = customerList[i].ktp ?: ""
                                customerList[i].profiles.add(customerProfile2)

                                val customerProfile3 = CustomerProfile()
                                customerProfile3.name = "Tanggal Lahir"
                                // Prints two-digit day, full month name and four-digit year in the
                                // default locale, e.g. 5 March 1990 prints as "05 March 1990"
                                // under an English locale.
                                customerProfile3.value = DateTimeFormat
                                    .forPattern("dd MMMM yyyy")
                                    .print(customerList[i].birthday)
                                customerList[i].profiles.add(customerProfile3)
                            }
                            listener.onSuccess(customerList)
                        } else listener.onError(
                            response.code(), getErrorMessage(
                                response.errorBody()
                            )
                        )
                    }

                    // Network or conversion failures have no HTTP response, so a fixed 400 is
                    // reported; the message falls back to toString() when localizedMessage is
                    // null.
                    override fun onFailure(call: Call<List<Customer>>, t: Throwable) =
                        listener.onError(400, t.localizedMessage ?: t.toString())
                })
        }

        /**
         * Same flow as the other overload but limited to one store; Kotlin picks this overload by
         * its five parameters.
         */
        @JvmStatic
        fun fetch(
            context: Context,
            storeId: Int,
            offset: Int,
            filter: String,
            listener: OnFetchListener
        ) {
            val apiClient: Retrofit = ApiV1.getClient()!!
            apiClient.create(APIService::class.java)
                .getStoreCustomers(
                    User.getToken(context),
                    User.getIMEI(context),
                    storeId,
                    offset,
                    filter
                )
                .enqueue(object : Callback<List<Customer>> {
                    override fun onResponse(
                        call: Call<List<Customer>>,
                        response: Response<List<Customer>>
                    ) {
                        if (response.isSuccessful) {
                            val customerList: ArrayList<Customer> = ArrayList()
                            customerList.addAll(response.body()!!)
                            for (i in 0 until customerList.size) {
                                val customerProfile = CustomerProfile()
                                customerProfile.name = "Nama"
                                customerProfile.value = customerList[i].name ?: ""
                                customerList[i].profiles.add(customerProfile)

                                val customerProfile2 = CustomerProfile()
                                customerProfile2.name = "No. KTP"
                                customerProfile2.value = customerList[i].ktp ?: ""
                                customerList[i].profiles.add(customerProfile2)

                                val customerProfile3 = CustomerProfile()
                                customerProfile3.name = "Tanggal Lahir"
                                customerProfile3.value = DateTimeFormat
                                    .forPattern("dd MMMM yyyy")
                                    .print(customerList[i].birthday)
                                customerList[i].profiles.add(customerProfile3)
                            }
                            listener.onSuccess(customerList)
                        } else {
                            // Unlike the other overload, the error body is parsed here:
                            // {"message":"Store not found"} yields "Store not found", while a
                            // non-JSON body, one without "message", or no body yields "Unknown
                            // error".
                            if (response.errorBody() != null) {
                                val message = try {
                                    val errorObj =
                                        JSONObject(response.errorBody()!!.string())
                                    errorObj.getString("message")
                                } catch (e: JSONException) {
                                    "Unknown error"
                                }
                                listener.onError(
                                    response.code(), message
                                )
                            } else listener.onError(
                                response.code(), "Unknown error"
                            )
                        }
                    }

                    override fun onFailure(call: Call<List<Customer>>, t: Throwable) =
                        listener.onError(400, t.localizedMessage ?: t.toString())
                })
        }
    }
}
