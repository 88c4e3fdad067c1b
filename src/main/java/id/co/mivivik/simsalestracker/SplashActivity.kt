/*
 * Splash screen that logs remote config status when logging is active, then builds a permission
 * list that depends on the API level and requests it. Only when every permission is granted does
 * it wait two seconds, open MainActivity or LoginActivity depending on User.checkLogin, and finish
 * itself. Denied permissions lead to a dialog that points to system settings.
 */
package id.co.mivivik.simsalestracker

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import id.co.mivivik.simsalestracker.helper.remoteConfigHelper
import id.co.mivivik.simsalestracker.helper.requestPermissionsX
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.screen.login.LoginActivity
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.utils.setLightStatusBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        setLightStatusBar(true)

        // The status string is built only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.i("RemoteConfig Details : " + remoteConfigHelper.getStatusDetails())
        }

        val permissions = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA
        )
        // Below API 29 the app asks for legacy read and write storage access. From 29 through 32
        // it asks for read storage and media location.
        if (Build.VERSION.SDK_INT < 29) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 33) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
        }
        // From API 33, READ_MEDIA_IMAGES and POST_NOTIFICATIONS exist and are requested along with
        // media location.
        if (Build.VERSION.SDK_INT >= 33){
            permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        }
        this.requestPermissionsX(
            permissions,
            false,
            onExplainRequestReason = { _, _ ->

            },
            onForwardToSettings = { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "Please allow following permissions in settings",
                    "Allow",
                    "Deny"
                )
            },
            request = {
                    allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // A coroutine tied to the lifecycle is cancelled if the activity is destroyed
                    // during the delay, so no navigation starts after that.
                    lifecycleScope.launch {
                        delay(2000)
                        val intent = if (User.checkLogin(this@SplashActivity)) {
                            Intent(this@SplashActivity, MainActivity::class.java)
                        } else {
                            Intent(this@SplashActivity, LoginActivity::class.java)
                        }
                        startActivity(intent)
                        // Finishing removes the splash from the back stack, so Back does not
                        // return to it.
                        finish()
                    }
                }
            })

    }

}
