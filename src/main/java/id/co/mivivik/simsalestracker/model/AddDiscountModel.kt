/*
 * Pairs an optional sales promo with a discount amount and parcels both, writing a presence flag
 * before the promo so that a missing promo survives the round trip as null.
 */
package id.co.mivivik.simsalestracker.model

import android.os.Parcel
import android.os.Parcelable

data class AddDiscountModel(var promo: SalesPromoItem? = null,
                            var discount: Long = 0): Parcelable {
    /**
     * Reads the flag first, and reads the promo's own fields only when the flag is nonzero, so
     * reading and writing must keep this order.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else SalesPromoItem.CREATOR.createFromParcel(parcel),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the promo is present
        val promo = promo
        if (promo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promo.writeToParcel(parcel, flags)
        }
        parcel.writeLong(discount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddDiscountModel> {
        override fun createFromParcel(parcel: Parcel): AddDiscountModel {
            return AddDiscountModel(parcel)
        }

        override fun newArray(size: Int): Array<AddDiscountModel?> {
            return arrayOfNulls(size)
        }
    }
}
