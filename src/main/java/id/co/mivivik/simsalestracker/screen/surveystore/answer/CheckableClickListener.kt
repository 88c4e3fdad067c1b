package id.co.mivivik.simsalestracker.screen.surveystore.answer

import id.co.mivivik.simsalestracker.model.survey.OptionData

/**
 * Reports a tapped option together with whether it is now checked.
 */
interface CheckableClickListener {
    fun onItemClicked(item: OptionData, isChecked: Boolean)
}
