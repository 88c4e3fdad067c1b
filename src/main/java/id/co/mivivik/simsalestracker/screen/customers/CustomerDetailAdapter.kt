/*
 * Binds each customer Field to one list row, showing its name as the input's hint and its value as
 * the input's text.
 */
package id.co.mivivik.simsalestracker.screen.customers

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.model.CustomerDetailModel

class CustomerDetailAdapter :
    BaseQuickAdapter<CustomerDetailModel.Field, BaseViewHolder>(R.layout.item_customer_detail) {
    override fun convert(helper: BaseViewHolder, item: CustomerDetailModel.Field) {
        val label: TextInputLayout = helper.getView(R.id.tilLabel)
        val value: TextInputEditText = helper.getView(R.id.etValue)

        // Both are set on every bind because rows are recycled and would otherwise keep an earlier
        // item's label or value.
        label.hint = item.name
        value.setText(item.value)
    }
}
