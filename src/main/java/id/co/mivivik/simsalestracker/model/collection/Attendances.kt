/*
 * Loads attendance or overtime records for a given month and year and delivers both to the same
 * listener type. Each method builds a service from the ApiV1 client, sends the stored token and
 * IMEI, and enqueues the call without returning it, so the caller cannot cancel them. Their
 * callbacks work the same way. A successful body is copied into an ArrayList, an error body is
 * parsed for its "message" field, and transport failures are reported with status 400.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.model.singleton.Attendance
import id.co.mivivik.simsalestracker.model.singleton.User
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Attendances {
    /**
     * fetch and fetchOvertime share this listener, so the callback alone does not tell which
     * request produced the list.
     */
    interface OnFetchListener {
        fun onSuccess(attendances: ArrayList<Attendance>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        @JvmStatic
        fun fetch(context: Context, month: Int, year: Int, listener: OnFetchListener) {
            val retrofit = ApiV1.getClient()!!
            val service = retrofit.create(APIService::class.java)
            // The month and year are passed straight to the request; no range check is made here,
            // so out-of-range values are left to the server.
            service.getAttendances(User.getToken(context), User.getIMEI(context), month, year).enqueue(object : Callback<List<Attendance>> {
                override fun onResponse(call: Call<List<Attendance>>, response: Response<List<Attendance>>) {
                    if (response.isSuccessful) {
                        val list = ArrayList<Attendance>()
                        list.addAll(response.body()!!)
                        listener.onSuccess(list)
                    } else {
                        val errorBody = response.errorBody()
                        if (errorBody != null) {
                            // Any exception while reading or parsing the error body falls back to
                            // the fixed text "Login Failed" with the real status code. This covers
                            // a body that is not JSON or has no "message" key.
                            try {
                                val jsonObject = JSONObject(errorBody.string())
                                listener.onError(response.code(), jsonObject.getString("message"))
                            } catch (e: Exception) {
                                listener.onError(response.code(), "Login Failed")
                            }
                        } else {
                            // Without an error body the HTTP status is still reported, with the
                            // text "Unknown error".
                            listener.onError(response.code(), "Unknown error")
                        }
                    }
                }

                override fun onFailure(call: Call<List<Attendance>>, t: Throwable) {
                    // A failure has no HTTP status, so 400 is used. Cancellation is not checked,
                    // and the message is t.toString(), which starts with the exception's class
                    // name.
                    listener.onError(400, t.toString())
                }
            })
        }

        @JvmStatic
        fun fetchOvertime(context: Context, month: Int, year: Int, listener: OnFetchListener) {
            val retrofit = ApiV1.getClient()!!
            val service = retrofit.create(APIService::class.java)
            service.getOvertimes(User.getToken(context), User.getIMEI(context), month, year).enqueue(object : Callback<List<Attendance>> {
                override fun onResponse(call: Call<List<Attendance>>, response: Response<List<Attendance>>) {
                    if (response.isSuccessful) {
                        val list = ArrayList<Attendance>()
                        list.addAll(response.body()!!)
                        listener.onSuccess(list)
                    } else {
                        val errorBody = response.errorBody()
                        if (errorBody != null) {
                            // The error-body handling matches fetch: a parsed "message" field,
                            // else "Login Failed" on any exception, else "Unknown error" when
                            // there is no body.
                            try {
                                val jsonObject = JSONObject(errorBody.string())
                                listener.onError(response.code(), jsonObject.getString("message"))
                            } catch (e: Exception) {
                                listener.onError(response.code(), "Login Failed")
                            }
                        } else {
                            listener.onError(response.code(), "Unknown error")
                        }
                    }
                }

                override fun onFailure(call: Call<List<Attendance>>, t: Throwable) {
                    listener.onError(400, t.toString())
                }
            })
        }
    }
}
