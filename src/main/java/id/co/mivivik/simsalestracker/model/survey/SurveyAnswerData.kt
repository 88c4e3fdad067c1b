/*
 * Parcelable summary of one answered survey: answered count, Joda creation time and answer id,
 * with a nullable total question count unlike the zero-defaulted counts.
 */
package id.co.mivivik.simsalestracker.model.survey

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import org.joda.time.DateTime

@Parcelize
data class SurveyAnswerData(
    @SerializedName("total-answered")
    val totalAnswered: Int = 0,
    @SerializedName("created-date")
    val createdDate: DateTime,
    @SerializedName("survey-answer-id")
    val surveyAnswerId: Int = 0,
    @SerializedName("total-question")
    val totalQuestion: Int? = null

) : Parcelable
