package id.co.mivivik.simsalestracker.screen.surveystore.answer

import id.co.mivivik.simsalestracker.model.survey.OptionData

class CheckableItemClickListener(private val adapter: CheckableAdapter) : CheckableClickListener {
    override fun onItemClicked(item: OptionData, position: Int) {
        item.toggleSelection()
        // Rebinds the whole list, since the item changed in place where a list diff cannot see it.
        adapter.notifyDataSetChanged()
    }
}
