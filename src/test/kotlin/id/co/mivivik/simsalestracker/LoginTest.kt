/*
 * Drives the login screen through its views and checks what a login leaves behind: the stored
 * session flags, the activity started next, the server's message on a wrong password and the
 * device-change prompt. Each test fills the form through submit and then polls with waitUntil,
 * because the request and the screen change happen asynchronously. The assertions compare against
 * the preferences read through SPUtils and the activity starts Robolectric records.
 */
package id.co.mivivik.simsalestracker

import android.widget.TextView
import id.co.mivivik.simsalestracker.databinding.ActivityLoginBinding
import id.co.mivivik.simsalestracker.screen.login.LoginActivity
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.utils.SPUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {

    /**
     * Binds the layout root, the first child of the content frame, anew on each call, so every
     * read sees the activity's current views.
     */
    private fun LoginActivity.form() = ActivityLoginBinding.bind(findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))

    private fun LoginActivity.submit(username: String, password: String, code: String) {
        val form = form()
        form.usernameET.setText(username)
        form.passwordET.setText(password)
        form.codeET.setText(code)
        form.loginButton.tap()
    }

    @Test
    fun startRoutesToLoginWhenNobodyIsLoggedIn() {
        val login = launch(LoginActivity::class.java)
        val form = login.form()
        assertEquals("", form.usernameET.text.toString())
        assertTrue(form.appIdTV.text.startsWith("Versi"))
    }

    @Test
    fun loginStoresTheSessionAndOpensMain() {
        val login = launchLogin()

        login.form().loginButton.tap()
        // An empty form is refused before any request, with the error set on the username field.
        assertEquals("Username tidak boleh kosong", login.form().usernameET.error)

        login.submit("andi", "andi123", "MVK01")
        // peekNextStartedActivity only looks at the recorded start; nextStartedActivity on the
        // next line consumes it.
        waitUntil("main to start") { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertTrue(SPUtils.getInstance().get("loginToken", "").isNotEmpty())
        assertTrue(SPUtils.getInstance().get("isloggedin", false))

        // The next start fills the saved credentials in.
        val again = org.robolectric.Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The new activity fills its fields asynchronously, so the username is awaited before the
        // other two are read.
        waitUntil("saved credentials") { again.form().usernameET.text.toString() == "andi" }
        assertEquals("andi123", again.form().passwordET.text.toString())
        assertEquals("MVK01", again.form().codeET.text.toString())
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = launchLogin()
        login.submit("andi", "salah", "MVK01")
        waitUntil("the login error") { latestDialog()?.isShowing == true && latestDialog()?.findViewById<TextView>(android.R.id.message) != null }
        assertEquals("Username atau password salah", latestDialog()!!.findViewById<TextView>(android.R.id.message).text.toString())
        // A rejected login starts no screen.
        assertEquals(null, shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun loginOnASecondDeviceMovesTheAccountOnceConfirmed() {
        // andi is bound to another device first.
        val http = OkHttpClient()
        // Gets a fresh device id straight from the server over HTTP, then authenticates the same
        // account with it in X-Access-DeviceID, so the account is bound to another device before
        // the app logs in.
        val otherDevice = http.newCall(Request.Builder().url(server.v2Url + "new-device").post(FormBody.Builder().build()).build())
            .execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject["device-id"].asString }
        http.newCall(Request.Builder().url(server.v2Url + "authenticate").header("X-Access-DeviceID", otherDevice)
            .post(FormBody.Builder().add("username", "andi").add("password", "andi123").add("code", "MVK01").build()).build()).execute().close()

        val login = launchLogin()
        login.submit("andi", "andi123", "MVK01")
        waitForQuestion("Anda login pada device baru")
        confirmMaterialDialog()
        waitUntil("main to start") { shadowOf(login).peekNextStartedActivity() != null }
        // After the prompt is confirmed, the stored device id is not the one the account was bound
        // to before.
        assertNotEquals(otherDevice, SPUtils.getInstance().get("deviceIdPref", ""))
        assertTrue(SPUtils.getInstance().get("isloggedin", false))
    }
}
