/*
 * One choice offered by a survey question; Gson fills both fields by reflection.
 */
package id.co.mivivik.simsalestracker.model.singleton

import com.google.gson.annotations.SerializedName

class SurveyQuestionOption {
    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("option")
    val option: String = ""
}
