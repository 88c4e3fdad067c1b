/*
 * Holds a clock-out record that can be passed in a Parcel, and three helpers report whether the
 * permission list contains a given exact string.
 */
package id.co.mivivik.simsalestracker.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CheckClockOut(
    val date: String,
    val early_leave_status: Boolean,
    val time: String,
    val location: ArrayList<LocationItem>,
    val permission: List<String>
) : Parcelable {
    /**
     * Matching is exact and case-sensitive, and an empty permission list makes all three helpers
     * return false.
     */
    fun attendanceOfficeOutPicture() = permission.contains("attendance_office_out_picture")
    fun attendanceOfficeOutEverywhere() = permission.contains("attendance_office_out_everywhere")
    fun attendanceOfficeOutGeolocation() = permission.contains("attendance_office_out_geolocation")
}
