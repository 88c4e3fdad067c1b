package id.co.mivivik.simsalestracker.screen.surveystore.answer

import id.co.mivivik.simsalestracker.model.survey.OptionData

class CheckableItemClickListener(private val adapter: CheckableAdapter) : CheckableClickListener {
    override fun onItemClicked(item: OptionData, isChecked: Boolean) {
        item.isSelected = isChecked
        // Rebinds the whole list because the changed item's position is not known here.
        adapter.notifyDataSetChanged()
    }
}
