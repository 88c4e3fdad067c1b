/*
 * Shows one customer order in two modes chosen by the "orderCustomerId" extra: zero opens an
 * editable draft kept in the Room order-detail and image tables, and non-zero shows a read-only
 * order fetched by id. In draft mode, onResume observes both tables to fill the product list, the
 * image strip and the total. Submitting reads both tables into an OrderCustomer, asks for
 * confirmation and sends it. A successful submit or a back press clears both tables, sets
 * RESULT_OK and finishes the activity.
 */
package id.co.mivivik.simsalestracker.screen.order.customer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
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
import id.co.mivivik.simsalestracker.model.singleton.OrderCustomer
import id.co.mivivik.simsalestracker.screen.order.sales.AddOrderAdapter
import id.co.mivivik.simsalestracker.screen.photoview.PhotoViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CustomerOrderFragment: Fragment(R.layout.fragment_main_add_order) {

    private val binding: FragmentMainAddOrderBinding by FragmentBindingProperty(FragmentMainAddOrderBinding::class.java)

    /**
     * Read from the "customerId" extra, defaulting to 0, and only passed to submit.
     */
    private var _customerId = 0
    /**
     * Zero means draft mode. It picks the adapters' mode flag, the branch taken in onResume and
     * whether deleteProduct removes the row from the adapter itself.
     */
    private var _orderCustomerId = 0

    private lateinit var mAdapter: AddOrderAdapter
    private lateinit var mImagesAdapter: OrderImageAdapter
    /**
     * The view owner that already has observers or a fetch set up. Pausing and resuming the same
     * view skips setup. A view rebuilt after returning from AddCustomerOrderFragment has a new
     * owner and registers again.
     */
    private var _observedOwner: LifecycleOwner? = null

    /**
     * The safe cast yields null under any other host activity, and calls made through act then do
     * nothing. requireActivity still throws if the fragment is detached.
     */
    private val act: CustomerOrderActivity? get() = requireActivity() as? CustomerOrderActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _customerId = requireActivity().intent.getIntExtra("customerId", 0)
        _orderCustomerId = requireActivity().intent.getIntExtra("orderCustomerId", 0)

        // Created once per fragment instance, so the same adapter outlives view recreation. The
        // flag is true when viewing an existing order.
        mAdapter = AddOrderAdapter(_orderCustomerId != 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.rvProduct){
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }

        mAdapter.singleChildItemClick { position, viewId ->
            val item = mAdapter.data[position] as OrderDetailEntity

            when(viewId){
                R.id.fabDelete -> deleteProduct(item, position)
                // Passes the line's id for editing, while the add layout passes 0 for a new line.
                R.id.fabEdit -> addOrEditOrder(item.id)
            }

        }

        mImagesAdapter = OrderImageAdapter(_orderCustomerId != 0, arrayListOf(), object : OrderImageAdapter.OnAddImageClickListener {
            override fun onAddImage() {
                // Request code 243 is matched in onActivityResult, and the picked image is limited
                // to 1200 by 1200.
                ImagePicker.with(this@CustomerOrderFragment)
                    .maxResultSize(1200, 1200)
                    .start(243)
            }

            override fun onImageClicked(path: String) {
                // The tapped path goes to the photo viewer as the "extra_link" extra.
                Internals.internalStartActivity(requireActivity(), PhotoViewActivity::class.java,
                    arrayOf("extra_link" to path))
            }
        })

        with(binding.rvImages){
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = mImagesAdapter
        }

        binding.layoutAddOrder.click {
            addOrEditOrder(0)
        }

        binding.submitButton.click {
            requireActivity().currentFocus?.clearFocus()

            lifecycleScope.launch {
                // The order is built from the Room tables, not the adapter. Its id is
                // _orderCustomerId, which is 0 for a draft.
                val orderTransaction = OrderCustomer()
                orderTransaction.id = _orderCustomerId

                // Both table reads run on IO. Details are mapped to order models and images
                // reduced to their path strings.
                withContext(Dispatchers.IO){
                    val orderDetails = AppDatabase.instance.orderDetailDao.getAllAwait()
                    orderTransaction.details = orderDetails.map { it.toOrder() }

                    val orderImages = AppDatabase.instance.imageOrderDao.getAllAwait()
                    orderTransaction.images = orderImages.map { it.path }
                }

                // Logs only when a Timber tree is planted.
                if (Timber.treeCount() > 0) Timber.i("orderTransaction detail size : ${orderTransaction.details.size} ")

                // With no lines it shows a toast and stops, so no confirmation dialog appears.
                if (orderTransaction.details.isNullOrEmpty()) return@launch toast("Order masih kosong")

                // Submission starts only if the user confirms.
                alert(message = "Submit Sekarang?") {
                    submitOrder(orderTransaction)
                }
            }
        }

        // manage the onBackPressed on this fragment
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // Back never pops to a previous screen. In either mode it clears both tables and
            // closes the activity.
            override fun handleOnBackPressed() {
                deleteAllOrder()
            }
        })

    }

    /**
     * Shared by the back press and a successful submit. Images are deleted before details, and
     * only then is RESULT_OK set and the activity finished.
     */
    private fun deleteAllOrder() {
        lifecycleScope.launch {
            AppDatabase.instance.imageOrderDao.deleteAll()
            AppDatabase.instance.orderDetailDao.deleteAll()

            act?.setResult(Activity.RESULT_OK)
            act?.finish()
        }
    }

    /**
     * The progress dialog is tied to the view owner. On error it is dismissed and the message
     * shown, with the draft tables left as they were so the user can retry.
     */
    fun submitOrder(orderTransaction: OrderCustomer) {
        DialogUtils.showProgressMaterialDialog(requireContext(), lifecycleOwner = viewLifecycleOwner)
        orderTransaction.submit(requireContext(), _customerId, object : Order.OnSubmitListener{
            override fun onSuccess() {
                DialogUtils.dismissMaterialDialog()
                deleteAllOrder()
            }

            override fun onError(statusCode: Int, message: String) {
                DialogUtils.dismissMaterialDialog()
                toast(message)
            }

        })
    }

    private fun deleteProduct(item: OrderDetailEntity, position: Int) {
        // The row is deleted on IO and removed from the adapter on Main, so the list changes only
        // after the delete finishes. In draft mode the table's observer refreshes the list instead.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO){
                AppDatabase.instance.orderDetailDao.delete(item)
            }
            if (_orderCustomerId != 0) mAdapter.remove(position)
        }
    }

    private fun addOrEditOrder(orderDetailId: Int) {
        // Replacing this fragment in frameContainer destroys its view, so coming back creates a
        // new view owner and onResume registers fresh observers.
        act?.smartReplaceFragment(R.id.frameContainer, AddCustomerOrderFragment.create(orderDetailId))
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launchWhenResumed {
            // Stops repeat resumes of the same view from adding duplicate observers or refetching.
            if (_observedOwner === viewLifecycleOwner) return@launchWhenResumed
            _observedOwner = viewLifecycleOwner

            if (_orderCustomerId == 0){
                val productsLiveData = AppDatabase.instance.productDao.getAll()
                AppDatabase.instance.orderDetailDao.getAll().observe(viewLifecycleOwner){
                    mAdapter.setNewData(it)

                    // Each detail emission removes the old products observer and adds a new one,
                    // so only one exists and it sees the latest list. For example, 1 product with
                    // 1 line hides the add layout, and 1 product with no lines shows it.
                    productsLiveData.removeObservers(viewLifecycleOwner)
                    productsLiveData.observe(viewLifecycleOwner) { products ->
                        binding.layoutAddOrder.isGone = products.size <= 1 && !it.isNullOrEmpty()
                    }

                    // Summed over the adapter data just set from it, so both lists match. Lines
                    // with nettPrice 10000 and 5000 give a total of 15000.
                    var totalPrice = 0
                    for (i in it.indices) {
                        totalPrice += (mAdapter.data[i] as OrderDetailEntity).nettPrice
                    }

                    binding.tvTotal.text = totalPrice.toRupiahFormat()
                    // Shown after every emission, even an empty one, because an empty order is
                    // caught later at submit time.
                    binding.submitButton.show()
                }

                AppDatabase.instance.imageOrderDao.getAll().observe(viewLifecycleOwner){
                    // Every change to the image table replaces the whole strip with the stored
                    // paths.
                    mImagesAdapter.setNewData(it.map { image -> image.path }.toList())
                }
            } else {
                // A fetched order cannot be added to or resubmitted.
                binding.layoutAddOrder.gone()
                binding.submitButton.gone()

                OrderCustomer.fetch(_orderCustomerId, requireContext(), object : Order.OnFetchListener {
                    override fun onSuccess(order: Order) {
                        lifecycleScope.launch {
                            // Each line takes its product from the local product table when one
                            // exists with that id, and otherwise keeps the product sent with the
                            // order.
                            val orderDetails = order.details.map { detail ->
                                val product = AppDatabase.instance.productDao.getById(detail.product.id)?.toProduct()

                                if (product != null){
                                    OrderDetailEntity(detail.id, product, detail.unitQty, detail.boxQty, detail.price, detail.discount, detail.nettPrice)
                                } else {
                                    OrderDetailEntity(detail.id, detail.product, detail.unitQty, detail.boxQty, detail.price, detail.discount, detail.nettPrice)
                                }
                            }
                            mAdapter.setNewData(orderDetails)
                        }

                        // The image section is hidden entirely when the order has no images.
                        if (order.images.isNullOrEmpty()){
                            binding.descImages.gone()
                            binding.cvImages.gone()
                        } else {
                            binding.descImages.show()
                            binding.cvImages.show()

                            mImagesAdapter.setNewData(order.images)
                        }

                        // Summed over the order's own lines: the adapter gets them only later, once
                        // their products are read from Room.
                        var totalPrice = 0
                        for (detail in order.details) {
                            totalPrice += detail.nettPrice
                        }

                        binding.tvTotal.text = totalPrice.toRupiahFormat()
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

        // Only results for the picker request 243 that returned RESULT_OK are handled, and
        // everything else is ignored.
        if (requestCode == 243 && resultCode == Activity.RESULT_OK){
            lifecycleScope.launch(Dispatchers.IO) {
                // Throws if the picker result carries no file.
                val file = ImagePicker.getFile(data)!!
                val uri = Uri.fromFile(file)
                // Storing the file URI in the image table is enough, because in draft mode the
                // table observer adds it to the strip.
                AppDatabase.instance.imageOrderDao.upsert(ImageOrderEntity(uri.toString()))
            }
        }
    }
}
