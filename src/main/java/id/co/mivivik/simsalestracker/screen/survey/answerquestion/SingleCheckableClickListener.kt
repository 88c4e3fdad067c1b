/*
 * Receives the tapped option and its adapter position from SingleCheckableAdapter.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import id.co.mivivik.simsalestracker.model.survey.OptionData

interface SingleCheckableClickListener {
   fun onItemClicked(item: OptionData, position : Int)
}
