/*
 * Shows the customer order screen: an activity-scoped view model is declared, and the order
 * fragment goes into the frame container only on first creation, because after recreation the
 * fragment manager restores the fragment.
 */
package id.co.mivivik.simsalestracker.screen.order.customerstore

import android.os.Bundle
import androidx.activity.viewModels
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityAddOrderBinding

class CustomerStoreOrderActivity  : BaseActivity<ActivityAddOrderBinding>() {

    private val vm by viewModels<CustomerStoresOrderVm>()

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Customer Order")

        if (savedInstanceState == null){
            showPageListOrders()
        }
    }

    fun showPageListOrders() {
        smartReplaceFragment(R.id.frameContainer, CustomerStoreOrderFragment())
    }
}
