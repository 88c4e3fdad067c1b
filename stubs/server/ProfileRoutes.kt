// Stand-in server: profile, store, grade, avatar, password, incentives and their PDF recap
// (ProfileFragment, GradingActivity, ChangePasswordActivity, IncentiveActivity), and stored files.
package stubserver

import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.net.URLConnection
import java.text.NumberFormat
import java.time.YearMonth
import java.util.Locale

object ProfileRoutes : Routes {
    private val MONTHS = listOf(
        "Januari", "Februari", "Maret", "April", "Mei", "Juni",
        "Juli", "Agustus", "September", "Oktober", "November", "Desember",
    )

    override fun register(router: Router) {
        router.get(Api.ROOT, "files/{name}", auth = false) { c ->
            val file = c.state.files[c.path("name")] ?: fail(404, "File tidak ditemukan")
            // The avatar part is labelled multipart/form-data, so non-image types are guessed from the name.
            val type = file.contentType?.takeIf { it.startsWith("image/") } ?: URLConnection.guessContentTypeFromName(file.filename)
            Raw(type ?: "application/octet-stream", file.bytes)
        }

        router.get(Api.V1, "user/profile") { c -> c.state.userJson(c.user, c) }

        router.post(Api.BETA, "getToko") { c ->
            val user = c.state.userByName(c.required("id")) ?: fail(404, "User tidak ditemukan")
            mapOf("toko" to (user.str("store") ?: fail(404, "Toko tidak ditemukan")))
        }

        router.post(Api.BETA, "getGrade") { c ->
            val user = c.state.userByName(c.required("id")) ?: fail(404, "User tidak ditemukan")
            val grade = c.state.mine("grades", user).firstOrNull { it.str("period") == period(c, "bulan", "tahun") }
                ?: fail(404, "Data tidak ditemukan")
            mapOf("Grade" to grade.str("grade"))
        }

        router.post(Api.V1, "user/avatar") { c ->
            val file = c.file("avatar") ?: fail(422, "avatar wajib diisi")
            c.user.addProperty("avatar_url", c.state.saveFile(file))
            c.state.userJson(c.user, c)
        }

        router.post(Api.V1, "user/change-password") { c ->
            val old = c.required("old_password")
            val new = c.required("new_password")
            if (old != c.user.str("password")) fail(422, "Password lama salah")
            if (new.length < 6) fail(422, "Password baru minimal 6 karakter")
            c.user.addProperty("password", new)
            mapOf("message" to "Password berhasil diubah")
        }

        router.get(Api.V2, "incentive") { c ->
            val period = period(c, "month", "year")
            page(c.state.mine("incentives", c.user).filter { it.str("period") == period }.map { incentiveData(c, it) }, c.int("page"))
        }

        router.get(Api.V2, "incentive/{id}/download") { c ->
            val incentive = c.state.mine("incentives", c.user).firstOrNull { it.int("id").toString() == c.path("id") }
                ?: fail(404, "Insentif tidak ditemukan")
            Raw("application/pdf", incentivePdf(c, incentive))
        }
    }

    private fun period(c: Call, monthKey: String, yearKey: String): String {
        val month = c.int(monthKey)?.takeIf { it in 1..12 } ?: fail(422, "$monthKey tidak valid")
        return YearMonth.of(c.int(yearKey) ?: fail(422, "$yearKey tidak valid"), month).toString()
    }

    /** model/incentive/IncentiveData.kt */
    private fun incentiveData(c: Call, incentive: JsonObject): Map<String, Any?> {
        val period = YearMonth.parse(incentive.str("period"))
        return mapOf(
            "id" to incentive.int("id"), "month" to period.monthValue, "year" to period.year,
            "name" to c.user.str("name"), "periode" to "${MONTHS[period.monthValue - 1]} ${period.year}",
        )
    }

    private fun incentivePdf(c: Call, incentive: JsonObject): ByteArray {
        val data = incentiveData(c, incentive)
        val rupiah = NumberFormat.getIntegerInstance(Locale.GERMANY)
        val items = incentive.objects("items")
        val lines = listOf(
            "Rekap Insentif", "", "Nama: ${data["name"]}", "NPO: ${c.user.str("npo")}", "Periode: ${data["periode"]}", "",
        ) + items.map { "${it.str("label")}: Rp ${rupiah.format(it.long("amount"))}" } +
            listOf("", "Total: Rp ${rupiah.format(items.sumOf { it.long("amount") ?: 0 })}")
        return pdf(lines)
    }

    /** A one-page PDF 1.4 with the lines in Helvetica, written by hand (catalog, pages, page, font, content, xref). */
    fun pdf(lines: List<String>): ByteArray {
        val text = lines.joinToString(" T*\n", "BT /F1 12 Tf 16 TL 56 780 Td\n", "\nET") {
            "(" + it.map { ch -> if (ch.code in 32..126) ch else '?' }.joinToString("")
                .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj"
        }
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
        )
        val out = ByteArrayOutputStream()
        fun write(s: String) = out.write(s.toByteArray(Charsets.ISO_8859_1))
        write("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.size().also { write("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.size()
        write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { write("%010d 00000 n \n".format(it)) }
        write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toByteArray()
    }
}
