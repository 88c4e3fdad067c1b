/*
 * Ties temporary order detail rows to this view model's lifetime: when it is cleared, every row in
 * the order detail table is deleted through viewModelIOCoroutine.
 */
package id.co.mivivik.simsalestracker.screen.order.customer

import id.co.mivivik.simsalestracker.base.BaseViewModel
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.helper.viewModelIOCoroutine

class CustomerOrderVm : BaseViewModel() {

    //region OVERRIDDEN METHODS
    override fun onCleared() {
        super.onCleared()

        //delete temp data
        viewModelIOCoroutine {
            AppDatabase.getInstance().orderDetailDao.deleteAll()
        }
    }
    //endregion
}
