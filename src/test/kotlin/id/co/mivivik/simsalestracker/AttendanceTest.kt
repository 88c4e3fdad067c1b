/*
 * Robolectric tests that drive the attendance flows (clock-in, clock-out, sick, day off, overtime,
 * leave and the two history screens) by tapping real views and then checking the rows the test
 * server stored. Each test seeds server.state where it needs to, logs in, and opens the Attendance
 * tab, a request screen or a profile card. It then answers dialogs and started activities through
 * inherited helpers, waits for the success alert, and reads back records filtered by type. Photo
 * steps depend on capturePhoto writing a JPEG to the path the capture screen asked the camera for
 * before the result comes back. Time-dependent UI is moved on with passTime and waitUntil instead
 * of sleeping.
 */
package id.co.mivivik.simsalestracker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.date.DatePicker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.nareshchocha.filepickerlibrary.ui.ImageCaptureActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.co.mivivik.simsalestracker.screen.attendance.AttendanceFragment
import id.co.mivivik.simsalestracker.screen.attendance.AttendanceMapActivity
import id.co.mivivik.simsalestracker.screen.attendance.leave.RequestLeaveActivity
import id.co.mivivik.simsalestracker.screen.attendance.overtime.RequestOverTimeActivity
import id.co.mivivik.simsalestracker.screen.historyattendance.HistoryAttendanceActivity
import id.co.mivivik.simsalestracker.screen.historyovertime.HistoryOvertimeActivity
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar

/**
 * The assertions check the stored server rows as JSON objects as well as the visible cards, toasts
 * and alerts.
 */
class AttendanceTest : AppTest() {

    /** Opens the Attendance tab; a mock location provider's fix arrives first when asked. */
    private fun MainActivity.attendanceTab(mock: Boolean = false): AttendanceFragment {
        if (mock) placeDevice(OFFICE_LAT, OFFICE_LNG, mock = true)
        // Selecting the bottom-nav item swaps the fragment in; passTime(100) lets that transaction
        // and the fragment's first callbacks run before the container is read.
        findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_absen
        passTime(100)
        // The cast throws if the container still holds another fragment, so a failed tab switch
        // stops the test here.
        return supportFragmentManager.findFragmentById(R.id.containerFragments) as AttendanceFragment
    }

    /** The capture screen asks the camera for a photo; the camera writes one where it was told. */
    private fun capturePhoto(from: Activity) = answer(from, ImageCaptureActivity::class.java) { capture ->
        val camera = capture.startedForResult()
        // The camera intent must carry EXTRA_OUTPUT; the !! fails the test if the capture screen
        // did not set it.
        @Suppress("DEPRECATION") val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // content://<package>.provider/external_files/<path under the app's external files>
        File(capture.getExternalFilesDir(null), output.pathSegments.drop(1).joinToString("/")).outputStream().use {
            // A 4×4 ARGB bitmap compressed to JPEG at quality 90 gives a small but real image
            // file, not an empty one.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result returns RESULT_OK with no data Intent, so the capture screen must find the
        // photo at the output Uri it chose. That is why the file is written first.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null)
    }

    /**
     * One tap on the time field opens the picker with this title; the hour wheel turns twelve rows
     * and the OK shown on screen hands its middle row back. Gives the hour picked.
     */
    private fun AttendanceFragment.pickTime(field: TextView, title: String): Int {
        // The touch opens the picker as a child fragment of this fragment, tagged with the field's
        // view id as a string, which the next line relies on.
        field.touch()
        val picker = childFragmentManager.findFragmentByTag(field.id.toString())!!.requireView()
        assertEquals(title, picker.findViewById<TextView>(R.id.snap_time_picker_text_view_title).text.toString())
        // The field text must parse as a LocalTime such as 09:00; its hour decides which way the
        // wheel turns.
        val shown = LocalTime.parse(field.text).hour
        val hours = picker.findViewById<RecyclerView>(R.id.snap_time_picker_recycler_view_hour)
        // Twelve row heights move the wheel by twelve hours, and the direction keeps it inside 0
        // to 23. From 9 it scrolls down to 21; from 15 it scrolls up to 3.
        hours.scrollBy(0, hours.getChildAt(0).height * if (shown < 12) 12 else -12)
        val ok = picker.findViewById<View>(R.id.snap_time_picker_button_confirm)
        // getGlobalVisibleRect returns false when the button is clipped off screen, so this checks
        // that OK can be reached, not only that it exists.
        assertTrue("OK on screen", ok.getGlobalVisibleRect(Rect()))
        ok.tap()
        // This matches the scroll above in both cases: (9 + 12) % 24 = 21 and (15 + 12) % 24 = 3.
        return (shown + 12) % 24
    }

    /**
     * Gives null when the latest dialog is missing, is not an AlertDialog, has been dismissed or
     * has no message view, so it can be polled before the alert appears.
     */
    private fun alertMessage(): String? = (latestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * The quoted message becomes the waitUntil description, so a timeout names the alert that
     * never showed.
     */
    private fun waitForAlert(message: String) = waitUntil("the alert \"$message\"") { alertMessage() == message }

    /**
     * Keeps only the attendance rows whose type column matches, such as attendance, sick, off,
     * overtime or leave; tests take last() as the row just created.
     */
    private fun records(type: String) = server.state.records("attendances").filter { it["type"].asString == type }

    /**
     * Seeds an open attendance for today for the given user: clocked in at midnight, late,
     * approved and with no clock-out. The tab therefore opens in its clocked-in state.
     */
    private fun clockedInToday(userId: Int) = server.state.add(
        "attendances", "user_id" to userId, "type" to "attendance", "date" to LocalDate.now().toString(),
        "clock_in" to "${LocalDate.now()} 00:00:00", "clock_out" to null, "late" to true, "status" to "approve",
    )

    /**
     * Goes through the whole late path: map screen, lateness question, reason dialog with its two
     * validations, then the photo. It then checks the stored reason, photo path and distance.
     */
    @Test
    fun clockInAtTheOfficeLateWithMapAndPhoto() {
        val main = login()
        val tab = main.attendanceTab()
        assertEquals(View.VISIBLE, tab.binding.cvAttIn.visibility)
        assertEquals(View.GONE, tab.binding.cvAttOut.visibility)
        assertEquals(View.GONE, tab.binding.cvAttOverTime.visibility)
        // Waits for both the check result and the enabled card, so the tap is not made while the
        // check is still loading.
        waitUntil("today's clock-in check") { tab.mCheckClockIn != null && tab.binding.cvAttIn.isEnabled }

        tab.binding.cvAttIn.tap()
        // The map screen is answered by pressing its next button, which hands control back to the
        // fragment.
        answer(main, AttendanceMapActivity::class.java) { map ->
            map.findViewById<View>(R.id.nextBtn).tap()
        }
        waitForQuestion("Anda terlambat masuk")
        confirmMaterialDialog()

        // Once the lateness question is confirmed, the reason dialog is the newest dialog.
        val late = latestDialog()!!
        val submit = late.findViewById<View>(R.id.submitButton)
        // Submitting with nothing filled in trips the missing-reason check first, before the
        // description is looked at.
        submit.tap()
        assertEquals("Alasan terlambat belum dipilih", toast())
        val reasons = late.findViewById<AutoCompleteTextView>(R.id.spinnerLate)
        // Index 1 is the reason that the stored late_reason later shows as "Keperluan Keluarga".
        reasons.choose(1)
        submit.tapAgain()
        assertEquals("Deskripsi tidak boleh kosong", toast())
        late.findViewById<TextView>(R.id.etDescLate).text = "Ban bocor"
        // With both reason and description set, submit goes on to the photo step answered below.
        submit.tapAgain()

        capturePhoto(main)
        waitForAlert("Absen masuk sukses")
        val record = records("attendance").last()
        // The stored reason joins the chosen reason and the typed description with " : ".
        assertEquals("Keperluan Keluarga : Ban bocor", record["late_reason"].asString)
        // Only the files/ prefix of the stored photo path is checked, since the rest depends on
        // the upload.
        assertTrue(record["image"].asString.startsWith("files/"))
        assertTrue(record["distance"].asInt < 200)
        confirmAlert()
        // Confirming the success alert starts MainActivity again; follow picks up that started
        // activity.
        follow(main, MainActivity::class.java)
    }

    /**
     * This user clocks in on time, so no map, lateness question or photo appears, and the stored
     * row has late false and a JSON null image.
     */
    @Test
    fun clockInOnTimeWithoutMapOrPhotoThenTheCardsMoveOn() {
        val main = login("budi", "budi123")
        val tab = main.attendanceTab()
        waitUntil("today's clock-in check") { tab.mCheckClockIn != null && tab.binding.cvAttIn.isEnabled }
        tab.binding.cvAttIn.tap()
        waitForAlert("Absen masuk sukses")
        val record = records("attendance").last()
        assertEquals(false, record["late"].asBoolean)
        assertTrue(record["image"].isJsonNull)
        confirmAlert()

        // The new MainActivity is followed and queued work is run before the tab is reopened, so
        // the tab reads the state after the clock-in.
        val again = follow(main, MainActivity::class.java).also { runEnqueuedWork() }.attendanceTab()
        waitUntil("the clock-out card") { again.binding.cvAttOut.visibility == View.VISIBLE }
        assertEquals(View.GONE, again.binding.cvAttIn.visibility)
        // After clock-in, the clock-in card gives way to the clock-out and overtime cards.
        assertEquals(View.VISIBLE, again.binding.cvAttOverTime.visibility)
    }

    /**
     * With a mock location, the tab warns by toast on opening, and each action card then shows the
     * same blocking alert instead of starting anything.
     */
    @Test
    fun fakeGpsBlocksTheAttendanceActions() {
        val tab = login().attendanceTab(mock = true)
        assertEquals("Fake GPS terdeteksi.", toast())
        waitUntil("today's clock-in check") { tab.mCheckClockIn != null }
        tab.binding.cvAttIn.tap()
        assertEquals("Aplikasi tidak bisa digunakan saat kamu memakai Fake GPS.", alertMessage())
        confirmAlert()
        tab.binding.cvAttSick.tap()
        assertEquals("Aplikasi tidak bisa digunakan saat kamu memakai Fake GPS.", alertMessage())
        // Neither tap started an activity, so the block happens before any screen is opened.
        assertEquals(null, shadowOf(tab.requireActivity()).peekNextStartedActivity())
    }

    /**
     * The seeded open record makes the out card available. The first dialog warns that the time is
     * not valid, and the second asks for the reason in its input field.
     */
    @Test
    fun clockOutEarlyWithAReason() {
        clockedInToday(1)
        val main = login()
        val tab = main.attendanceTab()
        assertEquals(View.GONE, tab.binding.cvAttIn.visibility)
        assertEquals(View.VISIBLE, tab.binding.cvAttOut.visibility)
        assertEquals(View.VISIBLE, tab.binding.cvAttOverTime.visibility)

        tab.binding.cvAttOut.tap()
        waitForQuestion("Jam keluar tidak valid")
        confirmMaterialDialog()
        (latestDialog() as MaterialDialog).getInputField().setText("Antar anak ke dokter")
        // Confirming the input dialog sends the typed text, which is stored as early_leave_reason.
        confirmMaterialDialog()
        waitForAlert("Absen keluar sukses")
        val record = records("attendance").last()
        assertEquals("Antar anak ke dokter", record["early_leave_reason"].asString)
        // Only the date part of clock_out is checked, since its time follows the clock.
        assertTrue(record["clock_out"].asString.startsWith(LocalDate.now().toString()))
    }

    /**
     * An empty description is refused with a toast while the dialog stays open. The app then asks
     * for the doctor's note photo before sending.
     */
    @Test
    fun reportSickWithTheDoctorsNote() {
        val main = login()
        val tab = main.attendanceTab()
        tab.binding.cvAttSick.tap()
        val dialog = latestDialog()!!
        dialog.findViewById<View>(R.id.btnSubmit).tap()
        assertEquals("Deskripsi tidak boleh kosong", toast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.etDescSick).text = "Demam tinggi"
        dialog.findViewById<View>(R.id.btnSubmit).tapAgain()
        waitForQuestion("Foto surat sakit diperlukan")
        confirmMaterialDialog()
        capturePhoto(main)
        waitForAlert("Pengajuan sakit berhasil")
        // The row is stored with type sick, holding the typed description and the uploaded photo
        // path.
        val record = records("sick").last()
        assertEquals("Demam tinggi", record["description"].asString)
        assertTrue(record["image"].asString.startsWith("files/"))
    }

    /**
     * The day-off dialog needs only a description, and the row is stored with type off.
     */
    @Test
    fun requestADayOff() {
        val tab = login("budi", "budi123").attendanceTab()
        tab.binding.cvAttPermitt.tap()
        val dialog = latestDialog()!!
        dialog.findViewById<TextView>(R.id.etDescPermit).text = "Urusan keluarga"
        dialog.findViewById<View>(R.id.btnSubmit).tap()
        waitForAlert("Pengajuan izin/off berhasil")
        assertEquals("Urusan keluarga", records("off").last()["description"].asString)
    }

    /**
     * Overtime from the card needs an open clock-in, hence the seeded record. Both times are
     * changed through the picker and must show the hour pickTime reports.
     */
    @Test
    fun requestOvertimeFromTheCard() {
        clockedInToday(1)
        val tab = login().attendanceTab()
        tab.binding.cvAttOverTime.tap()
        val dialog = latestDialog()!!
        val timeIn = dialog.findViewById<TextView>(R.id.tvAttTimeIn)
        val timeOut = dialog.findViewById<TextView>(R.id.tvAttTimeOut)
        // pickTime returns the hour it expected, and the field must show that hour after OK.
        assertEquals(tab.pickTime(timeIn, "Pilih Jam Mulai"), LocalTime.parse(timeIn.text).hour)
        assertEquals(tab.pickTime(timeOut, "Pilih Jam Selesai"), LocalTime.parse(timeOut.text).hour)
        dialog.findViewById<TextView>(R.id.etDescOut).text = "Stock opname"
        dialog.findViewById<View>(R.id.submitButton).tap()
        waitForAlert("Pengajuan lembur berhasil")
        val record = records("overtime").last()
        assertEquals("Stock opname", record["description"].asString)
        assertEquals("pending", record["status"].asString)
        // The stored clock_in holds the picked start time as HH:mm plus :00, after the space that
        // follows the date.
        assertTrue(record["clock_in"].asString.contains(" ${timeIn.text}:00"))
    }

    /**
     * One tap on the date field opens two date dialogs in turn: start, then end.
     */
    @Test
    fun requestLeaveFromTheCard() {
        val tab = login().attendanceTab()
        tab.binding.cvAttLeave.tap()
        val dialog = latestDialog()!!
        dialog.findViewById<View>(R.id.tvAttDate).performClick()
        // passTime lets the first date dialog appear before it is confirmed.
        passTime(100)
        confirmMaterialDialog() // start date: today
        confirmMaterialDialog() // end date: today
        val period = dialog.findViewById<TextView>(R.id.tvAttDate).text.toString()
        // The field shows the period as start and end joined by " s.d. "; the period text doubles
        // as the failure message.
        assertTrue(period, period.contains(" s.d. "))
        dialog.findViewById<TextView>(R.id.etDescLate).text = "Acara keluarga & pindahan"
        dialog.findViewById<View>(R.id.submitButton).tap()
        waitForAlert("Pengajuan cuti berhasil")
        val record = records("leave").last()
        // With both dates left at today, the stored date is today.
        assertEquals(LocalDate.now().toString(), record["date"].asString)
        assertEquals("Acara keluarga & pindahan", record["description"].asString)
    }

    /**
     * Overtime on its own screen, including a recreation while the start time picker is open.
     */
    @Test
    fun requestOvertimeOnItsOwnScreen() {
        val main = login()
        val controller = Robolectric.buildActivity(RequestOverTimeActivity::class.java, Intent(main, RequestOverTimeActivity::class.java)).setup()
        // The screen shows a progress dialog while it loads the overtime limits; the wait ends
        // once the latest dialog is no longer showing.
        waitUntil("the overtime limits") { latestDialog()?.isShowing == false } // the progress dialog closed
        controller.get().findViewById<View>(R.id.tilDateStart).tap()
        // Confirming the start date opens the time picker tagged StartClockIn.
        confirmMaterialDialog()
        // Re-created on a rotation, the time picker has lost its listener, so it closes.
        val screen = controller.recreate().get()
        waitUntil("the overtime limits again") { latestDialog()?.isShowing == false }
        // After recreation the picker must be gone, so the flow starts over on the new screen.
        assertNull(screen.supportFragmentManager.findFragmentByTag("StartClockIn"))
        screen.findViewById<View>(R.id.tilDateStart).tap()
        confirmMaterialDialog() // start date today, within H+3
        // The start time is confirmed at the picker's default position.
        screen.supportFragmentManager.findFragmentByTag("StartClockIn")!!.requireView().findViewById<View>(R.id.snap_time_picker_button_confirm).tap()
        screen.findViewById<View>(R.id.tilDateEnd).tap()
        (latestDialog() as MaterialDialog).findViewById<DatePicker>(com.afollestad.materialdialogs.datetime.R.id.datetimeDatePicker)
            .setDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }, true)
        // With the end date moved to tomorrow, confirming opens the end time picker tagged
        // StartClockEnd.
        confirmMaterialDialog()
        screen.supportFragmentManager.findFragmentByTag("StartClockEnd")!!.requireView().findViewById<View>(R.id.snap_time_picker_button_confirm).tap()
        screen.findViewById<TextView>(R.id.descInput).text = "Pengiriman barang"
        // Tapping the no-picture area starts the capture screen that capturePhoto then answers.
        screen.findViewById<View>(R.id.noPictureRL).tap()
        capturePhoto(screen)
        screen.findViewById<View>(R.id.submitButton).tap()
        waitForAlert("Pengajuan lembur berhasil")
        val record = records("overtime").last()
        // The end time picker was confirmed untouched, and the assertion expects that to be stored
        // as midnight on tomorrow's date.
        assertEquals("${LocalDate.now().plusDays(1)} 00:00:00", record["clock_out"].asString)
        assertTrue(record["image"].asString.startsWith("files/"))
    }

    /**
     * Checks the range limits the date pickers get from the chosen leave kind, then files a
     * one-day leave.
     */
    @Test
    fun requestLeaveOnItsOwnScreen() {
        val main = login()
        val screen = Robolectric.buildActivity(RequestLeaveActivity::class.java, Intent(main, RequestLeaveActivity::class.java)).setup().get()
        val kinds = screen.findViewById<AutoCompleteTextView>(R.id.spinnerKindLeave)
        // Waits until the kind list has loaded exactly two kinds.
        waitUntil("the leave kinds") { kinds.adapter?.count == 2 }
        kinds.choose(1) // Cuti Khusus: quota 3, from 3 days back (H+3) or from 2 days ahead (H-2)
        // "3 hari" is the chosen kind's remaining quota of three days.
        waitUntil("the remaining days") { screen.findViewById<TextView>(R.id.tvRemainingLeave).text.toString() == "3 hari" }
        screen.findViewById<View>(R.id.tilDateStart).tap()
        val start = screen.supportFragmentManager.findFragmentByTag("DPD_START") as DatePickerDialog
        // The start picker reaches back three days; on the 10th, the earliest selectable date is
        // the 7th.
        assertEquals(LocalDate.now().minusDays(3).dayOfYear, start.minDate.get(Calendar.DAY_OF_YEAR))
        val tomorrow = LocalDate.now().plusDays(1)
        // Calendar months start at 0, hence monthValue - 1. Tomorrow must lie outside the start
        // picker's range.
        assertTrue(start.isOutOfRange(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth))
        start.requireDialog().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).tap() // today
        screen.findViewById<View>(R.id.tilDateEnd).tap()
        // The end picker is found by its fragment tag once the start has been set to today.
        val end = screen.supportFragmentManager.findFragmentByTag("DPD_END") as DatePickerDialog
        assertEquals(LocalDate.now().plusDays(2).dayOfYear, end.maxDate.get(Calendar.DAY_OF_YEAR)) // 3 days, both ends counted
        end.requireDialog().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).tap() // today
        screen.findViewById<View>(R.id.noPictureRL).tap()
        capturePhoto(screen)
        screen.findViewById<View>(R.id.submitButton).tap()
        waitForAlert("Pengajuan Cuti kamu berhasil dikirim")
        val record = records("leave").last()
        // Index 1 in the kind list is stored as leave_kind_id 2.
        assertEquals("2", record["leave_kind_id"].asString)
        // Start and end both today make a one-day leave ending today.
        assertEquals(LocalDate.now().toString(), record["end_date"].asString)
    }

    /**
     * Runs beforeTap after the profile tab is open but before the card is tapped, so a test can
     * change server state just before the screen loads.
     */
    private fun MainActivity.openFromProfile(card: Int, beforeTap: () -> Unit = {}) {
        profileTab()
        beforeTap()
        findViewById<View>(card).tap()
    }

    /**
     * Eleven rows for user 2 fill one page of ten and a second page of one; the previous year then
     * has none.
     */
    @Test
    fun attendanceHistoryByMonthPagedAndEmpty() {
        repeat(11) {
            // Clock-in times run from 08:00 to 08:10, one per record, formatted from the repeat
            // index through %02d.
            server.state.add("attendances", "user_id" to 2, "type" to "attendance", "date" to LocalDate.now().toString(),
                "clock_in" to "${LocalDate.now()} 08:%02d:00".format(it), "clock_out" to "${LocalDate.now()} 17:00:00",
                "late" to false, "name" to "Kantor Pusat Jakarta", "status" to "approve")
        }
        val main = login("budi", "budi123")
        main.openFromProfile(R.id.cvAttHistory)
        val history = follow(main, HistoryAttendanceActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.attendanceRV)
        waitUntil("the first page") { list.data().size == 10 }
        // Scrolling to the last loaded item asks for the next page; passTime(400) lets the scroll
        // settle before the wait.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        passTime(400)
        waitUntil("the second page") { list.data().size == 11 }

        val years = history.findViewById<MaterialSpinner>(R.id.yearSpinner)
        years.performClick()
        years.listView.performItemClick(null, 0, 0) // last year
        // An empty year hides the list, and the state layout shows "Tidak ada data".
        waitUntil("the empty state") { list.visibility == View.GONE && stateText(history) == "Tidak ada data" }
    }

    /**
     * The first load fails because the server has lost the session; a retry with the session
     * restored shows the single pending overtime.
     */
    @Test
    fun overtimeHistoryShowsErrorThenRetries() {
        server.state.add("attendances", "user_id" to 2, "type" to "overtime", "date" to LocalDate.now().toString(),
            "clock_in" to "${LocalDate.now()} 17:00:00", "clock_out" to "${LocalDate.now()} 19:00:00",
            "description" to "Stock opname", "name" to "Lembur", "status" to "pending")
        val main = login("budi", "budi123")
        // toMap copies the sessions, so they survive the clear made just before the card tap.
        val sessions = server.state.sessions.toMap()
        main.openFromProfile(R.id.cvAttOverTime) { server.state.sessions.clear() } // the server forgets the session
        val history = follow(main, HistoryOvertimeActivity::class.java)
        // btn_retry may not exist until the error layout is shown, hence the ?. call.
        waitUntil("the error state") { history.findViewById<View>(R.id.btn_retry)?.isShown == true }
        // Putting the copied sessions back lets the retry's request pass the session check again.
        server.state.sessions.putAll(sessions)
        history.findViewById<View>(R.id.btn_retry).tap()
        val list = history.findViewById<RecyclerView>(R.id.rvOvertime)
        waitUntil("the overtimes") { list.data().size == 1 && list.isShown }
        // Lets the row binding finish before its text is read.
        passTime(100)
        // The stored status pending is shown with a capital letter.
        assertEquals("Pending", list.getChildAt(0).findViewById<TextView>(R.id.tvOvertimeStatus).text.toString())
        assertEquals("Stock opname", list.getChildAt(0).findViewById<TextView>(R.id.tvDesc).text.toString())
    }

    /**
     * Returns the text of the first visible TextView directly under stateLayout, or null when none
     * is shown; nested views are not searched.
     */
    private fun stateText(activity: Activity): String? {
        val layout = activity.findViewById<android.view.ViewGroup>(R.id.stateLayout)
        return (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull { it.isShown }?.text?.toString()
    }
}
