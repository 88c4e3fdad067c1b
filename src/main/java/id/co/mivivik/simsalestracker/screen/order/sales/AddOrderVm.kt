/*
 * Like the customer-store order view model, it wipes all order-detail rows on an IO coroutine when
 * cleared.
 */
package id.co.mivivik.simsalestracker.screen.order.sales

import id.co.mivivik.simsalestracker.base.BaseViewModel
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.helper.viewModelIOCoroutine

class AddOrderVm : BaseViewModel() {

  override fun onCleared() {
    super.onCleared()
    viewModelIOCoroutine {
      AppDatabase.getInstance().orderDetailDao.deleteAll()
    }
  }
}
