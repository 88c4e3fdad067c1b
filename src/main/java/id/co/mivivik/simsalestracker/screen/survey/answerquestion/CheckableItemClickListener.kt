/*
 * Handles clicks in a multi-select list by toggling the tapped option, then redrawing the whole
 * list so every checkbox shows its current state.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import id.co.mivivik.simsalestracker.model.survey.OptionData

class CheckableItemClickListener(private val checkableAdapter: CheckableAdapter): CheckableClickListener {
    override fun onItemClicked(item: OptionData, position: Int) {
        item.toggleSelection()
        checkableAdapter.notifyDataSetChanged()
    }

}
