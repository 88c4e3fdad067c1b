/*
 * Carries whether a position lies inside an attendance radius, the position itself and the radius
 * distance. Both parcel methods handle the three fields in the same order, with the boolean stored
 * as the int 1 or 0.
 */
package id.co.mivivik.simsalestracker.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class AttendanceMapModel(
    val isOnRadius: Boolean = false,
    val latLng: LatLng? = null,
    val radiusDistance: Float = 0F
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttendanceMapModel> {
            override fun createFromParcel(parcel: Parcel): AttendanceMapModel {
                // A nonzero int becomes true; readParcelable gives back null when writeParcelable
                // was given a null latLng, so an absent position survives the round trip.
                return AttendanceMapModel(
                    parcel.readInt() != 0,
                    parcel.readParcelable(AttendanceMapModel::class.java.classLoader),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<AttendanceMapModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isOnRadius) 1 else 0)
        parcel.writeParcelable(latLng, flags)
        parcel.writeFloat(radiusDistance)
    }

    override fun describeContents(): Int {
        return 0
    }
}
