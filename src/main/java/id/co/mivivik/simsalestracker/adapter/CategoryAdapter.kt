/*
 * Shows a category tree as nested RecyclerViews. A category with no children shows a select
 * button. A category with children embeds its own list, run by a new CategoryAdapter indented four
 * spaces deeper. Every level shares one OnSelectListener, so a pick at any depth reaches the same
 * callback.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelCategoryBinding
import id.co.mivivik.simsalestracker.model.singleton.Category

/**
 * A var, so setNewData can swap in a new list.
 */
class CategoryAdapter(private var categories: List<Category>,
                      private val spaceCount: Int,
                      private val onSelectListener: OnSelectListener) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Replaces the list and redraws every row; nothing is diffed.
     */
    fun setNewData(list: List<Category>) {
        this.categories = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(categories[position], spaceCount, onSelectListener)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The generated binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean)
        val binding = ModelCategoryBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, parent, false) as ModelCategoryBinding
        return BindingViewHolder(binding).binding.run {
            ViewHolder(this)
        }
    }

    class ViewHolder(private val binding: ModelCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Indentation grows by level: with spaceCount 0 at the top, a child's name starts after 4
         * spaces and a grandchild's after 8.
         */
        fun bind(category: Category, spaceCount: Int, onSelectListener: OnSelectListener) {
            // A negative count would make repeat throw, so it is raised to 0.
            val spacer = " ".repeat(spaceCount.coerceAtLeast(0))
            binding.nameTV.text = "$spacer${category.name}"

            // Both visibilities are set on every bind because a recycled row may last have shown
            // the other kind of category.
            if (category.childs.isEmpty()) {
                binding.selectButton.visibility = View.VISIBLE
                binding.childsRV.visibility = View.GONE

                binding.selectButton.setOnClickListener {
                    onSelectListener.onClick(category)
                }
            } else {
                binding.selectButton.visibility = View.GONE
                binding.childsRV.visibility = View.VISIBLE

                // A new child adapter and layout manager are built on every bind of a parent row,
                // adding 4 to this level's indent.
                val childAdapter = CategoryAdapter(category.childs, spaceCount + 4, onSelectListener)

                binding.childsRV.adapter = childAdapter
                binding.childsRV.layoutManager = LinearLayoutManager(itemView.context)
            }
        }

    }

    /**
     * Receives only categories with no children, since only those rows show the select button.
     */
    interface OnSelectListener {
        fun onClick(category: Category)
    }
}
