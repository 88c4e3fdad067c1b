/*
 * Binds each TargetHistoryData row of a sales-target list into the item_sales_target layout,
 * showing amounts in rupiah format and the sale date in short form.
 */
package id.co.mivivik.simsalestracker.screen.targetsales

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.toRupiahFormat
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.model.TargetHistoryData

class TargetSalesAdapter : BaseQuickAdapter<TargetHistoryData, BaseViewHolder>
    (R.layout.item_sales_target) {

    /**
     * BaseQuickAdapter calls this once per row being bound. Default price and discount both go
     * through toRupiahFormat, and the invoice number is written into the tvProductCode view.
     */
    override fun convert(helper: BaseViewHolder, item: TargetHistoryData) {
        helper
                .setText(R.id.tvTotalPenjualan,
                        item.defaultPrice.toRupiahFormat())
                .setText(R.id.tvDiskon, item.discount.toRupiahFormat())
                .setText(R.id.tvProductCode, item.invoiceNumber)
                .setText(R.id.tvCustomerName, item.customerName)
                .setText(R.id.date, item.dateSale.toShortFormat())
    }
}
