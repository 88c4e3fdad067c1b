/*
 * Gson model for the survey-answer id returned after a survey is added.
 */
package id.co.mivivik.simsalestracker.model.survey

import com.google.gson.annotations.SerializedName

data class AddSurveyResponse(
    @SerializedName("survey-answer-id")
    val surveyAnswerId: Int
)
