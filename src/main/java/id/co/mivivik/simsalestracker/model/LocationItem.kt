/*
 * Office position passed between screens as a Parcelable. writeToParcel and CREATOR must handle
 * the fields in the same order: name, latitude, longitude, radius.
 */
package id.co.mivivik.simsalestracker.model

import android.os.Parcel
import android.os.Parcelable

/** An office the user may clock in at: its position and the radius in metres around it. */
data class LocationItem(
    val name: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val radius: Double = 0.0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationItem> {
            // readString()!! throws on a null name, and writeToParcel always writes the non-null
            // name.
            override fun createFromParcel(parcel: Parcel) =
                LocationItem(parcel.readString()!!, parcel.readDouble(), parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int): Array<LocationItem?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeDouble(radius)
    }

    override fun describeContents() = 0
}
