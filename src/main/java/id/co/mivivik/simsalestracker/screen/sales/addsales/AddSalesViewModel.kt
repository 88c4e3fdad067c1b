/*
 * Backs a sales entry screen by running remote calls through ApiV2.service and publishing each
 * outcome into its own LiveData of ViewState. Each of the seven request methods follows the same
 * order: it marks its holder as loading, launches a coroutine, then sets success with the response
 * or error with the exception message. The promo list is requested once at construction.
 * Categories, subcategories, products, sale detail, save and edit run only when the screen calls
 * them. Three plain LiveData fields hold customer, discount and product models without any loading
 * state.
 */
package id.co.mivivik.simsalestracker.screen.sales.addsales

import androidx.lifecycle.MutableLiveData
import id.co.mivivik.simsalestracker.base.BaseViewModel
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.helper.viewModelMainCoroutine
import id.co.mivivik.simsalestracker.model.AddCustomerModel
import id.co.mivivik.simsalestracker.model.AddDiscountModel
import id.co.mivivik.simsalestracker.model.AddProductModel
import id.co.mivivik.simsalestracker.model.CategoryProductItem
import id.co.mivivik.simsalestracker.model.ProductItem
import id.co.mivivik.simsalestracker.model.SalesDetailResponse
import id.co.mivivik.simsalestracker.model.SalesPromoItem
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.ErrorResponse
import okhttp3.RequestBody
import timber.log.Timber

class AddSalesViewModel : BaseViewModel() {
    /**
     * Holds a plain model rather than a ViewState, so it carries no loading or error state; no
     * method in this class writes it.
     */
    val customerLiveData = MutableLiveData<AddCustomerModel>()

    val discountLiveData = MutableLiveData<AddDiscountModel>()

    val addProductLiveData = MutableLiveData<AddProductModel>()

    var salesDetailLiveData = MutableLiveData<ViewState<SalesDetailResponse>>()

    /**
     * Save and edit publish to separate holders, so an observer of one does not receive the
     * other's result.
     */
    val addSalesLiveData = MutableLiveData<ViewState<ErrorResponse>>()
    val editSalesLiveData = MutableLiveData<ViewState<ErrorResponse>>()

    val categoryProductsLiveData = MutableLiveData<ViewState<List<CategoryProductItem>>>()
    /**
     * Filled by getCategoryProductLevel2 and kept apart from the top-level list, so loading
     * subcategories does not overwrite the categories already shown.
     */
    val subCategoryProductsLiveData = MutableLiveData<ViewState<List<CategoryProductItem>>>()

    val productsLiveData = MutableLiveData<ViewState<List<ProductItem>>>()

    val promoListLiveData = MutableLiveData<ViewState<List<SalesPromoItem>>>()

    /**
     * Promos start loading as soon as the ViewModel is built, before the screen asks for anything.
     */
    init {
        getPromo()
    }

    fun addSales(body : RequestBody){
        // Loading is set before the coroutine starts, so observers see it before any success or
        // error.
        addSalesLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val rs = ApiV2.service.saveSales(body)
                addSalesLiveData.setSuccess(rs)
            }
            catch (e : Exception){
                // This call, like sale detail and edit, passes 666 as a second argument; the
                // category, product and promo calls pass only the message.
                addSalesLiveData.setError(e.message,666)
            }
        }
    }

    fun getCategoryProduct(){
        categoryProductsLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val rs = ApiV2.service.getCategoryProduct()
                categoryProductsLiveData.setSuccess(rs)
            } catch (e: Exception) {
                Timber.i("getCategoryProduct Error " + e.message)
                categoryProductsLiveData.setError(e.message)
            }
        }
    }

    fun getCategoryProductLevel2(parentId: Int){
        subCategoryProductsLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val rs = ApiV2.service.getCategoryProductLv2(parentId)
                subCategoryProductsLiveData.setSuccess(rs)
            } catch (e: Exception) {
                Timber.i("getCategoryProduct Error " + e.message)
                subCategoryProductsLiveData.setError(e.message)
            }
        }
    }

    /**
     * idp goes unchanged to getProductSale; a new call replaces whatever list was published
     * before.
     */
    fun getProducts(idp : Int){
        productsLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val rs = ApiV2.service.getProductSale(idp)
                productsLiveData.setSuccess(rs)
            } catch (e: Exception) {
                Timber.i("GetProduct Error " + e.message)
                productsLiveData.setError(e.message)
            }
        }
    }

    /**
     * Private and called only from init, so this class fetches promos once per instance.
     */
    private fun getPromo(){
        promoListLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val rs = ApiV2.service.getSalesPromo()
                promoListLiveData.setSuccess(rs)
            }
            catch (e : Exception){
                promoListLiveData.setError(e.message)
            }
        }
    }

    fun loadSaleDetail(invoiceId: Int) {
        salesDetailLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val rs = ApiV2.service.getSalesDetail(invoiceId)
                salesDetailLiveData.setSuccess(rs)
            } catch (e: Exception) {
                salesDetailLiveData.setError(e.message,666)
            }
        }
    }

    fun editSales(body: RequestBody) {
        editSalesLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val rs = ApiV2.service.editSales(body)
                editSalesLiveData.setSuccess(rs)
            }
            catch (e : Exception){
                editSalesLiveData.setError(e.message,666)
            }
        }
    }
}
