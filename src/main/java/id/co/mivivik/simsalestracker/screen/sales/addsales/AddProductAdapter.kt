/*
 * Binds each AddProductModel to an item_add_product row. The row shows the unit price and the line
 * total (from totalPrice()) in rupiah format, a quantity label and the product name. The delete
 * button is registered as a child click, so the adapter's item-child click listener receives it.
 */
package id.co.mivivik.simsalestracker.screen.sales.addsales

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.toRupiah
import id.co.mivivik.simsalestracker.model.AddProductModel

class AddProductAdapter: BaseQuickAdapter<AddProductModel, BaseViewHolder>(R.layout.item_add_product) {
    override fun convert(helper: BaseViewHolder, item: AddProductModel) {
        helper.setText(R.id.tvPrice, item.price.toRupiah())
            .setText(R.id.tvTotalPrice, item.totalPrice().toRupiah())
            .setText(R.id.tvQty,"Qty : ${item.qty}")
            .setText(R.id.tvProduct,item.productItem?.name.toString())
            .addOnClickListener(R.id.btnDelete)
    }
}
