package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import id.co.mivivik.simsalestracker.model.survey.OptionData

/**
 * Callback for rows that can be toggled; isChecked is the row's state after the click.
 */
interface CheckableClickListener {
   fun onItemClicked(item: OptionData, isChecked : Boolean)
}
