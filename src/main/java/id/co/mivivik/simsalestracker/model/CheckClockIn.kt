/*
 * Describes clock-in conditions: date, time, a late flag, a list of locations and a list of
 * permission strings. Three checks test whether a given permission name is present. It parcels
 * itself by hand and writes the location list as a count followed by each item, so CREATOR must
 * read everything in exactly the same sequence.
 */
package id.co.mivivik.simsalestracker.model

import android.os.Parcel
import android.os.Parcelable

data class CheckClockIn(
    val date: String,
    val late_status: Boolean,
    val time: String,
    val location: ArrayList<LocationItem>,
    val permission: List<String>
) : Parcelable {

    /**
     * Each check is an exact, case-sensitive match on one permission string; an empty permission
     * list makes all three checks false.
     */
    fun attendanceOfficeInPicture(): Boolean =
        permission.contains("attendance_office_in_picture")

    fun attendanceOfficeInEverywhere(): Boolean =
        permission.contains("attendance_office_in_everywhere")

    fun attendanceOfficeInGeolocation(): Boolean =
        permission.contains("attendance_office_in_geolocation")

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckClockIn> {
            override fun createFromParcel(parcel: Parcel): CheckClockIn {
                return CheckClockIn(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    ArrayList<LocationItem>().apply {
                        // The count is read once, when the range is built, and then each
                        // LocationItem reads its own fields; a count of zero yields an empty list.
                        for (i in 0 until parcel.readInt()) {
                            add(LocationItem.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<CheckClockIn?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeInt(if (late_status) 1 else 0)
        parcel.writeString(time)
        parcel.writeInt(location.size)
        location.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeStringList(permission)
    }

    override fun describeContents(): Int {
        return 0
    }
}
