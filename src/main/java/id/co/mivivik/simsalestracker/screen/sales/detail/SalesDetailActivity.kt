/*
 * Shows one sale's detail. It reads the invoice id from the launching intent, asks the view model
 * to load that sale, and renders the result. Each ViewState from the view model's LiveData goes
 * through parseViewState, which manages the progress dialog. On success, updateUi fills the header
 * fields and the product list. On failure, an alert is shown that closes the screen.
 */
package id.co.mivivik.simsalestracker.screen.sales.detail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivitySalesDetailBinding
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.loadUrl
import id.co.mivivik.simsalestracker.helper.show
import id.co.mivivik.simsalestracker.helper.toRupiahFormat
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.model.SalesDetailResponse
import id.co.mivivik.simsalestracker.screen.photoview.PhotoViewActivity

class SalesDetailActivity : BaseActivity<ActivitySalesDetailBinding>() {

    private val viewModel by viewModels<SalesDetailViewModel>()
    /**
     * Defaults to -1 when the intent carries no invoiceId, and that value is still passed on to
     * loadData.
     */
    private val invoiceId by lazy { intent.getIntExtra("invoiceId", -1)}
    private val mAdapter by lazy { ProductDetailAdapter() }

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Detail Penjualan")

        // The request starts before the list and observer are set up; LiveData keeps its latest
        // state, so a later observer still receives the current one.
        viewModel.loadData(invoiceId)

        binding.rvProduct.apply {
            layoutManager = LinearLayoutManager(this@SalesDetailActivity)
            adapter = mAdapter
        }

        viewModel.salesDetailLiveData.onResult {
            parseViewState (it,
                onSuccess = { data-> updateUi(data) },
                onError = { msg-> alert("Error", msg, "Tutup") { finish() } }
            )
        }
    }

    fun updateUi(response: SalesDetailResponse) {
        // A missing image falls back to a fixed placeholder URL, so the image card is always shown
        // and a tap opens either the real photo or the placeholder in the full-screen viewer.
        val url = response.image ?: "https://www.cvent-assets.com/brand-page-guestside-site/assets/images/venue-card-placeholder.png"
        binding.cvImage.show()
        binding.ivProduct.loadUrl(url)
        binding.ivProduct.click {
           PhotoViewActivity.showImage(this@SalesDetailActivity, url)
        }

        binding.tvKode.text = response.invoiceNumber
        binding.tvDate.text = response.dateSale.toShortFormat()
        binding.tvCustName.text = response.customerName
        binding.tvAddress.text = response.customerAddress
        binding.tvPhone.text = response.customerPhone
        binding.tvDiskon.text = response.discount.toRupiahFormat()
        binding.tvTotalPenjualan.text = response.price.toRupiahFormat()
        binding.tvTotalAll.text = response.defaultPrice.toRupiahFormat()
        // Replaces the whole product list with each successful result rather than appending to it.
        mAdapter.setNewData(response.products)
    }

    /**
     * Loading shows the progress dialog; Failed and Success close it before calling back.
     */
    private fun <T> parseViewState(
        result: ViewState<T>,
        onSuccess: (T) -> Unit,
        onError: (String?) -> Unit,
    ) {
        when (result) {
            is ViewState.Loading -> DialogUtils.showProgressMaterialDialog(this, "Loading...")
            is ViewState.Failed -> {
                DialogUtils.dismissMaterialDialog()
                onError(result.message)
            }
            is ViewState.Success -> {
                DialogUtils.dismissMaterialDialog()
                onSuccess(result.data)
            }
        }
    }
}
