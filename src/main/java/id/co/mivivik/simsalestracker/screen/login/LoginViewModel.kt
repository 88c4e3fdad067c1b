/*
 * Holds login screen state in an AndroidViewModel, exposing one StateLiveData that carries the
 * User result.
 */
package id.co.mivivik.simsalestracker.screen.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.utils.livedata.StateLiveData

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * This class never writes to it, so the result must be posted elsewhere.
     */
    val loginResult = StateLiveData<User>()

}
