/*
 * Hosts the customer order screen: it titles the toolbar and puts a CustomerOrderFragment into the
 * frame container.
 */
package id.co.mivivik.simsalestracker.screen.order.customer

import android.os.Bundle
import androidx.activity.viewModels
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityAddOrderBinding

class CustomerOrderActivity : BaseActivity<ActivityAddOrderBinding>(){

    //region VARIABLES
    private val vm : CustomerOrderVm by viewModels()
    //endregion

    //region OVERRIDDEN METHODS
    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar,"Customer Order")

        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showPageListOrders()
        }
    }
    //endregion

    //region METHODS
    fun showPageListOrders() {
        smartReplaceFragment(R.id.frameContainer, CustomerOrderFragment())
    }
    //endregion
}
