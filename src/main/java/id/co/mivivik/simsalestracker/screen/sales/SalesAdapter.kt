/*
 * Binds each SaleData to an item_sales list row, showing the price and discount in rupiah format
 * and the sale date in short form, and wires child clicks for edit, delete and the whole row.
 */
package id.co.mivivik.simsalestracker.screen.sales

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.toRupiahFormat
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.model.SaleData

class SalesAdapter : BaseQuickAdapter<SaleData,BaseViewHolder>(R.layout.item_sales) {

  override fun convert(helper: BaseViewHolder, item: SaleData) {
    helper
        .setText(R.id.tvTotalPenjualan, toRupiahFormat(item.defaultPrice))
        .setText(R.id.tvDiskon, toRupiahFormat(item.discount))
        .setText(R.id.tvProductCode, item.invoiceNumber)
        .setText(R.id.tvCustomerName, item.customerName)
        .setText(R.id.date, toShortFormat(item.dateSale))

    // These clicks reach the adapter's child-click listener set by the hosting screen, which tells
    // the views apart by ID.
    helper.addOnClickListener(R.id.btnEdit, R.id.btnDelete, R.id.lyt_parent)
  }
}
