/*
 * Shows the user's profile through a state flow: a stored user is emitted at once, otherwise the
 * profile is fetched with the token and IMEI and the result is emitted as success or error.
 */
package id.co.mivivik.simsalestracker.screen.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.model.DataUiState
import id.co.mivivik.simsalestracker.model.singleton.User

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileViewModel : ViewModel() {
    /**
     * Stays Idle until getProfile emits something.
     */
    private val _userFlow: MutableStateFlow<DataUiState<User>> =
        MutableStateFlow(DataUiState.Idle)

    val userStateFlow: StateFlow<DataUiState<User>> = _userFlow.asStateFlow()

    /**
     * Runs in viewModelScope, so the request is cancelled when the view model is cleared.
     */
    fun getProfile(token: String, imei: String): Job = viewModelScope.launch {
        val userModel = User.getUserModel()

        if (userModel != null) {
            // Show the cached user right away, then refresh the cache in the background
            _userFlow.emit(DataUiState.Success(userModel))
            // The refreshed profile is only saved, not emitted, so the screen keeps the cached
            // user until a later call; a failed refresh is dropped.
            val respNew = ApiV1.service.getProfileNew(token, imei)
            if (respNew is ApiResponse.Success) {
                User.saveUserModel(respNew.data)
            }
        } else {
            // With no stored user, the flow stays Idle until this response arrives.
            val resp = ApiV1.service.getProfileNew(token, imei)
            if (resp is ApiResponse.Success) {
                User.saveUserModel(resp.data)
                _userFlow.emit(DataUiState.Success(resp.data))
            }
            if (resp is ApiResponse.Failure) {
                _userFlow.emit(DataUiState.Error(resp.message()))
            }
            if (resp is ApiResponse.Failure.Error) {
                _userFlow.emit(DataUiState.Error(resp.message()))
            }
            if (resp is ApiResponse.Failure.Exception) {
                _userFlow.emit(DataUiState.Error(resp.message()))
            }
        }


    }
}
