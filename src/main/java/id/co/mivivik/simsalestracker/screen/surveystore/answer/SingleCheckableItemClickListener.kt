/*
 * Marks the tapped row as the adapter's single selection and stores that option's id as the view
 * model's chosen answer.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.answer

import id.co.mivivik.simsalestracker.model.survey.OptionData

class SingleCheckableItemClickListener(private val adapter: SingleCheckableAdapter, private val fragment: AnswerSurveyStoreFragment) : SingleCheckableClickListener {
    override fun onItemClicked(item: OptionData, position: Int) {
        adapter.setSelection(position)
        fragment.vm.answerRadioBox = item.id
    }
}
