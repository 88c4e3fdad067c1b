/*
 * Handles clicks in a single-choice list by passing the tapped position to the adapter's
 * setSelection and storing the option's id in the view model's answerRadioBox.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import id.co.mivivik.simsalestracker.model.survey.OptionData

class SingleCheckableItemClickListener(
        private val singleCheckableAdapter: SingleCheckableAdapter,
        private val fragment: AnswerQuestionFragment
): SingleCheckableClickListener {
    override fun onItemClicked(item: OptionData, position: Int) {
        singleCheckableAdapter.setSelection(position)
        fragment.vm.answerRadioBox = item.id
    }
}
