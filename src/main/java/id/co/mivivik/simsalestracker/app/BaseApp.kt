/*
 * Sets up process-wide services once, when the application starts: the static context, helper
 * libraries, logging, the activity tracker, Firebase and, on newer systems, two notification
 * channels. It also gives WorkManager a default configuration.
 */
package id.co.mivivik.simsalestracker.app

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import id.co.mivivik.simsalestracker.helper.Constant
import id.co.mivivik.simsalestracker.helper.Utils
import splitties.init.injectAsAppCtx
import timber.log.Timber

class BaseApp : Application(), Configuration.Provider {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
            private set
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else, so code reached from the initializers below can read
        // BaseApp.context; reading it any earlier throws UninitializedPropertyAccessException.
        context = this
        Utils.init(this)
        injectAsAppCtx()
        Timber.plant(Timber.DebugTree())
        // Registered here, before any activity exists, so AppManager sees every activity's
        // creation.
        registerActivityLifecycleCallbacks(AppManager.appManager)
        // Firebase reads its options from the app's own values resources, as its manifest
        // provider would on start.
        FirebaseApp.initializeApp(this)
        // NotificationChannel exists only from API 26; older systems need no channels.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager::class.java).createNotificationChannels(listOf(
                NotificationChannel("default", "Notifikasi", NotificationManager.IMPORTANCE_DEFAULT),
                NotificationChannel(Constant.NotificationChannelId, Constant.NotificationChannelName,
                    NotificationManager.IMPORTANCE_DEFAULT)
            ))
        }
    }

    /** WorkManager starts on first use with this configuration, as its own initializer would. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
