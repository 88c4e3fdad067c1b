/*
 * Records, or shows, stock counts for one product across inventory locations. The screen has a
 * product dropdown fed from the local database and a three-column grid with one detail per
 * location: unit and box quantities plus photo paths. A nonzero inventoryTransactionId extra shows
 * an existing transaction with the overlay visible and no submit button; zero starts a new entry.
 * loadData fills the shared location list and the detail map, keyed by location id, that the grid
 * adapter is built with, then gives every location without a detail a zero one. Adapter callbacks
 * write edits and photo paths back into that map, and submit sends it after a confirmation dialog.
 */
package id.co.mivivik.simsalestracker

import android.app.Activity
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import id.co.mivivik.simsalestracker.adapter.InventoryTransactionDetailAdapter
import id.co.mivivik.simsalestracker.adapter.InventoryTransactionDetailImageAdapter
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.database.entity.ProductEntity
import id.co.mivivik.simsalestracker.database.entity.toProduct
import id.co.mivivik.simsalestracker.databinding.ActivityInventoryTransactionBinding
import id.co.mivivik.simsalestracker.helper.Internals
import id.co.mivivik.simsalestracker.helper.SpacingItemDecoration
import id.co.mivivik.simsalestracker.helper.toArrayList
import id.co.mivivik.simsalestracker.model.collection.InventoryLocations
import id.co.mivivik.simsalestracker.model.singleton.InventoryLocation
import id.co.mivivik.simsalestracker.model.singleton.InventoryTransaction
import id.co.mivivik.simsalestracker.model.singleton.InventoryTransactionDetail
import id.co.mivivik.simsalestracker.model.singleton.Product
import id.co.mivivik.simsalestracker.screen.photoview.PhotoViewActivity
import id.co.mivivik.simsalestracker.utils.imagecapturelauncer.ImageCaptureLauncher
import id.co.mivivik.simsalestracker.utils.setLightStatusBar
import kotlin.LazyThreadSafetyMode

class InventoryTransactionActivity : AppCompatActivity() {
    /**
     * Nullable until onCreate builds it. The capture callback and loadData dereference it with !!,
     * so it must be assigned before loadData runs.
     */
    var _adapter: InventoryTransactionDetailAdapter? = null
    private var _assignmentId = 0
    private var _inventoryTransactionId = 0
    /**
     * Stays 0 until a product is picked in the dropdown or read from a loaded transaction. Submit
     * sends whatever value it holds.
     */
    private var _productId = 0
    /**
     * Carries the tapped location's id from the camera launch to its result callback, which runs
     * later.
     */
    private var _selectedInventoryLocationId = 0
    /**
     * Three columns, matching the span count given to SpacingItemDecoration below.
     */
    private val _manager = GridLayoutManager(this, 3)
    /**
     * Keys are inventory location ids. The same map instance becomes the submitted transaction's
     * details.
     */
    val _inventoryTransactionDetails = HashMap<Int, InventoryTransactionDetail>()
    val _inventoryLocations = ArrayList<InventoryLocation>()
    var _products = ArrayList<Product>()
    /**
     * The first access inflates the layout and makes its root the content view. That first access
     * is in onCreate, which replaces the layout set by the setContentView call just before it.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityInventoryTransactionBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            if (it is ViewDataBinding) {
                it.lifecycleOwner = this
            }
        }
    }
    private val cameraLauncher = ImageCaptureLauncher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory_transaction)
        setLightStatusBar(true)
        binding.toolbar.title = "Inventaris Stock"
        setSupportActionBar(binding.toolbar)
        // Non-null here because setSupportActionBar has just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A missing extra reads as 0. A transaction id of 0 selects new-entry mode throughout this
        // class.
        _assignmentId = intent.getIntExtra("assignmentId", 0)
        _inventoryTransactionId = intent.getIntExtra("inventoryTransactionId", 0)
        // Fires again on every change to the product table, replacing _products and the dropdown
        // adapter each time.
        AppDatabase.getInstance().productDao.getAll().observe(this, Observer { pes: List<ProductEntity> ->
            _products = pes.map { it.toProduct() }.toArrayList()
            val items = pes.asSequence().map { it.toProduct() }.toList().asSequence().map { it.displayName }.toList()
            binding.atcProduct.setAdapter(ArrayAdapter(this, R.layout.item_input_dropdown, items))
            // The position i is within the dropdown's filtered list, so the clicked name is mapped
            // back to its index in the full list. For example, with names A, B, C and the user
            // typing C, the filtered list is [C], i is 0, indexOf finds 2, and pes[2] is taken.
            // With duplicate names, the first match wins.
            binding.atcProduct.setOnItemClickListener { parent: AdapterView<*>?, _: View?, i: Int, _: Long ->
                _productId = pes[items.indexOf(parent!!.getItemAtPosition(i))].toProduct().id
            }
        })
        // The overlay is shown only when an existing transaction is being viewed.
        binding.overlayView.visibility = if (_inventoryTransactionId != 0) View.VISIBLE else View.GONE
        _adapter = InventoryTransactionDetailAdapter(
                _inventoryTransactionId != 0,
                _inventoryTransactionDetails,
                _inventoryLocations,
                object : InventoryTransactionDetailImageAdapter.OnAddImageClickListener {
                    override fun onAddImage(inventoryLocationId: Int) {
                        _selectedInventoryLocationId = inventoryLocationId
                        // The !! lookup below relies on loadData having created a detail for every
                        // location. A photo taken for location 5 is appended to the images of the
                        // entry under key 5.
                        cameraLauncher.launch(false) {
                            // Only the captured file's path is stored (submit reads it as a File).
                            // A null result (nothing captured) adds nothing.
                            it?.let { (_, file) ->
                                _inventoryTransactionDetails[_selectedInventoryLocationId]!!.images.add(file.absolutePath)
                                // Rebinds the whole grid so the new photo appears under its
                                // location.
                                _adapter!!.notifyDataSetChanged()
                            }
                        }
                    }

                    override fun onClickedImage(url: String) {
                        Internals.internalStartActivity(
                                this@InventoryTransactionActivity, PhotoViewActivity::class.java,
                                arrayOf(Pair("extra_link", url))
                        )
                    }
                }, object : InventoryTransactionDetailAdapter.OnValueUpdatedListener {
            override fun onUpdated(inventoryLocationId: Int, inventoryTransactionDetail: InventoryTransactionDetail) {
                // Replaces the whole entry for that location rather than merging fields into it.
                _inventoryTransactionDetails[inventoryLocationId] = inventoryTransactionDetail
            }
        })
        binding.inventoryRV.adapter = _adapter
        binding.inventoryRV.layoutManager = _manager
        // Converts 1dp to whole pixels using the system display density. For example, a density of
        // 2.75 gives 2.75, which truncates to 2 px.
        binding.inventoryRV.addItemDecoration(SpacingItemDecoration(3, (1 * Resources.getSystem().displayMetrics.density).toInt(), true))
        binding.inventoryRV.setHasFixedSize(true)
        // Runs only after _adapter is assigned, because the fetch callbacks call
        // notifyDataSetChanged on it.
        loadData()
        binding.stateLayout.onRetryClickListener {
            // Retrying repeats both fetches from the start.
            loadData()
        }
        // Submitting is offered only for a new entry.
        if (_inventoryTransactionId != 0) {
            binding.submitButton.visibility = View.GONE
        } else {
            binding.submitButton.visibility = View.VISIBLE
            binding.submitButton.setOnClickListener {
                val view = currentFocus
                view?.clearFocus()
                // Shared by both dialog buttons; only the positive one submits
                val dialogClickListener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            dialog.dismiss()
                            val inventoryTransaction = InventoryTransaction()
                            // This is always 0, since the button exists only when
                            // _inventoryTransactionId is 0.
                            inventoryTransaction.id = _inventoryTransactionId
                            inventoryTransaction.product = Product()
                            // The product carries only its id, which is 0 if nothing was picked.
                            inventoryTransaction.product.id = _productId
                            // Passes the live map, including any photo paths and edits made so
                            // far.
                            inventoryTransaction.details = _inventoryTransactionDetails
                            inventoryTransaction.submit(
                                    this@InventoryTransactionActivity,
                                    _assignmentId,
                                    _inventoryLocations,
                                    object : InventoryTransaction.OnSubmitListener {
                                        override fun onSuccess() {
                                            // RESULT_OK tells the caller a transaction was saved.
                                            // The back arrow finishes without setting a result.
                                            this@InventoryTransactionActivity.setResult(Activity.RESULT_OK)
                                            this@InventoryTransactionActivity.finish()
                                        }

                                        override fun onError(statusCode: Int, message: String) {
                                            // The screen stays open with its data intact, so the
                                            // user can press submit again.
                                            Toast.makeText(this@InventoryTransactionActivity, message, Toast.LENGTH_LONG).show()
                                        }
                                    })
                        }
                        DialogInterface.BUTTON_NEGATIVE -> {
                            dialog.dismiss()
                        }
                    }
                }
                AlertDialog.Builder(this)
                        .setMessage("Anda yakin?")
                        .setPositiveButton("Ya", dialogClickListener)
                        .setNegativeButton("Tidak", dialogClickListener)
                        .show()
            }
        }
    }

    /**
     * Shows the loading state, fetches inventory locations, and then either builds empty details
     * (new entry) or also fetches the saved transaction. Content is shown only after both succeed.
     * Any failure shows a toast and the error state, whose retry calls this again.
     */
    private fun loadData() {
        binding.stateLayout.showLoading()
        InventoryLocations.fetch(this, object : InventoryLocations.OnFetchListener {
            override fun onSuccess(inventoryLocations: ArrayList<InventoryLocation>) {
                if (_inventoryTransactionId == 0) {
                    // Every location gets a detail with zero quantities and no images unless the
                    // map already holds one for its id.
                    _inventoryLocations.addAll(inventoryLocations)
                    for (i in _inventoryLocations.indices) {
                        if (_inventoryTransactionDetails[_inventoryLocations[i].id] == null) {
                            val inventoryTransactionDetail = InventoryTransactionDetail()
                            inventoryTransactionDetail.id = 0
                            inventoryTransactionDetail.unitQty = 0
                            inventoryTransactionDetail.boxQty = 0
                            inventoryTransactionDetail.images = ArrayList()
                            _inventoryTransactionDetails[_inventoryLocations[i].id] = inventoryTransactionDetail
                        }
                    }
                    _adapter!!.notifyDataSetChanged()
                    binding.stateLayout.showContent()
                } else {
                    // Existing mode needs the saved transaction before the grid is shown, so it is
                    // fetched inside the location callback.
                    InventoryTransaction.fetch(
                            _inventoryTransactionId,
                            this@InventoryTransactionActivity,
                            object : InventoryTransaction.OnFetchListener {
                                override fun onSuccess(inventoryTransaction: InventoryTransaction) {
                                    _productId = inventoryTransaction.product.id
                                    // The name is found only if the product observer has already
                                    // filled _products; otherwise the field keeps its text.
                                    for (i in _products.indices) {
                                        if (_productId == _products[i].id) {
                                            binding.atcProduct.setText(_products[i].displayName)
                                            break
                                        }
                                    }
                                    _inventoryLocations.addAll(inventoryLocations)
                                    // Saved details go in first, and then only the gaps are
                                    // filled. For example, with locations 1, 2 and 3 and saved
                                    // details for 1 and 3, a zero detail is created for 2.
                                    _inventoryTransactionDetails.putAll(inventoryTransaction.details)
                                    for (i in _inventoryLocations.indices) {
                                        if (_inventoryTransactionDetails[_inventoryLocations[i].id] == null) {
                                            val inventoryTransactionDetail = InventoryTransactionDetail()
                                            inventoryTransactionDetail.id = 0
                                            inventoryTransactionDetail.unitQty = 0
                                            inventoryTransactionDetail.boxQty = 0
                                            inventoryTransactionDetail.images = ArrayList()
                                            _inventoryTransactionDetails[_inventoryLocations[i].id] = inventoryTransactionDetail
                                        }
                                    }
                                    _adapter!!.notifyDataSetChanged()
                                    binding.stateLayout.showContent()
                                }

                                override fun onError(statusCode: Int, message: String) {
                                    Toast.makeText(this@InventoryTransactionActivity, message, Toast.LENGTH_LONG).show()
                                    // Switches to the error state, whose retry button reruns
                                    // loadData.
                                    binding.stateLayout.showError()
                                }
                            })
                }
            }

            override fun onError(statusCode: Int, message: String) {
                Toast.makeText(this@InventoryTransactionActivity, message, Toast.LENGTH_LONG).show()
                binding.stateLayout.showError()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen, just like back.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }
}
