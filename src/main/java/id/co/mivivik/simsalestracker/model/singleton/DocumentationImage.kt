/*
 * Models one documentation image, known only by its URL, and uploads a new image file for an
 * existing documentation record. uploadImage wraps the token, IMEI and documentation id as
 * text/plain multipart fields. It attaches the file found at the Uri's path as the image part and
 * enqueues the request asynchronously. The reply is parsed into a DocumentationImage and passed to
 * onSuccess. Otherwise the status code and error text go to onError, and transport failures are
 * reported as 400.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import android.net.Uri
import com.google.gson.annotations.SerializedName
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DocumentationImage {

    companion object {

        const val IMAGE_DIMENSION_WIDTH = 400
        const val IMAGE_DIMENSION_HEIGHT = 400

        @JvmStatic
        fun uploadImage(context: Context, documentationId: Int, imageUri: Uri, listener: DocumentationImage.OnUploadImageListener) {
            val token = User.getToken(context).toRequestBody(
                    "text/plain".toMediaTypeOrNull())
            val imei = User.getIMEI(context).toRequestBody(
                    "text/plain".toMediaTypeOrNull())
            val documentationIdBody = documentationId.toString().toRequestBody(
                    "text/plain".toMediaTypeOrNull())
            // Only the Uri's path is used, so the Uri's scheme and authority are ignored and the
            // path must name a file on the device.
            val file = File(imageUri.path)
            val requestBody = file.asRequestBody(
                    "multipart/form-data".toMediaTypeOrNull())
            // The server receives the file under the form field image, with the local file's own
            // name as its filename.
            val imagePart = MultipartBody.Part.createFormData("image", file.name, requestBody)
            val apiService = ApiV1.getClient()!!.create(APIService::class.java)
            val call = apiService.uploadDocumentationImage(token, imei, documentationIdBody, imagePart)
            call.enqueue(object : Callback<DocumentationImage> {
                override fun onResponse(call: Call<DocumentationImage>?, response: Response<DocumentationImage>) {
                    if(response.isSuccessful) {
                        listener.onSuccess(response.body()!!)
                    } else {
                        listener.onError(response.code(), response.errorBody().getErrorMessage())
                    }
                }
                override fun onFailure(call: Call<DocumentationImage>?, t: Throwable) {
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            })
        }

    }

    @SerializedName("url")
    var url = ""

    interface OnUploadImageListener {
        fun onSuccess(documentationImage: DocumentationImage)
        fun onError(statusCode: Int, message: String)
    }

}
