/*
 * Collects one product line for a sale in a full-screen dialog: status, category, optional
 * sub-category, product, quantity and price. The choices cascade. Picking a category resets
 * everything below it and asks the shared AddSalesViewModel for level-2 categories, and picking a
 * sub-category resets the product and asks for products. Each successful LiveData emission
 * rebuilds the matching dropdown through parseViewState. Each selection is held twice, as a
 * nullable model and as a -1-defaulted id, and validateInput checks both pairs before posting an
 * AddProductModel to addProductLiveData.
 */
package id.co.mivivik.simsalestracker.screen.sales.addsales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.toRupiah
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.AddProductModel
import id.co.mivivik.simsalestracker.model.CategoryProductItem
import id.co.mivivik.simsalestracker.model.ProductItem
import id.co.mivivik.simsalestracker.widget.currencyedittext.CurrencyEditText
import id.co.mivivik.simsalestracker.widget.dialog.FullScreenDialog
import timber.log.Timber

/**
 * The dialog only closes through the toolbar navigation, the cancel button or a save that passes
 * validation.
 */
class AddProductDialog : FullScreenDialog() {

    companion object {
        /**
         * Shows a new instance in the activity's support fragment manager, so the activity-scoped
         * view model is the one that activity owns.
         */
        fun show(context: FragmentActivity) {
            AddProductDialog().show(context.supportFragmentManager, "discount_dialog")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside touches no longer dismiss the dialog.
        this.isCancelable = false
        return inflater.inflate(R.layout.dialog_add_product, container, false)
    }

    /**
     * Scoped to the host activity, so the product posted here reaches the activity's screen after
     * this dialog is gone.
     */
    private val vm: AddSalesViewModel by activityViewModels()
    private var categoryProductSelected: CategoryProductItem? = null
    private var productSelected: ProductItem? = null
    private var subCategoryProductSelected: CategoryProductItem? = null

    /**
     * Index of the clicked status in statusProducts, -1 until a click: 0 means INDENT and 1 means
     * READY STOCK. The index, not the label, is what gets saved.
     */
    private var statusProductPos = -1
    private val statusProducts = arrayOf("INDENT", "READY STOCK")
    private var statusProduct = -1
    /**
     * An id of -1 means nothing is chosen. Each id is set from the clicked item's id, or -1 when
     * no item matches.
     */
    private var idCategoryProduct = -1
    private var subIdCategory = -1
    private var idProduct = -1

    override fun init(view: View) {
        val statusProductSpinner =
            view.findViewById<MaterialAutoCompleteTextView>(R.id.statusProductSpinner)
        val categorySpinner = view.findViewById<MaterialAutoCompleteTextView>(R.id.categorySpinner)
        val productSpinner = view.findViewById<MaterialAutoCompleteTextView>(R.id.productSpinner)

        val etQty = view.findViewById<TextInputEditText>(R.id.etQty)
        val etPrice = view.findViewById<CurrencyEditText>(R.id.etPrice)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            this.dismiss()
        }
        view.findViewById<MaterialButton>(R.id.btnCancel).click {
            this@AddProductDialog.dismiss()
        }

        // Passes both the formatted price text and its numeric value, so validation can reject a
        // price that is empty or zero.
        view.findViewById<MaterialButton>(R.id.btnSave).click {
            validateInput(
                statusProductSpinner.text.toString(),
                categorySpinner.text.toString(),
                productSpinner.text.toString(),
                etQty.text.toString(),
                etPrice.text.toString(),
                etPrice.numericValue
            )
        }


        statusProductSpinner.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.item_input_dropdown,
                statusProducts
            )
        )
        // Only a click in the list updates the index; the text field itself is not read for it.
        statusProductSpinner.setOnItemClickListener { parent, view, position, l ->
            statusProductPos = position
        }

        // A null success payload becomes an empty list, so the dropdown is cleared rather than
        // left showing stale items.
        vm.productsLiveData.observe(this) {
            parseViewState(
                it,
                onSuccess = {
                    updateSpinnerProduct(view, it?.toMutableList() ?: mutableListOf())
                },
                onError = {
                    toast(it.toString())
                }
            )
        }
        vm.categoryProductsLiveData.observe(this) {
            parseViewState(
                it,
                onSuccess = {
                    updateSpinnerCategoryProduct(view, it?.toMutableList() ?: mutableListOf())
                },
                onError = {
                    toast(it.toString())
                }
            )
        }
        vm.subCategoryProductsLiveData.observe(this) {
            parseViewState(
                it,
                onSuccess = {
                    updateSpinnerSubCategoryProduct(view, it?.toMutableList() ?: mutableListOf())
                },
                onError = {
                    toast(it.toString())
                }
            )
        }
    }

    private fun validateInput(
        statusProduct: String,
        categoryProduct: String,
        product: String,
        qty: String,
        price: String,
        priceNumericValue: Double
    ) {
        // Each pair is updated by the same click, so in practice the model and its id are set or
        // cleared together. A clicked name that matches no item leaves both null/-1, and the check
        // fails.
        if (categoryProductSelected == null && idCategoryProduct == -1) {
            toast("Kategori Produk belum dipilih")
            return
        }
        if (subCategoryProductSelected == null && subIdCategory == -1) {
            toast("Sub Kategori Produk belum dipilih")
            return
        }
        if (productSelected == null && idProduct == -1) {
            toast("Produk belum dipilih")
            return
        }

        // The text checks catch fields blanked by the cascade. After a new category click, for
        // example, the product text is "" even though the dropdown still has items.
        if (categoryProduct.isBlank()) {
            toast("Kategori produk belum dipilih")
            return
        }
        if (product.isBlank()) {
            toast("Produk belum dipilih")
            return
        }
        if (statusProduct.isBlank()) {
            toast("Status Produk belum dipilih")
            return
        }
        if (qty.isBlank()) {
            toast("Jumlah produk belum di isi")
            return
        }
        // Text such as "0" is not blank, but its numeric value 0 is still rejected here.
        if (price.isBlank() || priceNumericValue <= 0) {
            toast("Harga Produk belum di isi")
            return
        }

        // statusProduct stores the clicked index as a string, for example "1" for READY STOCK, or
        // "-1" if nothing was clicked.
        val product = AddProductModel(
            categoryProductItem = categoryProductSelected,
            subCategoryProductItem = subCategoryProductSelected,
            productItem = productSelected,
            price = priceNumericValue,
            qty = qty.toInt(),
            statusProduct = statusProductPos.toString()
        )
        // postValue hands the model to the main thread later, so dismissing right after does not
        // lose it.
        vm.addProductLiveData.postValue(product)
        dismiss()
    }

    fun updateSpinnerProduct(customView: View, list: List<ProductItem>) {
        val tilPrice = customView.findViewById<TextInputLayout>(R.id.tilPrice)
        val view = customView.findViewById<MaterialAutoCompleteTextView>(R.id.productSpinner)

        val listForView = list.map { it.name }
        view.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.item_input_dropdown,
                listForView
            )
        )
        // The adapter holds only names, so the item is found again by name. If two products share
        // a name, the first one wins.
        view.setOnItemClickListener { parent, view, pos, l ->
            val posClick = parent.adapter.getItem(pos).toString()
            val selected = list.find { it.name == posClick }
            productSelected = selected
            idProduct = selected?.id ?: -1
            if (Timber.treeCount() > 0) Timber
                .i("setOnItemClickListener pos: $posClick, id: $idProduct, model : $productSelected")

            if (Timber.treeCount() > 0) Timber
                .i("updateSpinnerProduct category_id $idCategoryProduct,sub $subIdCategory product_id $idProduct")

            tilPrice.isHelperTextEnabled = true
            // A missing or non-numeric price parses to 0 and sets no helper text. A value such as
            // "150000" shows the rupiah-formatted list price as a hint.
            val price = productSelected?.price?.toLongOrNull() ?: 0
            if (price > 0) {
                tilPrice.helperText = "Harga Produk: ${price.toRupiah()}"
            }
        }
    }

    /**
     * Rebuilds the category dropdown. Its click handler is the root of the selection cascade.
     */
    fun updateSpinnerCategoryProduct(customView: View, list: List<CategoryProductItem>) {
        val view = customView.findViewById<MaterialAutoCompleteTextView>(R.id.categorySpinner)
        val listForView = list.map { it.name }
        view.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.item_input_dropdown,
                listForView
            )
        )
        view.setOnItemClickListener { parent, v, pos, l ->
            val posClick = parent.adapter.getItem(pos).toString()
            val selected = list.find { it.name == posClick }
            categoryProductSelected = selected
            idCategoryProduct = selected?.id ?: -1
            if (Timber.treeCount() > 0) Timber
                .i("updateSpinnerCategoryProduct pos: $posClick, id: $idCategoryProduct, model :$categoryProductSelected")

            // The old sub-category, product and price belong to the previous category, so they are
            // cleared before new level-2 data arrives.
            idProduct = -1
            productSelected = null
            subCategoryProductSelected = null
            subIdCategory = -1
            customView.findViewById<TextInputLayout>(R.id.tilPrice).isHelperTextEnabled = false
            customView.findViewById<CurrencyEditText>(R.id.etPrice).setText("")
            customView.findViewById<MaterialAutoCompleteTextView>(R.id.productSpinner).setText("")
            customView.findViewById<MaterialAutoCompleteTextView>(R.id.categorySubSpinner)
                .setText("")
            // The result arrives later through subCategoryProductsLiveData, which rebuilds the
            // sub-category dropdown.
            vm.getCategoryProductLevel2(idCategoryProduct)
        }
    }

    fun updateSpinnerSubCategoryProduct(customView: View, list: List<CategoryProductItem>) {
        val subCategory = customView.findViewById<MaterialAutoCompleteTextView>(R.id.categorySubSpinner)
        val tilCategoryLv2 = customView.findViewById<View>(R.id.tilCategoryLv2)
        // The sub-category field is shown only when the chosen category has level-2 entries.
        tilCategoryLv2.isVisible = list.isNotEmpty()
        val listForView = list.map { it.name }
        subCategory.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.item_input_dropdown,
                listForView
            )
        )
        subCategory.setOnItemClickListener { parent, view, pos, l ->
            val posClick = parent.adapter.getItem(pos).toString()
            val selected = list.find { it.name == posClick }
            subCategoryProductSelected = selected
            subIdCategory = selected?.id ?: -1
            // Changing the sub-category invalidates the product and its price, which are cleared
            // before products are fetched again.
            idProduct = -1
            productSelected = null
            customView.findViewById<CurrencyEditText>(R.id.etPrice).setText("")
            customView.findViewById<TextInputLayout>(R.id.tilPrice).isHelperTextEnabled = false
            customView.findViewById<MaterialAutoCompleteTextView>(R.id.productSpinner).setText("")
            // Products for this sub-category come back through productsLiveData and repopulate the
            // product dropdown.
            vm.getProducts(subIdCategory)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> parseViewState(
        result: ViewState<T>,
        onSuccess: (T) -> Unit = {},
        onError: (String?) -> Unit = {},
    ) {
        // Loading opens a shared progress dialog, and both Failed and Success close it before
        // calling back. The Success payload is cast unchecked to the caller's element type.
        when (result) {
            is ViewState.Loading -> {
                DialogUtils.showProgressMaterialDialog(requireContext(), "Loading...")
            }
            is ViewState.Failed -> {
                DialogUtils.dismissMaterialDialog()
                onError(result.message)
            }
            is ViewState.Success -> {
                DialogUtils.dismissMaterialDialog()
                onSuccess(result.data as T)
            }
        }
    }
}
