/*
 * Gson response to answering a question: the question data, its current number out of total, and
 * nullable next and previous question strings.
 */
package id.co.mivivik.simsalestracker.model.survey

import com.google.gson.annotations.SerializedName

data class AnswerQuestionResponse(
    @SerializedName("current_number")
    val currentNumber: Int = 0,
    @SerializedName("data")
    val data: QuestionData,
    @SerializedName("next_question")
    val nextQuestion: String? = "",
    @SerializedName("prev_question")
    val prevQuestion: String? = "",
    @SerializedName("total")
    val total: Int = 0
)
