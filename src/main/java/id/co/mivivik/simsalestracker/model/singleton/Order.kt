/*
 * Order data that Gson fills by serialized name, with an open submit hook that does nothing unless
 * a subclass overrides it. Results are meant to come back through the two listener interfaces,
 * each reporting either success or an error with a status code and message.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

open class Order {
    companion object {
        const val PICTURE_DIMENSION_WIDTH = 150
        const val PICTURE_DIMENSION_HEIGHT = 150
    }

    interface OnFetchListener {
        fun onSuccess(order: Order)
        fun onError(statusCode: Int, message: String)
    }

    interface OnSubmitListener {
        fun onSuccess()
        fun onError(statusCode: Int, message: String)
    }

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("total_price")
    var totalPrice: Int = 0

    @SerializedName("no")
    var no: String? = ""

    @SerializedName("date_time")
    var dateTime: DateTime = DateTime()

    @SerializedName("images")
    var images: List<String> = listOf()

    @SerializedName("details")
    var details: List<OrderDetail> = listOf()

    /**
     * The base version never calls the listener, so a caller of an unoverridden submit gets no
     * callback at all.
     */
    open fun submit(context: Context, orderId: Int, listener: OnSubmitListener) {
        // Does nothing by default
    }
}
