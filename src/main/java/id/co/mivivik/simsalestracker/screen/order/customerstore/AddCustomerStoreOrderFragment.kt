/*
 * Lets the user enter or edit one order line (a product plus box quantity, unit quantity and
 * discount) and save it to the local database. On view creation it fills a product dropdown from
 * the product DAO, loads an existing order detail when a nonzero id argument is given, and
 * attaches listeners that write each edit into the shared orderDetailEntity. After each edit the
 * entity's prices are recomputed with countPrice and shown by updateTotal. Saving upserts the
 * entity on the IO dispatcher and then asks the host activity to show the order list, while back
 * returns to that list without saving. Build the fragment through create so that the arguments
 * bundle exists.
 */
package id.co.mivivik.simsalestracker.screen.order.customerstore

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

class AddCustomerStoreOrderFragment : Fragment(R.layout.fragment_input_order_fragment) {

    private val binding by FragmentBindingProperty(FragmentInputOrderFragmentBinding::class.java)

    /**
     * Every listener reads this field when it fires, so when a stored record is loaded and the
     * field is replaced, later edits go to the loaded instance.
     */
    internal var orderDetailEntity = OrderDetailEntity()

    /**
     * 0 means a new entry, and it is also the result when the key is absent. requireArguments
     * throws if no arguments bundle was set.
     */
    private val argId by lazy { requireArguments().getInt(idKey, 0) }

    /**
     * Null when the fragment is hosted by another activity, so the navigation calls below then do
     * nothing.
     */
    internal val act: CustomerStoreOrderActivity?
        get() = requireActivity() as? CustomerStoreOrderActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppDatabase.getInstance().productDao.getAll().observe(viewLifecycleOwner) {
            // Produces one display name per product, so items[i] corresponds to it[i].
            val items = it.asSequence().map { pe -> pe.toProduct() }.toList()
                .asSequence().map { ite -> ite.displayName }.toList()
            val arrayAdapter = ArrayAdapter(requireContext(), R.layout.item_input_dropdown, items)
            binding.atcProduct.setAdapter(arrayAdapter)
            binding.atcProduct.setOnItemClickListener { _, _, index, _ ->
                val name = arrayAdapter.getItem(index) ?: return@setOnItemClickListener
                // indexOf returns the first match, so with two products sharing a display name the
                // first one is always chosen.
                orderDetailEntity.product = it[items.indexOf(name)].toProduct()
                orderDetailEntity.countPrice()
                updateTotal()
            }
        }

        lifecycleScope.launchWhenCreated {
            if (argId == 0) {
                return@launchWhenCreated
            }

            // If no row has this id, the screen falls back to a blank entity, as for a new entry.
            orderDetailEntity = AppDatabase.getInstance().orderDetailDao.getById(
                argId.toString()
            ) ?: OrderDetailEntity()
            binding.atcProduct.setText(orderDetailEntity.product.displayName)
            binding.etBoxQty.setText(orderDetailEntity.boxQty.toString())
            binding.etUnitQty.setText(orderDetailEntity.unitQty.toString())
            binding.etDiscount.setText(orderDetailEntity.discount.toString())
            // Recomputes the derived prices from the loaded quantities and discount before they
            // are displayed.
            orderDetailEntity.countPrice()
            updateTotal()
        }

        binding.etBoxQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // toIntOrNull returns null for text such as "" or "12a", and that null goes
                // through orZero before being stored.
                orderDetailEntity.boxQty = binding.etBoxQty.text.toString().toIntOrNull().orZero()
                orderDetailEntity.countPrice()
                updateTotal()
            }
        })

        binding.etUnitQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                orderDetailEntity.unitQty = binding.etUnitQty.text.toString().toIntOrNull().orZero()
                orderDetailEntity.countPrice()
                updateTotal()
            }
        })

        binding.etDiscount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                orderDetailEntity.discount = binding.etDiscount.text.toString().toIntOrNull().orZero()
                orderDetailEntity.countPrice()
                updateTotal()
            }
        })

        binding.saveButton.click {
            // The save is blocked only when both quantity fields are empty. One filled field, or
            // "0" in both, passes, and the product and discount are not checked.
            if (binding.etBoxQty.text.toString().isEmpty()
                && binding.etUnitQty.text.toString().isEmpty()
            ) {
                toast("Jumlah karton / unit harus diisi")
                return@click
            }

            // The navigation runs only after the IO upsert has completed.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    AppDatabase.getInstance().orderDetailDao.upsert(orderDetailEntity)
                }
                act?.showPageListOrders()
            }
        }

        // Bound to the view lifecycle, so the callback is removed with the view. Because it is
        // enabled, it takes over the back press.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Handle the back button event
                    act?.showPageListOrders()
                }
            })
    }

    /**
     * The discount line formats the stored discount field as currency, while the other two lines
     * use the prices computed by countPrice.
     */
    private fun updateTotal() {
        binding.tvHargaKotor.text = orderDetailEntity.price.toRupiahFormat()
        binding.tvHargaDiskon.text = orderDetailEntity.discount.toRupiahFormat()
        binding.tvHargaBersih.text = orderDetailEntity.nettPrice.toRupiahFormat()
    }

    companion object {
        private const val idKey = "key_id"

        /**
         * Pass 0 to open an empty form, or an order detail id to edit that record.
         */
        fun create(id: Int): AddCustomerStoreOrderFragment {
            val args = Bundle()
            args.putInt(idKey, id)
            return AddCustomerStoreOrderFragment().apply { arguments = args }
        }
    }
}
