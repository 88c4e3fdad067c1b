package id.co.mivivik.simsalestracker.screen.main

import androidx.lifecycle.ViewModel
import id.co.mivivik.simsalestracker.model.singleton.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime

class MainViewModel: ViewModel() {

    //For any sub screen to know who is logged in at any time that the user is logged in
    //Will be null if the user is not yet logged in
    private val _userFlow = MutableStateFlow<User?>(null)
    val userStateFlow: StateFlow<User?> = _userFlow
            .asStateFlow()

    private var _currentTimeFlow = MutableStateFlow<DateTime?>(null)
    val currentTimeStateFlow: StateFlow<DateTime?> = _currentTimeFlow
        .asStateFlow()

    /**
     * Null clears the time; an equal DateTime emits nothing new to collectors.
     */
    fun updateTime(time: DateTime?) {
        _currentTimeFlow.update { time }
    }

    /**
     * Only a non-null user is accepted, so once set, the user flow never returns to null.
     */
    fun updateUser(user: User) {
        _userFlow.update { user }
    }

}
