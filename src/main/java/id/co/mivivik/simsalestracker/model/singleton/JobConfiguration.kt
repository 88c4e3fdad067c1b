/*
 * Holds job-configuration flags that Gson fills from JSON by their serialized names, and mirrors
 * them into the private "SIMPREF" shared preferences. Each of the thirteen flags is a String meant
 * to be CONFIG_YES or CONFIG_NO, and each starts as CONFIG_NO. savePref writes every flag in one
 * editor batch, and loadPref reads the same keys back into the fields. Together they carry the
 * configuration across app restarts, and a flag that was never saved loads as CONFIG_NO.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import com.google.gson.annotations.SerializedName

class JobConfiguration {
    companion object {
        /**
         * These are the preference keys under which savePref and loadPref store each flag, and
         * these exact strings are what sits on disk. Changing one makes loadPref miss the value
         * saved under the old key and fall back to CONFIG_NO.
         */
        const val ASSIGNMENT_BY_SPV_APPROVAL_PREF = "assignmentBySpvApprovalPref"
        const val ASSIGNMENT_BY_SPV_PREF = "assignmentBySpvPref"
        const val ASSIGNMENT_BY_SALES_PREF = "assignmentBySalesPref"
        const val ATTENDANCE_STORE_IN_GEOLOCATION_PREF = "attendanceStoreInGeolocationPref"
        const val ATTENDANCE_STORE_OUT_GEOLOCATION_PREF = "attendanceStoreOutGeoLocationPref"
        const val ATTENDANCE_OFFICE_IN_GEOLOCATION_PREF = "attendanceOfficeInGeolocationPref"
        const val ATTENDANCE_OFFICE_OUT_GEOLOCATION_PREF = "attendanceOfficeOutGeolocationPref"
        const val ATTENDANCE_STORE_IN_PICTURE_PREF = "attendanceStoreInPicturePref"
        const val ATTENDANCE_STORE_OUT_PICTURE_PREF = "attendanceStoreOutPicturePref"
        const val ATTENDANCE_OFFICE_IN_PICTURE_PREF = "attendanceOfficeInPicturePref"
        const val ATTENDANCE_OFFICE_OUT_PICTURE_PREF = "attendanceOfficeOutPicturePref"
        const val ATTENDANCE_OFFICE_IN_EVERYWHERE_PREF = "attendanceOfficeInEverywherePref"
        const val ATTENDANCE_OFFICE_OUT_EVERYWHERE_PREF =
            "attendanceOfficeOutEverywherePref"

        /**
         * Flag values are kept as these two strings rather than booleans, so callers compare
         * against them. Any other string read from JSON or preferences matches neither.
         */
        const val CONFIG_NO = "0"
        const val CONFIG_YES = "1"
    }

    /**
     * Gson fills each field by its JSON name. A field absent from the JSON keeps its CONFIG_NO
     * initializer, because the class has a no-argument constructor for Gson to build the object
     * with.
     */
    @SerializedName("attendance_store_in_geolocation")
    var attendanceStoreInGeolocation: String = CONFIG_NO
    @SerializedName("attendance_store_in_picture")
    var attendanceStoreInPicture: String = CONFIG_NO
    @SerializedName("attendance_store_out_geolocation")
    var attendanceStoreOutGeolocation: String = CONFIG_NO
    @SerializedName("attendance_store_out_picture")
    var attendanceStoreOutPicture: String = CONFIG_NO

    @SerializedName("attendance_office_in_geolocation")
    var attendanceOfficeInGeolocation: String = CONFIG_NO
    @SerializedName("attendance_office_in_picture")
    var attendanceOfficeInPicture: String = CONFIG_NO
    @SerializedName("attendance_office_out_geolocation")
    var attendanceOfficeOutGeolocation: String = CONFIG_NO
    @SerializedName("attendance_office_out_picture")
    var attendanceOfficeOutPicture: String = CONFIG_NO
    @SerializedName("attendance_office_in_everywhere")
    var attendanceOfficeInEverywhere: String = CONFIG_NO
    @SerializedName("attendance_office_out_everywhere")
    var attendanceOfficeOutEverywhere: String = CONFIG_NO

    @SerializedName("assignment_by_spv")
    var assignmentBySpv: String = CONFIG_NO
    @SerializedName("assignment_by_spv_approval")
    var assignmentBySpvApproval: String = CONFIG_NO
    @SerializedName("assignment_by_sales")
    var assignmentBySales: String = CONFIG_NO

    /**
     * Puts every flag into a single editor and commits it with apply(). apply() updates the
     * in-memory preferences at once and writes to disk in the background, so a loadPref in the
     * same process right after this sees the new values.
     */
    fun savePref(context: Context) {
        val editor = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE).edit()
        editor.putString(ATTENDANCE_STORE_IN_GEOLOCATION_PREF, attendanceStoreInGeolocation)
        editor.putString(ATTENDANCE_STORE_IN_PICTURE_PREF, attendanceStoreInPicture)
        editor.putString(ATTENDANCE_STORE_OUT_GEOLOCATION_PREF, attendanceStoreOutGeolocation)
        editor.putString(ATTENDANCE_STORE_OUT_PICTURE_PREF, attendanceStoreOutPicture)
        editor.putString(ATTENDANCE_OFFICE_IN_GEOLOCATION_PREF, attendanceOfficeInGeolocation)
        editor.putString(ATTENDANCE_OFFICE_IN_PICTURE_PREF, attendanceOfficeInPicture)
        editor.putString(ATTENDANCE_OFFICE_OUT_GEOLOCATION_PREF, attendanceOfficeOutGeolocation)
        editor.putString(ATTENDANCE_OFFICE_OUT_PICTURE_PREF, attendanceOfficeOutPicture)
        editor.putString(ATTENDANCE_OFFICE_IN_EVERYWHERE_PREF, attendanceOfficeInEverywhere)
        editor.putString(ATTENDANCE_OFFICE_OUT_EVERYWHERE_PREF, attendanceOfficeOutEverywhere)
        editor.putString(ASSIGNMENT_BY_SPV_PREF, assignmentBySpv)
        editor.putString(ASSIGNMENT_BY_SPV_APPROVAL_PREF, assignmentBySpvApproval)
        editor.putString(ASSIGNMENT_BY_SALES_PREF, assignmentBySales)
        editor.apply()
    }

    /**
     * Overwrites every field from the preferences, and a key that was never written yields the
     * CONFIG_NO default. orEmpty only covers the nullable return type of getString, turning a null
     * into an empty string rather than CONFIG_NO.
     */
    fun loadPref(context: Context) {
        val pref = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)
        attendanceStoreInGeolocation = pref.getString(ATTENDANCE_STORE_IN_GEOLOCATION_PREF, CONFIG_NO).orEmpty()
        attendanceStoreInPicture = pref.getString(ATTENDANCE_STORE_IN_PICTURE_PREF, CONFIG_NO).orEmpty()
        attendanceStoreOutGeolocation = pref.getString(ATTENDANCE_STORE_OUT_GEOLOCATION_PREF, CONFIG_NO).orEmpty()
        attendanceStoreOutPicture = pref.getString(ATTENDANCE_STORE_OUT_PICTURE_PREF, CONFIG_NO).orEmpty()
        attendanceOfficeInGeolocation = pref.getString(ATTENDANCE_OFFICE_IN_GEOLOCATION_PREF, CONFIG_NO).orEmpty()
        attendanceOfficeInPicture = pref.getString(ATTENDANCE_OFFICE_IN_PICTURE_PREF, CONFIG_NO).orEmpty()
        attendanceOfficeOutGeolocation = pref.getString(ATTENDANCE_OFFICE_OUT_GEOLOCATION_PREF, CONFIG_NO).orEmpty()
        attendanceOfficeOutPicture = pref.getString(ATTENDANCE_OFFICE_OUT_PICTURE_PREF, CONFIG_NO).orEmpty()
        attendanceOfficeInEverywhere = pref.getString(ATTENDANCE_OFFICE_IN_EVERYWHERE_PREF, CONFIG_NO).orEmpty()
        attendanceOfficeOutEverywhere = pref.getString(ATTENDANCE_OFFICE_OUT_EVERYWHERE_PREF, CONFIG_NO).orEmpty()
        assignmentBySpv = pref.getString(ASSIGNMENT_BY_SPV_PREF, CONFIG_NO).orEmpty()
        assignmentBySpvApproval = pref.getString(ASSIGNMENT_BY_SPV_APPROVAL_PREF, CONFIG_NO).orEmpty()
        assignmentBySales = pref.getString(ASSIGNMENT_BY_SALES_PREF, CONFIG_NO).orEmpty()
    }
}
