/*
 * Wraps the home screen's API calls in callRemoteFlow and keeps menu permissions in a StateFlow.
 * Each successful permission response is saved in SPUtils under "MenuPermissionResponse".
 * getMenuPermission reads that saved entry first to decide whether to show it at once or wait for
 * the server.
 */
package id.co.mivivik.simsalestracker.screen.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.co.mivivik.simsalestracker.helper.callRemoteFlow
import id.co.mivivik.simsalestracker.model.AttHistoryHomeModel
import id.co.mivivik.simsalestracker.model.AttHistoryTodayModel
import id.co.mivivik.simsalestracker.model.TargetDashboard
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.MenuPermissionResponse
import id.co.mivivik.simsalestracker.net.RetrofitResult
import id.co.mivivik.simsalestracker.utils.SPUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
  val alreadyCheckIn = MutableLiveData<Boolean>()
  /**
   * Stays null until a permission response is emitted, so collectors must handle null.
   */
  private val _menuPermissions = MutableStateFlow<MenuPermissionResponse?>(null)
  val menuPermissionStateFlow: StateFlow<MenuPermissionResponse?> = _menuPermissions.asStateFlow()

  fun loadHistoryToday(): Flow<RetrofitResult<AttHistoryTodayModel>> {
    return callRemoteFlow { ApiV2.service.getHistoryToday() }
  }

  fun loadHistoryWeekly(): Flow<RetrofitResult<AttHistoryHomeModel>> {
    return callRemoteFlow { ApiV2.service.getHistoryWeekly() }
  }

  fun loadHistoryMonthly(): Flow<RetrofitResult<AttHistoryHomeModel>> {
    return callRemoteFlow { ApiV2.service.getHistoryMonthly() }
  }

  private fun loadMenuPermission(): Flow<RetrofitResult<MenuPermissionResponse>> =
    callRemoteFlow { ApiV2.service.getMenuPermission() }.onEach {
      if (it is RetrofitResult.Success) {
        SPUtils.getInstance().put("MenuPermissionResponse", it.value)
      }
    }

  // Emits the cached permissions first when available, then refreshes them from the server.
  fun getMenuPermission(): Job = viewModelScope.launch {
    val menu = SPUtils.getInstance().getObj(
      "MenuPermissionResponse", MenuPermissionResponse::class.java
    )
    if (menu == null) {
      // With nothing saved, only a Success reaches the StateFlow; on failure it stays null.
      loadMenuPermission().collectLatest {
        if (it is RetrofitResult.Success)
          _menuPermissions.emit(it.value)
      }
    } else {
      _menuPermissions.emit(menu)
      // This refresh runs as a child of the launched job and only updates the saved entry. The
      // StateFlow keeps the saved value until the next getMenuPermission call.
      loadMenuPermission().launchIn(this)
    }
  }

  fun loadTargetSales(): Flow<RetrofitResult<TargetDashboard>> =
    callRemoteFlow { ApiV2.service.getTargetDashboard() }
}
