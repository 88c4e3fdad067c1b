/*
 * One order line read from JSON through Gson, holding quantities, discount and product, with its
 * prices derived by countPrice.
 */
package id.co.mivivik.simsalestracker.model.singleton

import com.google.gson.annotations.SerializedName

open class OrderDetail{
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("unit_qty")
    var unitQty: Int = 0

    @SerializedName("box_qty")
    var boxQty: Int = 0

    @SerializedName("discount")
    var discount: Int = 0

    @SerializedName("nett_price")
    var nettPrice: Int = 0

    @SerializedName("price")
    var price: Int = 0

    @SerializedName("product")
    var product:Product = Product()

    /**
     * Example: 3 units at 1000 and 2 boxes at 10000 give price 23000; a discount of 500 gives
     * nettPrice 22500.
     */
    fun countPrice(){
        price = unitQty * product.unitPrice + boxQty * product.boxPrice
        nettPrice = price - discount
    }

    override fun toString(): String {
        return super.toString()
    }
}
