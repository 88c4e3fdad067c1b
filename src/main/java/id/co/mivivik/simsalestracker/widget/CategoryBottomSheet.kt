package id.co.mivivik.simsalestracker.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.model.singleton.Category

/**
 * Lists the store categories kept in Room, each followed by its sub-categories; a tap hands the
 * category to onSelected and closes the sheet. A sheet the system re-creates has lost onSelected,
 * so it closes at once.
 */
class CategoryBottomSheet(private val onSelected: (Category) -> Unit = {}) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listView = view as ListView
        AppDatabase.instance.categoryDao.getAll().observe(viewLifecycleOwner) { categories ->
            val items = categories.flatMap { listOf(it to it.name) + it.childs.map { child -> child to "    ${child.name}" } }
            listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items.map { it.second })
            listView.setOnItemClickListener { _, _, position, _ ->
                onSelected(items[position].first)
                dismiss()
            }
        }
    }
}
