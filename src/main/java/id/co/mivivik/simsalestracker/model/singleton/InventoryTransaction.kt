/*
 * Holds one inventory transaction, with its product, time and per-location details, and moves it
 * to and from the server through Retrofit. Fields map to JSON keys through Gson names. The
 * companion's fetch loads one transaction by id. submit sends this instance as a multipart form
 * built from the user's token and IMEI, the ids, and each location's quantities and images. Both
 * calls are asynchronous, and each ends in exactly one listener call: onSuccess, or onError with a
 * status code and message.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context

import com.google.gson.annotations.SerializedName

import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage

import java.io.File

import kotlin.jvm.JvmStatic

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.joda.time.DateTime

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InventoryTransaction {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("no")
    var no: String = ""
    @SerializedName("product")
    var product: Product = Product()
    @SerializedName("date_time")
    var dateTime: DateTime = DateTime()
    /**
     * Keyed by location id: submit looks up each passed location's id here, and a missing entry
     * throws at the non-null assertion.
     */
    @SerializedName("details")
    var details: HashMap<Int, InventoryTransactionDetail> = hashMapOf()

    interface OnFetchListener {
        fun onSuccess(inventoryTransaction: InventoryTransaction)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        const val PICTURE_DIMENSION_WIDTH = 100
        const val PICTURE_DIMENSION_HEIGHT = 100

        @JvmStatic
        fun fetch(inventoryTransactionId: Int, context: Context, listener: OnFetchListener) {
            ApiV1.getClient()!!
                    .create(APIService::class.java)
                    .detailInventoryTransaction(inventoryTransactionId, User.getToken(context), User.getIMEI(context)).enqueue(object : Callback<InventoryTransaction> {
                        override fun onResponse(call: Call<InventoryTransaction>, response: Response<InventoryTransaction>) {
                            if (response.isSuccessful) {
                                listener.onSuccess(response.body()!!)
                            } else {
                                listener.onError(response.code(), getErrorMessage(response.errorBody()))
                            }
                        }

                        override fun onFailure(call: Call<InventoryTransaction>, t: Throwable) {
                            // A network or parsing failure has no HTTP status, so it is reported
                            // as 400 with the exception's message, or its string form when the
                            // message is null.
                            listener.onError(400, t.localizedMessage ?: t.toString())
                        }
                    })
        }
    }

    interface OnSubmitListener {
        fun onSuccess()
        fun onError(statusCode: Int, message: String)
    }

    /**
     * Only the locations in inventoryLocations are sent, even if details holds more entries.
     */
    fun submit(context: Context, assignmentId: Int, inventoryLocations: ArrayList<InventoryLocation>, listener: OnSubmitListener) {
        // An id of 0 is the default of a fresh Product, so an unset product is rejected with 400
        // before any request is made.
        if (product.id==0){
            listener.onError(400, "Product is requreid")
            return
        }

        val requestToken                = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull())
        val requestUserIMEI             = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull())
        val requestAssignmentId         = assignmentId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestInventoryTransaction = id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestProduct              = product.id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestDetails              = HashMap<String, RequestBody>()
        val Images                      = ArrayList<MultipartBody.Part>()

        // With an empty location list, only the five base fields are posted.
        for (i in 0..(inventoryLocations.size-1)){
            val inventoryTransactionDetail = details[inventoryLocations[i].id]!!
            // Keys carry the location id, e.g. location 7 gives InventoryDetails[7][unit_qty] and
            // InventoryDetails[7][box_qty].
            requestDetails["InventoryDetails[${inventoryLocations[i].id}][unit_qty]"]   = inventoryTransactionDetail.unitQty.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            requestDetails["InventoryDetails[${inventoryLocations[i].id}][box_qty]"]    = inventoryTransactionDetail.boxQty.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            // Only existing files are sent; index counts the sent ones
            var index = 0
            for (img in 0..(inventoryTransactionDetail.images.size-1)){
                val file = File(inventoryTransactionDetail.images[img])
                if (file.exists()){
                    // Each "1" marker shares its index with the file part added next to it; for
                    // paths [a, missing, b], a and b get indices 0 and 1.
                    requestDetails["InventoryDetails[${inventoryLocations[i].id}][images][$index]"]   = "1".toRequestBody("text/plain".toMediaTypeOrNull())

                    val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    // The part name uses the location id and the same index; the upload's file
                    // name is the local file's name.
                    Images.add(MultipartBody.Part.createFormData("Images[${inventoryLocations[i].id}][$index]", file.name, requestFile))
                    index++
                }
            }
        }


        ApiV1.getClient()!!
                .create(APIService::class.java)
                .postInventoryTransaction(requestToken, requestUserIMEI, requestAssignmentId, requestInventoryTransaction, requestProduct, requestDetails, Images).enqueue(object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (response.isSuccessful) {
                            listener.onSuccess()
                        } else {
                            listener.onError(response.code(), getErrorMessage(response.errorBody()))
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        listener.onError(400, t.localizedMessage ?: t.toString())
                    }
                })
    }
}
