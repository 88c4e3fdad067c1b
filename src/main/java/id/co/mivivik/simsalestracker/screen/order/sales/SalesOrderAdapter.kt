/*
 * Binds each Order to an item_sales_order row, showing its number as the title and splitting its
 * dateTime into a day-month-year date and a separate time. SalesOrderActivity supplies and pages
 * this adapter's data.
 */
package id.co.mivivik.simsalestracker.screen.order.sales

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.formatToString
import id.co.mivivik.simsalestracker.helper.toTimeFormat
import id.co.mivivik.simsalestracker.model.singleton.Order

class SalesOrderAdapter: BaseQuickAdapter<Order, BaseViewHolder>(R.layout.item_sales_order) {

    override fun convert(helper: BaseViewHolder, item: Order) {
        helper.setText(R.id.tvTitle, item.no)
            .setText(R.id.tvDate, item.dateTime.formatToString("dd MMMM yyyy"))
            .setText(R.id.tvHour, item.dateTime.toTimeFormat())
    }
}
