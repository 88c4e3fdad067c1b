package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import id.co.mivivik.simsalestracker.model.survey.OptionData

/**
 * Callback for rows that can be toggled; position is the clicked row's adapter position.
 */
interface CheckableClickListener {
   fun onItemClicked(item: OptionData, position : Int)
}
