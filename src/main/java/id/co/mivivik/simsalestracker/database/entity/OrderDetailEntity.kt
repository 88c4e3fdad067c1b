/*
 * Room row for one order line, stored in the order_detail table and mapped to JSON through Gson
 * names. countPrice has to be called after quantities or the product change, because price and
 * nettPrice are stored values, not computed on read.
 */
package id.co.mivivik.simsalestracker.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import id.co.mivivik.simsalestracker.helper.getNow
import id.co.mivivik.simsalestracker.model.singleton.Product
import org.joda.time.DateTime

@Entity(tableName = "order_detail")
data class OrderDetailEntity(
        @PrimaryKey(autoGenerate = true)
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("product")
        var product: Product = Product(),
        @SerializedName("unit_qty")
        var unitQty: Int = 0,
        @SerializedName("box_qty")
        var boxQty: Int = 0,
        @SerializedName("price")
        var price: Int = 0,
        @SerializedName("discount")
        var discount: Int = 0,
        @SerializedName("nett_price")
        var nettPrice: Int = 0,
        val dateTimeCreated: DateTime = getNow()
){
    fun countPrice(){
        // Example: 3 units at 1000 plus 1 box at 10000 gives a price of 13000, and a discount of
        // 500 then leaves a nettPrice of 12500.
        price = unitQty * product.unitPrice + boxQty * product.boxPrice
        nettPrice = price - discount
    }
}
