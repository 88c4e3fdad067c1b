/*
 * Lets the user fill in customer profile fields and submit them as a new customer. On creation it
 * fetches the field definitions through CustomerProfiles.fetch, shows them through
 * CustomerProfileEditAdapter and fills a parallel value list with one blank entry per field. Each
 * edit the adapter reports updates or appends the matching entry in that list, keyed by profile
 * id. The submit button checks the list with isValid, sends it through Customer.submit and
 * finishes with RESULT_OK on success. A 401 from either call logs the user out.
 */
package id.co.mivivik.simsalestracker.screen.customers

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.mivivik.simsalestracker.adapter.CustomerProfileEditAdapter
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityAddCustomerNewBinding
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.toastError
import id.co.mivivik.simsalestracker.model.collection.CustomerProfiles
import id.co.mivivik.simsalestracker.model.singleton.Customer
import id.co.mivivik.simsalestracker.model.singleton.CustomerProfile
import id.co.mivivik.simsalestracker.model.singleton.User

class AddCustomerActivity : BaseActivity<ActivityAddCustomerNewBinding>() {
    private lateinit var mAdapter: CustomerProfileEditAdapter
    private val _manager = LinearLayoutManager(this)
    /**
     * Field definitions the adapter renders; filled only by a successful fetch.
     */
    private val _customerProfiles = arrayListOf<CustomerProfile>()
    /**
     * Values sent on submit, one entry per profile id, updated by the adapter callback.
     */
    private val _customerProfileValues = arrayListOf<CustomerProfile>()

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Tambah Pelanggan")
        mAdapter = CustomerProfileEditAdapter(_customerProfiles, object: CustomerProfileEditAdapter.OnValueChangeListener {
            override fun onChanged(profileId: Int, value: String) {
                // The labeled run lets a match return from the whole block, so the append below
                // runs only when no entry has that id; editing field 5 twice updates one entry
                // instead of adding two.
                run exit@ {
                    _customerProfileValues.forEachIndexed { index, customerProfile ->
                        if (customerProfile.id == profileId) {
                            _customerProfileValues[index].value = value
                            return@exit
                        }
                    }
                    _customerProfileValues.add(CustomerProfile().apply {
                        id = profileId
                        this.value = value
                    })
                }
            }
        })
        binding.customerRV.adapter = mAdapter
        binding.customerRV.layoutManager = _manager
        binding.submitButton.click {
            if (isValid()) {
                addCustomer()
            } else {
                toastError(this@AddCustomerActivity, "Semua kolom harus diisi")
            }
        }
        loadData()
        binding.stateLayout.onRetryClickListener {
            loadData()
        }
    }

    // Valid once at least one field has a non-blank value
    fun isValid(): Boolean {
        // The list is empty before the first fetch succeeds, so submitting then is rejected.
        if (_customerProfileValues.isEmpty()) {
            return false
        }
        _customerProfileValues.forEach {
            if (!it.value.isBlank()) {
                return true
            }
        }
        return false
    }

    private fun loadData() {
        binding.stateLayout.showLoading()
        CustomerProfiles.fetch(this, object : CustomerProfiles.OnFetchListener {
            override fun onSuccess(customerProfiles: ArrayList<CustomerProfile>) {
                _customerProfiles.addAll(customerProfiles)
                mAdapter.notifyDataSetChanged()
                // Every fetched field gets a blank entry, so submit sends every id even when the
                // user never touched that field.
                for (i in _customerProfiles.indices) {
                    _customerProfileValues.add(CustomerProfile().apply {
                        id = _customerProfiles[i].id
                        name = _customerProfiles[i].name
                        value = ""
                        isRequired = _customerProfiles[i].isRequired
                    })
                }
                binding.stateLayout.showContent()
            }

            override fun onError(statusCode: Int, message: String) {
                // An expired session logs the user out instead of showing the retry state.
                if (statusCode == 401) {
                    User.logout(this@AddCustomerActivity)
                } else {
                    toastError(this@AddCustomerActivity, message)
                    binding.stateLayout.showError()
                }
            }
        })
    }

    private fun addCustomer() {
        // The progress dialog is dismissed in both callbacks, so it closes whichever way the call
        // ends.
        DialogUtils.showProgressMaterialDialog(this)
        Customer.submit(this, _customerProfileValues, object: Customer.OnSubmitListener {
            override fun onSuccess(customer: Customer) {
                DialogUtils.dismissMaterialDialog()
                // RESULT_OK tells the calling screen that a customer was added.
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onError(statusCode: Int, message: String) {
                DialogUtils.dismissMaterialDialog()
                if (statusCode == 401) {
                    User.logout(this@AddCustomerActivity)
                } else {
                    toastError(this@AddCustomerActivity, message)
                }
            }
        })
    }
}
