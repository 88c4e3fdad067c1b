/*
 * Asks the server for its current time and hands it to a listener as a DateTime. The call carries
 * the user's token and IMEI and runs asynchronously. A 2xx response delivers the body's
 * current_time to onSuccess. An error status delivers its code and parsed error body to onError. A
 * transport failure is reported as 400 with the throwable's string form.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import com.google.gson.annotations.SerializedName
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import kotlin.jvm.JvmStatic
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Class for server time
 */

class Time {

    /**
     * Listener for fetch server time from server
     */
    interface OnFetchListener {
        fun onSuccess(currentTime: DateTime)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        /**
         * Function to get server time
         *
         * @param context
         * @param listener
         */
        @JvmStatic
        fun fetch(context: Context, listener: OnFetchListener) {
            ApiV1.getClient().create(APIService::class.java)
                    .getTime(User.getToken(context), User.getIMEI(context))
                    .enqueue(object : Callback<Time> {
                        override fun onResponse(call: Call<Time>?, r: Response<Time>) {
                            if (r.isSuccessful) {
                                val t = r.body()!!
                                listener.onSuccess(t.currentTime)
                            } else listener.onError(r.code(), getErrorMessage(r.errorBody()))
                        }

                        override fun onFailure(call: Call<Time>?, t: Throwable) {
                            // This uses the throwable's full toString rather than its localized
                            // message.
                            listener.onError(400, t.toString())
                        }
                    })
        }
    }

    /**
     * The default is the device's time when the object is created, which Gson replaces only when
     * the response contains current_time.
     */
    @SerializedName("current_time") var currentTime = DateTime()

}
