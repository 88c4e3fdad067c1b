/*
 * Holds one store assignment as parsed by Gson, and sends a store's assignment status to the
 * server. post builds the API service and launches a coroutine in the activity's lifecycle scope.
 * It sends the user's token, IMEI, the store id and the status, then reports to OnPostListener.
 * Callers get either success, an error carrying the server's HTTP code and message, or, for an
 * exception, a fixed 400. Assignment has a no-argument constructor, so Gson runs the field
 * initializers and keys missing from the JSON keep the defaults shown.
 */
package id.co.mivivik.simsalestracker.model.singleton

import androidx.lifecycle.lifecycleScope

import com.google.gson.annotations.SerializedName

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnFailure
import com.skydoves.sandwich.suspendOnSuccess

import id.co.mivivik.simsalestracker.SelfAssignmentActivity
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.launch

import timber.log.Timber

class Assignment {
    @SerializedName("id")
    var id = 0

    @SerializedName("store_id")
    var storeId = 0

    @SerializedName("store_name")
    var storeName = ""

    @SerializedName("store_image_url")
    var storeImageUrl = ""

    @SerializedName("store_address")
    var storeAddress = ""

    @SerializedName("store_sub_district")
    var storeSubDistrict = ""

    @SerializedName("store_district")
    var storeDistrict = ""

    @SerializedName("store_city")
    var storeCity = ""

    @SerializedName("store_province")
    var storeProvince = ""

    @SerializedName("store_postal_code")
    var storePostalCode = ""

    @SerializedName("store_latitude")
    var storeLatitude = 0.0

    @SerializedName("store_longitude")
    var storeLongitude = 0.0

    @SerializedName("distance")
    var distance = ""

    /**
     * The default gives a non-null Transaction whenever the JSON has no transaction key.
     */
    @SerializedName("transaction")
    var transaction = Transaction()

    @SerializedName("attendance_status")
    var attendanceStatus = 0

    /**
     * Exactly one of these is called per request, on the coroutine that post launched.
     */
    interface OnPostListener {
        fun onSuccess()
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        /**
         * Named status values; post sends whatever status it receives without checking it against
         * these.
         */
        const val STATUS_PENDING = 0
        const val STATUS_APPROVED = 1

        @JvmStatic
        fun post(
            context: SelfAssignmentActivity,
            storeId: Int,
            status: Int,
            listener: OnPostListener
        ) {
            val client = ApiV1.getClient()
            // The !! throws a NullPointerException before any request if getClient returns null.
            val apiService: APIService = client!!.create(APIService::class.java)

            // Tied to the activity's lifecycle, so the request is cancelled and no callback runs
            // if the activity is destroyed first.
            context.lifecycleScope.launch {
                val response = apiService.postAssignmentNew(
                    User.getToken(context),
                    User.getIMEI(context),
                    storeId,
                    status
                )

                response.suspendOnSuccess {
                    // The tree count check skips logging and building the message when no Timber
                    // tree is planted.
                    if (Timber.treeCount() > 0) Timber.i(
                        "PostAssignment success -> ${
                            this@suspendOnSuccess.response.code()
                        } , ${this is ApiResponse.Success}"
                    )

                    if (this is ApiResponse.Success) {
                        listener.onSuccess()
                    } else {
                        listener.onError(
                            this.response.code(),
                            this.response.errorBody().getErrorMessage()
                        )
                    }
                }.suspendOnError {
                    if (Timber.treeCount() > 0) Timber.i(
                        "PostAssignment error -> ${
                            this@suspendOnError.response.code()
                        } , ${message()}"
                    )

                    // Passes the server's own status code. The failure branch below leaves error
                    // responses to this branch.
                    listener.onError(this.response.code(), message())
                }.suspendOnFailure {
                    // Runs for every failure, error responses included
                    if (Timber.treeCount() > 0) Timber.i("PostAssignment failure -> ${message()}")

                    // Only exceptions reach the listener here, and they have no HTTP response, so
                    // the fixed code 400 is passed instead.
                    if (this !is ApiResponse.Failure.Error) listener.onError(400, message())
                }
            }
        }
    }
}
