/*
 * Tests documentation and surveys under Robolectric against the test server. It adds a
 * documentation entry and views it read-only, answers a general survey in eleven question types,
 * and answers a store survey from a checked-in dashboard. Surveys go one page at a time: page()
 * waits for a question number to load in the host's frameContainer. answerPage() then taps Next on
 * the empty page to see that type's check from the checks map, fills the page and sends it.
 * Per-type helpers drive the photo picker, the location picker and the signature pad. Each test
 * ends by reading the records the server holds and the progress the list screens show.
 */
package id.co.mivivik.simsalestracker

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import id.co.mivivik.simsalestracker.databinding.FragmentAnswerQuestionBinding
import id.co.mivivik.simsalestracker.model.singleton.StoreMenu
import id.co.mivivik.simsalestracker.screen.documentation.AddDocumentActivity
import id.co.mivivik.simsalestracker.screen.documentation.DocumentationsActivity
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.int

/** Company documentation and general surveys from Home, and store surveys from a checked-in store's dashboard. */
class SurveyTest : AppTest() {

    /** The question page showing now, once question [number] has loaded. */
    private fun page(host: FragmentActivity, number: Int): FragmentAnswerQuestionBinding {
        // The binding is captured inside the wait so that the page which met the condition is the
        // one returned.
        var page: FragmentAnswerQuestionBinding? = null
        waitUntil("question $number") {
            // Binds whatever fragment frameContainer holds at this moment, since the host swaps
            // fragments between questions; the result is null while none is shown.
            page = host.supportFragmentManager.findFragmentById(R.id.frameContainer)?.view?.let { FragmentAnswerQuestionBinding.bind(it) }
            // A page counts only when its number matches and its total is filled in, so a page
            // left from the previous question is not taken.
            page?.let { it.tvTotalAnswer.text == "Question $number" && it.tvTotalQuestion.text.isNotEmpty() } == true
        }
        // The wait only ends once page is set, so !! here can only fail if the wait itself gives
        // up.
        return page!!
    }

    /**
     * Maps each question type to the toast shown when Next is tapped with no answer; several types
     * share the same message.
     */
    private val checks = mapOf(
        "text" to "Jawaban tidak boleh kosong", "textarea" to "Jawaban tidak boleh kosong", "number" to "Jawaban belum dipilih",
        "radio-box" to "Jawaban belum dipilih", "option-box" to "Jawaban belum dipilih", "check-box" to "Jawaban belum dipilih",
        "date" to "Tanggal belum dipilih", "image" to "Foto belum di pilih", "signature-image" to "Foto belum di pilih",
        "location" to "Lokasi belum di set", "image-with-location" to "Lokasi belum di set",
    )

    /** Next with nothing given shows the type's check; then the page is answered as a user would and sent. */
    private fun answerPage(host: FragmentActivity, page: FragmentAnswerQuestionBinding, type: String) {
        page.btnNext.tap()
        // The type is passed as the assertion message, so a failure names the question type; a
        // type missing from checks maps to null and fails.
        assertEquals(type, checks[type], toast())
        when (type) {
            "text" -> page.includedText.etText.setText("Siti Aminah")
            "textarea" -> page.includedTextArea.etTextArea.setText("Tambah pilihan warna")
            "number" -> page.includedNumber.etOnlyNumber.setText("3")
            "radio-box" -> page.includedCb.rvCheckBox.tapRow(0)
            "check-box" -> listOf(0, 2).forEach { page.includedCb.rvCheckBox.tapRow(it) }
            "option-box" -> page.includedOptionBox.tvAutoCompl.choose(1)
            "date" -> {
                page.includedDate.layoutDate.tap()
                // The date dialog's preset date is accepted as it stands.
                confirmMaterialDialog()
            }
            "image" -> pickPhoto(host, page)
            "location" -> pickLocation(host, page)
            "image-with-location" -> {
                // The position is set first; with only the position, Next still refuses because
                // the photo is missing.
                pickLocation(host, page)
                page.btnNext.tapAgain()
                assertEquals("Foto belum di pilih", toast())
                pickPhoto(host, page)
            }
            "signature-image" -> sign(host, page)
        }
        // A repeat tap on Next uses tapAgain, as for every second tap on the same button in these
        // tests.
        page.btnNext.tapAgain()
    }

    /** Taps an option row and waits for it to show as chosen. */
    private fun RecyclerView.tapRow(position: Int) {
        // The row's view holder must already be laid out, or !! fails.
        findViewHolderForAdapterPosition(position)!!.itemView.tap()
        // Returns only once that row's cbChecked reads checked.
        waitUntil("option $position chosen") { findViewHolderForAdapterPosition(position)?.itemView?.findViewById<CheckBox>(R.id.cbChecked)?.isChecked == true }
    }

    /** The image picker hands back a photo file. */
    private fun pickPhoto(host: Activity, page: FragmentAnswerQuestionBinding) {
        // The photo picker is opened from layoutPickImage in the included location layout.
        page.includedLocation.layoutPickImage.tap()
        host.pickImage()
    }

    /** The location picker (Leku) shows where it starts and hands that position back. */
    private fun pickLocation(host: Activity, page: FragmentAnswerQuestionBinding) {
        page.includedLocation.cvLocation.tap()
        host.answerLocationPicker()
        // tvLocation becomes visible once a position has been handed back.
        assertEquals(View.VISIBLE, page.includedLocation.tvLocation.visibility)
    }

    /** The signature pad: a stroke, then Simpan hands the drawing's file back. */
    private fun sign(host: Activity, page: FragmentAnswerQuestionBinding) {
        page.includedLocation.layoutPickImage.tap()
        // The lambda drives the SignatureActivity that the tap started.
        answer(host, SignatureActivity::class.java) { pad ->
            val view = pad.window.decorView.tree().filterIsInstance<SignatureView>().first()
            // Down, move and up form one stroke from (10,10) to (60,60), so the pad has something
            // drawn before it is saved.
            listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f).forEach { (action, at) ->
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
            }
            // The save button is found by its text, Simpan.
            pad.window.decorView.tree().filterIsInstance<Button>().first { it.text == "Simpan" }.tap()
        }
    }

    /**
     * !! fails if the row is not laid out.
     */
    private fun RecyclerView.rowText(position: Int, id: Int) = findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    /**
     * Waits both for data() to hold count items and for the last item's view holder to exist, so
     * rowText can read any row afterwards.
     */
    private fun RecyclerView.waitForRows(count: Int) = waitUntil("$count rows") { data().size == count && findViewHolderForAdapterPosition(count - 1) != null }

    @Test
    fun documentationIsAddedWithItsChecksAndShownReadOnly() {
        val docs = login().openHome("Dokumentasi", DocumentationsActivity::class.java)
        val list = docs.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the documentation list") { list.adapter!!.itemCount > 0 && list.data().isNotEmpty() }

        docs.findViewById<View>(R.id.fabAdd).tap()
        val add = follow(docs, AddDocumentActivity::class.java)
        val category = add.findViewById<AutoCompleteTextView>(R.id.categorySpinner)
        // The two categories come from Room and fill the spinner asynchronously.
        waitUntil("the categories from Room") { category.adapter?.count == 2 }

        val submit = add.findViewById<View>(R.id.submitButton)
        // Each submit shows the first unmet check in turn: title, description, category, then at
        // least one photo.
        submit.tap()
        assertEquals("Title tidak boleh kosong", toast())
        add.findViewById<EditText>(R.id.titleET).setText("Kunjungan pasar")
        submit.tapAgain()
        assertEquals("Deskripsi tidak boleh kosong", toast())
        add.findViewById<EditText>(R.id.descET).setText("Pasar Minggu")
        submit.tapAgain()
        assertEquals("Kategori belum dipilih", toast())
        // Index 1 is the second category, shown as Laporan and saved as category_id 2.
        category.choose(1)
        assertEquals("Laporan", category.text.toString())
        submit.tapAgain()
        assertEquals("Foto harus ada, minimal 1 foto", toast())

        add.findViewById<View>(R.id.ivAddImage).tap()
        add.takePhoto()
        submit.tapAgain()
        waitUntil("the save") { add.isFinishing }
        // The form closes with RESULT_OK once the server has accepted the entry.
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        val saved = server.state.records("documentations").last()
        assertEquals(2, saved.int("category_id"))
        assertEquals(1, saved.getAsJsonArray("images").size())

        comeBack(docs)
        waitUntil("the list with the new one") { list.data().size == 2 }
        // Row 0 is expected to be the new entry; it opens in the same AddDocumentActivity,
        // read-only.
        list.tapItem(0)
        val view = follow(docs, AddDocumentActivity::class.java)
        waitUntil("the saved documentation") { view.findViewById<EditText>(R.id.titleET).text.toString() == "Kunjungan pasar" }
        assertEquals("Laporan", view.findViewById<AutoCompleteTextView>(R.id.categorySpinner).text.toString())
        assertFalse(view.findViewById<View>(R.id.titleET).isEnabled)
        assertEquals(View.GONE, view.findViewById<View>(R.id.submitButton).visibility)
        assertEquals(1, view.findViewById<RecyclerView>(R.id.imagesRV).adapter!!.itemCount)
    }

    @Test
    fun generalSurveyIsAnsweredInEveryQuestionTypeWithItsChecks() {
        val assignments = login().openHome("Survei", SurveyAssignmentActivity::class.java)
        val assignmentList = assignments.findViewById<RecyclerView>(R.id.recyclerView)
        assignmentList.waitForRows(2)
        // tvTotalAnswer and tvTotalQuestion hold the answer count and the slash-prefixed total
        // separately.
        assertEquals("0", assignmentList.rowText(0, R.id.tvTotalAnswer))
        assertEquals("/5", assignmentList.rowText(0, R.id.tvTotalQuestion))
        assignmentList.tapItem(0)

        val sheets = follow(assignments, SurveyActivity::class.java)
        val sheetList = sheets.findViewById<RecyclerView>(R.id.recyclerView)
        sheetList.waitForRows(1)
        // The existing sheet has 3 of the 11 questions answered; these are the same eleven types
        // answered below.
        assertEquals("3", sheetList.rowText(0, R.id.tvTotalAnswer))
        assertEquals("/11", sheetList.rowText(0, R.id.tvTotalQuestion))
        sheets.findViewById<View>(R.id.fabAdd).tap()
        // Adding a sheet asks for confirmation before AnswerQuestionActivity opens.
        confirmAlert()

        val answering = follow(sheets, AnswerQuestionActivity::class.java)
        // The order must match the survey's question order, because page i+1 is answered as
        // types[i].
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
            answerPage(answering, page(answering, i + 1), type)
        }
        // The activity finishes after the eleventh answer is sent.
        waitUntil("the last answer") { answering.isFinishing }

        val sheet = server.state.records("survey_answers").last().getAsJsonObject("answers")
        // answers is keyed by question number as a string; question 6 is the check-box, where rows
        // 0 and 2 were tapped, and its stored options are 7 and 9.
        assertEquals(11, sheet.size())
        assertEquals("[7,9]", sheet.getAsJsonObject("6").get("options").toString())
        // Question 11, the signature, stores a path that starts with files/.
        assertTrue(sheet.getAsJsonObject("11").get("image").asString.startsWith("files/"))
        comeBack(sheets)
        // The new sheet is expected as row 0, showing 11 answers.
        waitUntil("the new sheet's progress") { sheetList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvTotalAnswer)?.text == "11" }
        sheetList.tapItem(0)
        val questions = follow(sheets, SurveyQuestionsActivity::class.java)
        waitUntil("the progress") { questions.findViewById<TextView>(R.id.txtProgress).text == "11/11" }
        // Re-created on a rotation, the list does not open the added sheet a second time.
        assertNull(shadowOf(sheets.recreated()).peekNextStartedActivity())
    }

    @Test
    fun storeSurveyIsAnsweredAtACheckedInStore() {
        val dashboard = checkedInDashboard()
        val menu = dashboard.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the store's menu") { menu.data().isNotEmpty() }
        // The Survei row is found by its title rather than by a fixed position.
        menu.tapItem(menu.data().indexOfFirst { (it as StoreMenu).title == "Survei" })
        val surveys = follow(dashboard, SurveyStoreActivity::class.java)
        val surveyList = surveys.findViewById<RecyclerView>(R.id.recyclerView)
        surveyList.waitForRows(1)
        surveyList.tapItem(0)

        val sheets = follow(surveys, SurveyStoreDetailActivity::class.java)
        sheets.findViewById<View>(R.id.fabAdd).tap()
        confirmAlert()
        val answering = follow(sheets, AnswerSurveyStoreActivity::class.java)
        // The store survey has four questions, answered in this order.
        listOf("text", "radio-box", "number", "image").forEachIndexed { i, type -> answerPage(answering, page(answering, i + 1), type) }
        waitUntil("the last answer") { answering.isFinishing }

        val sheet = server.state.records("survey_answers").last()
        // The sheet is tied to store 1, where the check-in happened.
        assertEquals(1, sheet.int("store_id"))
        assertEquals(4, sheet.getAsJsonObject("answers").size())
        comeBack(sheets)
        val sheetList = sheets.findViewById<RecyclerView>(R.id.recyclerView)
        sheetList.waitForRows(1)
        // The sheet list is re-read after coming back, and row 0 is expected to be the new sheet
        // with its 4 answers.
        assertEquals("4", sheetList.rowText(0, R.id.tvTotalAnswer))
        sheetList.tapItem(0)
        val questions = follow(sheets, QuestionSurveyStoreActivity::class.java)
        waitUntil("the progress") { questions.findViewById<TextView>(R.id.txtProgress).text == "4/4" }
    }
}
