package id.co.mivivik.simsalestracker.database.entity

data class ProductEntity(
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
