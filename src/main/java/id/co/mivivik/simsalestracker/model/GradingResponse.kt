/*
 * Maps the capitalised JSON key Grade onto the lowercase grade property.
 */
package id.co.mivivik.simsalestracker.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GradingResponse(
    @SerializedName("Grade")
    val grade: String
)
