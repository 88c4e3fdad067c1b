/*
 * Shows each StoreMenu item as a row from model_store_menu, with its title in the text view and
 * its icon resource in the image view, starting from an empty list.
 */
package id.co.mivivik.simsalestracker.screen.assignment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.model.singleton.StoreMenu

class DashboardAssignmentAdapter : BaseQuickAdapter<StoreMenu, BaseViewHolder>(R.layout.model_store_menu, listOf()){

    override fun convert(helper: BaseViewHolder, item: StoreMenu) {
        helper.setText(R.id.tvTitle, item.title)
                .setImageResource(R.id.storeIV, item.iconResource)
    }
}
