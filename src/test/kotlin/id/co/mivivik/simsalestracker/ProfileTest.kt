/*
 * Opens the Profile tab after a login and checks what it shows and where its entries lead: user,
 * store and grade, the avatar picker and upload, the password change with its local and server
 * checks, the incentive recap list with its PDF download, and the monthly grading. Native graphics
 * mode makes Robolectric render drawing for real instead of shadowing it. Period screens are
 * driven through choosePeriod, which selects the year and month spinners by text using the months
 * list. Asynchronous loads are awaited with waitUntil before asserting.
 */
package id.co.mivivik.simsalestracker

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaredrummler.materialspinner.MaterialSpinner
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.screen.grading.GradingActivity
import id.co.mivivik.simsalestracker.screen.incentive.IncentiveActivity
import id.co.mivivik.simsalestracker.screen.incentive.IncentiveAdapter
import id.co.mivivik.simsalestracker.screen.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.YearMonth

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest : AppTest() {

    /**
     * Month names indexed from zero, so a YearMonth's month sits at monthValue - 1; March, value
     * 3, is index 2, "Maret". They serve both for choosing spinner items and for expected period
     * labels.
     */
    private val months = listOf("Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember")

    /**
     * Reads a TextView under the fragment's view by id as a String; requireView throws if the
     * fragment has no view.
     */
    private fun ProfileFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** Picks a period on the month and year spinners, as a user taps their dropdowns. */
    private fun Activity.choosePeriod(period: YearMonth) {
        // The year is selected before the month, each by its displayed text.
        findViewById<MaterialSpinner>(R.id.yearSpinner).select(period.year.toString())
        findViewById<MaterialSpinner>(R.id.monthSpinner).select(months[period.monthValue - 1])
    }

    @Test
    fun profileShowsTheUserStoreGradeAndVersion() {
        val profile = login().profileTab()
        // Name, store and grade arrive separately, so all three are awaited before the exact
        // values are compared.
        waitUntil("the profile, store and grade") { profile.text(R.id.gradingTV) == "A" && profile.text(R.id.tokoTV).isNotEmpty() && profile.text(R.id.nameTV).isNotEmpty() }
        assertEquals("Andi Saputra", profile.text(R.id.nameTV))
        assertEquals("andi", profile.text(R.id.usernameTV))
        assertEquals("Jakarta Selatan", profile.text(R.id.branchTV))
        assertEquals("Toko Sumber Rejeki", profile.text(R.id.tokoTV))
        assertTrue(profile.text(R.id.tvVersion).startsWith("Versi : "))
    }

    @Test
    fun pickedAvatarIsUploadedAndTheProfileShowsIt() {
        val main = login()
        val profile = main.profileTab()
        waitUntil("the profile") { profile.text(R.id.nameTV).isNotEmpty() }

        val avatar = profile.requireView().findViewById<View>(R.id.avatarIV)
        avatar.tapAgain()
        // The picker's launch is answered with RESULT_CANCELED and no data, which the app reports
        // in a toast.
        shadowOf(main).receiveResult(main.startedForResult(ImagePickerActivity::class.java), Activity.RESULT_CANCELED, null)
        assertEquals("Cancelled", toast())

        avatar.tapAgain()
        main.pickImage()
        // The upload has finished once the stored avatar URL points under the server's files/
        // path.
        waitUntil("the stored avatar") { User.getAvatarUrl(app).startsWith(server.baseUrl + "files/") }
        val url = User.getAvatarUrl(app)
        waitUntil("the picked photo shown") { avatar.showsPhoto() }

        // The profile, opened again, shows the saved profile and refreshes it with the stored avatar
        // from the server, which the next opening shows.
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_home
        // This opening only brings on the refresh; its view is not checked.
        main.profileTab()
        waitUntil("the refreshed profile") { User.getUserModel()?.avatarUrl == url }
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_home
        // A second round through Home gives a fresh profile view, and that one must show the
        // stored avatar.
        val again = main.profileTab()
        waitUntil("the stored avatar shown") { again.requireView().findViewById<View>(R.id.avatarIV).showsPhoto() }
    }

    /** Opens Change Password from the Profile tab and sends the old password, the new one and its confirmation. */
    private fun changePassword(confirmation: String): ChangePasswordActivity {
        val main = login()
        main.profileTab().requireView().findViewById<View>(R.id.llChangePassword).tap()
        val screen = follow(main, ChangePasswordActivity::class.java)
        // The old and new passwords are fixed here, so callers vary only the confirmation.
        screen.findViewById<TextView>(R.id.oldPasswordET).text = "andi123"
        screen.findViewById<TextView>(R.id.newPasswordET).text = "rahasia9"
        screen.findViewById<TextView>(R.id.confirmPasswordET).text = confirmation
        screen.findViewById<View>(R.id.submitButton).tap()
        // The screen is returned without waiting, so each caller decides whether it should finish
        // or stay open.
        return screen
    }

    @Test
    fun changedPasswordIsTheOneThatLogsIn() {
        val screen = changePassword("rahasia9")
        // A finishing screen marks a successful change.
        waitUntil("the change") { screen.isFinishing }
        assertEquals("Password Berhasil dirubah", toast())

        // Clearing the SIMPREF preferences drops the local session, so the login that follows must
        // authenticate afresh with the new password.
        app.getSharedPreferences("SIMPREF", 0).edit().clear().commit()
        login("andi", "rahasia9")
    }

    @Test
    fun passwordChangeChecksTheConfirmationAndTheOldPassword() {
        val screen = changePassword("rahasia8")
        // The mismatch toast is read with no wait, so the confirmation is checked before any
        // request is sent.
        assertEquals("Konfirmasi password salah", toast())

        screen.findViewById<TextView>(R.id.oldPasswordET).text = "salah123"
        screen.findViewById<TextView>(R.id.confirmPasswordET).text = "rahasia9"
        screen.findViewById<View>(R.id.submitButton).tap()
        // A wrong old password is refused by the server, hence the wait.
        waitUntil("the server's answer") { toast() == "Password lama salah" }
        // The screen stays open after the refusal.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun incentiveRecapIsListedAndItsPdfDownloadedAndOpened() {
        // Public Downloads under external storage, as on a device (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // Adds a recap for user 1 for the current month, with its period in YearMonth's year-month
        // text form, so this month has a row to download.
        server.state.add("incentives", "user_id" to 1, "period" to YearMonth.now().toString(), "items" to emptyList<Any>())
        val main = login()
        main.profileTab().requireView().findViewById<View>(R.id.cvIncentive).tap()
        val screen = follow(main, IncentiveActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.incentiveRV)
        val now = YearMonth.now()
        // Position 0 is looked up on each call, because the row may be bound or rebound while the
        // list loads.
        fun row() = list.findViewHolderForAdapterPosition(0)?.itemView
        // The label is the month name and then the year, e.g. "Maret" and the year for March.
        waitUntil("this month's recap") { row()?.findViewById<TextView>(R.id.tvPeriode)?.text == "${months[now.monthValue - 1]} ${now.year}" }
        // Two recaps are listed in all.
        assertEquals(2, (list.adapter as IncentiveAdapter).data.size)

        row()!!.findViewById<View>(R.id.ivDownload).tap()
        assertEquals("Unduh Rekap Insentif Andi Saputra ${months[now.monthValue - 1]} ${now.year} ?",
            latestDialog()!!.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString())
        confirmMaterialDialog()
        waitUntil("the success dialog") { (latestDialog() as? MaterialDialog)?.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_title)?.text == "Sukses" }
        // The month in the file name is the plain number, e.g. 3 for March, with no zero padding.
        val pdf = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Rekap_Insentif_Andi Saputra_${now.monthValue}_${now.year}.pdf")
        assertTrue(pdf.length() > 0)
        // Only the downloaded row shows it, and the success dialog shows once.
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivDownload).isShown)
        // Counted over every dialog shown so far, the success dialog appears exactly once.
        assertEquals(1, ShadowDialog.getShownDialogs().count { (it as? MaterialDialog)?.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_title)?.text == "Sukses" })

        (latestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).tap()
        // The started Intent carries the viewing Intent in EXTRA_INTENT, and the checks read that
        // inner one.
        val view = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The PDF is opened through a content URI under the app's provider authority, and the file
        // name is the URI's last segment.
        assertEquals("id.co.mivivik.simsalestracker.provider", view.data!!.authority)
        assertEquals("application/pdf", view.type)
        assertEquals(pdf.name, view.data!!.lastPathSegment)

        // Choosing last month must reload the list with that month's recap at position 0.
        screen.choosePeriod(now.minusMonths(1))
        waitUntil("last month's recap") { row()?.findViewById<TextView>(R.id.tvPeriode)?.text == "${months[now.minusMonths(1).monthValue - 1]} ${now.minusMonths(1).year}" }
    }

    @Test
    fun gradingShowsTheMonthsGradeOrThatThereIsNone() {
        val main = login()
        main.profileTab().requireView().findViewById<View>(R.id.grading_layout).tap()
        val screen = follow(main, GradingActivity::class.java)
        val grade = screen.findViewById<TextView>(R.id.tv_grade)
        // The grade counts as shown only when its text is set and the view is visible.
        waitUntil("this month's grade") { grade.text == "A" && grade.isShown }

        screen.choosePeriod(YearMonth.now().minusMonths(1))
        val state = screen.findViewById<ViewGroup>(R.id.stateLayout)
        // The empty state is the last child of stateLayout, a TextView with the not-found text,
        // and the grade view is hidden meanwhile.
        waitUntil("the empty state") { (state.getChildAt(state.childCount - 1) as? TextView)?.text == "Data tidak ditemukan" }
        assertFalse(grade.isShown)
    }
}
