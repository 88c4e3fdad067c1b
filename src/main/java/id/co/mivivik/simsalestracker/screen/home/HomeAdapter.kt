/*
 * Binds each ShortcutMenu to an item_home row, putting its title in tvTitle and its icon resource
 * in ivIcon; the list starts empty until data is supplied.
 */
package id.co.mivivik.simsalestracker.screen.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.model.singleton.ShortcutMenu

class HomeAdapter : BaseQuickAdapter<ShortcutMenu, BaseViewHolder>(R.layout.item_home, listOf()) {
    override fun convert(helper: BaseViewHolder, item: ShortcutMenu) {
        helper.setText(R.id.tvTitle, item.title)
                .setImageResource(R.id.ivIcon, item.iconResource)
    }
}
