/*
 * Models a competitor price transaction and sends it to the server as one multipart request.
 * submit flattens the transaction, its details and each detail's inventories into bracketed form
 * keys, attaches each image file found on disk as a file part, and reports the outcome through
 * OnSubmitListener. fetch loads a stored transaction by id and hands the parsed object to
 * OnFetchListener. Both calls are asynchronous and read the token and IMEI from User for the given
 * context.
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
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompetitorTransaction {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("price")
    var price: Int = 0

    @SerializedName("no")
    var no: String = ""

    @SerializedName("product")
    var product: Product = Product()

    /**
     * dateTime and no are filled from server data; submit sends neither of them.
     */
    @SerializedName("date_time")
    var dateTime: DateTime = DateTime()

    /**
     * In submit these strings are treated as local file paths, and any path whose file is missing
     * is skipped.
     */
    @SerializedName("images")
    var images = ArrayList<String>()

    @SerializedName("details")
    var details = ArrayList<CompetitorTransactionDetail>()

    /**
     * Builds the whole request before sending, so the listener is called only after the network
     * call or the product check below.
     */
    fun submit(context: Context, assignmentId: Int, listener: OnSubmitListener) {
        // Only the product is checked locally: a product id of 0 is rejected with status 400, and
        // no request is sent.
        if (this.product.id == 0) {
            listener.onError(400, "Product is requreid")
            return

        }

        // Every scalar field goes as its own text/plain part, and numbers are sent as their
        // decimal strings.
        val token = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull())
        val imei = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull())
        val bodyAssignmentId = assignmentId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val bodyCompetitorTransactionId = id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val bodyProductId = product.id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val bodyPrice = price.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        /**
         * Images Transaction
         */
        val requestMapOfImages = HashMap<String, RequestBody>()
        val imagesPart = ArrayList<MultipartBody.Part>()
        // iofi counts only files that exist: with paths [a, missing, b], a becomes ImagesFile[0]
        // and b becomes ImagesFile[1], and each is flagged by Images[n] = 1.
        var iofi = 0
        for (i in images.indices) {
            val file = File(images[i])
            if (file.exists()) {
                requestMapOfImages["Images[" + iofi + "]"] = "1".toRequestBody("text/plain".toMediaTypeOrNull())
                val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                imagesPart.add(MultipartBody.Part.createFormData("ImagesFile[" + iofi + "]", file.name, requestBody))
                iofi++
            }
        }

        /**
         * For Transaction Details
         */
        val requestMapOfTransactionDetail = HashMap<String, RequestBody>()
        val imagesDetailPart = ArrayList<MultipartBody.Part>()
        // Details keep their list position as index even when empty, e.g. the second detail's
        // price goes under CompetitorDetails[1][price].
        for (itod in details.indices) {

            requestMapOfTransactionDetail["CompetitorDetails[" + itod + "][id]"] = details[itod].id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            requestMapOfTransactionDetail["CompetitorDetails[" + itod + "][competitor_name]"] = details[itod].competitorName.toRequestBody("text/plain".toMediaTypeOrNull())
            requestMapOfTransactionDetail["CompetitorDetails[" + itod + "][merk]"] = details[itod].merk.toRequestBody("text/plain".toMediaTypeOrNull())
            requestMapOfTransactionDetail["CompetitorDetails[" + itod + "][price]"] = details[itod].price.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            // Inventories nest one level deeper, e.g.
            // CompetitorDetails[0][inventories][2][box_qty] for the third inventory of the first
            // detail.
            for (itodInventory in details[itod].inventories.indices) {
                requestMapOfTransactionDetail["CompetitorDetails[" + itod + "][inventories][" + itodInventory + "][location_id]"] = details[itod].inventories[itodInventory].locationId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                requestMapOfTransactionDetail["CompetitorDetails[" + itod + "][inventories][" + itodInventory + "][unit_qty]"] = details[itod].inventories[itodInventory].unitQty.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                requestMapOfTransactionDetail["CompetitorDetails[" + itod + "][inventories][" + itodInventory + "][box_qty]"] = details[itod].inventories[itodInventory].boxQty.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            }

            // Only existing files get an index, so the indices stay contiguous
            var iodi = 0
            for (itodImages in details[itod].images.indices) {
                val file = File(details[itod].images[itodImages])
                if (file.exists()) {
                    requestMapOfTransactionDetail["CompetitorDetails[" + itod + "][images][" + iodi + "]"] = "1".toRequestBody("text/plain".toMediaTypeOrNull())
                    val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    // Detail images are keyed by detail index and per-detail image index, so the
                    // first existing image of the second detail is ImagesDetail[1][0].
                    imagesDetailPart.add(MultipartBody.Part.createFormData("ImagesDetail[" + itod + "][" + iodi + "]", file.name, requestBody))
                    iodi++
                }
            }
        }

        // The !! throws if ApiV1 returns no client, and in that case the listener is never called.
        ApiV1.getClient()!!.create(APIService::class.java).postCompetitorTransaction(
                token,
                imei,
                bodyAssignmentId,
                bodyCompetitorTransactionId,
                bodyProductId,
                bodyPrice,
                requestMapOfImages,
                imagesPart,
                requestMapOfTransactionDetail,
                imagesDetailPart
        ).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // isSuccessful is true only for HTTP 2xx codes, and the Void body is ignored.
                if (response.isSuccessful) {
                    listener.onSuccess()
                } else {
                    // The message is extracted from the error body by getErrorMessage, and the
                    // error body may be null.
                    listener.onError(response.code(),
                            response.errorBody().getErrorMessage())
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                // A transport failure has no HTTP status, so it is reported as 400 with the
                // throwable's message, or its text if that is null.
                listener.onError(400, t.localizedMessage ?: t.toString())
            }
        })
    }

    companion object {

        const val PICTURE_DIMENSION_HEIGHT = 100
        const val PICTURE_DIMENSION_WIDTH = 100

        /**
         * A 2xx response with an empty body makes the !! below throw instead of calling the
         * listener.
         */
        @JvmStatic
        fun fetch(competitorTransactionId: Int, context: Context, listener: OnFetchListener) {
            ApiV1.getClient()!!.create(APIService::class.java)
                    .detailCompetitorTransaction(competitorTransactionId, User.getToken(context), User.getIMEI(context))
                    .enqueue(object : Callback<CompetitorTransaction> {
                        override fun onResponse(call: Call<CompetitorTransaction>, response: Response<CompetitorTransaction>) {
                            if (response.isSuccessful) {
                                listener.onSuccess(response.body()!!)
                            } else {
                                val errorBody = response.errorBody()
                                if (errorBody != null) {
                                    // The error body should be JSON with a "message" key. Otherwise
                                    // a generic message is reported.
                                    val message = try {
                                        JSONObject(errorBody.string()).getString("message")
                                    } catch (e: JSONException) {
                                        "Unknown error"
                                    }
                                    listener.onError(response.code(), message)
                                } else {
                                    // With no error body at all, the same generic message is
                                    // reported along with the HTTP code.
                                    listener.onError(response.code(), "Unknown error")
                                }
                            }
                        }

                        override fun onFailure(call: Call<CompetitorTransaction>, t: Throwable) {
                            listener.onError(400, t.localizedMessage ?: t.toString())
                        }
                    })
        }
    }

    /**
     * Receives the outcome of fetch, where errors carry the HTTP status or 400 for transport
     * failures.
     */
    interface OnFetchListener {
        fun onSuccess(competitorTransaction: CompetitorTransaction)

        fun onError(statusCode: Int, message: String)
    }

    /**
     * Receives the outcome of submit, and onError also covers the local missing-product check.
     */
    interface OnSubmitListener {
        fun onSuccess()

        fun onError(statusCode: Int, message: String)
    }
}
