package id.co.mivivik.simsalestracker.model

import com.google.gson.annotations.SerializedName

/** Today's quiz: the link to open, empty when there is none. */
data class QuizResponse(
    @SerializedName("link")
    val link: String? = null
)
