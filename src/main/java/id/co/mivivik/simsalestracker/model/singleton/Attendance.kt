/*
 * Fetches and submits the user's attendance records through a Retrofit API and caches the
 * resulting statuses in the "SIMPREF" shared preferences. Each request method gets an APIService
 * from ApiV1, sends the token and IMEI from User along with its own fields, and enqueues the call.
 * Plain overloads pass typed arguments directly; image overloads build an OkHttp multipart request
 * from text/plain parts plus one file part named "image". On success, the status callbacks and the
 * two Callback classes write the returned status into preferences, and then notify the caller's
 * listener. The synchronous getters only read those cached values, so they return 0 until a fetch
 * or a post has succeeded.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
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
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Gson maps the server's attendance JSON onto the fields of this class. Every property has an
 * initializer, so the class has a no-arg constructor, and any key missing from the response keeps
 * the default shown below.
 */
class Attendance {

    companion object {

        /**
         * These are keys inside the "SIMPREF" preferences file. Elsewhere in this class the
         * literal "officeAttendanceStatusPref" is written instead of OFFICE_STATUS_PREF; because
         * the two strings are equal, getStatus reads the value those writes store.
         */
        const val OFFICE_STATUS_PREF: String = "officeAttendanceStatusPref"
        const val OVERTIME_STATUS_PREF: String = "overtimeAttendancePref"
        const val CURRENT_STORE_ID_PREF: String = "currentStoreIdPref"

        /**
         * These values can appear in the cached status. getStatus and getOvertimeStatus fall back
         * to 0 when nothing is stored, and 0 is STATUS_NOT_LOGIN, so a fresh install reads as not
         * logged in.
         */
        const val STATUS_NOT_LOGIN = 0
        const val STATUS_LOGIN = 1
        const val STATUS_LOGOUT = 2
        const val STATUS_ABSENCE = 3

        /**
         * Passed as locationType to the status and post requests, where it becomes a plain
         * argument or a text/plain multipart part.
         */
        const val LOCATION_TYPE_OFFICE: Int         = 1
        const val LOCATION_TYPE_STORE: Int          = 2

        const val PICTURE_DIMENSION_WIDTH = 500
        const val PICTURE_DIMENSION_HEIGHT = 500

        // TYPE
        const val TYPE_CHECK_IN         = 1
        /**
         * These codes are the keys of typeMap and are sent as the type argument of the leave and
         * overtime posts.
         */
        const val TYPE_CHECK_OUT        = 2
        const val TYPE_SICK             = 3
        const val TYPE_LEAVE            = 4
        const val TYPE_ABSENCE          = 5
        const val TYPE_OFFICIAL_LEAVE   = 6
        const val TYPE_OVERTIME         = 7

        // TYPE STRING
        const val TYPE_CHECK_IN_STRING         = "Check In"
        const val TYPE_CHECK_OUT_STRING        = "Check Out"
        const val TYPE_SICK_STRING             = "Sakit"
        const val TYPE_LEAVE_STRING            = "Ijin"
        const val TYPE_ABSENCE_STRING          = "Absen"
        const val TYPE_OFFICIAL_LEAVE_STRING   = "Cuti"
        const val TYPE_OVERTIME_STRING         = "Lembur"

        // APPROVE STATUS
        const val APPROVE_STATUS_PENDING             = 0
        /**
         * These codes are the keys of approveStatusMap and are compared with the approveStatus
         * field of a returned record.
         */
        const val APPROVE_STATUS_APPROVE             = 1
        const val APPROVE_STATUS_REJECT              = 2

        // APPROVE STATUS STRING
        const val APPROVE_STATUS_PENDING_STRING      = "Pending"
        const val APPROVE_STATUS_APPROVE_STRING      = "Disetujui"
        const val APPROVE_STATUS_REJECT_STRING       = "Ditolak"

        /**
         * Builds a new HashMap on every call, so a caller can change its copy without affecting
         * other callers. For example, typeMap()[7] gives TYPE_OVERTIME_STRING, and any code
         * outside 1 to 7 gives null.
         */
        @JvmStatic
        fun typeMap(): MutableMap<Int, String> {
            val typeMap: MutableMap<Int, String> = HashMap()

            typeMap[TYPE_CHECK_IN]          = TYPE_CHECK_IN_STRING
            typeMap[TYPE_CHECK_OUT]         = TYPE_CHECK_OUT_STRING
            typeMap[TYPE_SICK]              = TYPE_SICK_STRING
            typeMap[TYPE_LEAVE]             = TYPE_LEAVE_STRING
            typeMap[TYPE_ABSENCE]           = TYPE_ABSENCE_STRING
            typeMap[TYPE_OFFICIAL_LEAVE]    = TYPE_OFFICIAL_LEAVE_STRING
            typeMap[TYPE_OVERTIME]    = TYPE_OVERTIME_STRING

            return typeMap
        }

        /**
         * The keys are written as the literals 0, 1 and 2, which equal the three APPROVE_STATUS
         * constants today. Changing one of those constants does not change this map. A lookup of
         * any other code returns null.
         */
        @JvmStatic
        fun approveStatusMap(): MutableMap<Int, String> {
            val approveStatusMap: MutableMap<Int, String> = HashMap()

            approveStatusMap[0] = APPROVE_STATUS_PENDING_STRING
            approveStatusMap[1] = APPROVE_STATUS_APPROVE_STRING
            approveStatusMap[2] = APPROVE_STATUS_REJECT_STRING

            return approveStatusMap
        }

        //********************************* STATUS LISTENER *********************************

        @JvmStatic
        fun status(context: Context, locationType: Int, listener: OnStatusListener) {
            // The !! throws a NullPointerException on the calling thread if ApiV1 returns no
            // client. In that case no request is made and the listener is never called.
            val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

            // The server picks the record from the token, the IMEI and the location type. No
            // position or image is sent for a status query.
            val call: Call<Attendance> = apiService.getAttendanceStatus(User.getToken(context),
                User.getIMEI(context), locationType)

            // enqueue returns at once, and the result reaches the listener later through one of
            // the two methods below.
            call.enqueue(object : Callback<Attendance> {

                override fun onResponse(call: Call<Attendance>?, response: Response<Attendance>) {
                    if(response.isSuccessful) {
                        // A successful response with an empty body makes the !! throw here, and
                        // the listener is not notified.
                        val attendance: Attendance = response.body()!!

                        val pref: SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)

                        val editor: SharedPreferences.Editor = pref.edit()
                        // Both values overwrite whatever was cached before. In this class, this is
                        // the only place that writes CURRENT_STORE_ID_PREF.
                        editor.putInt(CURRENT_STORE_ID_PREF, attendance.currentStoreId)
                        editor.putInt("officeAttendanceStatusPref", attendance.status)
                        editor.apply()

                        // onSuccess carries no data. The caller reads the fresh values through
                        // getStatus and getCurrentStoreId afterwards.
                        listener.onSuccess()
                    } else
                        listener.onError(response.code(), getErrorMessage(response.errorBody()))
                }

                override fun onFailure(call: Call<Attendance>?, t: Throwable) {
                    // Network and parsing failures are reported with the code 400 and the
                    // exception's text. By code alone, a listener cannot tell them apart from a
                    // real HTTP 400 or from the local validation errors below.
                    listener.onError(400, t.toString()
                    )
                }

            })
        }

        @JvmStatic
        fun overtimeStatus(context: Context, listener: OnStatusListener) {
            // Follows the same flow as status, but sends no location type and writes only
            // OVERTIME_STATUS_PREF. The office status and the store id are left as they were.
            val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

            val call: Call<Attendance> =
                apiService.getAttendanceOvertimeStatus(User.getToken(context),
                User.getIMEI(context))

            call.enqueue(object : Callback<Attendance> {

                override fun onResponse(call: Call<Attendance>?, response: Response<Attendance>) {
                    if(response.isSuccessful) {
                        val attendance: Attendance = response.body()!!

                        val pref: SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)

                        val editor: SharedPreferences.Editor = pref.edit()
                        editor.putInt(OVERTIME_STATUS_PREF, attendance.status)
                        editor.apply()

                        listener.onSuccess()
                    } else
                        listener.onError(response.code(), getErrorMessage(response.errorBody()))
                }

                override fun onFailure(call: Call<Attendance>?, t: Throwable) {
                    listener.onError(400, t.toString()
                    )
                }

            })
        }

        /**
         * Reads from disk only and makes no network call. It returns 0 if neither status nor any
         * office post has succeeded yet.
         */
        @JvmStatic
        fun getStatus(context: Context): Int {
            val pref: SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)

            return pref.getInt(OFFICE_STATUS_PREF, 0)
        }

        /**
         * This is the value written by overtimeStatus and AttendanceOvertimeCallback, with 0 when
         * nothing has been stored.
         */
        @JvmStatic
        fun getOvertimeStatus(context: Context): Int {
            val pref: SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)

            return pref.getInt(OVERTIME_STATUS_PREF, 0)
        }

        /**
         * Returns 0 until status has succeeded at least once, because no post callback writes the
         * store id.
         */
        @JvmStatic
        fun getCurrentStoreId(context: Context): Int {
            val pref: SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)

            return pref.getInt(CURRENT_STORE_ID_PREF, 0)
        }

        //********************************* POST LISTENER *********************************

        @JvmStatic
        fun post(context: Context, locationType: Int, latitude: Double, longitude: Double, listener: OnPostListener) {
            // This is the simplest post: location type and coordinates sent as plain arguments,
            // with no text and no image. The office status in preferences is updated by
            // AttendanceCallback.
            val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

            val call: Call<Attendance> = apiService.postAttendance(User.getToken(context),
                User.getIMEI(context), locationType, latitude, longitude)

            call.enqueue(AttendanceCallback(context,
                listener
            ))
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, latitude: Double, longitude: Double, description: String,
                 lateDescription: String, listener: OnPostListener) {
            // isBlank is true for "" and for whitespace such as "  ". In that case onError is
            // called synchronously and no request is built. Only lateDescription is checked;
            // description may be empty.
            if(lateDescription.isBlank()) listener.onError(400, "Deskripsi diperlukan")
            else {
                val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

                val call: Call<Attendance> = apiService.postAttendance(User.getToken(context),
                    User.getIMEI(context), locationType, latitude, longitude, description, lateDescription)

                call.enqueue(AttendanceCallback(context,
                    listener
                ))
            }
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, latitude: Double, longitude: Double,
                 everywhere: Boolean, listener: OnPostListener) {
            // Sends the same fields as the plain coordinate post, plus the everywhere flag as a
            // typed argument. The server decides how the flag is used.
            val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

            val call: Call<Attendance> = apiService.postAttendance(User.getToken(context),
                User.getIMEI(context), locationType, latitude, longitude, everywhere)

            call.enqueue(AttendanceCallback(context,
                listener
            ))
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, latitude: Double, longitude: Double,
                 everywhere: Boolean, description: String, lateDescription: String, listener: OnPostListener) {
            // The same blank check as above applies, so the request with everywhere and both texts
            // is sent only when lateDescription has a non-whitespace character.
            if(lateDescription.isBlank()) listener.onError(400, "Deskripsi diperlukan")
            else {
                val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

                val call: Call<Attendance> = apiService.postAttendance(User.getToken(context),
                    User.getIMEI(context), locationType, latitude, longitude, everywhere, description, lateDescription)

                call.enqueue(AttendanceCallback(context, listener))
            }
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, imageUri: Uri, listener: OnPostListener) {
            // Image posts send every field as a text/plain part, because a multipart request
            // cannot mix typed arguments with the file. Numbers and flags therefore go as their
            // toString text, for example locationType 2 becomes "2".
            val token: RequestBody = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull())
            val imei: RequestBody = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull())
            val locationTypeBody: RequestBody = locationType.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            // Only the Uri's path component is used, so the image must be a local file at that
            // path. A null path makes the File constructor throw. asRequestBody reads the file
            // later, when OkHttp writes the request, not here.
            val imageFile = File(imageUri.path)
            val imageBody: RequestBody = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // The part is sent under the form name "image", with the file's own name, for example
            // "photo.jpg", as its filename.
            val image: MultipartBody.Part = MultipartBody.Part.createFormData("image", imageFile.name, imageBody)

            val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

            val call: Call<Attendance> = apiService.postAttendance(token, imei, locationTypeBody, image)

            call.enqueue(AttendanceCallback(context, listener))
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, description: String,
                 lateDescription: String, imageUri: Uri, listener: OnPostListener) {
            // The blank check runs before any part is built, so a blank lateDescription never
            // touches the image file.
            if(lateDescription.isBlank()) listener.onError(400, "Deskripsi diperlukan")
            else {
                val token: RequestBody = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull())
                val imei: RequestBody = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull())

                val locationTypeBody: RequestBody = locationType.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val descriptionBody: RequestBody = description.toRequestBody("text/plain".toMediaTypeOrNull())
                val lateDescriptionBody: RequestBody = lateDescription.toRequestBody("text/plain".toMediaTypeOrNull())

                // The En parts carry exactly the same text as description and lateDescription. No
                // translation happens in this code.
                val descriptionEnBody: RequestBody = description.toRequestBody("text/plain".toMediaTypeOrNull())
                val lateDescriptionEnBody: RequestBody = lateDescription.toRequestBody("text/plain".toMediaTypeOrNull())

                // lateDescription is sent a third time here, so three of the parts hold the same
                // late text.
                val lateDescriptionIdBody: RequestBody = lateDescription.toRequestBody("text/plain".toMediaTypeOrNull())

                val imageFile = File(imageUri.path)
                val imageBody: RequestBody = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val image: MultipartBody.Part = MultipartBody.Part.createFormData("image", imageFile.name, imageBody)

                val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

                val call: Call<Attendance> = apiService.postAttendance(token, imei, locationTypeBody,
                    descriptionBody, lateDescriptionBody, descriptionEnBody, lateDescriptionEnBody,
                    lateDescriptionIdBody, image)

                call.enqueue(AttendanceCallback(context, listener))
            }
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, latitude: Double, longitude: Double, imageUri: Uri,
                 listener: OnPostListener) {
            val token: RequestBody = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull())
            val imei: RequestBody = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull())
            val locationTypeBody: RequestBody = locationType.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            // Kotlin's Double.toString does not depend on the locale. For example, -6.2 becomes
            // "-6.2" with a dot, whatever the device language.
            val latitudeBody: RequestBody = latitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val longitudeBody: RequestBody = longitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            val imageFile = File(imageUri.path)
            val imageBody: RequestBody = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val image: MultipartBody.Part = MultipartBody.Part.createFormData("image", imageFile.name, imageBody)

            val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

            val call: Call<Attendance> = apiService.postAttendance(token, imei, locationTypeBody,
                latitudeBody, longitudeBody, image)

            call.enqueue(AttendanceCallback(context, listener))
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, latitude: Double, longitude: Double,
                 description: String, lateDescription: String, imageUri: Uri, listener: OnPostListener) {
            // This variant combines coordinates, both texts and the image. The blank check on
            // lateDescription comes first, as in the other late overloads.
            if(lateDescription.isBlank()) listener.onError(400, "Deskripsi diperlukan")
            else {
                val token: RequestBody = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull())
                val imei: RequestBody = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull())

                val locationTypeBody: RequestBody = locationType.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val latitudeBody: RequestBody = latitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val longitudeBody: RequestBody = longitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val descriptionBody: RequestBody = description.toRequestBody("text/plain".toMediaTypeOrNull())
                val lateDescriptionBody: RequestBody = lateDescription.toRequestBody("text/plain".toMediaTypeOrNull())

                // As in the variant without coordinates, the En parts repeat description and
                // lateDescription unchanged. No Id part is sent here.
                val descriptionEnBody: RequestBody = description.toRequestBody("text/plain".toMediaTypeOrNull())
                val lateDescriptionEnBody: RequestBody = lateDescription.toRequestBody("text/plain".toMediaTypeOrNull())

                val imageFile = File(imageUri.path)
                val imageBody: RequestBody = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val image: MultipartBody.Part = MultipartBody.Part.createFormData("image", imageFile.name, imageBody)

                val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

                val call: Call<Attendance> = apiService.postAttendance(token, imei, locationTypeBody,
                    latitudeBody, longitudeBody, descriptionBody, lateDescriptionBody, descriptionEnBody,
                    lateDescriptionEnBody, image)

                call.enqueue(AttendanceCallback(context, listener))
            }
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, latitude: Double, longitude: Double,
                 everywhere: Boolean, imageUri: Uri, listener: OnPostListener) {
            val token: RequestBody = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull())
            val imei: RequestBody = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull())
            val locationTypeBody: RequestBody = locationType.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val latitudeBody: RequestBody = latitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val longitudeBody: RequestBody = longitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            // A Boolean becomes the text "true" or "false" in the part.
            val everywhereBody: RequestBody = everywhere.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            // The same flag text is sent again as a second part. Both parts always hold the same
            // value.
            val everywhereLocationBody: RequestBody = everywhere.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            val imageFile = File(imageUri.path)
            val imageBody: RequestBody = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val image: MultipartBody.Part = MultipartBody.Part.createFormData("image", imageFile.name, imageBody)

            val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

            val call: Call<Attendance> = apiService.postAttendance(token, imei, locationTypeBody,
                latitudeBody, longitudeBody, everywhereBody, everywhereLocationBody, image)

            call.enqueue(AttendanceCallback(context, listener))
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, latitude: Double, longitude: Double, everywhere: Boolean,
                 description: String, lateDescription: String, imageUri: Uri, listener: OnPostListener) {
            // This is the widest image overload: coordinates, everywhere, both texts and the
            // image. It sends nothing if lateDescription is blank.
            if(lateDescription.isBlank()) listener.onError(400, "Deskripsi diperlukan")
            else {
                val token: RequestBody = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull())
                val imei: RequestBody = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull())

                val locationTypeBody: RequestBody = locationType.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val latitudeBody: RequestBody = latitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val longitudeBody: RequestBody = longitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val everywhereBody: RequestBody = everywhere.toString().toRequestBody("text/plain".toMediaTypeOrNull())

                val descriptionBody: RequestBody = description.toRequestBody("text/plain".toMediaTypeOrNull())
                val lateDescriptionBody: RequestBody = lateDescription.toRequestBody("text/plain".toMediaTypeOrNull())

                // The En parts again reuse the same description and lateDescription strings.
                val descriptionEnBody: RequestBody = description.toRequestBody("text/plain".toMediaTypeOrNull())
                val lateDescriptionEnBody: RequestBody = lateDescription.toRequestBody("text/plain".toMediaTypeOrNull())

                val imageFile = File(imageUri.path)
                val imageBody: RequestBody = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val image: MultipartBody.Part = MultipartBody.Part.createFormData("image", imageFile.name, imageBody)

                val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

                val call: Call<Attendance> = apiService.postAttendance(token, imei, locationTypeBody,
                    latitudeBody, longitudeBody, everywhereBody, descriptionBody, lateDescriptionBody,
                    descriptionEnBody, lateDescriptionEnBody, image)

                call.enqueue(AttendanceCallback(context, listener))
            }
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, storeId: Int, latitude: Double, longitude: Double,
                 listener: OnPostListener) {
            // Sends the chosen store id with the coordinates, as typed arguments. The success
            // callback does not update CURRENT_STORE_ID_PREF.
            val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

            val call: Call<Attendance> = apiService.postAttendance(User.getToken(context),
                User.getIMEI(context), locationType, storeId, latitude, longitude)

            call.enqueue(AttendanceCallback(context, listener))
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, storeId: Int, imageFile: File, listener: OnPostListener) {
            // Takes a File directly instead of a Uri, so there is no path conversion. The file
            // must still exist when OkHttp writes the request.
            val token: RequestBody = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull())
            val imei: RequestBody = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull())
            val locationTypeBody: RequestBody = locationType.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val storeIdBody: RequestBody = storeId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            val imageBody: RequestBody = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val image: MultipartBody.Part = MultipartBody.Part.createFormData("image", imageFile.name, imageBody)

            val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

            val call: Call<Attendance> = apiService.postAttendance(token, imei, locationTypeBody,
                storeIdBody, image)

            call.enqueue(AttendanceCallback(context, listener))
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, storeId: Int, latitude: Double, longitude: Double,
                 imageUri: String, listener: OnPostListener) {
            val token: RequestBody = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull())
            val imei: RequestBody = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull())
            val locationTypeBody: RequestBody = locationType.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val storeIdBody: RequestBody = storeId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val latitudeBody: RequestBody = latitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val longitudeBody: RequestBody = longitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            val imageFile = File(imageUri)
            val imageBody: RequestBody = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val image: MultipartBody.Part = MultipartBody.Part.createFormData("image", imageFile.name, imageBody)

            val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

            val call: Call<Attendance> = apiService.postAttendance(token, imei, locationTypeBody,
                storeIdBody, latitudeBody, longitudeBody, image)

            call.enqueue(AttendanceCallback(context, listener))
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, type: Int, description: String, listener: OnPostListener) {
            // The type code goes to the server as it is. A blank description stops the request
            // with its own message.
            if(description.isBlank()) listener.onError(400, "Keterangan diperlukan")
            else {
                val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

                val call: Call<Attendance> = apiService.postAttendance(User.getToken(context),
                    User.getIMEI(context), locationType, type, description)

                call.enqueue(AttendanceCallback(context, listener))
            }
        }

        @JvmStatic
        fun post(context: Context, locationType: Int, type: Int, description: String, startDate: DateTime,
                 endDate: DateTime, listener: OnPostListener) {
            // Leave requests need a non-blank description. The start and end dates are not
            // compared with each other in this code.
            if(description.isBlank()) listener.onError(400, "Keterangan cuti diperlukan")
            else {
                val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

                // Prints only the calendar date, in the DateTime's own zone, and the time of day
                // is dropped. A value late in the day in one zone can therefore print as a
                // different day than in another zone.
                val dateTimePrint: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

                val call: Call<Attendance> = apiService.postAttendance(User.getToken(context),
                    User.getIMEI(context),
                    locationType,
                    type,
                    description,
                    dateTimePrint.print(startDate),
                    dateTimePrint.print(endDate)
                )

                call.enqueue(AttendanceCallback(context, listener))
            }
        }

        @JvmStatic
        fun post(context: Context, type: Int, description: String, startTime: DateTime,
                 endTime: DateTime, listener: OnPostListener) {
            // Overtime posts send no location type. Only the description is checked before
            // sending.
            if(description.isBlank()) listener.onError(400, "Keterangan lembur diperlukan")
            else {
                val apiService: APIService = ApiV1.getClient()!!.create(APIService::class.java)

                // Uses the 24-hour clock with no date, so 5:30 pm prints as "17:30". The two times
                // are not compared, and an end earlier than the start is sent as it is.
                val dateTimePrint: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")

                val call: Call<Attendance> = apiService.postAttendance(User.getToken(context),
                    User.getIMEI(context),
                    type,
                    description,
                    dateTimePrint.print(startTime),
                    dateTimePrint.print(endTime)
                )

                // This callback writes to the overtime key, so the result shows in
                // getOvertimeStatus and not in getStatus.
                call.enqueue(AttendanceOvertimeCallback(context, listener))
            }
        }

        /**
         * Builds a fresh list on each call, holding three fixed labels in a set order. Callers may
         * change it freely.
         */
        @JvmStatic
        fun getLateDescriptions() : ArrayList<String> {
            val lateDescription: ArrayList<String> = ArrayList()

            lateDescription.add("Keperluan Kantor")
            lateDescription.add("Keperluan Keluarga")
            lateDescription.add("Keperluan Pribadi")

            return lateDescription
        }

    }

    @SerializedName("id")
    var id: Int = 0

    /**
     * This is a type code, looked up through typeMap for display.
     */
    @SerializedName("type")
    var type: Int = 0

    /**
     * This is the value the callbacks cache and pass to OnPostListener.onSuccess.
     */
    @SerializedName("status")
    var status: Int = 0

    /**
     * This is an approval code, looked up through approveStatusMap. It defaults to 0 (pending) if
     * the key is absent.
     */
    @SerializedName("approve_status")
    var approveStatus: Int = 0

    @SerializedName("latitude")
    var latitude: Double = 0.0

    @SerializedName("longitude")
    var longitude: Double = 0.0

    @SerializedName("address")
    var address: String = ""

    @SerializedName("image_url")
    var imageUrl: String = ""

    /**
     * The default DateTime() is the moment the object was built. A response without this key
     * therefore carries the parse time, not a server time.
     */
    @SerializedName("date_time")
    var dateTime: DateTime = DateTime()

    @SerializedName("start_time")
    var startTime: DateTime = DateTime()

    @SerializedName("end_time")
    var endTime: DateTime = DateTime()

    /**
     * status copies this into CURRENT_STORE_ID_PREF. It stays 0 when the response omits it.
     */
    @SerializedName("current_store_id")
    var currentStoreId: Int = 0

    @SerializedName("description")
    var description: String = ""

    @SerializedName("late_description")
    var lateDescription: String = ""

    @SerializedName("reject_description")
    var rejectDescription: String = ""

    //******************************* CALLBACK *******************************

    class AttendanceCallback(private val context: Context, private val listener: OnPostListener): Callback<Attendance> {

        /**
         * Shared by every post overload except the overtime one. It caches the returned status
         * under the office key, which equals OFFICE_STATUS_PREF, and then passes that status to
         * the listener, so callers need not read preferences.
         */
        override fun onResponse(call: Call<Attendance>?, response: Response<Attendance>) {
            if(response.isSuccessful) {
                val attendance: Attendance = response.body()!!

                val pref: SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)

                val editor: SharedPreferences.Editor = pref.edit()
                editor.putInt("officeAttendanceStatusPref", attendance.status)
                editor.apply()

                listener.onSuccess(attendance.status)
            } else
                listener.onError(response.code(), getErrorMessage(response.errorBody()))
        }

        /**
         * Failures use the same 400 code and exception text as the status queries.
         */
        override fun onFailure(call: Call<Attendance>?, t: Throwable) {
            listener.onError(400, t.toString())
        }

    }

    /**
     * This is the same flow as AttendanceCallback, except that the status is stored under
     * OVERTIME_STATUS_PREF. Only the overtime post uses it.
     */
    class AttendanceOvertimeCallback(private val context: Context, private val listener: OnPostListener): Callback<Attendance> {

        override fun onResponse(call: Call<Attendance>?, response: Response<Attendance>) {
            if(response.isSuccessful) {
                val attendance: Attendance = response.body()!!

                val pref: SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)

                val editor: SharedPreferences.Editor = pref.edit()
                editor.putInt(OVERTIME_STATUS_PREF, attendance.status)
                editor.apply()

                listener.onSuccess(attendance.status)
            } else
                listener.onError(response.code(), getErrorMessage(response.errorBody()))
        }

        override fun onFailure(call: Call<Attendance>?, t: Throwable) {
            listener.onError(400, t.toString())
        }

    }

    //******************************* LISTENER *******************************

    interface OnStatusListener {
        fun onSuccess()
        /**
         * statusCode is the HTTP code of an unsuccessful response, or 400 for a transport failure.
         * message is the parsed error body or the exception text.
         */
        fun onError(statusCode: Int, message: String)
    }

    interface OnPostListener {
        /**
         * status is the value just cached in preferences by the callback that called this method.
         */
        fun onSuccess(status: Int)
        fun onError(statusCode: Int, message: String)
    }

}
