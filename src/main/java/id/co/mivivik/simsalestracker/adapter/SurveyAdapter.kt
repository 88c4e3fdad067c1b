/*
 * Lists surveys as tappable rows with the title, the number of questions, a date and time, and
 * progress towards the answer target. Tapping anywhere on a row passes its Survey to
 * OnItemClickListener. The list is only read, so any change to it needs a notify call from the
 * holder of the list.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelSurveyBinding
import id.co.mivivik.simsalestracker.model.singleton.Survey
import org.joda.time.format.DateTimeFormat

/**
 * Nothing in this adapter adds to or removes from surveys.
 */
class SurveyAdapter(private val surveys: ArrayList<Survey>, private val itemClickListener: OnItemClickListener) : RecyclerView.Adapter<SurveyAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onClick(survey: Survey)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BindingViewHolder<ModelSurveyBinding>(parent).binding
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return surveys.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(surveys[position], itemClickListener)
    }

    class ViewHolder(private val binding: ModelSurveyBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(survey: Survey, itemClickListener: OnItemClickListener) {
            binding.titleTV.text = survey.title
            // With 12 questions, this shows "Questions : 12".
            binding.countTV.text = "Questions : ${survey.questionCount}"
            // This is a two-digit day, the full month name, the year, and a 24-hour time.
            val dateFormatter = DateTimeFormat.forPattern("dd MMMM yyyy HH:mm")
            binding.dateTimeTV.text = dateFormatter.print(survey.dateTime)
            // This shows answers against the target, for example "Answered : 3 / 10". Nothing
            // limits it, so a count above the target is shown as it is.
            binding.answerCountTV.text = "Answered : ${survey.answerCount} / ${survey.target}"

            // The whole row is the tap target. The listener is replaced on each bind so that
            // recycled rows report the right survey.
            binding.root.setOnClickListener {
                itemClickListener.onClick(survey)
            }
        }

    }
}
