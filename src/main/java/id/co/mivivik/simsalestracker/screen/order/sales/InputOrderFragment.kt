/*
 * Edits one order line item: a product is picked from a dropdown filled from the product table,
 * and box quantity, unit quantity and discount are typed into text fields. One mutable entity is
 * shared by every listener, and each edit follows the same steps: write one field, call
 * countPrice, then call updateTotal to refresh the three price labels. With a nonzero id, the
 * stored item is loaded and its values are written into the fields. Saving upserts the entity on
 * the IO dispatcher and then asks the host activity to return to the main add-order screen. Back
 * press returns there without saving.
 */
package id.co.mivivik.simsalestracker.screen.order.sales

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

class InputOrderFragment : Fragment(R.layout.fragment_input_order_fragment) {

    private val binding: FragmentInputOrderFragmentBinding by FragmentBindingProperty(FragmentInputOrderFragmentBinding::class.java)

    /**
     * A value of 0 marks a new item, and a missing argument also reads as 0.
     */
    private val argId by lazy { requireArguments().getInt(idKey, 0) }
    /**
     * Every listener reads and writes this one instance, and the load coroutine replaces it, so
     * edits always go to whichever entity is current.
     */
    private var orderDetailEntity: OrderDetailEntity = OrderDetailEntity()

    /**
     * Returns null when the host is a different activity, and the navigation calls then do
     * nothing.
     */
    internal fun getAct(): AddOrderActivity? = requireActivity() as? AddOrderActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppDatabase.getInstance().productDao.getAll().observe(viewLifecycleOwner) {
            // Keeps the names in the same order as the entities in it, so an index into products
            // also points at the matching entity.
            val products = it.map { it.toProduct() }.map { it.displayName }

            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.item_input_dropdown,
                products,
            )

            binding.atcProduct.setAdapter(adapter)

            binding.atcProduct.setOnItemClickListener { parent, _, position, _ ->
                orderDetailEntity.product = it[products.indexOf(parent.getItemAtPosition(position))].toProduct()
                orderDetailEntity.countPrice()
                updateTotal()

            }
        }

        lifecycleScope.launchWhenCreated {
            // A new item has nothing to load, so the fields stay empty.
            if (argId == 0) return@launchWhenCreated

            // The DAO takes the id as a string, and a missing row falls back to a blank entity.
            orderDetailEntity = AppDatabase.getInstance().orderDetailDao.getById(argId.toString())
                ?: OrderDetailEntity()
            binding.atcProduct.setText(orderDetailEntity.product.displayName)
            binding.etBoxQty.setText(orderDetailEntity.boxQty.toString())
            binding.etUnitQty.setText(orderDetailEntity.unitQty.toString())
            binding.etDiscount.setText(orderDetailEntity.discount.toString())

            // Prices are recomputed before the labels are refreshed, so the totals match the
            // loaded quantities.
            orderDetailEntity.countPrice()
            updateTotal()
        }

        binding.etBoxQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text becomes 0: "" gives null from toIntOrNull, which
                // orZero turns into 0, while "12" gives 12.
                orderDetailEntity.boxQty = orZero(binding.etBoxQty.text.toString().toIntOrNull())
                orderDetailEntity.countPrice()
                updateTotal()
            }
        })

        binding.etUnitQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                orderDetailEntity.unitQty = orZero(binding.etUnitQty.text.toString().toIntOrNull())
                orderDetailEntity.countPrice()
                updateTotal()
            }
        })

        binding.etDiscount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                orderDetailEntity.discount = orZero(binding.etDiscount.text.toString().toIntOrNull())
                orderDetailEntity.countPrice()
                updateTotal()
            }
        })

        binding.saveButton.click {
            // Rejects only when both quantity fields are empty, so filling either one is enough
            // and "0" passes. The product is not checked here.
            if (binding.etBoxQty.text.toString().isEmpty() && binding.etUnitQty.text.toString().isEmpty()) {
                toast("Jumlah karton / unit harus diisi")
                return@click
            }

            lifecycleScope.launch {
                // The database write runs off the main thread, and navigation happens only after
                // the upsert has finished.
                withContext(Dispatchers.IO) {
                    AppDatabase.getInstance().orderDetailDao.upsert(orderDetailEntity)
                }

                getAct()?.moveToMainAddOrder()
            }
        }

        // Registered with the view lifecycle, so the callback is removed when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    getAct()?.moveToMainAddOrder()
                }
            }
        )
    }

    private fun updateTotal() {
        // These labels show price, then the raw discount value, then nettPrice, as computed by the
        // latest countPrice call.
        binding.tvHargaKotor.text = orderDetailEntity.price.toRupiahFormat()
        binding.tvHargaDiskon.text = orderDetailEntity.discount.toRupiahFormat()
        binding.tvHargaBersih.text = orderDetailEntity.nettPrice.toRupiahFormat()
    }

    companion object {
        private const val idKey = "key_id"

        /**
         * Stores the id in the arguments, where argId reads it lazily; passing 0 opens an empty
         * form for a new item.
         */
        fun create(id: Int): InputOrderFragment = InputOrderFragment().apply {
            arguments = Bundle().apply {
                putInt(idKey, id)
            }
        }
    }

}
