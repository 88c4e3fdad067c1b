/*
 * Lists surveys with each title and question count, and hands the tapped Survey to
 * OnItemClickListener.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelSurveyStoreBinding
import id.co.mivivik.simsalestracker.model.singleton.Survey

class SurveyStoreAdapter(
    private val surveys: ArrayList<Survey>,
    private val itemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<SurveyStoreAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onClick(
            survey: Survey
        )
    }

    class ViewHolder(private val binding: ModelSurveyStoreBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            survey: Survey,
            itemClickListener: OnItemClickListener
        ) {
            binding.run {
                titleTV.text = survey.title
                // A survey with questionCount 5 shows "Questions : 5".
                countTV.text = "Questions : " + survey.questionCount
                // The click listener is replaced on each bind, so a recycled row reports the
                // survey it is currently showing rather than an earlier one.
                root.setOnClickListener {
                    itemClickListener.onClick(survey)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates without attaching to the parent, and only the binding is passed on from
        // BindingViewHolder.
        return ViewHolder(
            BindingViewHolder(
                ModelSurveyStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ).binding
        )
    }

    override fun getItemCount(): Int {
        return surveys.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each row receives the same shared click listener.
        holder.bind(surveys[position], itemClickListener)
    }

}
