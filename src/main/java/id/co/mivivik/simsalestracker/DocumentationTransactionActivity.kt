/*
 * Shows one documentation entry for an assignment: a category chosen from a dropdown and a
 * two-column grid of photos. The intent's documentationTransactionId sets the mode. With 0, photos
 * are added with the camera and submitted together with the picked category. With any other id,
 * the saved entry is fetched, and the add and submit buttons are hidden behind an overlay.
 * Categories are observed from the local database, and the first delivery triggers loadData. The
 * list _images is shared by the grid adapter, the camera callback and the fetch callback.
 */
package id.co.mivivik.simsalestracker

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import id.co.mivivik.simsalestracker.adapter.DocumentationTransactionImageAdapter
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.database.entity.CategoryDocEntity
import id.co.mivivik.simsalestracker.databinding.ActivityDocumentationTransactionBinding
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.toArrayList
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.singleton.DocumentationCategory
import id.co.mivivik.simsalestracker.model.singleton.DocumentationTransaction
import id.co.mivivik.simsalestracker.screen.photoview.PhotoViewActivity
import id.co.mivivik.simsalestracker.utils.imagecapturelauncer.ImageCaptureLauncher
import id.co.mivivik.simsalestracker.utils.setLightStatusBar
import java.io.File

class DocumentationTransactionActivity : AppCompatActivity() {
    /**
     * On first access, the layout is inflated and its root set as the content view. If the binding
     * is a data binding, it is also tied to this activity's lifecycle.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDocumentationTransactionBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
            (this as? ViewDataBinding)?.lifecycleOwner = this@DocumentationTransactionActivity
        }
    }
    private var _assignmentId: Int = 0
    /**
     * 0 means a new entry. Any other value marks a saved entry and makes the screen read-only.
     */
    private var _documentationTransactionId: Int = 0
    private var _adapter: DocumentationTransactionImageAdapter? = null
    private val _manager: GridLayoutManager = GridLayoutManager(this, 2)
    /**
     * Stays 0 until the user picks a category from the dropdown. Submit is refused while it is 0.
     */
    private var _categoryId: Int = 0
    /**
     * Filled by the fetch for a saved entry and by each camera capture. Each change is followed by
     * notifyDataSetChanged on the adapter.
     */
    private val _images = arrayListOf<String>()
    private val _documentationCategories = arrayListOf<CategoryDocEntity>()
    /**
     * Keeps loadData to a single run, because the categories observer fires again on every change
     * to the table.
     */
    private var _isDataLoaded: Boolean = false
    private var _imageFile: File? = null
    private val cameraLauncher = ImageCaptureLauncher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_documentation_transaction)

        // Init Toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.title = "Dokumentasi"
        setLightStatusBar(true)

        // Get Intent
        intent.getIntExtra("assignmentId", 0)
            .also { _assignmentId = it }
        intent.getIntExtra("documentationTransactionId", 0)
            .also { _documentationTransactionId = it }

        // Load Data
        val categories = AppDatabase.getInstance().docCategoryDao.getAll()
        // A picked name's index in the adapter's names indexes _documentationCategories. This only
        // holds while that list is in the same order as the names given to the adapter.
        categories.observe(this) { listCategory ->
            // A saved transaction is fetched once the categories are in, as its category is shown by them.
            if (!_isDataLoaded) {
                _isDataLoaded = true
                loadData()
            }
            this._documentationCategories.clear()
            this._documentationCategories.addAll(listCategory.toArrayList())
            val list = listCategory.map { item ->
                item.name
            }
            val spinnerAdapter = ArrayAdapter(
                this,
                R.layout.item_input_dropdown,
                list
            )
            binding.categorySpinner.setAdapter(spinnerAdapter)
            // indexOf returns the first matching name. If two categories share a name, picking
            // either one sets the first one's id.
            binding.categorySpinner.setOnItemClickListener { parent, _, position, _ ->
                this._categoryId = this._documentationCategories[list.indexOf(parent.getItemAtPosition(position))].id
            }
        }

        // Existing transactions are read-only
        binding.overlayView.visibility = if (_documentationTransactionId != 0) View.VISIBLE
        else View.GONE
        binding.addImageFAB.visibility = if (_documentationTransactionId != 0) View.GONE
        else View.VISIBLE
        binding.submitButton.visibility = if (_documentationTransactionId != 0) View.GONE
        else View.VISIBLE

        // Init Documentation RV
        _adapter = DocumentationTransactionImageAdapter(_images) { _, image ->
            PhotoViewActivity.showImage(this, image)
        }
        binding.documentationRV.adapter = _adapter
        binding.documentationRV.layoutManager = _manager

        binding.submitButton.setOnClickListener {
            // With no photos, or with no category picked (_categoryId still 0), only the toast is
            // shown and nothing is sent.
            if (_adapter!!.images.isNullOrEmpty() || _categoryId == 0) return@setOnClickListener toast("Foto / Kategori belum di pilih")
            val data = DocumentationTransaction().apply {
                // This is always 0 here, because the submit button is visible only for new
                // entries.
                id = this@DocumentationTransactionActivity._documentationTransactionId
                category = DocumentationCategory().also {
                    it.id = this@DocumentationTransactionActivity._categoryId
                }
                images = _adapter!!.images
            }
            data.submit(this, _assignmentId, object : DocumentationTransaction.OnSubmitListener {
                override fun onSuccess() {
                    // RESULT_OK lets the opening screen know an entry was submitted.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onError(statusCode: Int, message: String) {
                    Toast.makeText(
                        this@DocumentationTransactionActivity,
                        message,
                        Toast.LENGTH_LONG
                    ).show()
                }

            })
        }
        binding.addImageFAB.click { onAddImage() }
    }

    private fun loadData() {
        // A new entry has nothing to fetch, so the state layout is left as it is.
        if (_documentationTransactionId == 0) return
        binding.stateLayout.showLoading()
        DocumentationTransaction.fetch(_documentationTransactionId, this,
            object : DocumentationTransaction.OnFetchListener {
                override fun onSuccess(documentationTransaction: DocumentationTransaction) {
                    _images.addAll(documentationTransaction.images)
                    // singleOrNull gives null when no category has the saved id, or when more than
                    // one does. In that case ?: 0 falls back to the first category. With an empty
                    // category list, getOrNull(0) is null and the dropdown text stays unset.
                    val selectedIndex = _documentationCategories.indices
                        .singleOrNull { i ->
                            _documentationCategories[i].id == documentationTransaction.category.id
                        } ?: 0
                    _documentationCategories.getOrNull(selectedIndex)?.let { category ->
                        binding.categorySpinner.setText(category.name)
                    }
                    _adapter?.notifyDataSetChanged()
                    // Shows the empty state when the saved entry has no images, and the photo grid
                    // otherwise.
                    binding.stateLayout.let { layout ->
                        if (_images.isEmpty())
                            layout.showEmpty()
                        else
                            layout.showContent()
                    }
                }

                override fun onError(statusCode: Int, message: String) {
                    Toast.makeText(this@DocumentationTransactionActivity, message, Toast.LENGTH_LONG)
                        .show()
                    // Besides the toast, the state layout switches to its error view.
                    binding.stateLayout.showError()
                }

            })
    }

    fun onAddImage() {
        // A null result adds nothing. Otherwise, the file in the pair's second slot is kept, and
        // its absolute path is appended to the grid.
        cameraLauncher.launch(false) { result ->
            if (result == null) return@launch
            _imageFile = result.second
            _images.add(_imageFile!!.absolutePath)
            _adapter?.notifyDataSetChanged()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes the screen without setting a result, so the caller
            // receives RESULT_CANCELED.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
