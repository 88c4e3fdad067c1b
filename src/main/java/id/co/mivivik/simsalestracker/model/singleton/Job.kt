/*
 * Loads the job assigned to the current user, identified by token and IMEI. It also saves the
 * job's configuration to preferences before the caller sees the job. Outcomes reach the listener
 * as onSuccess with the job, or onError with a status code and message.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context

import com.google.gson.annotations.SerializedName

import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage

import kotlin.jvm.JvmStatic

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Job {

    @SerializedName("name")
    var name: String = ""
    @SerializedName("configuration")
    var configuration: JobConfiguration = JobConfiguration()

    interface OnFetchListener {
        fun onSuccess(job: Job)
        fun onError(statusCode: Int, message: String)
    }

    companion object {

        @JvmStatic
        fun fetch(context: Context, listener: OnFetchListener) {
            ApiV1.getClient()!!
                    .create(APIService::class.java)
                    .getJob(User.getToken(context), User.getIMEI(context)).enqueue(object : Callback<Job> {
                        override fun onResponse(call: Call<Job>, response: Response<Job>) {
                            if (response.isSuccessful) {
                                val job = response.body()!!
                                // The configuration is saved before onSuccess runs, so a listener
                                // that reads preferences already sees the new values.
                                job.configuration.savePref(context)
                                listener.onSuccess(job)
                            } else {
                                // A non-2xx response skips the save, so previously stored
                                // configuration stays in place.
                                listener.onError(response.code(), getErrorMessage(response.errorBody()))
                            }
                        }

                        override fun onFailure(call: Call<Job>, t: Throwable) {
                            // Failures with no HTTP response are reported as 400, with the
                            // exception's string form, which includes its class name.
                            listener.onError(400, t.toString())
                        }
                    })
        }
    }
}
