/*
 * Gathers one product entry (category, subcategory, product, unit price, quantity, status and an
 * optional image file) and carries it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order: three flagged nullable items, then
 * price, quantity, status and file.
 */
package id.co.mivivik.simsalestracker.model

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class AddProductModel(
    var categoryProductItem: CategoryProductItem? = null,
    var subCategoryProductItem: CategoryProductItem? = null,
    var productItem: ProductItem? = null,
    var price: Double = 0.0,
    var qty: Int = 0,
    var statusProduct: String = "",
    var imageFile: File? = null
): Parcelable {
    /**
     * Each argument reads from the parcel in turn, and Kotlin evaluates arguments left to right,
     * which is what lines each flag read up with the item after it.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CategoryProductItem.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CategoryProductItem.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ProductItem.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readSerializable() as File?
    ) {
    }

    /**
     * Multiplies unit price by quantity, so price 2500.0 with qty 3 gives 7500.0, and qty 0 gives
     * 0.0.
     */
    fun totalPrice() = price * qty

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable item is preceded by a 0/1 presence flag
        val category = categoryProductItem
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        val subCategory = subCategoryProductItem
        if (subCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subCategory.writeToParcel(parcel, flags)
        }
        val product = productItem
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            product.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(price)
        parcel.writeInt(qty)
        parcel.writeString(statusProduct)
        // A null image file is accepted here and is read back as null.
        parcel.writeSerializable(imageFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddProductModel> {
        override fun createFromParcel(parcel: Parcel): AddProductModel {
            return AddProductModel(parcel)
        }

        override fun newArray(size: Int): Array<AddProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
