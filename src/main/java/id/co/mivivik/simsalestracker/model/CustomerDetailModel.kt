/*
 * Customer record mapped from JSON keys through @SerializedName and passed between components as a
 * Parcelable, with a nested name/value list for extra fields.
 */
package id.co.mivivik.simsalestracker.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Keep
@Parcelize
data class CustomerDetailModel(
    @SerializedName("birthday")
    val birthday: DateTime? = DateTime(),
    @SerializedName("company")
    val company: String = "",
    @SerializedName("fields")
    val fields: List<Field> = listOf(),
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("ktp")
    val ktp: String = "",
    @SerializedName("name")
    val name: String = ""
) : Parcelable {

    @Keep
    @Parcelize
    data class Field(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("value")
        val value: String = ""
    ) : Parcelable
}
