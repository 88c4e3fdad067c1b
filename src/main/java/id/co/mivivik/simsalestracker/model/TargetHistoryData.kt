/*
 * One sale record in target history, with each field mapped by Gson from a snake_case JSON key;
 * dateSale is a Joda DateTime rather than a string, and image is the only nullable field.
 */
package id.co.mivivik.simsalestracker.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Prices, discount and invoiceId are Int, so their JSON values must be whole numbers in Int range.
 */
data class TargetHistoryData (
    @SerializedName("customer_address")
    val customerAddress: String,
    @SerializedName("customer_name")
    val customerName: String,
    @SerializedName("customer_phone")
    val customerPhone: String,
    @SerializedName("date_sale")
    val dateSale: DateTime,
    @SerializedName("default_price")
    val defaultPrice: Int,
    @SerializedName("discount")
    val discount: Int,
    @SerializedName("image")
    val image: String?,
    @SerializedName("invoice_id")
    val invoiceId: Int,
    @SerializedName("invoice_number")
    val invoiceNumber: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("store_name")
    val storeName: String
)
