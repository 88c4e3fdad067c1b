/*
 * Binds each order-detail entity to a card showing the product name, box and unit counts, and
 * gross, discount and net prices in rupiah, with edit and delete buttons hidden for submitted
 * orders.
 */
package id.co.mivivik.simsalestracker.screen.order.sales

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.database.entity.OrderDetailEntity
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.toRupiahFormat

/**
 * Fixed per adapter instance, so every row shares the same button visibility.
 */
class AddOrderAdapter(private val isSubmitted: Boolean = false) :
  BaseQuickAdapter<OrderDetailEntity, BaseViewHolder>(R.layout.item_add_order) {

  override fun convert(helper: BaseViewHolder, item: OrderDetailEntity) {
    val edit = helper.getView<FloatingActionButton>(R.id.fabEdit)
    val delete = helper.getView<FloatingActionButton>(R.id.fabDelete)

    helper.setText(
        R.id.tvProductName, item.product.displayName
    ).setText(R.id.tvTotalBox, "${item.boxQty} Karton")
        .setText(R.id.tvTotalUnit, "${item.unitQty} Unit")
        .setText(R.id.tvHargaKotor, item.price.toRupiahFormat())
        .setText(R.id.tvHargaDiskon, item.discount.toRupiahFormat())
        .setText(R.id.tvHargaBersih, item.nettPrice.toRupiahFormat())

    // Both branches set visibility because view holders are recycled and may still hold an earlier
    // row's state.
    if (isSubmitted) {
      edit.gone()
      delete.gone()
    } else {
      edit.show()
      delete.show()
    }

    // Taps on the card and on both buttons go to the adapter's child-click listener, which tells
    // them apart by view id.
    helper.addOnClickListener(R.id.itemCv, R.id.fabEdit, R.id.fabDelete)
  }
}
