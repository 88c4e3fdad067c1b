/*
 * Lets the user create a new documentation entry with photos, or view an existing one when a
 * "docId" extra is passed. Photos from the camera launcher are kept as absolute paths in the image
 * adapter. On submit, the fields and at least one photo are checked. A multipart form is then
 * built from the text fields and every photo file and handed to the view model. Two view model
 * LiveData streams drive the screen: the save stream shows a progress dialog, then returns
 * RESULT_OK and closes; the detail stream switches the state layout and fills the fields.
 */
package id.co.mivivik.simsalestracker.screen.documentation

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.activityresult.launcher.launchForFlow
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.database.entity.DocumentationCategoryEntity
import id.co.mivivik.simsalestracker.databinding.ActivityAddDocumentBinding
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.orStrip
import id.co.mivivik.simsalestracker.helper.show
import id.co.mivivik.simsalestracker.helper.singleItemClick
import id.co.mivivik.simsalestracker.helper.toArrayList
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.model.documentation.DocumentationItem
import id.co.mivivik.simsalestracker.screen.photoview.PhotoViewActivity
import id.co.mivivik.simsalestracker.utils.imagecapturelauncer.ImageCaptureLauncher
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

class AddDocumentActivity : BaseActivity<ActivityAddDocumentBinding>() {

    /**
     * -1 means no id was passed, which selects the create mode. Lazy, so the intent is only read
     * after the activity exists.
     */
    private val docIdExtra by lazy { intent.getIntExtra("docId", -1)  }
    private val documentationCategories = arrayListOf<DocumentationCategoryEntity>()
    /**
     * Sent as the "category-id" form part. It stays 0 until an item in the dropdown is clicked.
     */
    private var _categoryId = 0

    private val vm: DocumentationViewModel by viewModels()

    /**
     * Its items are image paths. New photos add absolute file paths, and a loaded document puts
     * its own image list here.
     */
    private val mImageAdapter = ImagesDocumentationAdapter()

    private val cameraLauncher = ImageCaptureLauncher(this)

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Dokumentasi")

        // With an id, content appears only when the detail stream reports success. Without one,
        // the empty form is shown at once.
        if (docIdExtra != -1) {
            loadDetail()
        } else {
            binding.stateLayout.showContent()
        }

        // Only a new document can be edited; an existing one is shown read-only
        val editable = docIdExtra == -1

        binding.tilCategory.isEnabled = editable
        binding.categorySpinner.isEnabled = editable
        binding.titleET.isEnabled = editable
        binding.descET.isEnabled = editable

        // The LiveData observer runs again on each change to the category table. Each run rebuilds
        // the adapter and the click listener.
        val categories = AppDatabase.getInstance().homeDocCategoryDao.getAll()

        categories.observe(this) {
            // Clearing first keeps the list in the same order as names on every emission, so
            // indices found in names stay valid here.
            documentationCategories.clear()
            documentationCategories.addAll(it.toArrayList())
            val names = it.map { data -> data.title }.toList()
            val adapter = ArrayAdapter(this, R.layout.item_input_dropdown, names)
            binding.categorySpinner.setAdapter(adapter)

            // The clicked name is found in names, which was built from documentationCategories in
            // the same order. The position alone counts in the list filtered by the typed text.
            binding.categorySpinner.setOnItemClickListener { parent, _, i, _ ->
                _categoryId = documentationCategories[names.indexOf(parent.getItemAtPosition(i))].catId
            }
        }

        binding.submitButton.visibility = if (editable) View.VISIBLE else View.GONE
        binding.ivAddImage.visibility = if (editable) View.VISIBLE else View.GONE

        binding.imagesRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.imagesRV.adapter = mImageAdapter

        // Opens the full-screen viewer for the path at the tapped position.
        binding.imagesRV.singleItemClick { i ->
            val s = mImageAdapter.data[i]
            PhotoViewActivity.showImage(this, s)
        }

        binding.ivAddImage.click {
            onAddImage()
        }

        binding.submitButton.click {
            // validation() must pass first. submitDoc then sends whatever id the last dropdown
            // click stored.
            if (validation()) {
                val title = binding.titleET.text.toString()
                val desc = binding.descET.text.toString()
                submitDoc(title, desc, _categoryId)
            }
        }

        // The progress dialog blocks input while saving. On success the caller receives RESULT_OK
        // and this screen finishes.
        onResult(vm.addDocumentationLiveData) {
            when (it) {
                is ViewState.Loading -> {
                    DialogUtils.showProgressMaterialDialog(this, "Menyimpan...")
                }
                is ViewState.Success -> {
                    DialogUtils.dismissMaterialDialog()
                    setResult(RESULT_OK)
                    finish()
                }
                is ViewState.Failed -> {
                    DialogUtils.dismissMaterialDialog()
                    toast(it.message.toString())
                }
            }
        }

        onResult(vm.documentationLiveData) {
            when (it) {
                is ViewState.Loading -> {
                    binding.stateLayout.showLoading()
                }
                is ViewState.Success -> {
                    binding.stateLayout.showContent()
                    updateUi(it.data)
                }
                is ViewState.Failed -> {
                    binding.stateLayout.showError()
                    // Retry calls loadDetail again, which emits Loading and brings the spinner
                    // back.
                    binding.stateLayout.onRetryClickListener {
                        loadDetail()
                    }
                    toast(it.message.toString())
                }
            }
        }
    }

    private fun updateUi(it: DocumentationItem) {
        binding.titleET.setText(it.title)
        // Only the visible text is set here. _categoryId is left unchanged, and the fields are
        // read-only in this mode anyway.
        binding.categorySpinner.setText(it.category.orStrip())
        binding.descET.setText(it.description)

        // A null or empty image list shows the "no images" text instead of the empty horizontal
        // list.
        if ( it.images.isNullOrEmpty() ) {
            binding.imagesRV.gone()
            binding.tvNoImages.show()
        }else{
            binding.tvNoImages.gone()
            binding.imagesRV.show()
            mImageAdapter.setNewData(it.images)
        }

    }
    private fun loadDetail() {
        vm.loadDocumentation(docIdExtra)
    }

    private fun submitDoc(title: String, desc: String, catId: Int) {
        // Example: title "A", description "B" and two photos give three text parts plus two
        // "images[]" file parts.
        val builderMultipart = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("category-id", catId.toString())
            .addFormDataPart("title", title)
            .addFormDataPart("description", desc)

        val images = getImagesFile()

        Timber.i("Images Size ${images.size}")

        images.forEachIndexed { i, file ->

            Timber.i("Image_File : image[$i] : ${file.path}")

            // Every photo is added under the same "images[]" key, each with its own file name.
            builderMultipart.addFormDataPart(
                "images[]",
                file.name,
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
        }

        vm.addDocumentation(builderMultipart.build())
    }

    /**
     * Builds a File from each adapter path without checking that the file exists.
     */
    private fun getImagesFile(): List<File> {
        return mImageAdapter.data.map {
            File(it)
        }
    }

    /**
     * The checks run in order and stop at the first failure. With a blank title and no photos,
     * only the title message is shown.
     */
    private fun validation(): Boolean {

        if (binding.titleET.text.toString().isBlank()) {
            toast("Title tidak boleh kosong")
            return false
        }

        if (binding.descET.text.toString().isBlank()) {
            toast("Deskripsi tidak boleh kosong")
            return false
        }

        if (binding.categorySpinner.text.toString().isBlank()) {
            toast("Kategori belum dipilih")
            return false
        }

        if (getImagesFile().isEmpty()) {
            toast("Foto harus ada, minimal 1 foto")
            return false
        }

        return true
    }

    private fun onAddImage() {
        // The launch is tied to the activity's lifecycleScope, so collection ends when the
        // activity is destroyed.
        lifecycleScope.launch {
            cameraLauncher.launchForFlow(false).collectLatest {
                // A null result means the capture failed. Otherwise second is the saved photo
                // file, and its absolute path is stored. Example: with five photos present, a
                // sixth raises the size to 6, so the add button is hidden.
                if ( it != null ) {
                    mImageAdapter.addData(it.second.absolutePath)

                    // Hide the add button once six images have been taken
                    if ( mImageAdapter.data.size < 6 ) {
                        binding.ivAddImage.visibility = View.VISIBLE
                    } else {
                        binding.ivAddImage.visibility = View.GONE
                    }

                } else {
                    toast("Gagal memuat kamera. silahkan coba lagi.")
                }
            }
        }
    }

}
