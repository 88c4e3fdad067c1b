/*
 * Deletes every order-detail row from the app database on an IO coroutine once this view model is
 * cleared, after the base cleanup runs.
 */
package id.co.mivivik.simsalestracker.screen.order.customerstore

import id.co.mivivik.simsalestracker.base.BaseViewModel
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.helper.viewModelIOCoroutine

class CustomerStoresOrderVm : BaseViewModel() {

    override fun onCleared() {
        super.onCleared()
        viewModelIOCoroutine {
            AppDatabase.getInstance().orderDetailDao.deleteAll()
        }
    }
}
