/*
 * A Material dropdown field whose options come from datas. Tapping the field opens the list.
 * performFiltering decides whether the typed text narrows that list, and
 * setOnPopupItemClickListener reports a picked row as its position and label.
 */
package id.co.mivivik.simsalestracker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import id.co.mivivik.simsalestracker.R

/**
 * A dropdown of option labels. With showCurrentTextAsOption false the list always offers every
 * option, whatever text the field holds.
 */
class OptionAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialAutoCompleteTextView(context, attrs) {

    /**
     * Every assignment builds a new adapter, so the popup shows the new list right away.
     */
    var datas: List<String> = emptyList()
        set(value) {
            field = value
            setAdapter(ArrayAdapter(context, R.layout.dropdown_menu_popup_item, value))
        }

    var showCurrentTextAsOption: Boolean = true

    init {
        threshold = 0
        // A tap opens the list even when the field already has text.
        setOnClickListener { showDropDown() }
    }

    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        // ArrayAdapter's filter with an empty prefix keeps every item. Passing "" is how the full
        // list is offered even when the field holds a chosen label.
        super.performFiltering(if (showCurrentTextAsOption) text else "", keyCode)
    }

    fun setOnPopupItemClickListener(listener: (position: Int, item: String) -> Unit) {
        // The label is read from the adapter, whose positions follow the filtered rows shown, so
        // position and text always describe the same row.
        setOnItemClickListener { _, _, position, _ -> listener(position, adapter.getItem(position).toString()) }
    }
}
