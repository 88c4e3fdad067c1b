package id.co.mivivik.simsalestracker

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.screen.login.LoginActivity
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.utils.SPUtils
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import stubserver.StubServer
import java.time.Duration

/**
 * Runs the app under Robolectric against the stand-in server, which starts once per test JVM and
 * is reset to its seed before each test, as the app's own process-wide singletons are.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        init {
            // As on a device, an uncaught exception reaches a default handler (here: it is
            // printed), so Crashlytics' handler hands it on instead of exiting the test JVM.
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: ${e.stackTraceToString()}") }
        }

        val server: StubServer by lazy { StubServer().start().also { it.setSystemProperties() } }

        /** The office of the seed, where the device stands unless a test moves it. */
        const val OFFICE_LAT = -6.2
        const val OFFICE_LNG = 106.816666
    }

    protected val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startFresh() {
        server.reset()
        (SPUtils::class.java.getDeclaredField("spUtilMap").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps the roots it resolved; each test has new external directories.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_MEDIA_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        placeDevice(OFFICE_LAT, OFFICE_LNG)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    /** The GPS fix the device reports. */
    fun placeDevice(latitude: Double, longitude: Double, mock: Boolean = false) {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
            isMock = mock
        })
    }

    /**
     * Runs the main looper until the condition holds, letting network answers arrive meanwhile;
     * the looper's clock moves on as real time does (frames, delayed posts).
     */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Lets time pass on the main looper (delays, debounce windows). */
    fun passTime(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts, as the system would, the activity that this one asked for last. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> follow(from: Activity, expected: Class<A>): A {
        var intent: Intent? = null
        waitUntil("${expected.simpleName} to start") { shadowOf(from).peekNextStartedActivity()?.let { intent = it } != null }
        val next = shadowOf(from).nextStartedActivity
        check(next.component?.className == expected.name) { "started ${next.component?.className}, not ${expected.name}" }
        return Robolectric.buildActivity(expected, next).setup().get()
    }

    /** Starts the app from its launcher and follows it to the screen it routes to. */
    fun <A : Activity> launch(expected: Class<A>): A {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        passTime(2_000)
        return follow(splash, expected)
    }

    /**
     * Logs in through the Login screen, as a user would, and returns the main screen it opens.
     */
    fun login(username: String = "andi", password: String = "andi123"): MainActivity {
        val login = launch(LoginActivity::class.java)
        waitUntil("a device id") { SPUtils.getInstance().get("deviceIdPref", "").isNotEmpty() }
        login.findViewById<EditText>(R.id.usernameET).setText(username)
        login.findViewById<EditText>(R.id.passwordET).setText(password)
        login.findViewById<EditText>(R.id.codeET).setText("MVK01")
        login.findViewById<View>(R.id.loginButton).tap()
        return follow(login, MainActivity::class.java).also { runEnqueuedWork() }
    }

    /**
     * Runs the work the app has enqueued, as the platform would once its constraints (a connected
     * network) are met, and waits until it has finished.
     */
    fun runEnqueuedWork() {
        val workManager = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().forEach { driver.setAllConstraintsMet(it.id) }
        waitUntil("enqueued work to finish") {
            workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING)).get().isEmpty()
        }
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Taps the positive button of the material dialog showing now. */
    fun confirmMaterialDialog() {
        val dialog = latestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun View.tap() {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
