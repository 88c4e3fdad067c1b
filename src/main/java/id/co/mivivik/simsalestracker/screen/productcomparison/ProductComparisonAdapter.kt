/*
 * Binds each competitor transaction to a list row, showing its number and its dateTime formatted
 * twice, once as a short date and once as a time.
 */
package id.co.mivivik.simsalestracker.screen.productcomparison

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.helper.toTimeFormat
import id.co.mivivik.simsalestracker.model.singleton.CompetitorTransaction

class ProductComparisonAdapter :
    BaseQuickAdapter<CompetitorTransaction, BaseViewHolder>(R.layout.item_product_comparison) {

    override fun convert(helper: BaseViewHolder, item: CompetitorTransaction) {
        // setText returns the holder, which lets the three fields be set in one chain.
        helper.setText(R.id.titleTV, item.no)
            .setText(R.id.dateTimeTV, item.dateTime.toShortFormat())
            .setText(R.id.tvHour, item.dateTime.toTimeFormat())
    }

}
