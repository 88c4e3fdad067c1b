package id.co.mivivik.simsalestracker.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Product")
data class ProductEntity(
    @PrimaryKey
    var id: Int = 0,

    var merk: String = "",

    var model: String = "",

    var unitPrice: Int = 0,

    var boxPrice: Int = 0,

    var type: String = "",

    var category: String = ""
) {
    /**
     * An empty merk, model or type still leaves its separating spaces.
     */
    fun getDisplayName(): String = "${merk} ${model} ${type}"
}
