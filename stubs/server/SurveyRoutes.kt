// Stand-in server: surveys (SurveyAssignmentActivity through AnswerQuestionActivity) and store surveys
// (SurveyStoreActivity through AnswerSurveyStoreActivity). A survey in "surveys" holds numbered questions
// of the types AnswerQuestionFragment shows; the user is assigned surveys ("survey_assignments", or
// "survey_store_assignments" for store surveys) with a target of answer sheets; each sheet in
// "survey_answers" keeps the answers by question id. A sheet is complete when every question is answered.
package stubserver

import com.google.gson.JsonObject

object SurveyRoutes : Routes {
    private const val SHEETS = "survey_answers"

    private class Kind(val store: Boolean, val list: String, val assignments: String, val sheets: String, val questions: String, val answer: String)

    private val KINDS = listOf(
        Kind(false, "survey", "survey_assignments", "survey-answer", "questions", "question-answer"),
        Kind(true, "survey-store", "survey_store_assignments", "survey-store-answer", "questions-store", "question-store-answer"),
    )

    override fun register(router: Router) {
        for (k in KINDS) {
            router.get(Api.V2, k.list) { c -> page(c.state.mine(k.assignments, c.user).map { assignmentData(c, k, it) }, c.int("page")) }

            // A general survey's sheets by survey-assignment-id; a store survey's by survey-id and store-id.
            router.get(Api.V2, k.sheets) { c ->
                val sheets = if (k.store) {
                    val assignment = storeAssignment(c, c.int("survey-id"))
                    val storeId = c.int("store-id") ?: fail(422, "store-id wajib diisi")
                    sheets(c, k).filter { it.int("survey_id") == assignment.int("survey_id") && it.int("store_id") == storeId }
                } else {
                    val assignment = assignment(c, k, c.int("survey-assignment-id"))
                    sheets(c, k).filter { it.int("assignment_id") == assignment.int("id") }
                }
                page(sheets.reversed().map { sheetData(c, it) }, c.int("page"))
            }

            // A new, empty answer sheet.
            router.post(Api.V2, k.list) { c ->
                val assignment = if (k.store) storeAssignment(c, c.int("survey-id")) else assignment(c, k, c.int("survey-assignment-id"))
                if (assignment.str("end_date")!! < c.state.today().toString()) fail(422, "Survei sudah berakhir")
                val storeId = if (!k.store) null else {
                    val store = StoreRoutes.store(c, c.int("store-id") ?: fail(422, "store-id wajib diisi"))
                    StoreRoutes.assignmentFor(c, store.int("id")!!) ?: fail(422, "${store.str("name")} tidak ada di penugasan kamu")
                    store.int("id")
                }
                val sheet = c.state.add(
                    SHEETS, "user_id" to c.user.int("id"), "survey_id" to assignment.int("survey_id"),
                    "assignment_id" to assignment.int("id"), "store_id" to storeId,
                    "created_date" to c.state.now().format(DATE_TIME), "answers" to JsonObject(),
                )
                mapOf("survey-answer-id" to sheet.int("id"), "message" to "Survei ditambahkan")
            }

            // The sheet's questions in number order with their answered flags; answered and total count the sheet.
            router.get(Api.V2, k.questions) { c ->
                val sheet = sheet(c, k, c.int("survey-answer-id"))
                if (k.store && c.int("store-id") != sheet.int("store_id")) fail(404, "Survei toko tidak ditemukan")
                val answers = sheet.obj("answers")!!
                val questions = questions(c, sheet).map { mapOf("question" to it.str("question"), "answered" to answers.has(it.int("id").toString())) }
                page(questions, c.int("page")) + ("answered" to answers.size())
            }

            router.get(Api.V2, k.answer) { c ->
                val sheet = sheet(c, k, c.int("survey-answer-id"))
                val questions = questions(c, sheet)
                val number = c.int("number") ?: fail(422, "number wajib diisi")
                val q = questions.getOrNull(number - 1) ?: fail(404, "Pertanyaan tidak ditemukan")
                val answer = sheet.obj("answers")!!.obj(q.int("id").toString())
                mapOf(
                    "current_number" to number, "total" to questions.size,
                    "next_question" to questions.getOrNull(number)?.str("question"),
                    "prev_question" to questions.getOrNull(number - 2)?.str("question"),
                    "data" to mapOf(
                        "question-id" to q.int("id"), "question" to q.str("question"), "type" to q.str("type"),
                        "options" to q.objects("options").map { mapOf("id" to it.int("id"), "survey_question_id" to q.int("id"), "option" to it.str("option")) },
                        "answer" to answer?.let { answerData(c, q, it) },
                    ),
                )
            }

            // survey-answer-id, question-id and the parts of the question's type; a new answer replaces the old.
            router.post(Api.V2, k.answer) { c ->
                val sheet = sheet(c, k, c.int("survey-answer-id"))
                val q = questions(c, sheet).firstOrNull { it.int("id") == c.int("question-id") } ?: fail(404, "Pertanyaan tidak ditemukan")
                sheet.obj("answers")!!.add(q.int("id").toString(), answer(c, q))
                mapOf("message" to "Jawaban tersimpan")
            }
        }
    }

    private fun assignment(c: Call, k: Kind, id: Int?) =
        c.state.mine(k.assignments, c.user).firstOrNull { it.int("id") == id } ?: fail(404, "Survei tidak ditemukan")

    /** Store surveys are named by their survey-id. */
    private fun storeAssignment(c: Call, surveyId: Int?) =
        c.state.mine("survey_store_assignments", c.user).firstOrNull { it.int("survey_id") == surveyId } ?: fail(404, "Survei tidak ditemukan")

    private fun sheets(c: Call, k: Kind) = c.state.mine(SHEETS, c.user).filter { (it.int("store_id") != null) == k.store }

    private fun sheet(c: Call, k: Kind, id: Int?) = sheets(c, k).firstOrNull { it.int("id") == id } ?: fail(404, "Lembar survei tidak ditemukan")

    private fun survey(c: Call, id: Int?) = c.state.records("surveys").first { it.int("id") == id }

    private fun questions(c: Call, sheet: JsonObject) = survey(c, sheet.int("survey_id")).objects("questions").sortedBy { it.int("number") }

    private fun complete(c: Call, sheet: JsonObject) = sheet.obj("answers")!!.size() == questions(c, sheet).size

    /** model/survey/SurveyAssignmentData.kt: accomplishment counts the complete sheets. */
    private fun assignmentData(c: Call, k: Kind, a: JsonObject) = mapOf(
        "survey-assignment-id" to a.int("id"), "survey-id" to a.int("survey_id"), "title" to survey(c, a.int("survey_id")).str("title"),
        "target" to a.int("target"), "end-date" to a.str("end_date"),
        "accomplishment" to sheets(c, k).count { it.int(if (k.store) "survey_id" else "assignment_id") == a.int(if (k.store) "survey_id" else "id") && complete(c, it) },
    )

    /** model/survey/SurveyAnswerData.kt */
    private fun sheetData(c: Call, s: JsonObject) = mapOf(
        "survey-answer-id" to s.int("id"), "created-date" to s.str("created_date"),
        "total-answered" to s.obj("answers")!!.size(), "total-question" to questions(c, s).size,
    )

    /** model/survey/AnswerData.kt: the text (or option id, date, photo URL), the check-box option ids, photo and position. */
    private fun answerData(c: Call, q: JsonObject, a: JsonObject) = mapOf(
        "answer" to if (q.str("type") in setOf("image", "signature-image")) c.link(a.str("answer")) else a.str("answer").orEmpty(),
        "options" to a.getAsJsonArray("options")?.map { it.asInt }.orEmpty(), "image" to c.link(a.str("image")),
        "latitude" to a.str("latitude").orEmpty(), "longitude" to a.str("longitude").orEmpty(),
    )

    /** Checks the posted answer against the question's type (AnswerQuestionFragment's parts) and builds it. */
    private fun answer(c: Call, q: JsonObject): JsonObject {
        val options = q.objects("options").map { it.int("id") }
        fun option(text: String?) = text?.toIntOrNull()?.takeIf { it in options } ?: fail(422, "Jawaban belum dipilih")
        fun position() = listOf("latitude", "longitude").map {
            c.double(it)?.takeIf { v -> v != 0.0 }?.toString() ?: fail(422, "Lokasi belum di set")
        }
        fun photo() = c.state.saveFile(c.file("image") ?: fail(422, "Foto belum di pilih"))
        val text = c.str("answer")
        return when (val type = q.str("type")) {
            "text", "textarea" -> json("answer" to (text ?: fail(422, "Jawaban tidak boleh kosong")))
            "number" -> json("answer" to (text?.takeIf { it.toBigDecimalOrNull() != null } ?: fail(422, "Jawaban harus berupa angka")))
            "radio-box", "option-box" -> json("answer" to option(text).toString())
            "check-box" -> {
                val picked = c.tree("answer").values.map { option(it as? String) }.distinct()
                if (picked.isEmpty()) fail(422, "Jawaban belum dipilih")
                json("answer" to "", "options" to picked)
            }
            "date" -> json("answer" to (parseDate(text ?: fail(422, "Tanggal belum dipilih")) ?: fail(422, "Format tanggal salah")).toString())
            "image", "signature-image" -> photo().let { json("answer" to it, "image" to it) }
            "location" -> position().let { (lat, lng) -> json("answer" to "", "latitude" to lat, "longitude" to lng) }
            "image-with-location" -> position().let { (lat, lng) -> json("answer" to "", "latitude" to lat, "longitude" to lng, "image" to photo()) }
            else -> fail(422, "Tipe pertanyaan $type tidak dikenal")
        }
    }
}
