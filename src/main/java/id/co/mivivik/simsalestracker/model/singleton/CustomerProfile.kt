/*
 * CustomerProfile is a Parcelable form field holding an id, a label, a data type code, the entered
 * value and a required flag. Customer.submit blocks sending when isRequired is 1 and value is
 * empty.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerProfile (@SerializedName("id") var id: Int = 0,
                            @SerializedName("name") var name: String = "",
                            @SerializedName("data_type") var dataType: Int = 0,
                            @SerializedName("value") var value: String = "",
                            @SerializedName("is_required") var isRequired : Int = 0) : Parcelable {

    /**
     * Named codes for the dataType field, numbered 1 through 6.
     */
    companion object {
        const val DATA_TYPE_INTEGER = 1

        const val DATA_TYPE_STRING = 2

        const val DATA_TYPE_DATE = 3

        const val DATA_TYPE_DATE_TIME = 4

        const val DATA_TYPE_EMAIL = 5

        const val DATA_TYPE_PHONE = 6

    }
}
