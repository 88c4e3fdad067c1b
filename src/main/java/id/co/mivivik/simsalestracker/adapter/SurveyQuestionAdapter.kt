/*
 * Renders a numbered list of survey questions, showing a free-text field when questionType is 0
 * and otherwise a nested option list driven by SurveyQuestionOptionAdapter. Every typed or picked
 * answer is reported through OnAnsweredListener together with its SurveyQuestion, and this adapter
 * keeps no answer state of its own. Each bind reads the stored answer from the question to restore
 * what the row shows.
 */
package id.co.mivivik.simsalestracker.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelSurveyQuestionBinding
import id.co.mivivik.simsalestracker.model.singleton.SurveyQuestion

class SurveyQuestionAdapter(
    private val surveyQuestions: ArrayList<SurveyQuestion>,
    private val answeredListener: OnAnsweredListener
) :
    RecyclerView.Adapter<SurveyQuestionAdapter.ViewHolder>() {

    interface OnAnsweredListener {
        fun onAnswered(
            surveyQuestion: SurveyQuestion,
            answer: String
        )
    }

    class ViewHolder(private val binding: ModelSurveyQuestionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The watcher attached by the previous bind, kept so a recycled holder can detach it
         * before it is bound to another question.
         */
        private var answerWatcher: TextWatcher? = null

        fun bind(
            no: Int,
            surveyQuestion: SurveyQuestion,
            answeredListener: OnAnsweredListener
        ) {
            binding.run {
                noTV.text = no.toString()
                questionTV.text = surveyQuestion.question
                if (surveyQuestion.questionType == 0) {
                    answerET.visibility = View.VISIBLE
                    optionRV.visibility = View.GONE
                    // The old watcher is removed before setText, and the new one is added only
                    // after it. Otherwise, filling in the stored text would be reported as an
                    // answer, possibly against the previously bound question.
                    answerWatcher?.let { answerET.removeTextChangedListener(it) }
                    answerET.setText(surveyQuestion.answer)
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // Fires on every keystroke with the whole current text, so typing "ab"
                            // reports "a" and then "ab".
                            answeredListener.onAnswered(surveyQuestion, s.toString())
                        }

                        override fun afterTextChanged(s: Editable?) {
                        }

                    }
                    answerWatcher = watcher
                    answerET.addTextChangedListener(watcher)
                } else {
                    answerET.visibility = View.GONE
                    optionRV.visibility = View.VISIBLE
                    // A new option adapter is built on each bind with the question's stored
                    // answer, so checked states are restored. Its callback attaches this question
                    // to the chosen answer.
                    optionRV.adapter = SurveyQuestionOptionAdapter(
                        surveyQuestion.options,
                        surveyQuestion.questionType, surveyQuestion.answer,
                        object : SurveyQuestionOptionAdapter.OnAnsweredListener {
                            override fun onAnswered(answer: String) {
                                answeredListener.onAnswered(surveyQuestion, answer)
                            }
                        })
                    optionRV.layoutManager = LinearLayoutManager(root.context)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The binding is inflated without attaching to the parent, as RecyclerView requires, and
        // only the binding is passed on from BindingViewHolder.
        return ViewHolder(
            BindingViewHolder(
                ModelSurveyQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ).binding
        )
    }

    override fun getItemCount(): Int {
        return surveyQuestions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Display numbers are 1-based, so position 0 shows "1".
        holder.bind(position + 1, surveyQuestions[position], answeredListener)
    }

}
