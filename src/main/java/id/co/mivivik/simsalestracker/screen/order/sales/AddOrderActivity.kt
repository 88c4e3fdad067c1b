/*
 * Hosts the sales order screen: it sets the toolbar title, then puts MainAddOrderFragment into the
 * frame container on first creation.
 */
package id.co.mivivik.simsalestracker.screen.order.sales

import android.os.Bundle
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityAddOrderBinding

class AddOrderActivity : BaseActivity<ActivityAddOrderBinding>() {

  override fun onCreated(savedInstanceState: Bundle?) {
    initToolbar(binding.toolbar, "Sales Order")

    // On recreation with saved state the fragment manager restores the earlier fragment itself, so
    // it is not placed again.
    if (savedInstanceState == null) {
      moveToMainAddOrder()
    }
  }

  fun moveToMainAddOrder() {
    smartReplaceFragment(R.id.frameContainer, MainAddOrderFragment())
  }
}
