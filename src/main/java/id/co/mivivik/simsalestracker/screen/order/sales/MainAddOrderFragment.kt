/*
 * Runs an order screen in one of two modes, chosen by the host activity's orderTransactionId
 * extra. Zero means a local draft: onResume observes the order detail, product and image tables
 * and keeps the line list, image strip, total and add button in step with them. Submit reads those
 * same tables into an OrderTransaction, asks for confirmation, sends it, and on success clears the
 * tables. A nonzero id fetches an existing transaction and hides the add and submit controls.
 * Adding or editing a line swaps InputOrderFragment into the activity's container. Picked images
 * come back through onActivityResult and are stored as rows.
 */
package id.co.mivivik.simsalestracker.screen.order.sales

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.viewbinding.viewBinding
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
import id.co.mivivik.simsalestracker.model.singleton.OrderTransaction
import id.co.mivivik.simsalestracker.screen.photoview.PhotoViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MainAddOrderFragment : Fragment(R.layout.fragment_main_add_order) {
    private val binding by viewBinding<FragmentMainAddOrderBinding>()

    /**
     * The safe cast yields null when the host is not AddOrderActivity, and then setResult, finish
     * and the fragment swap silently do nothing.
     */
    private fun getAct() = requireActivity() as? AddOrderActivity

    /**
     * Both ids default to 0 when the intent lacks the extra; a transaction id of 0 selects draft
     * mode everywhere below.
     */
    private var _assignmentId: Int = 0
    internal var _orderTransactionId: Int = 0

    internal lateinit var mAdapter: AddOrderAdapter
    internal lateinit var mImagesAdapter: OrderImageAdapter
    /**
     * Remembers which view lifecycle owner already has observers, so a repeated onResume on the
     * same view neither registers duplicate observers nor fetches again, while a recreated view
     * gets a new owner and is set up afresh.
     */
    private var _observedOwner: LifecycleOwner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are read in onCreate so that mAdapter exists, built with the mode flag, before
        // onViewCreated attaches it.
        _assignmentId = requireActivity().intent.getIntExtra("assignmentId", 0)
        _orderTransactionId = requireActivity().intent.getIntExtra("orderTransactionId", 0)
        mAdapter = AddOrderAdapter(_orderTransactionId != 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvProduct.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }

        // The position indexes the adapter's current data. Edit passes the line's id so
        // InputOrderFragment opens that line rather than a new one.
        mAdapter.singleChildItemClick { position, viewId ->
            val data = mAdapter.data[position] as OrderDetailEntity
            when (viewId) {
                R.id.fabDelete -> deleteProduct(data, position)
                R.id.fabEdit -> addOrEditOrder(data.id)
            }
        }

        mImagesAdapter = OrderImageAdapter(_orderTransactionId != 0, arrayListOf(), object : OrderImageAdapter.OnAddImageClickListener {
            override fun onAddImage() {
                // 243 is the image picker request code checked in onActivityResult
                ImagePicker.with(this@MainAddOrderFragment)
                    .maxResultSize(1200, 1200)
                    .start(243)
            }
            override fun onImageClicked(path: String) {
                Internals.internalStartActivity(
                    requireActivity(),
                    PhotoViewActivity::class.java,
                    arrayOf("extra_link" to path),
                )
            }
        })
        binding.rvImages.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = mImagesAdapter
        }

        binding.layoutAddOrder.click {
            addOrEditOrder()
        }

        binding.submitButton.click {
            // drop focus from the current input
            requireActivity().currentFocus?.let { v ->
                v.clearFocus()
            }

            // Builds the transaction from the database tables as they stand when the button is
            // tapped, not from the adapter; images are sent as their stored path strings.
            lifecycleScope.launch {
                val orderTransaction = OrderTransaction()
                orderTransaction.id = _orderTransactionId
                withContext(Dispatchers.IO) {
                    orderTransaction.details = AppDatabase.getInstance().orderDetailDao.getAllAwait().map { it.toOrder() }
                    orderTransaction.images = AppDatabase.getInstance().imageOrderDao.getAllAwait().map { it.path }
                }
                if (Timber.treeCount() > 0) Timber.i("orderTransaction detail size : ${orderTransaction.details.size} ")
                // An empty draft only shows a toast, so no confirmation dialog or network call
                // happens.
                if (orderTransaction.details.isNullOrEmpty())
                    toast("Order masih kosong")
                else
                    alert(
                        message = "Submit Sekarang?",
                        positiveAction = {
                            submitOrder(orderTransaction)
                        }
                    )
            }

        }

        // Bound to the view lifecycle, so it is removed with the view. Because it is always
        // enabled, every back press clears the draft tables before closing, in either mode.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                deleteAllOrder()
            }
        })

    }

    /**
     * Result OK is set only after both deletes return, so the caller gets the same result whether
     * the draft was submitted or discarded.
     */
    private fun deleteAllOrder() {
        // clear pending order data, then close the screen
        lifecycleScope.launch {
            AppDatabase.getInstance().imageOrderDao.deleteAll()
            AppDatabase.getInstance().orderDetailDao.deleteAll()
            getAct()?.setResult(Activity.RESULT_OK)
            getAct()?.finish()
        }
    }

    internal fun submitOrder(orderTransaction: OrderTransaction) {
        // The progress dialog is dismissed in both callbacks. On error the draft tables are kept,
        // so the user can submit again.
        DialogUtils.showProgressMaterialDialog(requireContext(), lifecycleOwner = viewLifecycleOwner)
        orderTransaction.submit(requireContext(), _assignmentId, object : Order.OnSubmitListener {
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

    /**
     * The row is removed only after the database delete has completed on the IO dispatcher. In
     * draft mode the table's observer refreshes the list instead.
     */
    private fun deleteProduct(item: OrderDetailEntity, position: Int) = lifecycleScope.launch(Dispatchers.Main) {
        withContext(Dispatchers.IO) {
            AppDatabase.getInstance().orderDetailDao.delete(item)
        }
        // The position was captured at click time.
        if (_orderTransactionId != 0) mAdapter.remove(position)
    }

    /**
     * The default id of 0 asks InputOrderFragment for a new line; any other value edits that line.
     */
    private fun addOrEditOrder(orderDetailId: Int = 0) {
        getAct()?.smartReplaceFragment(R.id.frameContainer, InputOrderFragment.create(orderDetailId))
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launchWhenResumed {
            if (_observedOwner === viewLifecycleOwner) return@launchWhenResumed
            _observedOwner = viewLifecycleOwner

            if (_orderTransactionId == 0) {
                val productsLiveData = AppDatabase.getInstance().productDao.getAll()
                // Each emission replaces the list and rebinds the products observer. The previous
                // observer is removed first so observers don't pile up across emissions.
                AppDatabase.getInstance().orderDetailDao.getAll().observe(viewLifecycleOwner) { orderDetails ->
                    mAdapter.setNewData(orderDetails)
                    productsLiveData.removeObservers(viewLifecycleOwner)
                    // The add button is hidden only when there is at most one product and at least
                    // one line. For example, 1 product with 1 line gives GONE, 1 product with no
                    // lines gives VISIBLE, and 3 products give VISIBLE.
                    productsLiveData.observe(viewLifecycleOwner) { products ->
                        binding.layoutAddOrder.visibility = if (products.size <= 1 && !orderDetails.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    var total = 0
                    // Iterates orderDetails' indices but reads mAdapter.data, which was just set
                    // to the same list. For example, lines of 15000 and 2500 sum to 17500 before
                    // rupiah formatting.
                    for (i in orderDetails.indices) total += (mAdapter.data[i] as OrderDetailEntity).nettPrice
                    binding.tvTotal.text = total.toRupiahFormat()

                    // Shown even for an empty draft; the submit handler does the emptiness check.
                    binding.submitButton.show()
                }

                // Image rows are reduced to their path strings for the horizontal strip.
                AppDatabase.getInstance().imageOrderDao.getAll().observe(viewLifecycleOwner) { imageOrders ->
                    mImagesAdapter.setNewData(imageOrders.map { it.path }.toList())
                }
            } else {
                // Fetched transactions can't be extended or resubmitted from here.
                binding.layoutAddOrder.gone()
                binding.submitButton.gone()
                OrderTransaction.fetch(_orderTransactionId, requireContext(), object : Order.OnFetchListener {
                    override fun onSuccess(order: Order) {
                        // Each fetched line is rebuilt with the local product when the product
                        // table has that id, otherwise with the product from the response;
                        // quantities, prices, discount and nett price are copied unchanged.
                        lifecycleScope.launch {
                            mAdapter.setNewData(order.details.map { orderDetailEntity ->
                                AppDatabase.getInstance().productDao.getById(orderDetailEntity.product.id)?.let { p ->
                                    OrderDetailEntity(
                                        orderDetailEntity.id,
                                        p.toProduct(),
                                        orderDetailEntity.unitQty,
                                        orderDetailEntity.boxQty,
                                        orderDetailEntity.price,
                                        orderDetailEntity.discount,
                                        orderDetailEntity.nettPrice
                                    )
                                } ?: OrderDetailEntity(
                                    orderDetailEntity.id,
                                    orderDetailEntity.product,
                                    orderDetailEntity.unitQty,
                                    orderDetailEntity.boxQty,
                                    orderDetailEntity.price,
                                    orderDetailEntity.discount,
                                    orderDetailEntity.nettPrice
                                )
                            })
                        }

                        // The image caption and card appear only when the fetched order has
                        // images.
                        if (order.images.isNullOrEmpty()) {
                            binding.descImages.gone()
                            binding.cvImages.gone()
                        } else {
                            binding.descImages.show()
                            binding.cvImages.show()
                            mImagesAdapter.setNewData(order.images)
                        }

                        // The total comes straight from order.details, so it does not wait for the
                        // adapter update launched above.
                        var total = 0
                        for (detail in order.details) total += detail.nettPrice
                        binding.tvTotal.text = total.toRupiahFormat()
                    }

                    // On failure only a toast is shown, and the list stays as it was.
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

        // Matches the request code used in onAddImage; cancelled picks and other requests are
        // ignored.
        if (requestCode == 243 && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch(Dispatchers.IO) {
                val file = ImagePicker.getFile(data)!!
                // The picked file is stored as a file URI string. In draft mode the image table
                // observer then refreshes the strip.
                val fileUri = Uri.fromFile(file)
                AppDatabase.getInstance().imageOrderDao.upsert(ImageOrderEntity(fileUri.toString()))
            }
        }

    }

}
