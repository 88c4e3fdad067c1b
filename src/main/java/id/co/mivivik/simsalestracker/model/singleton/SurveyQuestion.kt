/*
 * Question within a survey; questionType is compared with the three TYPE_ constants, and answer
 * holds the caller's reply, which Survey.submit sends keyed by id.
 */
package id.co.mivivik.simsalestracker.model.singleton

import com.google.gson.annotations.SerializedName

class SurveyQuestion {
    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_CHECKBOX = 1
        const val TYPE_RADIOBOX = 2
    }

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("question")
    var question: String = ""

    @SerializedName("question_type")
    var questionType: Int = 0

    @SerializedName("options")
    var options: ArrayList<SurveyQuestionOption> = ArrayList()

    /**
     * Starts empty; an unanswered question is still submitted, with an empty string.
     */
    @SerializedName("answer")
    var answer: String = ""
}
