/*
 * Holds one attendance record that Gson fills from JSON keys, hyphenated or plain, and passes
 * between Android components as a Parcelable. writeToParcel and CREATOR must handle the six
 * strings in the same order, because a Parcel keeps values by position, not by name.
 */
package id.co.mivivik.simsalestracker.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttendItem(
    @SerializedName("clock-in")
    val clockIn: String = "",
    @SerializedName("clock-out")
    val clockOut: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("status")
    val status: String = ""
) : Parcelable {
    /**
     * Known values for type; nothing in this class compares type against them.
     */
    companion object {
        const val TYPE_ATTENDANCE = "attendance"
        const val TYPE_SICK = "sick"
        const val TYPE_OFF = "off"
        const val TYPE_LATE = "late"
        const val TYPE_LEAVE = "leave"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AttendItem> {
            override fun createFromParcel(parcel: Parcel): AttendItem {
                // Fields come back in write order; clockIn, name, type and status use !!, so each
                // must have been written non-null, while clockOut and description may come back
                // null.
                return AttendItem(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AttendItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Maps a status code to a display label; an unknown or empty status gives an empty string.
     */
    val textStatus: String
        get() = when (status) {
            "approve" -> "Disetujui"
            "pending" -> "Pending"
            "reject" -> "Ditolak"
            else -> ""
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clockIn)
        parcel.writeString(clockOut)
        parcel.writeString(description)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }
}
