/*
 * Lets a user create a competitor product comparison, or view one that already exists, on a single
 * screen. Products come from the local database into a dropdown. Inventory locations are fetched
 * before anything else. If an id was passed in, the saved transaction is fetched too and fills the
 * form. The lists `_details`, `_images` and `_inventoryLocations` are given to the adapters by
 * reference and changed in place, and each change is followed by a notify call. Camera results add
 * file paths to these lists. In create mode, a confirmed submit reads the price and sends
 * everything with `assignmentId`.
 */
package id.co.mivivik.simsalestracker.screen.productcomparison

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.adapter.CompetitorTransactionDetailAdapter
import id.co.mivivik.simsalestracker.adapter.CompetitorTransactionDetailImageAdapter
import id.co.mivivik.simsalestracker.adapter.CompetitorTransactionImageAdapter
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.database.entity.ProductEntity
import id.co.mivivik.simsalestracker.database.entity.toProduct
import id.co.mivivik.simsalestracker.databinding.ActivityCreateProductComparisonBinding
import id.co.mivivik.simsalestracker.model.collection.InventoryLocations
import id.co.mivivik.simsalestracker.model.singleton.CompetitorTransaction
import id.co.mivivik.simsalestracker.model.singleton.CompetitorTransactionDetail
import id.co.mivivik.simsalestracker.model.singleton.CompetitorTransactionDetailInventory
import id.co.mivivik.simsalestracker.model.singleton.InventoryLocation
import id.co.mivivik.simsalestracker.utils.imagecapturelauncer.ImageCaptureLauncher
import timber.log.Timber

class CreateProductComparisonActivity: BaseActivity<ActivityCreateProductComparisonBinding>() {
    // region === PROPERTIES ===
    private val assignmentId by lazy { intent.getIntExtra("assignmentId", 0) }
    /**
     * Read from the "competitorTransactionId" extra. A missing extra gives 0, and 0 means create
     * mode everywhere below.
     */
    private val competitorProductId by lazy { intent.getIntExtra("competitorTransactionId", 0) }

    /**
     * Replaced on every database emission. Both the dropdown click and the fetched-transaction
     * lookup index into it, so it may still be empty if the fetch returns first.
     */
    var products: List<ProductEntity> = ArrayList()
    var competitorProduct = CompetitorTransaction()

    private val _manager = LinearLayoutManager(this)
    /**
     * The adapters hold these lists directly, so they must be changed in place. Assigning a new
     * list would leave the adapters showing the old one.
     */
    val _details = arrayListOf<CompetitorTransactionDetail>()
    val _images = arrayListOf<String>()
    val _inventoryLocations = arrayListOf<InventoryLocation>()
    var _imageAdapter: CompetitorTransactionImageAdapter? = null
    var _adapter: CompetitorTransactionDetailAdapter? = null

    private val cameraLauncher =ImageCaptureLauncher(this)
    /**
     * Remembers which detail asked for a photo, because the camera result arrives later in a
     * callback.
     */
    private var _selectedCompetitionTransactionDetailId = 0
    // endregion

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Perbandingan Produk")

        // Must be set before the adapters are built and before the visibility checks, since all of
        // them test `competitorProduct.id == 0`.
        competitorProduct.id = competitorProductId

        // The observer runs again on each table change and rebuilds the dropdown adapter from the
        // current products.
        AppDatabase.getInstance().productDao.getAll().observe(
            this
        ) {
            products = it

            val adapter = ArrayAdapter<String>(
                this,
                R.layout.item_input_dropdown, products.map {
                    it.toProduct()
                }.map {
                    it.displayName
                }
            )
            binding.atcProduct.setAdapter(adapter)
            binding.atcProduct.setOnItemClickListener { parent, _, position, _ ->
                val i = products.indexOfFirst { it.toProduct().displayName == parent.getItemAtPosition(position) }
                competitorProduct.product = products[i].toProduct()
                // Fills the price with the product's unit price. The user may edit it, and submit
                // parses whatever the field then holds.
                binding.etPrice.setText(products[i].unitPrice.toString())
            }
        }

        _imageAdapter = CompetitorTransactionImageAdapter(
            competitorProduct.id == 0,
            _images,
            object: CompetitorTransactionImageAdapter.OnAddImageClickListener {
                override fun onAddImage() {
                    // A null result adds nothing. Otherwise the file's absolute path is appended
                    // to the transaction-level images.
                    cameraLauncher.launch(false) { pair ->
                            pair?.let {
                                _images.add(pair.second.absolutePath)
                                _imageAdapter!!.notifyDataSetChanged()
                            }
                        }
                }
        })
        binding.rvImages.adapter = _imageAdapter
        binding.rvImages.layoutManager = GridLayoutManager(this, 5)

        _adapter = CompetitorTransactionDetailAdapter(
            competitorProduct.id == 0, _details, _inventoryLocations, object : CompetitorTransactionDetailImageAdapter.OnAddImageClickListener {
                override fun onAddImage(competitorTransactionDetailId: Int) {
                    _selectedCompetitionTransactionDetailId = competitorTransactionDetailId

                    cameraLauncher.launch(false) {  pair ->
                        pair?.let {
                            // Finds the detail by the id saved before launching and adds the path
                            // to the first match only. If nothing matches, the path is dropped,
                            // but the adapter is still refreshed.
                            for (i in 0.._details.size-1) {
                                if (_details[i].id == _selectedCompetitionTransactionDetailId) {
                                    _details[i].images.add(pair.second.absolutePath)
                                    break
                                }
                            }

                            _adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }, object : CompetitorTransactionDetailAdapter.OnValueUpdatedListener {
                override fun onUpdated(competitorTransactionDetail: CompetitorTransactionDetail) {
                    for (i in 0.._details.size-1) {
                        if (_details[i].id == competitorTransactionDetail.id) {
                            // Swaps in the updated object so submit later sees the edited values.
                            // No notify call is made, since the adapter reported the change
                            // itself.
                            _details[i] = competitorTransactionDetail
                            break
                        }
                    }
                }
            }, object : CompetitorTransactionDetailAdapter.OnDeleteClickListener {
                override fun onDeleted(competitorTransactionDetail: CompetitorTransactionDetail) {
                    for (i in 0.._details.size-1) {
                        if (_details[i].id == competitorTransactionDetail.id) {
                            // Asks for deletion by id. On success every row with that id is
                            // removed. A 404 removes the rows the same way. Any other error leaves
                            // the row and shows the message.
                            CompetitorTransactionDetail.delete(_details[i].id, this@CreateProductComparisonActivity, object : CompetitorTransactionDetail.OnDeleteListener {
                                override fun onSuccess() {
                                    _details.removeAll { it.id == competitorTransactionDetail.id }
                                    _adapter!!.notifyDataSetChanged()
                                }

                                override fun onError(statusCode: Int, message: String) {
                                    if (statusCode == 404) {
                                        _details.removeAll { it.id == competitorTransactionDetail.id }
                                        _adapter!!.notifyDataSetChanged()
                                    } else {
                                        Toast.makeText(this@CreateProductComparisonActivity, message, Toast.LENGTH_LONG).show()
                                    }
                                }
                            })
                            break
                        }
                    }
                }
            })
        binding.competitorRV.adapter = _adapter
        binding.competitorRV.layoutManager = _manager

        /*
        * 1. every user need to get inventory locations first
        * 2. if this detail is from an existing competitor product, get detail using competitorProduct.id
        * 3. submit
        * */
        binding.overlay.visibility = if (competitorProduct.id != 0) View.VISIBLE else View.GONE
        // Locations are loaded first. In create mode they are added at once. In view mode they are
        // added only after the transaction fetch succeeds, so a failed fetch leaves the list
        // empty.
        InventoryLocations.fetch(this, object : InventoryLocations.OnFetchListener {
            override fun onSuccess(inventoryLocations: ArrayList<InventoryLocation>) {
                if (competitorProduct.id == 0) {
                    _inventoryLocations.addAll(inventoryLocations)

                    _imageAdapter!!.notifyDataSetChanged()
                    _adapter!!.notifyDataSetChanged()
                } else {
                    CompetitorTransaction.fetch(competitorProduct.id, this@CreateProductComparisonActivity, object: CompetitorTransaction.OnFetchListener {
                        override fun onSuccess(competitorTransaction: CompetitorTransaction) {
                            _inventoryLocations.addAll(inventoryLocations)

                            // Replaces the local object with the server's copy, so later reads of
                            // `competitorProduct` use the fetched id, price and product.
                            competitorProduct = competitorTransaction

                            _details.addAll(competitorTransaction.details)

                            _images.addAll(competitorTransaction.images)

                            // Looks for the fetched product's id in the local list. If the list is
                            // not loaded yet or has no match, the transaction's own display name
                            // is shown instead.
                            val selectedProductIdx = products.indices.firstOrNull {
                                competitorTransaction.product.id == products[it].id
                            }
                            binding.atcProduct.setText(selectedProductIdx?.let {
                                products[it]
                            }?.toProduct()?.displayName ?: competitorTransaction.product.displayName)
                            binding.etPrice.setText(competitorProduct.price.toString())

                            _imageAdapter!!.notifyDataSetChanged()
                            _adapter!!.notifyDataSetChanged()

                            // In view mode the image grid is hidden when the transaction has no
                            // images.
                            binding.rvImages.visibility = if (_images.isNotEmpty()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }

                        override fun onError(statusCode: Int, message: String) {
                            Toast.makeText(this@CreateProductComparisonActivity, message, Toast.LENGTH_LONG).show()
                        }
                    })
                }
            }

            override fun onError(statusCode: Int, message: String) {
                Toast.makeText(this@CreateProductComparisonActivity, message, Toast.LENGTH_LONG).show()
            }
        })

        // Decided right away from the intent id, without waiting for the fetch. In view mode the
        // add and submit controls never appear.
        if (competitorProduct.id != 0) {
            binding.layoutAddCompetitor.visibility = View.GONE
            binding.submitButton.visibility = View.GONE
        } else {
            binding.layoutAddCompetitor.visibility = View.VISIBLE
            binding.submitButton.visibility = View.VISIBLE
            binding.layoutAddCompetitor.setOnClickListener {
                // A new detail needs a default location, so taps do nothing until locations have
                // loaded.
                if (_inventoryLocations.isEmpty()) return@setOnClickListener
                val detail = CompetitorTransactionDetail()
                // New ids count down from 0. Each new row gets one less than the last row, for
                // example 0, -1, -2. Rows are only ever appended, so the last row holds the
                // smallest id. After deleting -1 from [0, -1, -2], the next row still gets -3, so
                // ids stay unique.
                detail.id = if (_details.size > 0) _details[_details.size-1].id - 1 else 0
                val inventory = CompetitorTransactionDetailInventory()
                // The first fetched location becomes the new detail's default inventory location.
                inventory.locationId = _inventoryLocations.get(0).id
                detail.inventories.add(inventory)
                _details.add(detail)
                _adapter!!.notifyDataSetChanged()
            }

            binding.submitButton.setOnClickListener {
                // Takes focus away from the field being edited before the confirmation dialog
                // opens.
                currentFocus?.clearFocus()

                val listener = DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            dialog.dismiss()

                            // The price defaults to 0. Empty text, "12.5" or a number too large
                            // for Int all throw and leave 0. The warning is logged only when a
                            // Timber tree is planted.
                            var price = 0
                            try {
                                price = binding.etPrice.text.toString().toInt()
                            } catch (e: Exception) {
                                if (Timber.treeCount() > 0) {
                                    Timber.w("Price conversion error ${e.message}")
                                }
                            }
                            competitorProduct.price = price
                            // The live lists are assigned, not copies, so the submitted object
                            // shares them with the adapters.
                            competitorProduct.details = _details
                            competitorProduct.images = _images

                            // `assignmentId` is 0 if the extra was missing. Success returns
                            // RESULT_OK and closes the screen. On error the screen stays open with
                            // the message, so the user can try again.
                            competitorProduct.submit(this, assignmentId, object: CompetitorTransaction.OnSubmitListener {
                                override fun onSuccess() {
                                    setResult(RESULT_OK)
                                    finish()
                                }

                                override fun onError(statusCode: Int, message: String) {
                                    Toast.makeText(this@CreateProductComparisonActivity, message, Toast.LENGTH_LONG).show()
                                }
                            })
                        }
                        DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                    }
                }

                // Both buttons share one listener. Only the positive button submits, and the
                // negative one just dismisses the dialog.
                val builder = AlertDialog.Builder(this)
                builder
                    .setMessage("Anda yakin?")
                    .setPositiveButton("Ya", listener)
                    .setNegativeButton("Tidak", listener)
                    .show()
            }
        }
    }
}
