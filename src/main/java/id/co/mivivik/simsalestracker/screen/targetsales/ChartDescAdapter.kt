/*
 * Binds ChartDescItem rows into item_chart_desc. Each row tints its circle icon with the item's
 * color, shows the name, and shows the value formatted by toRupiah.
 */
package id.co.mivivik.simsalestracker.screen.targetsales

import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.tintVectorDrawable
import id.co.mivivik.simsalestracker.helper.toRupiah

class ChartDescAdapter : BaseQuickAdapter<ChartDescItem, BaseViewHolder>(R.layout.item_chart_desc) {
    override fun convert(helper: BaseViewHolder, item: ChartDescItem) {
        // The view is fetched as AppCompatImageView and then cast to ImageView, so that the
        // tintVectorDrawable extension can be called on it.
        val ivDrawable = helper.getView<AppCompatImageView>(R.id.ivCircle)
        (ivDrawable as ImageView).tintVectorDrawable(item.color)

        helper
            .setText(R.id.tvName, item.name)
            .setText(R.id.tvValue, item.value.toRupiah())
    }
}
