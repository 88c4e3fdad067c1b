/*
 * Shows one customer's details: the activity asks CustomerDetailViewModel for the record, observes
 * its ViewState LiveData, and switches the state layout between loading, error and content views.
 * On success the record is flattened into label/value rows, which CustomerDetailAdapter displays.
 */
package id.co.mivivik.simsalestracker.screen.customers

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityCustomerDetailBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.model.CustomerDetailModel

class CustomerDetailActivity : BaseActivity<ActivityCustomerDetailBinding>() {

    private val mViewModel by viewModels<CustomerDetailViewModel>()

    /**
     * Both values are read lazily from the launching intent. A missing extra gives 0 and false,
     * and these are still passed to the load call unchanged.
     */
    private val idCustomer by lazy { intent.getIntExtra("idCustomer", 0) }
    private val isCustomerStore by lazy { intent.getBooleanExtra("isCustomerStore", false) }
    private val mAdapter = CustomerDetailAdapter()

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Detail Pelanggan")

        binding.rv.apply {
            layoutManager = LinearLayoutManager(this@CustomerDetailActivity)
            setHasFixedSize(true)

            adapter = mAdapter
        }

        mAdapter.setLoadMoreView(CustomLoadMoreView())
        loadData()

        // Retry reruns the whole request with the same id and store flag.
        binding.stateLayout.onRetryClickListener {
            loadData()
        }

        onResult(mViewModel.customerLiveData) {
            when (it) {
                is ViewState.Loading -> binding.stateLayout.showLoading()
                is ViewState.Failed -> {
                    // The layout shows its error view, whose retry button reloads, and the message
                    // also appears in an alert.
                    binding.stateLayout.showError()
                    alert(message = it.message)
                }
                is ViewState.Success -> updateUi(it.data)
            }
        }
    }

    private fun loadData() {
        mViewModel.loadCustomer(idCustomer, isCustomerStore)
    }

    /**
     * Rows are built in a fixed order: name, KTP, company and the short-format birthday come
     * first, then every extra field the server returned.
     */
    private fun updateUi(data: CustomerDetailModel) {
        val list = arrayListOf<CustomerDetailModel.Field>()
        list.add(CustomerDetailModel.Field("Nama", data.name))
        list.add(CustomerDetailModel.Field("KTP", data.ktp))
        list.add(CustomerDetailModel.Field("Company", data.company))
        list.add(CustomerDetailModel.Field("Birthday", data.birthday.toShortFormat()))
        list.addAll(data.fields)

        mAdapter.setNewData(list)

        binding.stateLayout.showContent()
    }
}
