/*
 * Shows one customer-store order in one of two modes, chosen by the orderCustomerStoreId intent
 * extra: 0 edits a draft kept in local Room tables, and any other id loads a stored order and
 * shows it read-only. In draft mode onResume observes the order detail, product and image tables,
 * so any change to those tables redraws the lists, the total and the add row. Submit reads both
 * draft tables into an OrderCustomerStore, asks for confirmation and sends it. A successful submit
 * and the back button both clear the draft tables and finish the host activity with RESULT_OK.
 */
package id.co.mivivik.simsalestracker.screen.order.customerstore

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.viewbinding.FragmentBindingProperty
import com.github.dhaval2404.imagepicker.ImagePicker
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.adapter.OrderImageAdapter
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.database.entity.ImageOrderEntity
import id.co.mivivik.simsalestracker.database.entity.OrderDetailEntity
import id.co.mivivik.simsalestracker.database.entity.toOrder
import id.co.mivivik.simsalestracker.database.entity.toProduct
import id.co.mivivik.simsalestracker.databinding.FragmentMainAddOrderBinding
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.Internals
import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.show
import id.co.mivivik.simsalestracker.helper.singleChildItemClick
import id.co.mivivik.simsalestracker.helper.toRupiahFormat
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.singleton.Order
import id.co.mivivik.simsalestracker.model.singleton.OrderCustomerStore
import id.co.mivivik.simsalestracker.screen.order.sales.AddOrderAdapter
import id.co.mivivik.simsalestracker.screen.photoview.PhotoViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CustomerStoreOrderFragment : Fragment(R.layout.fragment_main_add_order) {

    private val binding by FragmentBindingProperty(FragmentMainAddOrderBinding::class.java)

    /**
     * _customerId is the customer sent with a submit; an _orderCustomerId of 0 means draft mode,
     * and any other value selects the stored order shown read-only.
     */
    private var _customerId = 0
    private var _orderCustomerId = 0

    private lateinit var mAdapter: AddOrderAdapter
    private lateinit var mImagesAdapter: OrderImageAdapter
    /**
     * Remembers which view lifecycle already has observers, so onResume registers them once per
     * view rather than on every resume.
     */
    private var observedViewOwner: LifecycleOwner? = null

    /**
     * Null when the host is a different activity type, in which case finishing and fragment swaps
     * are skipped.
     */
    private val act: CustomerStoreOrderActivity?
        get() = requireActivity() as? CustomerStoreOrderActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra reads as 0, so launching without orderCustomerStoreId opens draft mode.
        _customerId = requireActivity().intent.getIntExtra("customerStoreId", 0)
        _orderCustomerId = requireActivity().intent.getIntExtra("orderCustomerStoreId", 0)

        // Built in onCreate, so the same adapter instance is reused when the view is recreated;
        // the flag is true only for a stored order.
        mAdapter = AddOrderAdapter(_orderCustomerId != 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            with(rvProduct) {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = mAdapter
            }

            with(mAdapter) {
                // Row button clicks are routed by view id: delete removes that detail row, and
                // edit opens the add/edit screen with that detail's id.
                singleChildItemClick { position, viewId ->
                    val i = data[position] as OrderDetailEntity

                    when (viewId) {
                        R.id.fabDelete -> deleteProduct(i, position)
                        R.id.fabEdit -> addOrEditOrder(i.id)
                    }
                }
            }

            // Takes the same stored-order flag as the products adapter; the list starts empty and
            // is filled by the image table observer or by the fetched order.
            mImagesAdapter = OrderImageAdapter(
                _orderCustomerId != 0,
                ArrayList<String>(),
                object : OrderImageAdapter.OnAddImageClickListener {
                    override fun onAddImage() {
                        // 243 is the request code checked in onActivityResult
                        ImagePicker.with(this@CustomerStoreOrderFragment)
                            .maxResultSize(1200, 1200)
                            .start(243)
                    }

                    // Opens the full-size view, passing the stored path or file URI string as
                    // extra_link.
                    override fun onImageClicked(path: String) {
                        Internals.internalStartActivity(
                            requireActivity(),
                            PhotoViewActivity::class.java,
                            arrayOf("extra_link" to path)
                        )
                    }
                })

            with(rvImages) {
                layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = mImagesAdapter
            }

            with(layoutAddOrder) {
                // Id 0 asks AddCustomerStoreOrderFragment for a new detail instead of editing one.
                click { addOrEditOrder(0) }
            }

            submitButton.click {
                with(requireActivity()) { currentFocus?.clearFocus() }

                lifecycleScope.launch {
                    val orderTransaction = OrderCustomerStore()
                    // Carries 0 in draft mode; submit sends this id together with the details and
                    // images gathered below.
                    orderTransaction.id = _orderCustomerId

                    // Both tables are read off the main thread, and their snapshots, mapped to
                    // order rows and image path strings, become the submitted payload.
                    withContext(Dispatchers.IO) {
                        val orderDetails = AppDatabase.instance.orderDetailDao.getAllAwait()
                            .map { it.toOrder() }

                        orderTransaction.details = orderDetails

                        val orderImages = AppDatabase.instance.imageOrderDao.getAllAwait()
                            .map { it.path }

                        orderTransaction.images = orderImages
                    }

                    // The log line is built only when a Timber tree is planted.
                    if (Timber.treeCount() > 0)
                        Timber.i(null as Throwable?, "orderTransaction detail size : ${orderTransaction.details.size} ")

                    // With no detail rows only a toast shows; otherwise nothing is sent until the
                    // user confirms the alert.
                    if (orderTransaction.details.isNullOrEmpty()) {
                        toast("Order masih kosong")
                    } else {
                        alert(message = "Submit Sekarang?") {
                            submitOrder(orderTransaction)
                        }
                    }
                }
            }
        }

        // For as long as this view lives, back press does not pop the screen; it wipes the draft
        // tables and closes the activity, and it does so in read-only mode too.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    deleteAllOrder()
                }
            })
    }

    /**
     * Images are cleared before details, then the activity reports RESULT_OK and finishes; if the
     * host is another activity type, the tables are still cleared but nothing closes.
     */
    private fun deleteAllOrder() {
        lifecycleScope.launch {
            AppDatabase.instance.imageOrderDao.deleteAll()
            AppDatabase.instance.orderDetailDao.deleteAll()

            act?.setResult(Activity.RESULT_OK)
            act?.finish()
        }
    }

    private fun submitOrder(orderTransaction: OrderCustomerStore) {
        // The progress dialog is bound to the view lifecycle and is dismissed by both callbacks.
        DialogUtils.showProgressMaterialDialog(requireContext(), lifecycleOwner = viewLifecycleOwner)
        orderTransaction.submit(requireContext(), _customerId, object : Order.OnSubmitListener {
            override fun onSuccess() {
                DialogUtils.dismissMaterialDialog()

                // A sent order leaves no draft behind, because the same cleanup as back press runs
                // here.
                deleteAllOrder()
            }

            override fun onError(statusCode: Int, message: String) {
                DialogUtils.dismissMaterialDialog()
                // On failure the draft tables stay intact, so the same order can be submitted
                // again.
                toast(message)
            }

        })
    }

    private fun deleteProduct(item: OrderDetailEntity, position: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                AppDatabase.instance.orderDetailDao.delete(item)
            }

            // The row is removed only after the database delete has finished on IO. In draft mode
            // the observer above refreshes the list from the table instead.
            if (_orderCustomerId != 0) mAdapter.remove(position)
        }
    }

    /**
     * Replaces the host's frameContainer with the add/edit screen; id 0 means a new detail, and
     * any other value names the detail to edit.
     */
    private fun addOrEditOrder(id: Int) {
        act?.apply {
            smartReplaceFragment(
                R.id.frameContainer,
                AddCustomerStoreOrderFragment.create(id)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming again on the same view returns here; without this check each resume would stack
        // another set of LiveData observers.
        if (observedViewOwner === viewLifecycleOwner) return
        observedViewOwner = viewLifecycleOwner

        lifecycleScope.launchWhenResumed {
            if (_orderCustomerId == 0) {
                // Shared by the observers below: the products observer writes it and the details
                // observer reads it, and it stays 0 until products arrive.
                var productCount = 0
                AppDatabase.instance.orderDetailDao.getAll()
                    .observe(viewLifecycleOwner) { orderDetailList ->
                        mAdapter.setNewData(orderDetailList)

                        // The add row stays visible while the draft is empty or more than one
                        // product exists; for example, with one product and one detail row, false
                        // || false hides it.
                        binding.layoutAddOrder.isVisible = productCount > 1 || orderDetailList.isNullOrEmpty()

                        var total = 0
                        // Sums over mAdapter.data, which setNewData has just replaced with this
                        // list; rows with nettPrice 10000 and 5000 give 15000 for toRupiahFormat.
                        repeat(orderDetailList.size) {
                            total += mAdapter.data[it].nettPrice
                        }

                        binding.tvTotal.text = toRupiahFormat(total)

                        with(binding.submitButton) { show() }
                    }

                AppDatabase.instance.productDao.getAll()
                    .observe(viewLifecycleOwner) {
                        productCount = it.size
                        // The visibility is worked out here as well because products may load
                        // after the details, and this check uses the adapter's current rows.
                        binding.layoutAddOrder.isVisible = productCount > 1 || mAdapter.data.isNullOrEmpty()
                    }

                AppDatabase.instance.imageOrderDao.getAll()
                    .observe(viewLifecycleOwner) {
                        // Each image row's path string becomes an adapter entry, so an image
                        // stored by onActivityResult appears as soon as it is upserted.
                        mImagesAdapter.setNewData(it.map { e -> e.path }.toList())
                    }
            } else {
                with(binding) {
                    // A stored order is read-only, so adding and submitting are hidden.
                    layoutAddOrder.gone()
                    submitButton.gone()
                }

                OrderCustomerStore.fetch(_orderCustomerId,
                    requireContext(),
                    object : Order.OnFetchListener {
                        override fun onSuccess(order: Order) {
                            // Product lookups run in a coroutine, so the list can fill after the
                            // total below is already shown.
                            lifecycleScope.launch {
                                //reload details with database products
                                val details = order.details
                                    .map {
                                        // Each detail keeps its fetched quantities and prices but
                                        // takes the local product with the same id when one
                                        // exists; otherwise the product from the response is kept.
                                        val product =
                                            AppDatabase.instance.productDao.getById(it.product.id)
                                        if (product != null) {
                                            OrderDetailEntity(
                                                it.id,
                                                product.toProduct(),
                                                it.unitQty,
                                                it.boxQty,
                                                it.price,
                                                it.discount,
                                                it.nettPrice
                                            )
                                        } else {
                                            OrderDetailEntity(
                                                it.id,
                                                it.product,
                                                it.unitQty,
                                                it.boxQty,
                                                it.price,
                                                it.discount,
                                                it.nettPrice
                                            )
                                        }
                                    }
                                mAdapter.setNewData(details)
                            }

                            // The images section is hidden entirely when the order has none.
                            if (order.images.isNullOrEmpty()) {
                                with(binding) {
                                    descImages.gone()
                                    cvImages.gone()
                                }
                            } else {
                                with(binding) {
                                    descImages.show()
                                    cvImages.show()
                                }

                                mImagesAdapter.setNewData(order.images)
                            }

                            // The total comes from the fetched details rather than the rebuilt
                            // list, so it doesn't wait for the product lookups.
                            var total = 0
                            order.details.forEach {
                                total += it.nettPrice
                            }

                            binding.tvTotal.text = toRupiahFormat(total)
                        }

                        override fun onError(statusCode: Int, message: String) {
                            toast(message)
                        }

                    })
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only picker results with RESULT_OK are stored; cancel and error codes fall through
            // and change nothing.
            243 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        lifecycleScope.launch(Dispatchers.IO) {
                            val file = ImagePicker.getFile(data)!!
                            val uri = Uri.fromFile(file)
                            // The picked file is saved as a file URI string, and in draft mode the
                            // image table observer then adds it to the image strip.
                            AppDatabase.instance.imageOrderDao.upsert(ImageOrderEntity(uri.toString()))
                        }
                    }
                }
            }
        }
    }
}
