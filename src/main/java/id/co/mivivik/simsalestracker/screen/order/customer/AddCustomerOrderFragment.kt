/*
 * Shows a form for adding or editing one order detail line, backed by a single mutable
 * orderDetailEntity. Products come from the database as live data and fill the product dropdown.
 * If a nonzero id was passed, the saved detail is loaded into the fields. Each quantity or
 * discount edit writes into the entity, calls countPrice and refreshes the totals. Saving upserts
 * the entity off the main thread, and saving or pressing back returns to the host activity's order
 * list.
 */
package id.co.mivivik.simsalestracker.screen.order.customer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dylanc.viewbinding.FragmentBindingProperty
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.database.entity.OrderDetailEntity
import id.co.mivivik.simsalestracker.database.entity.toProduct
import id.co.mivivik.simsalestracker.databinding.FragmentInputOrderFragmentBinding
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.orZero
import id.co.mivivik.simsalestracker.helper.toRupiahFormat
import id.co.mivivik.simsalestracker.helper.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddCustomerOrderFragment : Fragment(R.layout.fragment_input_order_fragment) {

    private val binding by FragmentBindingProperty(FragmentInputOrderFragmentBinding::class.java)
    /**
     * Every listener reads this field when it fires, not when it was registered, so replacing it
     * after the database load sends later edits into the loaded entity.
     */
    var orderDetailEntity = OrderDetailEntity()

    /**
     * Read once on first access. A missing key also gives 0, which the form treats as a new entry.
     */
    private val argId by lazy { requireArguments().getInt(idKey, 0) }

    /**
     * Returns null when hosted by another activity type, so the navigation calls below do nothing
     * then. requireActivity throws if the fragment is detached.
     */
    fun getAct(): CustomerOrderActivity? {
        return requireActivity() as? CustomerOrderActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppDatabase.instance.productDao.getAll().observe(viewLifecycleOwner) { productList ->
            val productDropDownList = productList.map { it.toProduct() }.map {
                it.displayName
            }
            binding.atcProduct.setAdapter(
                ArrayAdapter(
                    requireContext(),
                    R.layout.item_input_dropdown,
                    productDropDownList
                )
            )
            // Re-registered with the fresh lists each time the product data changes, so the
            // positions always match the current list.
            binding.atcProduct.setOnItemClickListener { parent, _, i, _ ->
                // Respond to item selection; the position is within the filtered dropdown
                val index = productDropDownList.indexOf(parent.getItemAtPosition(i)).takeIf { it >= 0 } ?: i
                orderDetailEntity.product = productList[index].toProduct()
                orderDetailEntity.countPrice()
                updateTotal()
            }
        }


        lifecycleScope.launchWhenCreated {
            // Id 0 means a new entry, so the fields keep their empty defaults.
            if (argId == 0) return@launchWhenCreated

            // The entity is replaced before the fields are set. Each setText fires that field's
            // watcher, which parses the same value back into this entity.
            orderDetailEntity =
                AppDatabase.instance.orderDetailDao.getById(argId.toString()) ?: OrderDetailEntity()
            binding.atcProduct.setText(orderDetailEntity.product.displayName)
            binding.etBoxQty.setText(orderDetailEntity.boxQty.toString())
            binding.etUnitQty.setText(orderDetailEntity.unitQty.toString())
            binding.etDiscount.setText(orderDetailEntity.discount.toString())
            orderDetailEntity.countPrice()

            updateTotal()
        }

        binding.etBoxQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // toIntOrNull gives null for empty or non-numeric text, such as a cleared field,
                // and orZero supplies the fallback. The other two watchers work the same way.
                orderDetailEntity.boxQty = binding.etBoxQty.text.toString().toIntOrNull().orZero()
                orderDetailEntity.countPrice()
                updateTotal()
            }
        })

        binding.etUnitQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                orderDetailEntity.unitQty = binding.etUnitQty.text.toString().toIntOrNull().orZero()
                orderDetailEntity.countPrice()
                updateTotal()
            }
        })

        binding.etDiscount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                orderDetailEntity.discount =
                    binding.etDiscount.text.toString().toIntOrNull().orZero()
                orderDetailEntity.countPrice()
                updateTotal()
            }
        })

        binding.saveButton.click {
            // Blocks saving only when both quantity fields are empty. Filling either one, even
            // with "0", lets the save go through.
            if (binding.etBoxQty.text.toString().isEmpty() && binding.etUnitQty.text.toString().isEmpty()) {
                toast("Jumlah karton / unit harus diisi")
                return@click
            }

            // The upsert runs on the IO dispatcher. Navigation resumes on the main thread only
            // after the write has finished.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    AppDatabase.instance.orderDetailDao.upsert(orderDetailEntity)
                }
                getAct()?.showPageListOrders()
            }
        }

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed. Back
        // goes to the order list without saving.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    getAct()?.showPageListOrders()
                }
            })
    }

    /**
     * Shows price, discount and nettPrice as computed by the last countPrice call, so every caller
     * runs countPrice first.
     */
    private fun updateTotal() {
        binding.tvHargaKotor.text = orderDetailEntity.price.toRupiahFormat()
        binding.tvHargaDiskon.text = orderDetailEntity.discount.toRupiahFormat()
        binding.tvHargaBersih.text = orderDetailEntity.nettPrice.toRupiahFormat()
    }

    companion object {
        private const val idKey = "key_id"

        /**
         * Pass 0 to open an empty form, or an existing detail id to edit that record.
         */
        fun create(
            orderId: Int,
        ): AddCustomerOrderFragment {
            return AddCustomerOrderFragment().apply {
                arguments = Bundle().apply {
                    putInt(idKey, orderId)
                }
            }
        }
    }
}
