/*
 * Shows one tile per shortcut menu. Each tile loads the menu's iconResource into its image with
 * Coil, and a tap calls the menu's click listener with the tile's context.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelMainBinding
import id.co.mivivik.simsalestracker.model.singleton.ShortcutMenu

class MainAdapter (
    private val shortcutMenus: ArrayList<ShortcutMenu>
): RecyclerView.Adapter<MainAdapter.ViewHolder>() {
    class ViewHolder(private val binding: ModelMainBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(shortcutMenu: ShortcutMenu) {
            binding.mainIV.load(shortcutMenu.iconResource)
            binding.root.setOnClickListener {
                // The !! is checked only when the tile is tapped, so a menu with no click listener
                // binds fine but throws on its first click.
                shortcutMenu.clickListener!!.onClick(itemView.context)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(BindingViewHolder<ModelMainBinding>(parent).binding)
    }

    override fun getItemCount() = shortcutMenus.count()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(shortcutMenus[position])
    }
}
