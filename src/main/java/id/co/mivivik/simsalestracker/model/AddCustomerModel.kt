/*
 * Holds a customer's name, address, phone and date so the record can be passed between Android
 * components as a Parcelable.
 */
package id.co.mivivik.simsalestracker.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class AddCustomerModel(var name: String = "",
                            var address: String = "",
                            var phone: String = "",
                            var date: DateTime):Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them, and a null string fails the
     * !! check with an exception.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as DateTime
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(phone)
        // Joda DateTime is Java-serializable, so it is written as a Serializable rather than as a
        // primitive.
        parcel.writeSerializable(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddCustomerModel> {
        override fun createFromParcel(parcel: Parcel): AddCustomerModel {
            return AddCustomerModel(parcel)
        }

        override fun newArray(size: Int): Array<AddCustomerModel?> {
            return arrayOfNulls(size)
        }
    }
}
