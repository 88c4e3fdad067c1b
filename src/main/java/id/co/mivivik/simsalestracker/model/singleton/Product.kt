package id.co.mivivik.simsalestracker.model.singleton

import com.google.gson.annotations.SerializedName

class Product {

    /**
     * Zero means no product, and OrderTransaction.submit rejects such rows.
     */
    @SerializedName("id")
    var id : Int = 0

    @SerializedName("merk")
    var merk : String = ""

    @SerializedName("model")
    var model : String = ""

    @SerializedName("type")
    var type : String? = ""

    @SerializedName("category")
    var category : String = ""

    @SerializedName("unit_price")
    var unitPrice : Int = 0

    @SerializedName("box_price")
    var boxPrice : Int = 0

    /**
     * Joins the three fields with single spaces, e.g. "A", "B", "C" gives "A B C"; a null or empty type is left out.
     */
    val displayName : String
        get() = if (type.isNullOrEmpty()) "$merk $model" else "$merk $model $type"

    override fun toString(): String {
        return super.toString()
    }

}
