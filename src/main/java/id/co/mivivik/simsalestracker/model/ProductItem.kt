/*
 * Product model parsed from JSON and passed between screens as a Parcelable. writeToParcel and
 * createFromParcel are a matched pair, so any field added to one must go in the same place in the
 * other.
 */
package id.co.mivivik.simsalestracker.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A product offered for sale. price and productNum are the list price as text, e.g. "750000".
 */
data class ProductItem(
    val id: Int,
    val name: String,
    @SerializedName("sku_name")
    val skuName: String,
    val price: String? = null,
    @SerializedName("product_num")
    val productNum: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductItem> {
            // Reads in the order writeToParcel writes: id, name, skuName, price, productNum.
            override fun createFromParcel(parcel: Parcel): ProductItem {
                // Only price is read as nullable; the other strings are asserted non-null, which
                // holds because writeToParcel writes them from non-null properties.
                return ProductItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ProductItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(skuName)
        // writeString accepts null, so a missing price comes back as null.
        parcel.writeString(price)
        parcel.writeString(productNum)
    }

    override fun describeContents(): Int {
        return 0
    }
}
