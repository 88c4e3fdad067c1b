package id.co.mivivik.simsalestracker.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * One sale with its product lines and promo. Amounts are Int, as in SaleData; image is null when
 * the sale has no photo.
 */
data class SalesDetailResponse(
    @SerializedName("invoice_number")
    val invoiceNumber: String,
    @SerializedName("date_sale")
    val dateSale: DateTime,
    @SerializedName("customer_name")
    val customerName: String,
    @SerializedName("customer_address")
    val customerAddress: String,
    @SerializedName("customer_phone")
    val customerPhone: String,
    @SerializedName("default_price")
    val defaultPrice: Int,
    @SerializedName("discount")
    val discount: Int,
    @SerializedName("price")
    val price: Int,
    @SerializedName("image")
    val image: String?,
    @SerializedName("promo")
    val promo: List<SalesPromoItem>,
    @SerializedName("products")
    val products: List<ProductDetail>
) {

    /**
     * One product line: productPrice is the list price, price the price sold at; status is the
     * index of INDENT (0) or READY STOCK (1).
     */
    data class ProductDetail(
        @SerializedName("product_id")
        val productId: Int,
        @SerializedName("sku")
        val sku: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("product_price")
        val productPrice: Long,
        @SerializedName("price")
        val price: Double,
        @SerializedName("qty")
        val qty: Int,
        @SerializedName("status")
        val status: Int,
        @SerializedName("category")
        val category: CategoryProductItem,
        @SerializedName("sub_category")
        val subCategory: CategoryProductItem
    )
}
