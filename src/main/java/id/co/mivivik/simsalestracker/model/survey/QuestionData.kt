/*
 * Gson model for one survey question: its text, type string, id, option list and a nullable
 * existing answer.
 */
package id.co.mivivik.simsalestracker.model.survey

import com.google.gson.annotations.SerializedName

data class QuestionData(
    @SerializedName("answer")
    val answer: AnswerData?,
    @SerializedName("options")
    val options: List<OptionData> = emptyList(),
    @SerializedName("question")
    val question: String = "",
    @SerializedName("question-id")
    val questionId: Int = 0,
    @SerializedName("type")
    val type: String = ""
)
