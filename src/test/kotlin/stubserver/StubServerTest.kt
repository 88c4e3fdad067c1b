package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth

class StubServerTest {
    private val server = StubServer().start()
    private val client = OkHttpClient()

    @After
    fun stop() = server.stop()

    private class Answer(val code: Int, val body: String) {
        val json: JsonObject get() = JsonParser.parseString(body).asJsonObject
        fun str(key: String): String? = json.get(key)?.takeUnless { it.isJsonNull }?.asString
    }

    private fun call(url: String, body: RequestBody? = null, token: String? = null, device: String? = null): Answer {
        val request = Request.Builder().url(url).apply {
            if (body != null) post(body)
            token?.let { header("X-Access-Token", it) }
            device?.let { header("X-Access-DeviceID", it) }
        }.build()
        return client.newCall(request).execute().use { Answer(it.code, it.body!!.string()) }
    }

    private fun form(vararg pairs: Pair<String, String>) = FormBody.Builder().apply { pairs.forEach { add(it.first, it.second) } }.build()

    private fun newDevice() = call(server.v2Url + "new-device", "".toRequestBody()).str("device-id")!!

    private fun login(user: String, password: String, device: String, newDevice: Boolean = false) = call(
        server.v2Url + "authenticate",
        form("username" to user, "password" to password, "code" to "MVK01", "new-device" to "$newDevice"), device = device,
    )

    /** A multipart body of fields; names in [files] get a small file part each. */
    private fun parts(vararg fields: Pair<String, String>, files: List<String> = emptyList()) = MultipartBody.Builder().setType(MultipartBody.FORM)
        .apply { fields.forEach { addFormDataPart(it.first, it.second) } }
        .apply { files.forEach { addFormDataPart(it, "$it.jpg", byteArrayOf(9, 8, 7).toRequestBody()) } }.build()

    private fun list(body: String) = JsonParser.parseString(body).asJsonArray.map { it.asJsonObject }

    private fun token(user: String, password: String): Pair<String, String> {
        val device = newDevice()
        return login(user, password, device).str("token")!! to device
    }

    @Test
    fun loginBindsTheDevice() {
        val first = newDevice()
        val ok = login("andi", "andi123", first)
        assertEquals(200, ok.code)
        assertEquals(first, ok.str("device-id"))
        assertEquals(422, login("andi", "salah", first).code)
        val second = newDevice()
        assertEquals("new_device", login("andi", "andi123", second).str("message"))
        val moved = login("andi", "andi123", second, newDevice = true)
        assertEquals(second, moved.str("device-id"))
        assertEquals(401, call(server.v2Url + "me", token = ok.str("token"), device = first).code)
        assertEquals("andi", call(server.v2Url + "me", token = moved.str("token"), device = second).str("username"))
        assertEquals(401, call(server.v2Url + "me").code)
    }

    @Test
    fun homeAndJob() {
        val (token, device) = token("andi", "andi123")
        val menus = call(server.v2Url + "menu-permission", token = token).json.getAsJsonArray("permissions").map { it.asString }
        assertTrue("penugasan" in menus && "tambah_toko" !in menus)
        val job = call(server.v1Url + "job?token=$token&imei=$device").json.getAsJsonObject("configuration")
        assertEquals("1", job.get("attendance_office_in_geolocation").asString)
        assertEquals(401, call(server.v1Url + "job?token=nope&imei=$device").code)
    }

    @Test
    fun clockInThenOut() {
        val (token, _) = token("andi", "andi123")
        val url = server.v2Url + "attendance/"
        assertEquals(null, call(url + "check/today", token = token).str("status"))
        assertTrue(call(url + "check/clock-in", token = token).json.get("late_status").asBoolean)
        fun body(late: Boolean) = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("date", "${LocalDate.now()} ").addFormDataPart("time", LocalTime.now().withNano(0).toString())
            .addFormDataPart("latitude", "-6.2").addFormDataPart("longitude", "106.8").addFormDataPart("distance", "50")
            .addFormDataPart("reversed_address", "Jakarta").addFormDataPart("late_reason", if (late) "Macet : banjir" else "")
            .addFormDataPart("image_path", "in.jpg", byteArrayOf(1, 2, 3).toRequestBody()).build()
        assertEquals("Alasan terlambat wajib diisi", call(url + "clock-in", body(false), token).str("message"))
        assertEquals(200, call(url + "clock-in", body(true), token).code)
        assertEquals("late", call(url + "check/today", token = token).str("status"))
        assertEquals("Already Clockin", call(url + "clock-in", body(true), token).str("message"))
        assertTrue(call(url + "history/today", token = token).str("clock-in") != null)
        val out = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("date", "${LocalDate.now()}").addFormDataPart("time", "23:59:59")
            .addFormDataPart("latitude", "-6.2").addFormDataPart("longitude", "106.8").addFormDataPart("distance", "10")
            .addFormDataPart("reversed_address", "Jakarta").addFormDataPart("early_leave_reason", "Dinas luar").build()
        assertEquals(200, call(url + "clock-out", out, token).code)
        assertEquals("clock-out", call(url + "check/today", token = token).str("status"))
    }

    @Test
    fun profileGradePasswordAndIncentive() {
        val (token, device) = token("andi", "andi123")
        val now = YearMonth.now()
        fun grade(month: YearMonth) = call(
            server.betaUrl + "getGrade",
            MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("id", "andi")
                .addFormDataPart("bulan", "${month.monthValue}").addFormDataPart("tahun", "${month.year}").build(),
            token,
        )
        assertEquals("A", grade(now).str("Grade"))
        assertEquals(404, grade(now.minusMonths(1)).code)
        val wrong = form("token" to token, "imei" to device, "old_password" to "x", "new_password" to "baru123")
        assertEquals("Password lama salah", call(server.v1Url + "user/change-password", wrong).str("message"))
        val list = call(server.v2Url + "incentive?month=${now.monthValue}&year=${now.year}&page=1", token = token).json
        val id = list.getAsJsonArray("data")[0].asJsonObject.get("id").asInt
        assertTrue(call(server.v2Url + "incentive/$id/download", token = token).body.startsWith("%PDF-1.4"))
    }

    @Test
    fun assignmentsNearbyRouteSelfAssignAndVisit() {
        val (token, device) = token("andi", "andi123")
        val auth = "token=$token&imei=$device"
        fun assignments(nearby: String) = list(call(server.v1Url + "assignments?$auth&latitude=-6.2&longitude=106.816666&filter=&is_nearby=$nearby").body)
        assertEquals(listOf(1, 2), assignments("1").map { it.get("store_id").asInt })
        assertEquals(listOf(1, 2, 3), assignments("0").map { it.get("store_id").asInt })
        assertTrue(list(call(server.v1Url + "stores?$auth&offset=0&filter=").body).none { it.get("id").asInt in 1..3 })
        assertEquals(200, call(server.v1Url + "assignments?$auth&store_id=4&status=1").code)
        assertEquals(listOf(1, 4, 2), assignments("1").map { it.get("store_id").asInt })
        val noPhoto = form("token" to token, "imei" to device, "location_type" to "2", "store_id" to "4", "latitude" to "-6.2", "longitude" to "106.8")
        assertEquals("Foto wajib diisi", call(server.v1Url + "attendances", noPhoto).str("message"))
        fun checkIn(store: String) = call(server.v1Url + "attendances", parts(
            "token" to token, "imei" to device, "location_type" to "2", "store_id" to store, "latitude" to "-6.2", "longitude" to "106.8", files = listOf("image"),
        ))
        assertEquals("1", checkIn("4").str("status"))
        assertEquals(1, call(server.v1Url + "stores/4?$auth").json.getAsJsonObject("assignment").get("attendance_status").asInt)
        assertEquals("Kamu masih Check In di toko Minimarket Sejahtera", checkIn("1").str("message"))
        assertEquals("2", call(server.v1Url + "attendances", noPhoto).str("status"))
        val store = parts("store-name" to "Toko Baru", "owner-name" to "Rina", "mobile-phone" to "0812", "province_id" to "31", "city_id" to "3273", "latitude" to "-6.2", "longitude" to "106.8", files = listOf("image"))
        assertEquals("Kota tidak berada di provinsi tersebut", call(server.v2Url + "store", store, token).str("message"))
    }

    @Test
    fun ordersTotalAndCompetitorDetails() {
        val (token, device) = token("andi", "andi123")
        val auth = arrayOf("token" to token, "imei" to device, "assignment_id" to "1")
        assertEquals("Order masih kosong", call(server.v1Url + "order-transaction", parts(*auth, "order_id" to "0")).str("message"))
        val order = parts(
            *auth, "order_id" to "0", "OrderDetails[0][product_id]" to "1", "OrderDetails[0][unit_qty]" to "2", "OrderDetails[0][box_qty]" to "0",
            "OrderDetails[0][discount]" to "100000", "OrderDetails[1][product_id]" to "2", "OrderDetails[1][unit_qty]" to "0",
            "OrderDetails[1][box_qty]" to "1", "OrderDetails[1][discount]" to "0", "Images[0]" to "1", files = listOf("ImagesFile[0]"),
        )
        assertEquals(200, call(server.v1Url + "order-transaction", order).code)
        val orders = list(call(server.v1Url + "order-transaction?token=$token&imei=$device&offset=0&assignment_id=1").body)
        assertEquals(listOf(5600000, 1500000), orders.map { it.get("total_price").asInt })
        assertEquals(3, call(orders[0].getAsJsonArray("images")[0].asString).body.length)
        val competitor = parts(
            *auth, "competitor_id" to "0", "product_id" to "1", "price" to "750000", "CompetitorDetails[0][id]" to "0",
            "CompetitorDetails[0][competitor_name]" to "PT Lain", "CompetitorDetails[0][merk]" to "Angin", "CompetitorDetails[0][price]" to "700000",
            "CompetitorDetails[0][inventories][0][location_id]" to "2", "CompetitorDetails[0][inventories][0][unit_qty]" to "5",
        )
        assertEquals(200, call(server.v1Url + "competitor-transaction", competitor).code)
        val detail = call(server.v1Url + "competitor-transaction/1?token=$token&imei=$device").json.getAsJsonArray("details")[0].asJsonObject
        assertEquals(5, detail.getAsJsonArray("inventories")[0].asJsonObject.get("unit_qty").asInt)
        fun delete() = client.newCall(Request.Builder().delete().url(server.v1Url + "competitor-transaction-detail/${detail.get("id")}?token=$token&imei=$device").build()).execute().use { it.code }
        assertEquals(200, delete())
        assertEquals(404, delete())
    }

    @Test
    fun customerProfilesAreChecked() {
        val (token, device) = token("andi", "andi123")
        val missing = form("token" to token, "imei" to device, "Profiles[1]" to "Dewi", "Profiles[5]" to "081234567890")
        assertEquals("No KTP is required", call(server.v1Url + "customers", missing).str("message"))
        val ok = form("token" to token, "imei" to device, "Profiles[1]" to "Dewi", "Profiles[2]" to "3174", "Profiles[5]" to "081234567890")
        val id = call(server.v1Url + "customers", ok).json.get("id").asInt
        assertEquals("Dewi", call(server.v2Url + "customer/$id", token = token).str("name"))
        assertEquals("Dewi", list(call(server.v1Url + "customers?token=$token&imei=$device&offset=0&filter=dew").body).single().get("name").asString)
    }

    @Test
    fun saleTotalsTargetAndDelete() {
        val (token, _) = token("andi", "andi123")
        val now = YearMonth.now()
        fun realised() = call(server.v2Url + "target?month=${now.monthValue}&year=${now.year}", token = token).json.get("realisasi").asLong
        val before = realised()
        val sale = parts(
            "date" to "${LocalDate.now()} ", "customer_name" to "Ani", "customer_address" to "Jl. Mawar 1", "customer_phone" to "0811",
            "discount" to "50000", "promo_id" to "1", "products[0][product_id]" to "1", "products[0][qty]" to "1", "products[0][price]" to "700000.0",
            "products[0][status]" to "1", "products[1][product_id]" to "2", "products[1][qty]" to "2", "products[1][price]" to "450000.0",
            "products[1][status]" to "0", files = listOf("image"),
        )
        assertEquals(200, call(server.v2Url + "sale", sale, token).code)
        val id = call(server.v2Url + "sale?page=1", token = token).json.getAsJsonArray("data").maxOf { it.asJsonObject.get("invoice_id").asInt }
        val detail = call(server.v2Url + "sale/detail/$id", token = token).json
        assertEquals(listOf(1650000L, 80000L, 1470000L), listOf("default_price", "promo_discount", "price").map { detail.get(it).asLong })
        assertEquals(before + 1470000, realised())
        assertEquals(200, call(server.v2Url + "sale", form("invoice_id" to "$id", "_method" to "DELETE"), token).code)
        assertEquals(before, realised())
        assertEquals(404, call(server.v2Url + "sale/detail/$id", token = token).code)
    }

    @Test
    fun surveyAnswersRaiseTheCount() {
        val (token, _) = token("andi", "andi123")
        fun answered() = call(server.v2Url + "questions?survey-answer-id=1&page=1", token = token).json.get("answered").asInt
        assertEquals(3, answered())
        val wrong = parts("survey-answer-id" to "1", "question-id" to "6", "answer[0]" to "1")
        assertEquals("Jawaban belum dipilih", call(server.v2Url + "question-answer", wrong, token).str("message"))
        assertEquals(200, call(server.v2Url + "question-answer", parts("survey-answer-id" to "1", "question-id" to "6", "answer[0]" to "7", "answer[1]" to "9"), token).code)
        assertEquals(4, answered())
        val q = call(server.v2Url + "question-answer?survey-answer-id=1&number=6", token = token).json
        assertEquals("[7,9]", q.getAsJsonObject("data").getAsJsonObject("answer").get("options").toString())
        assertEquals("Survei sudah berakhir", call(server.v2Url + "survey", form("survey-assignment-id" to "2"), token).str("message"))
        assertEquals("Foto harus ada, minimal 1 foto", call(server.v2Url + "documentation", parts("category-id" to "1", "title" to "t", "description" to "d"), token).str("message"))
    }
}
