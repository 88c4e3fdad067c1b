/*
 * Shows the editable lines of an order, each with a product spinner, box and unit quantity fields,
 * a discount field, and price and nett price labels. ViewHolder.bind writes user edits straight
 * into the bound OrderDetail, calls countPrice, redraws both labels and reports the detail through
 * OnValueUpdatedListener. Deletion is only reported as a position, so the owner must remove the
 * entry and notify the adapter. Every row's spinner shares the products list, and spinner
 * positions index into it directly.
 */
package id.co.mivivik.simsalestracker.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelOrderDetailBinding
import id.co.mivivik.simsalestracker.model.singleton.OrderDetail
import id.co.mivivik.simsalestracker.model.singleton.Product
import java.text.DecimalFormat
import java.util.ArrayList

class OrderDetailAdapter(
    private val orderDetails: ArrayList<OrderDetail>,
    private val products: ArrayList<Product>,
    private val valueUpdatedListener: OnValueUpdatedListener,
    private val deleteItemListener: OnDeleteItemListener
    ): RecyclerView.Adapter<OrderDetailAdapter.ViewHolder>() {
    /**
     * Called after a change has been written into the detail and countPrice has run.
     */
    interface OnValueUpdatedListener {
        fun onUpdated(orderDetail: OrderDetail)
    }
    /**
     * Receives the row's adapter position when it is tapped; the adapter itself removes nothing.
     */
    interface OnDeleteItemListener {
        fun onDeleted(position: Int)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val orderDetail = orderDetails[position]
        holder.bind(orderDetail, products, valueUpdatedListener, deleteItemListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(BindingViewHolder<ModelOrderDetailBinding>(parent).binding)
    }

    override fun getItemCount(): Int {
        return orderDetails.size
    }

    class ViewHolder(val binding: ModelOrderDetailBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(orderDetail: OrderDetail,
                 products: ArrayList<Product>,
                 valueUpdatedListener: OnValueUpdatedListener,
                 deleteItemListener: OnDeleteItemListener){
            val holder = this
            val format = DecimalFormat()
            // Row numbers start at 1: the row at position 0 shows 1.
            binding.noTV.text = (adapterPosition+1).toString()

            val context = binding.root.context
            val productAdapter = ProductAdapter(context, android.R.layout.simple_dropdown_item_1line, products)
            // The listener is attached before the adapter and the preselection below. If the
            // spinner reports a selection for that preselection, the product is also written into
            // the detail, the price is recomputed and onUpdated fires.
            binding.productSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                    // The spinner position is used as an index into products, which is correct
                    // only while ProductAdapter shows that list in the same order.
                    orderDetail.product= products[position]
                    orderDetail.countPrice()
                    binding.priceTV.text = "IDR ${format.format(orderDetail.price)}"
                    binding.nettPriceTV.text = "IDR ${format.format(orderDetail.nettPrice)}"
                    valueUpdatedListener.onUpdated(orderDetail)
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {

                }

            }
            binding.productSpinner.adapter = productAdapter

            // Preselect the spinner entry matching this detail's product
            for(i in 0 until products.size){
                // The match is made by id, not by object identity. If no id matches, no selection
                // is made here.
                if(orderDetail.product.id == products[i].id) {
                    binding.productSpinner.setSelection(i)
                    break
                }
            }

            // Quantities of zero or less show an empty field instead of 0. setText runs in both
            // cases so a recycled row loses the previous item's text.
            if(orderDetail.boxQty > 0)binding.boxQtyET.setText(orderDetail.boxQty.toString())
            else binding.boxQtyET.setText("")

            // Edits reach the model only when the field loses focus, so text that is still being
            // typed is not yet in orderDetail. Text that is empty or not an integer, such as "" or
            // "2.5", is logged and stored as 0, while "12" stores 12.
            binding.boxQtyET.setOnFocusChangeListener { _, isFocusGained ->
                if(!isFocusGained){
                    var qty = 0
                    try {
                        qty = holder.binding.boxQtyET.text.toString().toInt()
                    }catch (e:Exception){
                        Log.e("Box conversion error", e.toString())
                    }
                    orderDetail.boxQty = qty
                    orderDetail.countPrice()
                    holder.binding.priceTV.text = "IDR ${format.format(orderDetail.price)}"
                    holder.binding.nettPriceTV.text = "IDR ${format.format(orderDetail.nettPrice)}"
                    valueUpdatedListener.onUpdated(orderDetail)
                }

            }


            if(orderDetail.unitQty > 0)binding.unitQtyET.setText(orderDetail.unitQty.toString())
            else binding.unitQtyET.setText("")

            // Follows the same focus-loss and fallback-to-0 rule as the box field, but writes
            // unitQty.
            binding.unitQtyET.setOnFocusChangeListener { _, isFocusGained ->
                if(!isFocusGained){
                    var qty = 0
                    try {
                        qty = holder.binding.unitQtyET.text.toString().toInt()
                    }catch (e:Exception){
                        Log.e("Unit conversion error", e.toString())
                    }
                    orderDetail.unitQty = qty
                    orderDetail.countPrice()
                    holder.binding.priceTV.text = "IDR ${format.format(orderDetail.price)}"
                    holder.binding.nettPriceTV.text = "IDR ${format.format(orderDetail.nettPrice)}"
                    valueUpdatedListener.onUpdated(orderDetail)
                }

            }

            // DecimalFormat uses the default locale, so 15000 shows as "IDR 15,000" where the
            // comma is the grouping separator.
            binding.priceTV.text = "IDR ${format.format(orderDetail.price)}"


            if(orderDetail.discount > 0)binding.discountET.setText(orderDetail.discount.toString())
            else binding.discountET.setText("")

            // The discount is parsed as a whole number and falls back to 0 on empty or invalid
            // text.
            binding.discountET.setOnFocusChangeListener { _, isFocusGained ->
                if(!isFocusGained){
                    var dc = 0
                    try {
                        dc = holder.binding.discountET.text.toString().toInt()
                    }catch (e:Exception){
                        Log.e("Discount conv error", e.toString())
                    }
                    orderDetail.discount = dc
                    orderDetail.countPrice()
                    holder.binding.priceTV.text = "IDR ${format.format(orderDetail.price)}"
                    holder.binding.nettPriceTV.text = "IDR ${format.format(orderDetail.nettPrice)}"
                    valueUpdatedListener.onUpdated(orderDetail)
                }

            }

            binding.nettPriceTV.text = "IDR ${format.format(orderDetail.nettPrice)}"

            binding.deleteButton.setOnClickListener {
                // The position is read at tap time, not captured at bind, so it matches the row's
                // current place after earlier rows are removed.
                deleteItemListener.onDeleted(holder.adapterPosition)
            }
        }
    }

}
