/*
 * Holds one documentation record as Gson fills it from JSON, and wraps the two server calls that
 * create and read such records. Both companion methods build an APIService from ApiV1, read the
 * token and IMEI from User, and enqueue the request asynchronously, so the result only arrives
 * later through a listener. A successful HTTP status goes to onSuccess. Any other status passes
 * its code and the getErrorMessage text to onError, and transport failures reach onError with code
 * 400.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import com.google.gson.annotations.SerializedName
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Documentation {

    companion object {

        const val MAX_IMAGES = 6

        @JvmStatic
        fun submit(context: Context, title: String, description: String, dateTime: DateTime, listener: Documentation.OnSubmitListener) {
            val apiService = ApiV1.getClient()!!.create(APIService::class.java)
            // The 24-hour HH field means an afternoon hour is sent as, for example, 14 rather than
            // 2, with no AM/PM marker and no zone offset.
            val dateTimePattern = "yyyy-MM-dd HH:mm:ss"
            val dateTimeFormatter = DateTimeFormat.forPattern(dateTimePattern)
            val token = User.getToken(context)
            val imei = User.getIMEI(context)
            val dateTimeString = dateTimeFormatter.print(dateTime)
            val call = apiService.postDocumentation(token, imei, title, description, dateTimeString)
            call.enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>?, response: Response<Void>) {
                    if(response.isSuccessful) {
                        listener.onSuccess()
                    } else {
                        listener.onError(response.code(), response.errorBody().getErrorMessage())
                    }
                }
                override fun onFailure(call: Call<Void>?, t: Throwable) {
                    // A failure without an HTTP response has no status code, so 400 is reported,
                    // and toString is used when the throwable carries no localized message.
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            })
        }

        @JvmStatic
        fun fetch(context: Context, documentationId: Int, listener: Documentation.OnFetchListener) {
            val apiService = ApiV1.getClient()!!.create(APIService::class.java)
            val token = User.getToken(context)
            val imei = User.getIMEI(context)
            val call = apiService.detailDocumentation(documentationId, token, imei)
            call.enqueue(object : Callback<Documentation> {
                override fun onResponse(call: Call<Documentation>?, response: Response<Documentation>) {
                    if(response.isSuccessful) {
                        // Fields missing from the JSON keep the defaults declared below, because
                        // the class has a no-argument constructor for Gson to use.
                        listener.onSuccess(response.body()!!)
                    } else {
                        listener.onError(response.code(), response.errorBody().getErrorMessage())
                    }
                }
                override fun onFailure(call: Call<Documentation>?, t: Throwable) {
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            })
        }

    }

    @SerializedName("id")
    var id = 0

    @SerializedName("user_id")
    var userId = 0

    @SerializedName("title")
    var title = ""

    @SerializedName("description")
    var description = ""

    /**
     * Defaults to the moment the object is created until Gson overwrites it.
     */
    @SerializedName("date_time")
    var dateTime = DateTime()

    @SerializedName("username")
    var username = ""

    @SerializedName("images")
    var images = ArrayList<DocumentationImage>()

    interface OnSubmitListener {
        fun onSuccess()
        fun onError(statusCode: Int, message: String)
    }

    interface OnFetchListener {
        fun onSuccess(documentation: Documentation)
        fun onError(statusCode: Int, message: String)
    }

}
