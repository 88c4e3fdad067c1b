/*
 * Creates a new sale or edits an existing one, then sends customer details, an optional discount
 * or promo, a photo and product lines to the view model as one multipart form. The mode comes from
 * the intent: an invoice id other than -1 means edit, which loads the sale detail and copies it
 * into the same customer, discount and product LiveData the screen observes. Observers on that
 * LiveData switch cards and feed the product adapter. On submit the form is built from the
 * LiveData values and adapter data. Add or edit success sets RESULT_OK and finishes the screen.
 */
package id.co.mivivik.simsalestracker.screen.sales.addsales

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityAddSalesBinding
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.formatToString
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.show
import id.co.mivivik.simsalestracker.helper.singleChildItemClick
import id.co.mivivik.simsalestracker.helper.toRupiah
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.model.AddCustomerModel
import id.co.mivivik.simsalestracker.model.AddDiscountModel
import id.co.mivivik.simsalestracker.model.AddProductModel
import id.co.mivivik.simsalestracker.model.CheckSalesStatusResponse
import id.co.mivivik.simsalestracker.model.ProductItem
import id.co.mivivik.simsalestracker.model.SalesDetailResponse
import id.co.mivivik.simsalestracker.utils.SPUtils
import id.co.mivivik.simsalestracker.utils.imagecapturelauncer.ImageCaptureLauncher
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AddSalesActivity : BaseActivity<ActivityAddSalesBinding>() {

    /**
     * -1 marks a new sale; any other value switches the title, loads the sale detail, makes the
     * photo optional and adds the invoice_id and PUT override fields on submit.
     */
    private val invoiceIdExtra by lazy { intent.getIntExtra("invoiceId", -1) }
    /**
     * Used only as the toolbar subtitle, but the detail load also needs it: an invoice id with an
     * empty number gives the edit title with no prefilled data.
     */
    private val invoiceNumberExtra by lazy { intent.getStringExtra("invoiceNumber") }
    /**
     * When true, storeId is sent as store_id; if the extra is absent it is sent as -1.
     */
    private val isFromAssignment by lazy { intent.getBooleanExtra("isFromAssignment", false) }
    private val storeId by lazy { intent.getIntExtra("storeId", -1) }


    /**
     * Read once when the activity is constructed. When it is null, the discount card keeps its
     * layout visibility, the edit load skips the discount, and the product type check counts the
     * sale as not "one_to_many".
     */
    private val salesStatus =
        SPUtils.getInstance().getObj("SALES_STATUS", CheckSalesStatusResponse::class.java)

    private val vm: AddSalesViewModel by viewModels()
    private val mAdapter: AddProductAdapter by lazy { AddProductAdapter() }

    // Created with the activity so its result callback is registered before the activity starts
    private val cameraLauncher = ImageCaptureLauncher(this)

    /**
     * Set only by the camera result. A new sale cannot be submitted while it is null; for an edit
     * the image part is simply left out.
     */
    private var _pictureFile: File? = null

    override fun onCreated(savedInstanceState: Bundle?) {

        val toolbarTitle = if (invoiceIdExtra != -1) {
            "Edit Penjualan"
        } else {
            "Tambah Penjualan"
        }

        initToolbar(toolbar = binding.toolbar, title = toolbarTitle)
        binding.stateLayout.showContent()

        // Both checks must pass before the existing sale is fetched; its result arrives through
        // salesDetailLiveData.
        if (invoiceIdExtra != -1 && !invoiceNumberExtra.isNullOrEmpty()) {
            binding.toolbar.subtitle = invoiceNumberExtra
            vm.loadSaleDetail(invoiceIdExtra)
        }
        vm.getCategoryProduct()

        binding.noPictureRL.click { prepareAddImage() }
        binding.pictureRL.click { prepareAddImage() }
        binding.cvAddCustomer.click { AddCostumerDialog.show(this@AddSalesActivity) }
        binding.cvCustomer.click { AddCostumerDialog.show(this@AddSalesActivity) }

        // The discount entry card is shown only when the saved status enables discount_and_promo.
        salesStatus?.let { item ->
            binding.cvAddDiskon.visibility = when (item.discount_and_promo) {
                false -> View.GONE
                true -> View.VISIBLE
            }
        }

        binding.cvAddDiskon.click { DiscountDialog.show(this@AddSalesActivity) }
        binding.fabEditDiscount.click { DiscountDialog.show(this@AddSalesActivity) }
        // The cards are switched here right away because postValue reaches the discount observer
        // later; that observer then applies the same null branch again.
        binding.fabDeleteDiscount.click {
            vm.discountLiveData.postValue(null)
            binding.cvAddDiskon.show()
            binding.cvPromoDiskon.gone()
        }

        // A non-null discount replaces the add card with the summary card; a missing promo shows
        // "-" while the amount is still shown.
        onResult(vm.discountLiveData) { discountData ->
            if (discountData != null) {
                binding.cvAddDiskon.gone()
                binding.cvPromoDiskon.show()
                if (discountData.promo != null) {
                    binding.tvPromoName.text = discountData.promo?.name
                } else {
                    binding.tvPromoName.text = "-"
                }
                binding.tvTotalDiscount.text = discountData.discount.toRupiah()
            } else {
                binding.cvAddDiskon.show()
                binding.cvPromoDiskon.gone()
            }
        }

        // A null customer hides the customer card but does not show cvAddCustomer again.
        onResult(vm.customerLiveData) { costumerData ->
            if (costumerData != null) {
                binding.cvAddCustomer.gone()
                binding.cvCustomer.show()
                binding.tvCustomerName.text = costumerData.name
                binding.tvCustomerPhone.text = costumerData.phone
                binding.tvPurchaseDate.text = costumerData.date.toShortFormat()
                binding.tvCustomerAddress.text = costumerData.address
            } else {
                binding.cvCustomer.gone()
            }

        }

        binding.addProduct.click { AddProductDialog.show(this@AddSalesActivity) }

        binding.rvProduct.layoutManager = LinearLayoutManager(this)
        binding.rvProduct.adapter = mAdapter

        // Any child click, not only delete, shows the add button again, so a single-product sale
        // can pick a new product after removing the old one.
        mAdapter.singleChildItemClick { position, viewId ->
            if (viewId == R.id.btnDelete) {
                mAdapter.remove(position)
            }
            binding.addProduct.show()
        }

        // Each non-null emission appends one item to the adapter, so the edit loop's sets add
        // every loaded product in order.
        onResult(vm.addProductLiveData) { products ->
            if (products != null) {
                // The append waits 500 ms after the emission; submitting within that window sends
                // the adapter without the pending product.
                binding.rvProduct.postDelayed({

                    // Only "one_to_many" sales allow adding more than one product
                    if (salesStatus?.type != "one_to_many") {
                        binding.addProduct.gone()
                    }

                    mAdapter.addData(products)
                }, 500)
            }
        }

        binding.submitButton.click {
            if (validateSubmit()) {
                submitSales()
            }
        }

        // A failed add shows a toast with the message, while a failed edit or detail load shows an
        // alert dialog.
        onResult(vm.addSalesLiveData) { salesState ->
            when (salesState) {
                is ViewState.Loading -> {
                    DialogUtils.showProgressMaterialDialog(this, "Loading...")
                }
                is ViewState.Failed -> {
                    DialogUtils.dismissMaterialDialog()
                    toast(salesState.message.toString())
                }
                is ViewState.Success -> {
                    DialogUtils.dismissMaterialDialog()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

        onResult(vm.editSalesLiveData) { salesState ->
            when (salesState) {
                is ViewState.Loading -> {
                    DialogUtils.showProgressMaterialDialog(this, "Loading...")
                }
                is ViewState.Failed -> {
                    DialogUtils.dismissMaterialDialog()
                    alert(
                        "Error",
                        message = salesState.message) {

                    }
                }
                is ViewState.Success -> {
                    DialogUtils.dismissMaterialDialog()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

        onResult(vm.salesDetailLiveData) { saleState ->
            when (saleState) {
                is ViewState.Loading -> {
                    DialogUtils.showProgressMaterialDialog(this, "Loading...")
                }
                is ViewState.Failed -> {
                    DialogUtils.dismissMaterialDialog()
                    alert(
                        "Error",
                        message = saleState.message) {
                    }
                }
                is ViewState.Success -> {
                    DialogUtils.dismissMaterialDialog()

                    // Assumes a Success state always carries data; a null here throws.
                    updateUiOnEdit(saleState.data!!)
                }
            }
        }

    }

    /**
     * Rebuilds the form from a loaded sale by posting into the same LiveData that new input uses,
     * so the observers above draw it.
     */
    private fun updateUiOnEdit(invoiceDetail: SalesDetailResponse) {
        val customerModel = AddCustomerModel(
            name = invoiceDetail.customerName,
            address = invoiceDetail.customerAddress,
            phone = invoiceDetail.customerPhone,
            date = invoiceDetail.dateSale
        )
        vm.customerLiveData.postValue(customerModel)

        // The loaded discount is posted only if the saved status enables discounts; otherwise the
        // sale's discount is not shown and is not sent again on submit.
        salesStatus?.let { item ->
            if (item.discount_and_promo) {
                val promoModel = AddDiscountModel(
                    promo = invoiceDetail.promo.firstOrNull(),
                    discount = invoiceDetail.discount.toLong()
                )
                vm.discountLiveData.postValue(promoModel)
            }
        }

        // An existing image is only displayed from its URL; _pictureFile stays null, so an edit
        // without a new photo sends no image part.
        if (!invoiceDetail.image.isNullOrEmpty()) {
            binding.noPictureRL.visibility = View.GONE
            binding.pictureRL.visibility = View.VISIBLE

            binding.pictureIV.load(invoiceDetail.image)

        }

        invoiceDetail.products.forEach { product ->
            val productItem = ProductItem(
                id = product.productId,
                skuName = product.sku,
                name = product.name,
                productNum = product.productPrice.toString()
            )

            val productModel = AddProductModel(
                categoryProductItem = product.category,
                subCategoryProductItem = product.subCategory,
                productItem = productItem,
                price = product.price,
                qty = product.qty,
                statusProduct = product.status.toString()
            )

            // Each product of the loaded sale is set on the same LiveData that a newly added
            // product uses; set, not posted, as posts in a row reach the observer as the last one only.
            vm.addProductLiveData.value = productModel
        }


    }

    /**
     * Builds one multipart form from the LiveData values and the adapter list. Only the edit path
     * adds invoice_id and _method.
     */
    private fun submitSales() {

        // The photo check is skipped for edits, which may keep the server-side image.
        if (invoiceIdExtra == -1) {
            if (_pictureFile == null) {
                toast("Foto belum di pilih")
                return
            }
        }

        // validateSubmit runs before this and returns false for a null customer; a direct call
        // without it would throw here.
        val costumerModel = vm.customerLiveData.value!!
        val promoModel = vm.discountLiveData.value
        val productList = mAdapter.data

        val partBody: MultipartBody.Builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("date", costumerModel.date.formatToString())
            .addFormDataPart("customer_name", costumerModel.name)
            .addFormDataPart("customer_address", costumerModel.address)
            .addFormDataPart("customer_phone", costumerModel.phone)

        if (_pictureFile != null) {

            val name = _pictureFile!!.name
            // The file part is labelled multipart/form-data rather than an image type.
            val reqFile = _pictureFile!!.asRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )

            partBody.addFormDataPart("image", name, reqFile)
        }

        // A discount of 0 or less is left out even when a promo is set, and promo_id is sent only
        // when a promo exists. With discount 5000 and promo id 3, both fields are sent.
        if (promoModel != null) {
            if (promoModel.discount > 0) {
                partBody.addFormDataPart("discount", promoModel.discount.toString())
            }
            if (promoModel.promo != null) {
                partBody.addFormDataPart("promo_id", promoModel.promo?.promoId.toString())
            }
        }

        // The store field depends only on the flag, not on whether storeId was actually passed.
        if (isFromAssignment) {
            partBody.addFormDataPart(
                "store_id",
                storeId.toString()
            )
        }

        // Edits are posted as a form with the HTTP method overridden to PUT
        if (invoiceIdExtra != -1) {
            partBody.addFormDataPart("invoice_id", invoiceIdExtra.toString())
            partBody.addFormDataPart("_method","PUT")
        }

        // Keys follow adapter order. Two products give products[0][product_id] through
        // products[0][status], then the same four under products[1]. A null productItem sends the
        // text "null" as product_id.
        productList.forEachIndexed { index, productModel ->

            partBody.addFormDataPart(
                name = "products[${index}][product_id]",
                value = productModel.productItem?.id.toString()
            )
            partBody.addFormDataPart(
                name = "products[${index}][qty]",
                value = productModel.qty.toString()
            )
            partBody.addFormDataPart(
                name = "products[${index}][price]",
                value = productModel.price.toString()
            )
            partBody.addFormDataPart(
                name = "products[${index}][status]",
                value = productModel.statusProduct
            )

        }

        val parts = partBody.build()

        // The same built body goes to either call; only the invoice id selects the endpoint.
        if (invoiceIdExtra != -1) {
            vm.editSales(parts)
        } else {
            vm.addSales(parts)
        }

    }

    /**
     * Checks run in order, customer first, then products. Only the first failure is shown as a
     * toast, and any failure stops the submit.
     */
    private fun validateSubmit(): Boolean {
        return when {
            vm.customerLiveData.value == null -> {
                toast("Informasi Pelanggan belum di set")
                false
            }
            // This checks the current adapter contents, so products removed from the list count.
            mAdapter.data.isEmpty() -> {
                toast("Produk belum di set")
                false
            }
            else -> true
        }
    }

    /**
     * Every picture tap goes through this single entry point to chooseImage.
     */
    private fun prepareAddImage() {
        chooseImage()
    }

    /**
     * The second value of the result pair is the picture file. A null result leaves the current
     * file and preview unchanged, and a new result replaces both.
     */
    private fun chooseImage() {
        cameraLauncher.launch(false) { result ->
            result?.let { pairFile ->

                _pictureFile = pairFile.second
                binding.noPictureRL.visibility = View.GONE
                binding.pictureRL.visibility = View.VISIBLE
                binding.pictureIV.load(_pictureFile)
            }

        }
    }

}
