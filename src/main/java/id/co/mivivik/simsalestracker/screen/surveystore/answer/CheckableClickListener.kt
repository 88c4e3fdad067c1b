/*
 * Callback contract that reports a tapped option together with its list position.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.answer

import id.co.mivivik.simsalestracker.model.survey.OptionData

interface CheckableClickListener {
    fun onItemClicked(item: OptionData, position: Int)
}
