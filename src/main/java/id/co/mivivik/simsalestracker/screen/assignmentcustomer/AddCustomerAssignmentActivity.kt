/*
 * Lets the user fill in a new customer's profile fields and submit them for a store. Profile
 * definitions are fetched first and shown in the list. Each one is also copied into a parallel
 * list of blank values, which the adapter's change listener keeps updated. The submit button sends
 * that value list with the store id from the launching intent, returning RESULT_OK on success. A
 * 401 from either request logs the user out.
 */
package id.co.mivivik.simsalestracker.screen.assignmentcustomer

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

class AddCustomerAssignmentActivity : BaseActivity<ActivityAddCustomerNewBinding>() {

    private lateinit var mAdapter: CustomerProfileEditAdapter
    /**
     * Read lazily from the launching intent when addCustomer first runs; falls back to 0 when the
     * extra is missing.
     */
    private val _storeId by lazy { intent.getIntExtra("storeId", 0) }
    private val _manager = LinearLayoutManager(this)
    /**
     * The adapter holds this same list, so it is filled in place and then notified.
     */
    private val _customerProfiles = ArrayList<CustomerProfile>()
    /**
     * Values to submit, seeded blank in loadData with one entry per fetched profile.
     */
    private val _customerProfileValues = ArrayList<CustomerProfile>()

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Tambah Pelanggan")

        mAdapter = CustomerProfileEditAdapter(_customerProfiles, object : CustomerProfileEditAdapter.OnValueChangeListener {
            // Updates the entry with a matching id, or appends one carrying only id and value. For
            // example, with seeded ids 3 and 5, onChanged(5, "Budi") sets the second entry's value
            // and adds nothing.
            override fun onChanged(profileId: Int, value: String) {
                var found = false
                for (i in 0 until _customerProfileValues.size) {
                    if (_customerProfileValues[i].id == profileId) {
                        found = true
                        _customerProfileValues[i].value = value
                        break
                    }
                }
                if (!found) {
                    _customerProfileValues.add(
                            CustomerProfile().also {
                                it.id = profileId
                                it.value = value
                            }
                    )
                }
            }
        })

        binding.customerRV.adapter = mAdapter
        binding.customerRV.layoutManager = _manager

        binding.submitButton.click {
            // When the check fails, only the error toast is shown and no request is made.
            if (isValid()) {
                addCustomer()
            } else {
                toastError(this@AddCustomerAssignmentActivity, "Semua kolom harus diisi")
            }
        }

        loadData()
        binding.stateLayout.onRetryClickListener {
            loadData()
        }
    }

    // Valid as soon as at least one profile value is filled in
    private fun isValid(): Boolean {
        for (value in _customerProfileValues) {
            if (value.value.isNotBlank()) {
                return true
            }
        }
        return false
    }

    private fun loadData() {
        binding.stateLayout.showLoading()
        CustomerProfiles.fetchForStore(this, object : CustomerProfiles.OnFetchListener {
            override fun onSuccess(customerProfiles: ArrayList<CustomerProfile>) {
                // Appends to the list the adapter already holds, then refreshes it.
                _customerProfiles.addAll(customerProfiles)
                mAdapter.notifyDataSetChanged()
                // Copies each definition's id, name and required flag with an empty value, so the
                // value list has an entry per field before any edit.
                for (i in 0 until _customerProfiles.size) {
                    val customerProfile = CustomerProfile()
                    customerProfile.id = _customerProfiles[i].id
                    customerProfile.name = _customerProfiles[i].name
                    customerProfile.value = ""
                    customerProfile.isRequired = _customerProfiles[i].isRequired
                    _customerProfileValues.add(customerProfile)
                }
                binding.stateLayout.showContent()
            }

            override fun onError(statusCode: Int, message: String) {
                // A 401 ends the session instead of showing the error state.
                if (statusCode == 401) {
                    User.logout(this@AddCustomerAssignmentActivity)
                } else {
                    toastError(this@AddCustomerAssignmentActivity, message)
                    binding.stateLayout.showError()
                }
            }
        })
    }

    private fun addCustomer() {
        DialogUtils.showProgressMaterialDialog(this)
        Customer.submitForStore(this, _storeId, _customerProfileValues, object : Customer.OnSubmitListener {
            override fun onSuccess(customer: Customer) {
                // Each callback dismisses the progress dialog first.
                DialogUtils.dismissMaterialDialog()
                setResult(RESULT_OK)
                finish()
            }

            override fun onError(statusCode: Int, message: String) {
                DialogUtils.dismissMaterialDialog()
                if (statusCode == 401) {
                    User.logout(this@AddCustomerAssignmentActivity)
                } else {
                    toastError(this@AddCustomerAssignmentActivity, message)
                }
            }
        })
    }

}
