package id.co.mivivik.simsalestracker

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.adevinta.leku.LocationPickerActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaredrummler.materialspinner.MaterialSpinner
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.LocationHelper
import id.co.mivivik.simsalestracker.model.CheckSalesStatusResponse
import id.co.mivivik.simsalestracker.model.singleton.ShortcutMenu
import id.co.mivivik.simsalestracker.screen.assignment.AssignmentActivity
import id.co.mivivik.simsalestracker.screen.assignment.DashboardAssignmentActivity
import id.co.mivivik.simsalestracker.screen.login.LoginActivity
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.screen.profile.ProfileFragment
import id.co.mivivik.simsalestracker.utils.SPUtils
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.time.Duration
import java.util.Collections
import kotlin.math.abs

/**
 * Runs the app under Robolectric against the stand-in server, which starts once per test JVM and
 * is reset to its seed before each test, as the app's own process-wide singletons are.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        /** The exceptions no thread caught since the test began; one fails the test. */
        private val uncaught: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

        /**
         * As on a device, an uncaught exception reaches a default handler (here: it is recorded),
         * so Crashlytics' handler hands it on instead of exiting the test JVM. Set again before each
         * test, as each sandbox has its own list.
         */
        private fun recordUncaught() = Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }

        init {
            recordUncaught()
        }

        val server: StubServer by lazy { StubServer().start().also { it.setSystemProperties() } }

        /** The office of the seed, where the device stands unless a test moves it. */
        const val OFFICE_LAT = -6.2
        const val OFFICE_LNG = 106.816666
    }

    protected val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startFresh() {
        uncaught.clear()
        recordUncaught()
        server.reset()
        (SPUtils::class.java.getDeclaredField("spUtilMap").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Material's snackbar queue outlives the test's looper: a bar left showing would block the next.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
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

    /**
     * Lets the test's last requests come back within it: an answer that arrived during the next test
     * would run there (the main looper outlives a test) and write into that test's fresh state.
     * Then fails the test if a thread crashed during it.
     */
    @After
    fun settle() {
        val end = System.currentTimeMillis() + 10_000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(50)
            quiet = if (Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") }) quiet + 1 else 0
        }
        idle()
        uncaught.firstOrNull()?.let { throw AssertionError("uncaught on a background thread", it) }
    }

    /** The GPS fix the device reports: the last known one, and an update to the listeners registered now. */
    fun placeDevice(latitude: Double, longitude: Double, mock: Boolean = false) {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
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

    /** Lets time pass on the main looper (delays, debounce windows, frames). */
    fun passTime(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    /**
     * Starts, as the system would, the activity that this one asked for last; the opener pauses
     * and, unless it is finishing, stops under it.
     */
    fun <A : Activity> follow(from: Activity, expected: Class<A>): A {
        waitUntil("${expected.simpleName} to start") { shadowOf(from).peekNextStartedActivity() != null }
        val next = shadowOf(from).nextStartedActivity
        check(next.component?.className == expected.name) { "started ${next.component?.className}, not ${expected.name}" }
        controllers[from]?.takeIf { !from.isFinishing }?.pause()?.stop()
        return Robolectric.buildActivity(expected, next).setup().also { controllers[it.get()] = it }.get()
    }

    /** The system re-creates a screen [follow] started, with its saved state, as on a rotation; gives the new one. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> A.recreated(): A {
        val controller = controllers.remove(this)!!.recreate()
        return (controller.get() as A).also { controllers[it] = controller }
    }

    /** The user comes back to a screen [follow] started, once the one it opened has finished. */
    fun comeBack(activity: Activity) {
        controllers.getValue(activity).restart().resume()
    }

    /** Hands the result of a finished screen back to the screen [follow] started it from, which the user is back on. */
    fun Activity.resultFrom(child: Activity) {
        shadowOf(this).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        comeBack(this)
    }

    /** Starts the app from its launcher and follows it to the screen it routes to. */
    fun <A : Activity> launch(expected: Class<A>): A {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().also { controllers[it.get()] = it }.get()
        passTime(2_000)
        return follow(splash, expected)
    }

    /** Starts the app, which routes to the Login screen, and waits until the device has its id. */
    fun launchLogin(): LoginActivity = launch(LoginActivity::class.java).also {
        waitUntil("a device id") { SPUtils.getInstance().get("deviceIdPref", "").isNotEmpty() }
    }

    /**
     * Logs in through the Login screen, as a user would, and returns the main screen it opens,
     * whose location client has the device's fix (the GPS reports again, as it keeps doing).
     */
    fun login(username: String = "andi", password: String = "andi123"): MainActivity {
        val login = launchLogin()
        login.findViewById<EditText>(R.id.usernameET).setText(username)
        login.findViewById<EditText>(R.id.passwordET).setText(password)
        login.findViewById<EditText>(R.id.codeET).setText("MVK01")
        login.findViewById<View>(R.id.loginButton).tap()
        return follow(login, MainActivity::class.java).also {
            placeDevice(OFFICE_LAT, OFFICE_LNG)
            waitUntil("the app's location client to store the fix") { abs(LocationHelper.getLatitude(app) - OFFICE_LAT) < 1e-4 }
            runEnqueuedWork()
        }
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

    /** Waits until the app's v1 client has no request under way, and lets their answers reach the screens. */
    fun waitForRequests(what: String) {
        waitUntil(what) { (ApiV1.getClient().callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
        idle()
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Taps the positive button of the material dialog showing now. */
    fun confirmMaterialDialog() {
        (latestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).tap()
    }

    fun View.tap() {
        performClick()
        idle()
    }

    /**
     * A finger on the view's middle, delivered through its window (the activity's or a dialog's) as
     * the screen does: down, slid [up] pixels upwards if given, then lifted. A focusable field takes
     * the first tap as focus.
     */
    fun View.touch(up: Int = 0) {
        val at = IntArray(2).also { getLocationInWindow(it) }
        val x = at[0] + width / 2f
        val y = at[1] + height / 2f
        val start = SystemClock.uptimeMillis()
        val moves = if (up == 0) 0 else 10
        (0..moves + 1).forEach { step ->
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; moves + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(start, start + step * 20L, action, x, y - up * minOf(step, moves) / 10f, 0)
            rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        passTime(100)
    }

    /** Taps again: the app's click guard takes one tap a second of wall-clock time. */
    fun View.tapAgain() {
        Thread.sleep(1_000)
        tap()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The view and all views inside it. */
    fun View.tree(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    fun View.texts(): List<String> = tree().filterIsInstance<TextView>().map { it.text.toString() }

    /** The texts of the snackbars showing (one that replaces another fades in beside it). */
    fun Activity.snackbars(): List<String> = window.decorView.tree().filter { it.id == com.google.android.material.R.id.snackbar_text }.flatMap { it.texts() }

    fun RecyclerView.data(): List<*> = (adapter as BaseQuickAdapter<*, *>).data

    /** The item of a list on screen that shows the text, once it does. */
    fun Activity.item(listId: Int, text: String): View {
        var found: View? = null
        waitUntil("\"$text\" in the list") {
            found = window.decorView.tree().filter { it.id == listId && it is ViewGroup && it.isShown }
                .flatMap { list -> (0 until (list as ViewGroup).childCount).map { list.getChildAt(it) } }.firstOrNull { text in it.texts() }
            found != null
        }
        return found!!
    }

    /** The row at an adapter position, once the list holds it, scrolled into view. */
    fun RecyclerView.at(position: Int): View {
        waitUntil("row $position") { (adapter?.itemCount ?: 0) > position }
        scrollToPosition(position)
        waitUntil("row $position laid out") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the row at an adapter position (a list takes one tap per half second of the looper's clock). */
    fun RecyclerView.tapItem(position: Int) {
        val row = at(position)
        passTime(600)
        row.tap()
    }

    /** Taps Home's grid entry with this title, once the sale status (which may drop an entry) has settled the grid. */
    fun MainActivity.openHome(title: String) {
        waitUntil("the sale status") { SPUtils.getInstance().getObj("SALES_STATUS", CheckSalesStatusResponse::class.java) != null }
        val grid = findViewById<RecyclerView>(R.id.homeRv)
        waitUntil("$title on Home") { grid.data().any { (it as ShortcutMenu).title == title } }
        grid.tapItem(grid.data().indexOfFirst { (it as ShortcutMenu).title == title })
    }

    fun <A : Activity> MainActivity.openHome(title: String, expected: Class<A>): A {
        openHome(title)
        return follow(this, expected)
    }

    /** Home's "Penugasan" opens the assignments; the GPS reports on, so the screen's own listener has the fix too. */
    fun MainActivity.openAssignments(): AssignmentActivity =
        openHome("Penugasan", AssignmentActivity::class.java).also { placeDevice(OFFICE_LAT, OFFICE_LNG) }

    /**
     * Checks in at a store through the app's path (Home, Penugasan, the store's row, the camera's
     * photo) and returns the store's dashboard once the store (its assignment id) has arrived.
     */
    fun checkedInDashboard(main: MainActivity = login(), store: String = "Toko Sumber Rejeki"): DashboardAssignmentActivity {
        val assignments = main.openAssignments()
        assignments.item(R.id.storeRV, store).tap()
        assignments.takePhoto()
        return follow(assignments, DashboardAssignmentActivity::class.java).also { waitForRequests("the store") }
    }

    /** Taps the dashboard menu with this title and follows it to its screen. */
    fun <A : Activity> Activity.open(menu: String, expected: Class<A>): A {
        item(R.id.recyclerView, menu).tap()
        return follow(this, expected)
    }

    /** Opens the Profile tab of the main screen. */
    fun MainActivity.profileTab(): ProfileFragment {
        findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_profile
        waitUntil("the profile tab") { supportFragmentManager.fragments.any { it is ProfileFragment && it.isResumed } }
        return supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().first()
    }

    /** Confirms the alert dialog once it shows. */
    fun confirmAlert() {
        waitUntil("the alert") { (latestDialog() as? AlertDialog)?.isShowing == true }
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
    }

    /** Waits for the material dialog whose message starts so. */
    fun waitForQuestion(message: String) = waitUntil("the question \"$message\"") {
        (latestDialog() as? MaterialDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message)
            ?.text?.startsWith(message) == true
    }

    /** Chooses an entry of a dropdown field, once it offers it, as a tap on that row of its popup does. */
    fun AutoCompleteTextView.choose(position: Int) {
        waitUntil("entry $position offered") { (adapter?.count ?: 0) > position }
        showDropDown()
        val list = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }

    fun AutoCompleteTextView.choose(text: String) {
        waitUntil("\"$text\" offered") { (0 until (adapter?.count ?: 0)).any { adapter.getItem(it).toString() == text } }
        choose((0 until adapter.count).first { adapter.getItem(it).toString() == text })
    }

    /** Picks an entry of a material spinner through its dropdown list (which leaves out the one selected). */
    fun MaterialSpinner.select(label: String) {
        if (getItems<Any>()[selectedIndex].toString() == label) return
        expand()
        val list = listView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        passTime(100)
    }

    /** A photo as a camera or the gallery leaves it: a small JPEG file. */
    fun photo(): File = File(app.cacheDir, "photo${System.nanoTime()}.jpg").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Whether the screen shows the (black) test photo in this view's middle, rather than the grey placeholder or a cover. */
    fun View.showsPhoto(): Boolean {
        val screen = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888).also { rootView.draw(Canvas(it)) }
        val at = IntArray(2).also { getLocationInWindow(it) }
        return screen.getPixel(at[0] + width / 2, at[1] + height / 2) and 0xFFFFFF < 0x202020
    }

    /** The intent this activity started last for a result, once it has. */
    fun Activity.startedForResult(expected: Class<*>? = null): Intent {
        waitUntil("an activity started for a result") { shadowOf(this).peekNextStartedActivityForResult() != null }
        val started = shadowOf(this).nextStartedActivityForResult.intent
        shadowOf(this).nextStartedActivity
        expected?.let { assertEquals(it.name, started.component?.className) }
        return started
    }

    /** Answers the camera or picker this activity started last with a new photo, its path under [pathExtra]. */
    fun Activity.answerWithPhoto(pathExtra: String, expected: Class<*>? = null): File {
        val started = startedForResult(expected)
        val file = photo()
        shadowOf(this).receiveResult(started, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra(pathExtra, file.absolutePath))
        idle()
        return file
    }

    /** The capture screen hands back a photo. */
    fun Activity.takePhoto() = answerWithPhoto("FILE_PATH")

    /** The image picker hands back a photo. */
    fun Activity.pickImage() = answerWithPhoto(ImagePicker.EXTRA_FILE_PATH, ImagePickerActivity::class.java)

    /** Starts the activity [from] started last for a result, lets [act] work it until it finishes with RESULT_OK, and hands that back. */
    fun <A : Activity> answer(from: Activity, expected: Class<A>, act: (A) -> Unit) {
        val started = from.startedForResult(expected)
        val activity = Robolectric.buildActivity(expected, started).setup().get()
        act(activity)
        waitUntil("${expected.simpleName} to finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        shadowOf(from).receiveResult(started, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        idle()
    }

    /** The location picker shows where it starts; its one button hands that position back. */
    fun Activity.answerLocationPicker() = answer(this, LocationPickerActivity::class.java) {
        it.window.decorView.tree().filterIsInstance<Button>().single().tap()
    }
}
