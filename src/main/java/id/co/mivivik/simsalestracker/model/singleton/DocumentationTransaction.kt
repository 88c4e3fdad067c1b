/*
 * Models a documentation transaction with its category, time and image list, and moves it to and
 * from the server. The companion fetch reads one transaction by id. The instance method submit
 * sends this object's id, its category id and its images as a multipart form tied to an assignment
 * id. At submit time the image list holds local file paths, and each existing file goes out as two
 * parts with the same index: a text marker and the file itself. Both calls run asynchronously and
 * answer through listeners, with error statuses and transport failures routed to onError.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import com.google.gson.annotations.SerializedName
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DocumentationTransaction {

    companion object {

        const val PICTURE_DIMENSION_WIDTH = 150
        const val PICTURE_DIMENSION_HEIGHT = 150

        @JvmStatic
        fun fetch(documentationTransactionId: Int, context: Context, listener: DocumentationTransaction.OnFetchListener) {
            // The token and IMEI are read from User on every call and sent with the id as ordinary
            // parameters.
            val apiService = ApiV1.getClient()!!.create(APIService::class.java)
            val call = apiService.detailDocumentationTransaction(
                    documentationTransactionId,
                    User.getToken(context),
                    User.getIMEI(context))
            call.enqueue(object : Callback<DocumentationTransaction> {
                override fun onResponse(call: Call<DocumentationTransaction>?, response: Response<DocumentationTransaction>) {
                    if (response.isSuccessful) {
                        listener.onSuccess(response.body()!!)
                    } else {
                        listener.onError(response.code(), response.errorBody().getErrorMessage())
                    }
                }
                override fun onFailure(call: Call<DocumentationTransaction>?, t: Throwable) {
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            })
        }

    }

    @SerializedName("id")
    var id = 0

    @SerializedName("category")
    var category = DocumentationCategory()

    @SerializedName("date_time")
    var dateTime = DateTime()

    /**
     * Plain strings; submit reads each one as a local file path, so an entry that is not an
     * existing file is left out of the upload.
     */
    @SerializedName("images")
    var images = ArrayList<String>()

    /**
     * Sends the current values of id and category.id, so they must be set before calling.
     */
    fun submit(context: Context, assignmentId: Int, listener: DocumentationTransaction.OnSubmitListener) {
        val token = User.getToken(context).toRequestBody(
                "text/plain".toMediaTypeOrNull())
        val imei = User.getIMEI(context).toRequestBody(
                "text/plain".toMediaTypeOrNull())
        val assignmentIdBody = assignmentId.toString().toRequestBody(
                "text/plain".toMediaTypeOrNull())
        val idBody = id.toString().toRequestBody(
                "text/plain".toMediaTypeOrNull())
        val categoryIdBody = category.id.toString().toRequestBody(
                "text/plain".toMediaTypeOrNull())
        // Keyed by form field name, so each index can appear only once.
        val imagesMap = HashMap<String, RequestBody>()
        val imagesParts = ArrayList<MultipartBody.Part>()
        // Missing files are skipped, so the sent indices stay contiguous
        var imageCount = 0
        // For example, with three paths where only the first and third exist, the upload gets
        // Images[0] and Images[1] plus ImagesFile[0] and ImagesFile[1], and each index pairs a
        // marker with its file.
        for (imageIntex in 0 until images.size) {
            val file = File(images[imageIntex])
            if (file.exists()) {
                // Every included image gets the text 1 under Images[n], next to its file part
                // under ImagesFile[n].
                val requestBody = "1".toRequestBody(
                        "text/plain".toMediaTypeOrNull())
                imagesMap.put("Images[$imageCount]", requestBody)
                val requestBodyImageFile = file.asRequestBody(
                        "multipart/form-data".toMediaTypeOrNull())
                val imagePart = MultipartBody.Part.createFormData("ImagesFile[$imageCount]", file.name, requestBodyImageFile)
                imagesParts.add(imagePart)
                imageCount++
            }
        }

        val apiService = ApiV1.getClient()!!.create(APIService::class.java)
        // If none of the files exist, the request is still sent, with an empty map and no file
        // parts.
        val call = apiService.postDocumentationTransaction(
                token,
                imei,
                assignmentIdBody,
                idBody,
                categoryIdBody,
                imagesMap,
                imagesParts)
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>?, response: Response<Void>) {
                if (response.isSuccessful) {
                    listener.onSuccess()
                } else {
                    listener.onError(response.code(), response.errorBody().getErrorMessage())
                }
            }
            override fun onFailure(call: Call<Void>?, t: Throwable) {
                // Without an HTTP response there is no status code, so 400 is reported, with
                // toString used when no localized message exists.
                listener.onError(400, t.localizedMessage ?: t.toString())
            }
        })
    }

    interface OnSubmitListener {
        fun onSuccess()
        fun onError(statusCode: Int, message: String)
    }

    interface OnFetchListener {
        fun onSuccess(documentationTransaction: DocumentationTransaction)
        fun onError(statusCode: Int, message: String)
    }

}
