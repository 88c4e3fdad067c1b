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
}
