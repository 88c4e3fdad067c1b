/*
 * Models a store record that Gson fills from the API, and offers two static calls that talk to the
 * API through Retrofit. submit checks the required inputs locally, turns every field into a
 * text/plain multipart part, attaches the picture file and posts them. fetch loads one store by
 * id. Both send the token and IMEI from User and answer asynchronously through a listener. A 2xx
 * reply hands over the parsed Store. Any other reply passes on the HTTP code with the message from
 * getErrorMessage. A transport failure is reported as 400 with the exception's message.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import android.net.Uri
import com.google.gson.annotations.SerializedName
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import java.io.File
import java.net.HttpURLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Store {
    companion object {
        /**
         * The ratios scale a 300 base, so the picture dimensions are 600 wide by 300 high, a 2:1
         * aspect.
         */
        const val PICTURE_HEIGHT_RATIO = 1
        const val PICTURE_WIDTH_RATIO = 2
        const val PICTURE_DIMENSION_WIDTH = 300 * PICTURE_WIDTH_RATIO
        const val PICTURE_DIMENSION_HEIGHT = 300 * PICTURE_HEIGHT_RATIO

        /**
         * The checks run in a fixed order and the first failure wins. With no picture and an empty
         * name, only the picture message is reported, and nothing is sent.
         */
        @JvmStatic
        fun submit(
            context: Context,
            name: String,
            ownerName: String,
            phone: String,
            mobilePhone: String,
            latitude: Double,
            longitude: Double,
            inputLatitude: Double,
            inputLongitude: Double,
            storeCategoryId: Int,
            description: String,
            provinceId: Int,
            cityId: Int,
            districtId: Int,
            address: String,
            addressDescription: String,
            pictureUri: Uri?,
            listener: OnSubmitListener
        ) {
            if (pictureUri == null) {
                listener.onError(
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    "Foto toko diperlukan"
                )
                return
            }
            // Only the exact empty string counts as missing, so a name of " " passes. Phone,
            // districtId, description and both address fields are never checked here.
            if (name == "") {
                listener.onError(
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    "Nama diperlukan"
                )
                return
            }
            if (ownerName == "") {
                listener.onError(
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    "Nama Pemilik diperlukan"
                )
                return
            }
            if (mobilePhone == "") {
                listener.onError(
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    "Handphone diperlukan"
                )
                return
            }
            if (provinceId == 0) {
                listener.onError(
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    "Propinsi diperlukan"
                )
                return
            }
            if (cityId == 0) {
                listener.onError(
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    "Kota diperlukan"
                )
                return
            }
            // A latitude of exactly 0.0 is taken as "no location picked". Longitude is not
            // checked, so 0.0/106.8 is rejected but -6.2/0.0 is accepted.
            if (latitude == 0.0) {
                listener.onError(
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    "Lokasi toko diperlukan"
                )
                return
            }
            // Each value becomes its own text/plain part, and numbers go through toString, so a
            // latitude of -6.2 is sent as "-6.2" and cityId 0 never gets this far.
            val token = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull())
            val imei = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull())
            val nameBody = name.toRequestBody("text/plain".toMediaTypeOrNull())
            val ownerNameBody = ownerName.toRequestBody("text/plain".toMediaTypeOrNull())
            val phoneBody = phone.toRequestBody("text/plain".toMediaTypeOrNull())
            val mobilePhoneBody = mobilePhone.toRequestBody("text/plain".toMediaTypeOrNull())
            val latitudeBody =
                latitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val longitudeBody =
                longitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val inputLatitudeBody =
                inputLatitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val inputLongitudeBody =
                inputLongitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val categoryIdBody =
                storeCategoryId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val descriptionBody =
                description.toRequestBody("text/plain".toMediaTypeOrNull())
            val provinceIdBody =
                provinceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val cityIdBody =
                cityId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val districtIdBody =
                districtId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val addressBody = address.toRequestBody("text/plain".toMediaTypeOrNull())
            val addressDescriptionBody =
                addressDescription.toRequestBody("text/plain".toMediaTypeOrNull())
            // The Uri's path is used directly as a local file path, so the picture must come from
            // a file-system Uri. The bytes are read when the request body is written, not here.
            val imageFile = File(pictureUri.path as String)
            val imageFileBody =
                imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // The server receives the picture under the form field "image", with the file's own
            // name as the filename.
            val imageFileMultiPart =
                MultipartBody.Part.createFormData("image", imageFile.name, imageFileBody)
            // A fresh APIService proxy is created on every call from the shared client, and the
            // argument order must match the submitStore declaration.
            ApiV1.getClient()!!.create(APIService::class.java)
                .submitStore(
                    token,
                    imei,
                    nameBody,
                    ownerNameBody,
                    phoneBody,
                    mobilePhoneBody,
                    latitudeBody,
                    longitudeBody,
                    inputLatitudeBody,
                    inputLongitudeBody,
                    categoryIdBody,
                    descriptionBody,
                    provinceIdBody,
                    cityIdBody,
                    districtIdBody,
                    addressBody,
                    addressDescriptionBody,
                    imageFileMultiPart
                )
                .enqueue(object : Callback<Store> {
                    override fun onResponse(
                        call: Call<Store>,
                        response: Response<Store>
                    ) {
                        if (response.isSuccessful) {
                            listener.onSuccess(response.body() as Store)
                            return
                        }
                        // A non-2xx reply passes on the real HTTP code, for example 422, with the
                        // text extracted from the error body.
                        listener.onError(response.code(), getErrorMessage(response.errorBody()))
                    }

                    override fun onFailure(call: Call<Store>, t: Throwable) {
                        // Network and parsing failures reuse 400, so a listener cannot tell them
                        // apart from a server-side bad request by status code alone.
                        listener.onError(HttpURLConnection.HTTP_BAD_REQUEST, t.localizedMessage ?: t.toString())
                    }
                })
        }

        @JvmStatic
        fun fetch(
            context: Context,
            storeId: Int,
            listener: OnFetchListener
        ) {
            // Unlike submit, fetch passes the token and IMEI as plain strings, and the store id
            // goes first.
            ApiV1.getClient()!!.create(APIService::class.java)
                .detailStore(storeId, User.getToken(context), User.getIMEI(context))
                .enqueue(object : Callback<Store> {
                    override fun onResponse(call: Call<Store>, response: Response<Store>) {
                        if (response.isSuccessful) {
                            listener.onSuccess(response.body() as Store)
                            return
                        }
                        listener.onError(response.code(), getErrorMessage(response.errorBody()))
                    }

                    override fun onFailure(call: Call<Store>, t: Throwable) {
                        listener.onError(HttpURLConnection.HTTP_BAD_REQUEST, t.localizedMessage ?: t.toString())
                    }
                })
        }
    }

    /**
     * Gson builds Store through its no-argument constructor, so any key missing from the JSON
     * leaves these defaults in place, such as 0 for id and "" for the strings.
     */
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("owner_name")
    var ownerName: String = ""

    @SerializedName("phone")
    var phone: String = ""

    @SerializedName("mobile_phone")
    var mobilePhone: String = ""

    /**
     * The reply carries category as text, while submit sends a numeric storeCategoryId.
     */
    @SerializedName("category")
    var category: String = ""

    @SerializedName("longitude")
    var longitude: Double = 0.0

    @SerializedName("latitude")
    var latitude: Double = 0.0

    @SerializedName("address")
    var address: String = ""

    @SerializedName("city")
    var city: String = ""

    @SerializedName("province")
    var province: String = ""

    @SerializedName("image_url")
    var imageUrl: String = ""

    /**
     * The nested assignment object defaults to a new Assignment, so it is not null even when the
     * key is absent.
     */
    @SerializedName("assignment")
    var assignment: Assignment = Assignment()

    /**
     * Both listener interfaces share the same shape but are kept separate, so one screen can
     * implement submit and fetch callbacks independently.
     */
    interface OnSubmitListener {
        fun onError(statusCode: Int, message: String)
        fun onSuccess(store: Store)
    }

    interface OnFetchListener {
        fun onError(statusCode: Int, message: String)
        fun onSuccess(store: Store)
    }
}
