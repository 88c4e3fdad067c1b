/*
 * Binds each product line of a sales detail to one row: convert fills in the unit price, the
 * quantity, a computed line total and the product name.
 */
package id.co.mivivik.simsalestracker.screen.sales.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.toRupiah
import id.co.mivivik.simsalestracker.model.SalesDetailResponse

class ProductDetailAdapter: BaseQuickAdapter<SalesDetailResponse.ProductDetail, BaseViewHolder>(R.layout.item_sale_product_detail) {
    override fun convert(
        helper: BaseViewHolder,
        item: SalesDetailResponse.ProductDetail
    ) {
        // The line total is computed here, not read from the response: a price of 15000 with qty 3
        // gives 45000 before rupiah formatting.
        val total = item.productPrice * item.qty
        helper.setText(R.id.tvHargaProduct, item.productPrice.toRupiah())
            .setText(R.id.tvQty, item.qty.toString() + " QTY")
            .setText(R.id.tvTotal, total.toRupiah())
            .setText(R.id.tvItem, item.name)
    }
}
