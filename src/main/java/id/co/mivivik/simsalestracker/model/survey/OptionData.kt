/*
 * Parcelable survey option parsed from JSON, with an unannotated mutable selection flag for
 * tracking user choice.
 */
package id.co.mivivik.simsalestracker.model.survey

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class OptionData(

    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("survey_question_id")
    val surveyQuestionId: Int = 0,
    @SerializedName("option")
    val option: String = "",
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * Mutates this instance in place, so every holder of the same object sees the flip while
     * earlier copies do not.
     */
    fun toggleSelection() {
        isSelected = !isSelected
    }
}
