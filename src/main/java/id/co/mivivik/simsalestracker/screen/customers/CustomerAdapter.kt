/*
 * Binds each Customer to an item_customer row, showing who registered it, its name, ktp and
 * short-format birthday. It registers the card and the order button as child click targets, so the
 * host screen tells those clicks apart by view id.
 */
package id.co.mivivik.simsalestracker.screen.customers

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.model.singleton.Customer

class CustomerAdapter : BaseQuickAdapter<Customer, BaseViewHolder>(R.layout.item_customer) {
    override fun convert(helper: BaseViewHolder, item: Customer) {
        helper.setText(R.id.tvRegisteredBy, "Registered By: ${item.username}")
            .setText(R.id.tvName, item.name)
            .setText(R.id.tvNoKtp, item.ktp)
            .setText(R.id.tvTL, item.birthday?.toShortFormat())
        helper.addOnClickListener(R.id.cv, R.id.btnAddOrder)
    }
}
