/*
 * Supplies a list of documentation categories to an ArrayAdapter-based widget, showing each
 * category's name and using its id as the item id. Both the selected view and the dropdown rows
 * are plain TextViews built from the list passed to the constructor.
 */
package id.co.mivivik.simsalestracker.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import id.co.mivivik.simsalestracker.model.singleton.DocumentationCategory

class DocumentationCategoryAdapter(context: Context, resource: Int, private val documentationCategories: ArrayList<DocumentationCategory>) : ArrayAdapter<DocumentationCategory>(context, resource, documentationCategories) {
    override fun getCount(): Int {
        return documentationCategories.size
    }

    override fun getItem(position: Int): DocumentationCategory {
        return documentationCategories[position]
    }

    override fun getItemId(position: Int): Long {
        // Item ids come from the category's own id, so a selection maps back to a category without
        // relying on its position.
        return documentationCategories[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new TextView is built on each call, showing only the category name.
        val textView = TextView(context)
        textView.text = documentationCategories[position].name
        return textView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Dropdown rows repeat the name-only TextView of the selected view.
        val textView = TextView(context)
        textView.text = documentationCategories[position].name
        return textView
    }
}
