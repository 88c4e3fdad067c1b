/*
 * Logs in and checks the main screen: the home tab's menus, profile header, clock, target and
 * monthly summary, navigation from home entries, sign-out, a stale session at start, what the
 * background workers leave behind and a push message from arrival to its screen. Home content
 * arrives asynchronously, so each check polls with waitUntil before asserting. Where a test needs
 * a different answer, the server state is changed between steps, as with the blanked quiz link or
 * the reset that drops the session.
 */
package id.co.mivivik.simsalestracker

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.databinding.FragmentHomeBinding
import id.co.mivivik.simsalestracker.databinding.LayoutHomeChildBinding
import id.co.mivivik.simsalestracker.databinding.LayoutHomeParentBinding
import id.co.mivivik.simsalestracker.model.singleton.ShortcutMenu
import id.co.mivivik.simsalestracker.screen.assignment.AssignmentActivity
import id.co.mivivik.simsalestracker.screen.home.HomeAdapter
import id.co.mivivik.simsalestracker.screen.login.LoginActivity
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.service.FirebaseMessageService
import id.co.mivivik.simsalestracker.utils.SPUtils
import id.co.mivivik.simsalestracker.worker.CheckStatusAttendanceWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainTest : AppTest() {

    /**
     * Reads the fragment currently in containerFragments; the !! fails the test when there is
     * none, and requireView throws if it has no view yet.
     */
    private fun FragmentActivity.home(): FragmentHomeBinding =
        FragmentHomeBinding.bind(supportFragmentManager.findFragmentById(R.id.containerFragments)!!.requireView())

    /**
     * The adapter's data needs an unchecked cast to be read as menus; it is read afresh on each
     * call, so polling sees menus added later.
     */
    @Suppress("UNCHECKED_CAST")
    private fun FragmentHomeBinding.menus(): List<ShortcutMenu> = (homeRv.adapter as HomeAdapter).data as List<ShortcutMenu>

    @Test
    fun homeShowsClockProfileAttendanceTargetAndPermittedMenus() {
        val main = login()
        val home = main.home()
        waitUntil("the menus") { home.menus().any { it.title == "Penjualan" } }
        // The order of the eight titles is checked, not only their presence.
        assertEquals(listOf("Absensi", "Penugasan", "Dokumentasi", "Pelanggan", "Survei", "Penjualan", "Target Penjualan", "Quiz"),
            home.menus().map { it.title })
        waitUntil("the profile header") { home.tvFullName.text.isNotEmpty() }
        // The trailing space is part of the expected text.
        assertEquals("Sales Motoris - PT Mivivik Sejahtera ", home.tvJob.text.toString())
        val parent = LayoutHomeParentBinding.bind(home.expandable2.parentLayout)
        waitUntil("the clock") { parent.tvClock.text.isNotEmpty() }
        val child = LayoutHomeChildBinding.bind(home.expandable2.secondLayout)
        waitUntil("the target") { child.tvTotalTargetAll.text.contains("50.000.000") }
        // The header, clock, target and summary fill separately, so each gets its own wait.
        waitUntil("the month's summary") { child.tvTotalSickM.text.toString() == "1" }
    }

    @Test
    fun attendanceOnHomeOpensTheAttendanceTab() {
        val main = login()
        main.openHome("Absensi")
        assertEquals(R.id.navigation_absen, main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }

    @Test
    fun quizOpensTodaysLinkOrTellsThereIsNone() {
        val main = login()
        // Waiting for all eight menus makes sure the Quiz entry exists before it is tapped.
        waitUntil("the menus") { main.home().menus().size == 8 }
        main.openHome("Quiz")
        waitUntil("the browser") { shadowOf(main).peekNextStartedActivity() != null }
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The link is opened as an ACTION_VIEW intent whose data is a web address.
        assertTrue(browser.dataString!!.startsWith("http"))

        // With the user's quiz_link blanked on the server, the second tap must show the alert
        // instead of starting a browser.
        server.state.userByName("andi")!!.addProperty("quiz_link", "")
        main.openHome("Quiz")
        waitUntil("the alert") { latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.startsWith("Link quiz tidak tersedia") == true }
    }

    @Test
    fun signOutEndsTheSessionAndReturnsToLogin() {
        val main = login()
        main.profileTab().requireView().findViewById<View>(R.id.llSignOut).tap()
        confirmMaterialDialog()
        waitUntil("the login screen") { shadowOf(main).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertEquals(false, SPUtils.getInstance().get("isloggedin", false))
        // Signing out also ends the session on the server, leaving none.
        assertTrue(server.state.sessions.isEmpty())
    }

    @Test
    fun expiredSessionAtStartLogsOut() {
        login()
        // Resetting the server drops the session whose token the app still holds, so starting
        // MainActivity again routes to login and clears isloggedin.
        server.reset()
        val main = launch(MainActivity::class.java)
        waitUntil("the login screen") { shadowOf(main).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertEquals(false, SPUtils.getInstance().get("isloggedin", false))
    }

    @Test
    fun workersFillRoomAndPostTodaysStatus() {
        login()
        // runBlocking lets the plain test method wait on the DAO call; a product with id 1 in Room
        // shows the database was filled after login.
        val products = runBlocking { AppDatabase.instance.productDao.getById(1) }
        assertEquals(1, products.id)
        // A non-null value shows today's attendance status was posted.
        assertNotNull(CheckStatusAttendanceWorker.checkAttendanceToday.value)
    }

    @Test
    fun pushIsStoredNotifiedListedAndOpensItsScreen() {
        val main = login("budi", "budi123")
        // Robolectric creates the service, and the message is handed to it directly; type "1" is
        // the one the assertions tie to AssignmentActivity.
        val service = Robolectric.buildService(FirebaseMessageService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app").addData("title", "Penugasan baru")
            .addData("message", "Kunjungi Toko Maju Jaya").addData("type", "1").build())
        // single fails the test unless exactly one notification was posted on the "default"
        // channel.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single { it.channelId == "default" }
        assertEquals(AssignmentActivity::class.java.name,
            shadowOf(shadowOf(posted.contentIntent).savedIntent).intentClass.name)

        shadowOf(main).clickMenuItem(R.id.action_notification)
        val notifications = follow(main, NotificationsActivity::class.java)
        val list = notifications.findViewById<RecyclerView>(R.id.notificationRV)
        // The stored push is listed as the only row.
        waitUntil("the notification") { list.childCount == 1 }
        list.getChildAt(0).tap()
        assertEquals(AssignmentActivity::class.java.name, shadowOf(notifications).nextStartedActivity.component?.className)
    }
}
