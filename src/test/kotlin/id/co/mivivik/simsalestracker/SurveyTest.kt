package id.co.mivivik.simsalestracker

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import com.adevinta.leku.LocationPickerActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import id.co.mivivik.simsalestracker.databinding.FragmentAnswerQuestionBinding
import id.co.mivivik.simsalestracker.model.singleton.ShortcutMenu
import id.co.mivivik.simsalestracker.model.singleton.StoreMenu
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.screen.assignment.DashboardAssignmentActivity
import id.co.mivivik.simsalestracker.screen.documentation.AddDocumentActivity
import id.co.mivivik.simsalestracker.screen.documentation.DocumentationsActivity
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.screen.signature.SignatureActivity
import id.co.mivivik.simsalestracker.screen.signature.SignatureView
import id.co.mivivik.simsalestracker.screen.survey.answer.SurveyActivity
import id.co.mivivik.simsalestracker.screen.survey.answerquestion.AnswerQuestionActivity
import id.co.mivivik.simsalestracker.screen.survey.assignment.SurveyAssignmentActivity
import id.co.mivivik.simsalestracker.screen.survey.question.SurveyQuestionsActivity
import id.co.mivivik.simsalestracker.screen.surveystore.SurveyStoreActivity
import id.co.mivivik.simsalestracker.screen.surveystore.answer.AnswerSurveyStoreActivity
import id.co.mivivik.simsalestracker.screen.surveystore.detail.SurveyStoreDetailActivity
import id.co.mivivik.simsalestracker.screen.surveystore.question.QuestionSurveyStoreActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.int
import java.io.File

/** Issue 12: company documentation (J40), general surveys (J41) and store surveys (J31). */
class SurveyTest : AppTest() {

    private fun <A : Activity> startedFrom(from: Activity, expected: Class<A>): ActivityController<A> {
        waitUntil("${expected.simpleName} to start") { shadowOf(from).peekNextStartedActivity() != null }
        val next = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, next.component?.className)
        return Robolectric.buildActivity(expected, next).setup()
    }

    /** Taps the Home grid entry with this title. */
    private fun MainActivity.openHome(title: String) {
        val grid = findViewById<RecyclerView>(R.id.homeRv)
        waitUntil("the home menu") { (grid.adapter as BaseQuickAdapter<*, *>).data.any { (it as ShortcutMenu).title == title } }
        grid.tapItem((grid.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as ShortcutMenu).title == title })
    }

    private fun RecyclerView.tapItem(position: Int) {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        passTime(600)
        findViewHolderForAdapterPosition(position)!!.itemView.tap()
    }

    /** The device is online: the work MainActivity enqueued for a connected network (the sync worker W1) runs. */
    private fun networkUp() {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().forEach { driver.setAllConstraintsMet(it.id) }
    }

    /** A second tap on a view the app's click helper guards: it takes taps a second apart (wall clock). */
    private fun View.tapAgain() {
        Thread.sleep(1_000)
        tap()
    }

    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** A photo as a camera or the gallery leaves it: a small JPEG file. */
    private fun photo(): File = File(app.cacheDir, "photo_${System.nanoTime()}.jpg").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The question page showing now, once question [number] has loaded. */
    private fun page(host: FragmentActivity, number: Int): FragmentAnswerQuestionBinding {
        var page: FragmentAnswerQuestionBinding? = null
        waitUntil("question $number") {
            page = host.supportFragmentManager.findFragmentById(R.id.frameContainer)?.view?.let { FragmentAnswerQuestionBinding.bind(it) }
            page?.let { it.tvTotalAnswer.text == "Question $number" && it.tvTotalQuestion.text.isNotEmpty() } == true
        }
        return page!!
    }

    private val checks = mapOf(
        "text" to "Jawaban tidak boleh kosong", "textarea" to "Jawaban tidak boleh kosong", "number" to "Jawaban belum dipilih",
        "radio-box" to "Jawaban belum dipilih", "option-box" to "Jawaban belum dipilih", "check-box" to "Jawaban belum dipilih",
        "date" to "Tanggal belum dipilih", "image" to "Foto belum di pilih", "signature-image" to "Foto belum di pilih",
        "location" to "Lokasi belum di set", "image-with-location" to "Lokasi belum di set",
    )

    /** Next with nothing given shows the type's check; then the page is answered as a user would and sent. */
    private fun answer(host: FragmentActivity, page: FragmentAnswerQuestionBinding, type: String) {
        page.btnNext.tap()
        assertEquals(type, checks[type], lastToast())
        when (type) {
            "text" -> page.includedText.etText.setText("Siti Aminah")
            "textarea" -> page.includedTextArea.etTextArea.setText("Tambah pilihan warna")
            "number" -> page.includedNumber.etOnlyNumber.setText("3")
            "radio-box" -> page.includedCb.rvCheckBox.tapRow(0)
            "check-box" -> listOf(0, 2).forEach { page.includedCb.rvCheckBox.tapRow(it) }
            "option-box" -> page.includedOptionBox.tvAutoCompl.choose(1)
            "date" -> {
                page.includedDate.layoutDate.tap()
                confirmMaterialDialog()
            }
            "image" -> pickPhoto(host, page)
            "location" -> pickLocation(host, page)
            "image-with-location" -> {
                pickLocation(host, page)
                page.btnNext.tapAgain()
                assertEquals("Foto belum di pilih", lastToast())
                pickPhoto(host, page)
            }
            "signature-image" -> sign(host, page)
        }
        page.btnNext.tapAgain()
    }

    /** Taps an option row and waits for it to show as chosen. */
    private fun RecyclerView.tapRow(position: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.tap()
        waitUntil("option $position chosen") { findViewHolderForAdapterPosition(position)?.itemView?.findViewById<CheckBox>(R.id.cbChecked)?.isChecked == true }
    }

    private fun AutoCompleteTextView.choose(position: Int) {
        tap()
        listSelection = position
        performCompletion()
    }

    /** The image picker hands back a photo file. */
    private fun pickPhoto(host: Activity, page: FragmentAnswerQuestionBinding) {
        page.includedLocation.layoutPickImage.tap()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, started.intent.component?.className)
        val file = photo()
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra(ImagePicker.EXTRA_FILE_PATH, file.path))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The location picker (Leku) shows where it starts and hands that position back. */
    private fun pickLocation(host: Activity, page: FragmentAnswerQuestionBinding) {
        page.includedLocation.cvLocation.tap()
        answerFrom(host, LocationPickerActivity::class.java) { picker -> picker.window.decorView.first<Button>().tap() }
        assertEquals(View.VISIBLE, page.includedLocation.tvLocation.visibility)
    }

    /** The signature pad: a stroke, then Simpan hands the drawing's file back. */
    private fun sign(host: Activity, page: FragmentAnswerQuestionBinding) {
        page.includedLocation.layoutPickImage.tap()
        answerFrom(host, SignatureActivity::class.java) { pad ->
            val view = pad.window.decorView.first<SignatureView>()
            listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f).forEach { (action, at) ->
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
            }
            pad.window.decorView.all<Button>().first { it.text == "Simpan" }.tap()
        }
    }

    /** Runs the activity the host started for a result, then hands its result back to the host. */
    private fun <A : Activity> answerFrom(host: Activity, expected: Class<A>, use: (A) -> Unit) {
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(expected.name, started.intent.component?.className)
        val child = Robolectric.buildActivity(expected, started.intent).setup().get()
        use(child)
        assertEquals(Activity.RESULT_OK, shadowOf(child).resultCode)
        shadowOf(host).receiveResult(started.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.tree(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    private inline fun <reified V : View> View.all(): List<V> = tree().filterIsInstance<V>()

    private inline fun <reified V : View> View.first(): V = all<V>().first()

    private fun RecyclerView.rowText(position: Int, id: Int) = findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    private fun RecyclerView.waitForRows(count: Int) = waitUntil("$count rows") { (adapter as BaseQuickAdapter<*, *>).data.size == count && findViewHolderForAdapterPosition(count - 1) != null }

    @Test
    fun documentationIsAddedWithItsChecksAndShownReadOnly() {
        val main = login()
        networkUp()
        main.openHome("Dokumentasi")
        val docs = startedFrom(main, DocumentationsActivity::class.java)
        val list = docs.get().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the documentation list") { list.adapter!!.itemCount > 0 && (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }

        docs.get().findViewById<View>(R.id.fabAdd).tap()
        val add = startedFrom(docs.get(), AddDocumentActivity::class.java).get()
        val category = add.findViewById<AutoCompleteTextView>(R.id.categorySpinner)
        waitUntil("the categories from Room") { category.adapter?.count == 2 }

        val submit = add.findViewById<View>(R.id.submitButton)
        submit.tap()
        assertEquals("Title tidak boleh kosong", lastToast())
        add.findViewById<EditText>(R.id.titleET).setText("Kunjungan pasar")
        submit.tapAgain()
        assertEquals("Deskripsi tidak boleh kosong", lastToast())
        add.findViewById<EditText>(R.id.descET).setText("Pasar Minggu")
        submit.tapAgain()
        assertEquals("Kategori belum dipilih", lastToast())
        category.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        category.listSelection = 1
        category.performCompletion()
        assertEquals("Laporan", category.text.toString())
        submit.tapAgain()
        assertEquals("Foto harus ada, minimal 1 foto", lastToast())

        add.findViewById<View>(R.id.ivAddImage).tap()
        val camera = shadowOf(add).nextStartedActivityForResult
        val shot = photo()
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)).putExtra("FILE_PATH", shot.path))
        shadowOf(Looper.getMainLooper()).idle()
        submit.tapAgain()
        waitUntil("the save") { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        val saved = server.state.records("documentations").last()
        assertEquals(2, saved.int("category_id"))
        assertEquals(1, saved.getAsJsonArray("images").size())

        docs.pause().resume()
        waitUntil("the list with the new one") { (list.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        list.tapItem(0)
        val view = startedFrom(docs.get(), AddDocumentActivity::class.java).get()
        waitUntil("the saved documentation") { view.findViewById<EditText>(R.id.titleET).text.toString() == "Kunjungan pasar" }
        assertEquals("Laporan", view.findViewById<AutoCompleteTextView>(R.id.categorySpinner).text.toString())
        assertFalse(view.findViewById<View>(R.id.titleET).isEnabled)
        assertEquals(View.GONE, view.findViewById<View>(R.id.submitButton).visibility)
        assertEquals(1, view.findViewById<RecyclerView>(R.id.imagesRV).adapter!!.itemCount)
    }

    @Test
    fun generalSurveyIsAnsweredInEveryQuestionTypeWithItsChecks() {
        val main = login()
        main.openHome("Survei")
        val assignments = startedFrom(main, SurveyAssignmentActivity::class.java).get()
        val assignmentList = assignments.findViewById<RecyclerView>(R.id.recyclerView)
        assignmentList.waitForRows(2)
        assertEquals("0", assignmentList.rowText(0, R.id.tvTotalAnswer))
        assertEquals("/5", assignmentList.rowText(0, R.id.tvTotalQuestion))
        assignmentList.tapItem(0)

        val sheets = startedFrom(assignments, SurveyActivity::class.java)
        val sheetList = sheets.get().findViewById<RecyclerView>(R.id.recyclerView)
        sheetList.waitForRows(1)
        assertEquals("3", sheetList.rowText(0, R.id.tvTotalAnswer))
        assertEquals("/11", sheetList.rowText(0, R.id.tvTotalQuestion))
        sheets.get().findViewById<View>(R.id.fabAdd).tap()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()

        val answering = startedFrom(sheets.get(), AnswerQuestionActivity::class.java).get()
        val types = listOf("text", "textarea", "number", "radio-box", "option-box", "check-box", "date", "image", "location", "image-with-location", "signature-image")
        types.forEachIndexed { i, type ->
            if (i == 1) {
                // Previous goes back to the answered first question: it shows its answer, and Next moves on without sending it again.
                page(answering, 2).btnPrev.tap()
                val first = page(answering, 1)
                assertEquals("Siti Aminah", first.includedText.etText.text.toString())
                assertTrue(first.overlay.isShown)
                first.btnNext.tap()
            }
            answer(answering, page(answering, i + 1), type)
        }
        waitUntil("the last answer") { answering.isFinishing }

        val sheet = server.state.records("survey_answers").last().getAsJsonObject("answers")
        assertEquals(11, sheet.size())
        assertEquals("[7,9]", sheet.getAsJsonObject("6").get("options").toString())
        assertTrue(sheet.getAsJsonObject("11").get("image").asString.startsWith("files/"))
        sheets.pause().resume()
        waitUntil("the new sheet's progress") { sheetList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvTotalAnswer)?.text == "11" }
        sheetList.tapItem(0)
        val questions = startedFrom(sheets.get(), SurveyQuestionsActivity::class.java).get()
        waitUntil("the progress") { questions.findViewById<TextView>(R.id.txtProgress).text == "11/11" }
    }

    @Test
    fun storeSurveyIsAnsweredAtACheckedInStore() {
        login()
        // Check-in at store 1 and the assignment list belong to issue 9 and do not run here yet (v1 callbacks
        // arrive off the main thread): the check-in is posted as the app posts it, and the dashboard opened
        // as the list's row opens it.
        val image = photo().asRequestBody("image/jpeg".toMediaType())
        val checkIn = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", User.getToken(app))
            .addFormDataPart("imei", User.getIMEI(app)).addFormDataPart("location_type", "2").addFormDataPart("store_id", "1")
            .addFormDataPart("latitude", "-6.201").addFormDataPart("longitude", "106.8175").addFormDataPart("image", "in.jpg", image).build()
        OkHttpClient().newCall(Request.Builder().url(server.v1Url + "attendances").post(checkIn).build()).execute().use { assertTrue(it.isSuccessful) }
        val dashboard = Robolectric.buildActivity(DashboardAssignmentActivity::class.java, Intent(app, DashboardAssignmentActivity::class.java).putExtra("storeId", 1)).setup().get()

        val menu = dashboard.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the store's menu") { (menu.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        menu.tapItem((menu.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as StoreMenu).title == "Survei" })
        val surveys = startedFrom(dashboard, SurveyStoreActivity::class.java).get()
        val surveyList = surveys.findViewById<RecyclerView>(R.id.recyclerView)
        surveyList.waitForRows(1)
        surveyList.tapItem(0)

        val sheets = startedFrom(surveys, SurveyStoreDetailActivity::class.java)
        sheets.get().findViewById<View>(R.id.fabAdd).tap()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        val answering = startedFrom(sheets.get(), AnswerSurveyStoreActivity::class.java).get()
        listOf("text", "radio-box", "number", "image").forEachIndexed { i, type -> answer(answering, page(answering, i + 1), type) }
        waitUntil("the last answer") { answering.isFinishing }

        val sheet = server.state.records("survey_answers").last()
        assertEquals(1, sheet.int("store_id"))
        assertEquals(4, sheet.getAsJsonObject("answers").size())
        sheets.pause().resume()
        val sheetList = sheets.get().findViewById<RecyclerView>(R.id.recyclerView)
        sheetList.waitForRows(1)
        assertEquals("4", sheetList.rowText(0, R.id.tvTotalAnswer))
        sheetList.tapItem(0)
        val questions = startedFrom(sheets.get(), QuestionSurveyStoreActivity::class.java).get()
        waitUntil("the progress") { questions.findViewById<TextView>(R.id.txtProgress).text == "4/4" }
    }
}
