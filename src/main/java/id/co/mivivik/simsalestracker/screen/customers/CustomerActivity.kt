/*
 * Shows customer profile fields in an editable list, loading their definitions and current values
 * through CustomerProfiles.fetch. The fetched entries feed CustomerProfileEditAdapter. A copy of
 * each entry's id, name, value and required flag goes into a separate value list. The adapter's
 * change callback keeps that list updated by profile id, appending an entry when no id matches. A
 * failed load shows the retry state, and retrying fetches again; a 401 logs the user out.
 */
package id.co.mivivik.simsalestracker.screen.customers

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.mivivik.simsalestracker.adapter.CustomerProfileEditAdapter
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityCustomerBinding
import id.co.mivivik.simsalestracker.helper.toastError
import id.co.mivivik.simsalestracker.model.collection.CustomerProfiles
import id.co.mivivik.simsalestracker.model.singleton.CustomerProfile
import id.co.mivivik.simsalestracker.model.singleton.User

class CustomerActivity : BaseActivity<ActivityCustomerBinding>() {
    private lateinit var mAdapter: CustomerProfileEditAdapter
    /**
     * On Android 13 and later the typed getParcelableExtra is used; older versions read an untyped
     * Parcelable and cast it with as?, so a missing or differently typed extra yields null.
     */
    private val customerExtra by lazy { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("customer_extra", CustomerProfile::class.java) else (intent.getParcelableExtra<Parcelable>("customer_extra") as? CustomerProfile) }
    private val _manager = LinearLayoutManager(this)
    private val _customerProfiles = arrayListOf<CustomerProfile>()
    private val _customerProfileValues = arrayListOf<CustomerProfile>()

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Pelanggan")
        mAdapter = CustomerProfileEditAdapter(_customerProfiles, object: CustomerProfileEditAdapter.OnValueChangeListener {
            override fun onChanged(profileId: Int, value: String) {
                // The labeled return ends the whole block on the first id match, so only unmatched
                // ids are appended.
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
        loadData()
        binding.stateLayout.onRetryClickListener {
            loadData()
        }
    }

    private fun loadData() {
        binding.stateLayout.showLoading()
        CustomerProfiles.fetch(this, object : CustomerProfiles.OnFetchListener {
            override fun onSuccess(customerProfiles: ArrayList<CustomerProfile>) {
                _customerProfiles.addAll(customerProfiles)
                mAdapter.notifyDataSetChanged()
                for (i in _customerProfiles.indices) {
                    _customerProfileValues.add(CustomerProfile().apply {
                        id = _customerProfiles[i].id
                        name = _customerProfiles[i].name
                        // Unlike the add screen, each entry starts from the fetched value, so
                        // edits modify what was loaded.
                        value = _customerProfiles[i].value
                        isRequired = _customerProfiles[i].isRequired
                    })
                }
                binding.stateLayout.showContent()
            }

            override fun onError(statusCode: Int, message: String) {
                // A 401 triggers logout; other codes show the message and the retry state.
                if (statusCode == 401) {
                    User.logout(this@CustomerActivity)
                } else {
                    toastError(this@CustomerActivity, message)
                    binding.stateLayout.showError()
                }
            }
        })
    }
}
