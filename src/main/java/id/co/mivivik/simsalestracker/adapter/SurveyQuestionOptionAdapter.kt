/*
 * Renders the options of one question as checkboxes when questionType is 1 and as radio buttons
 * otherwise. The stored answer is a comma-separated list of option ids for checkboxes and a single
 * id for radio buttons. Each bind restores the checked state from that answer before installing a
 * listener that reports the option id through OnAnsweredListener.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelSurveyQuestionOptionBinding
import id.co.mivivik.simsalestracker.model.singleton.SurveyQuestionOption

class SurveyQuestionOptionAdapter(
    private val surveyQuestionOptions: ArrayList<SurveyQuestionOption>,
    private val questionType: Int,
    private val answer: String,
    private val answeredListener: OnAnsweredListener
) :
    RecyclerView.Adapter<SurveyQuestionOptionAdapter.ViewHolder>() {

    interface OnAnsweredListener {
        fun onAnswered(
            answer: String
        )
    }

    class ViewHolder(private val binding: ModelSurveyQuestionOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            surveyQuestionOption: SurveyQuestionOption,
            questionType: Int,
            answer: String,
            answeredListener: OnAnsweredListener
        ) {
            binding.run {
                if (questionType == 1) {
                    optionCB.visibility = View.VISIBLE
                    optionRB.visibility = View.GONE
                    optionCB.text = surveyQuestionOption.option
                    // The listener is cleared before isChecked is set, so restoring state on a
                    // recycled row does not report a spurious answer.
                    optionCB.setOnCheckedChangeListener(null)
                    // An empty answer is handled separately because splitting "" yields a single
                    // empty piece that cannot be parsed as an id.
                    if (answer != "") {
                        // Multiple choice answers are stored as comma-separated option ids
                        val ss = answer.split(",")
                        // For example, answer "3,7" checks the option with id 7 and leaves the
                        // option with id 5 unchecked.
                        optionCB.isChecked =
                            ss.any { it.toInt() == surveyQuestionOption.id }
                    } else {
                        optionCB.isChecked = false
                    }
                    // Reports this option's id whether the box became checked or unchecked.
                    optionCB.setOnCheckedChangeListener { _, _ ->
                        answeredListener.onAnswered(surveyQuestionOption.id.toString())
                    }
                } else {
                    optionCB.visibility = View.GONE
                    optionRB.visibility = View.VISIBLE
                    optionRB.text = surveyQuestionOption.option
                    optionRB.setOnCheckedChangeListener(null)
                    // An empty or unparsable answer leaves ia at 0, so only an option whose id is
                    // 0 could be shown as checked.
                    var ia = 0
                    try {
                        ia = answer.toInt()
                    } catch (_: Exception) {

                    }
                    optionRB.isChecked = surveyQuestionOption.id == ia
                    optionRB.setOnCheckedChangeListener { _, b ->
                        if (b) {
                            answeredListener.onAnswered(surveyQuestionOption.id.toString())
                        } else {
                            // Unchecking a radio button reports an empty answer.
                            answeredListener.onAnswered("")
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            BindingViewHolder(
                ModelSurveyQuestionOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ).binding
        )
    }

    override fun getItemCount(): Int {
        return surveyQuestionOptions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every row gets the same questionType and answer. Only the option differs.
        holder.bind(surveyQuestionOptions[position], questionType, answer, answeredListener)
    }

}
