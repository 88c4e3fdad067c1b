/*
 * Describes one product category and its parent category id, which Gson reads from the JSON key
 * parent_id. It parcels id, name and parentId as int, string, int, and reading must follow that
 * same fixed order.
 */
package id.co.mivivik.simsalestracker.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryProductItem(
    val id: Int,
    val name: String,
    @SerializedName("parent_id")
    val parentId: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryProductItem> {
            override fun createFromParcel(parcel: Parcel): CategoryProductItem {
                // The !! on name holds because writeToParcel always writes the non-null name
                // property at this position.
                return CategoryProductItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CategoryProductItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(parentId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
