package id.co.mivivik.simsalestracker.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A promo that can be applied to a sale; its id goes out as promo_id.
 */
data class SalesPromoItem(
    @SerializedName("promo_id")
    val promoId: Int,
    val name: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SalesPromoItem> {
            // Reads promoId, then name, the order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): SalesPromoItem {
                return SalesPromoItem(
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SalesPromoItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(promoId)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
