// Stand-in server: office attendance (AttendanceFragment, the leave and overtime screens, the home
// summary and the history screens). Records live in the "attendances" collection: type attendance (with
// late, clock_out), sick, off, abstain, leave (date to end_date) or overtime; status approve, pending or reject.
package stubserver

import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.temporal.ChronoUnit

object AttendanceRoutes : Routes {
    private const val ATT = "attendances"

    override fun register(router: Router) {
        // Answers the status todayStatus derives for today: null when no record covers today,
        // otherwise one of the record types, clock-in, late or clock-out.
        router.get(Api.V2, "attendance/check/today") { c -> mapOf("status" to todayStatus(c)) }

        router.get(Api.V2, "attendance/history/today") { c ->
            val r = todayAttendance(c)
            // clock_in and clock_out are stored as yyyy-MM-dd HH:mm:ss, so characters 11 to 16 are
            // HH:mm; "… 08:05:00" gives "08:05". With no attendance today, or no clock-out yet,
            // the safe calls give null.
            mapOf("clock-in" to r?.str("clock_in")?.substring(11, 16), "clock-out" to r?.str("clock_out")?.substring(11, 16))
        }
        // with(MONDAY) moves back to the Monday of the current ISO week, so on a Sunday the count
        // starts six days earlier and runs through today.
        router.get(Api.V2, "attendance/history/weekly") { c -> counts(c, c.state.today().with(DayOfWeek.MONDAY)) }
        // Without data=true the home summary of this month; with it the history list of month/year.
        router.get(Api.V2, "attendance/history/monthly") { c ->
            if (c.str("data") == "true") history(c, setOf("attendance", "sick", "off", "leave"))
            else counts(c, c.state.today().withDayOfMonth(1))
        }
        router.get(Api.V2, "attendance/history/overtime") { c -> history(c, setOf("overtime")) }

        router.get(Api.V2, "attendance/check/clock-in") { c ->
            guard(c, setOf(null))
            val job = c.state.job(c.user)
            val now = c.state.now()
            mapOf(
                "date" to now.toLocalDate().toString(), "time" to now.format(TIME),
                "late_status" to now.toLocalTime().isAfter(LocalTime.parse(job.str("office_in"))),
                "location" to c.state.list("offices"), "permission" to permissions(job, "attendance_office_in_"),
            )
        }

        router.post(Api.V2, "attendance/clock-in") { c ->
            guard(c, setOf(null))
            val job = c.state.job(c.user)
            val at = postedMoment(c)
            // The place is checked before lateness and the photo, so a bad distance is refused
            // before a missing late reason.
            val distance = checkPlace(c, job, "in")
            val late = at.toLocalTime().isAfter(LocalTime.parse(job.str("office_in")))
            val reason = c.str("late_reason")
            if (late && reason == null) fail(422, "Alasan terlambat wajib diisi")
            val image = photo(c, job, "attendance_office_in_picture", "Foto absen masuk wajib diisi")
            // An office attendance is approved at once and named after the first office.
            c.state.add(
                ATT, "user_id" to c.user.int("id"), "type" to "attendance", "date" to at.toLocalDate().toString(),
                "clock_in" to at.format(DATE_TIME), "clock_out" to null, "late" to late, "late_reason" to reason,
                "description" to reason, "latitude" to c.double("latitude"), "longitude" to c.double("longitude"),
                "distance" to distance, "address" to c.str("reversed_address"), "image" to image,
                "name" to c.state.records("offices").first().str("name"), "status" to "approve",
            )
            mapOf("message" to "Absen masuk berhasil")
        }

        router.get(Api.V2, "attendance/check/clock-out") { c ->
            openAttendance(c)
            val job = c.state.job(c.user)
            val now = c.state.now()
            mapOf(
                "date" to now.toLocalDate().toString(), "time" to now.format(TIME),
                "early_leave_status" to now.toLocalTime().isBefore(LocalTime.parse(job.str("office_out"))),
                "location" to c.state.list("offices"), "permission" to permissions(job, "attendance_office_out_"),
            )
        }

        router.post(Api.V2, "attendance/clock-out") { c ->
            val record = openAttendance(c)
            val job = c.state.job(c.user)
            val at = postedMoment(c)
            // The fixed-width date-time strings sort like the times they hold, so this string
            // comparison also refuses a clock-out equal to the clock-in.
            if (at.format(DATE_TIME) <= record.str("clock_in")!!) fail(422, "Jam keluar harus setelah jam masuk")
            checkPlace(c, job, "out")
            // isBefore is strict, so leaving exactly at office_out is not early.
            val early = at.toLocalTime().isBefore(LocalTime.parse(job.str("office_out")))
            val reason = c.str("early_leave_reason")
            if (early && reason == null) fail(422, "Keterangan pulang awal wajib diisi")
            val image = photo(c, job, "attendance_office_out_picture", "Foto absen keluar wajib diisi")
            // The clock-out is written onto the open record found above rather than added as a new
            // record.
            record.addProperty("clock_out", at.format(DATE_TIME))
            record.addProperty("early_leave_reason", reason)
            record.addProperty("out_image", image)
            mapOf("message" to "Absen keluar berhasil")
        }

        router.post(Api.V2, "attendance/sick-permission") { c ->
            guard(c, setOf(null, "abstain"))
            val description = c.required("description")
            val image = c.file("image")?.let { c.state.saveFile(it) } ?: fail(422, "Foto surat sakit wajib diisi")
            dayRecord(c, "sick", "Sakit", description, image)
        }

        // The card shows in these states too (AttendanceFragment.onCheckAttendanceToday).
        router.post(Api.V2, "attendance/off") { c ->
            guard(c, setOf(null, "abstain", "sick", "late", "clock-out"))
            // Unlike sick, off needs no photo and is also allowed after lateness or clock-out.
            dayRecord(c, "off", "Izin", c.required("description"), null)
        }

        router.get(Api.V2, "attendance/check/overtime") { c ->
            val job = c.state.job(c.user)
            mapOf("h_plus" to job.int("overtime_h_plus"), "h_min" to job.int("overtime_h_min"))
        }

        // start-time/end-time as yyyy-MM-dd HH:mm:ss (RequestOverTimeActivity) or a time of today.
        router.post(Api.V2, "attendance/overtime") { c ->
            val description = c.required("description")
            // moment falls back to a bare time on the system date (LocalDate.now()), not on the
            // state's today.
            val start = moment(c.required("start-time")) ?: fail(422, "Format jam mulai salah")
            var end = moment(c.required("end-time")) ?: fail(422, "Format jam selesai salah")
            // Only a time-only end (at most 8 characters, such as 02:00:00) that is not after the
            // start rolls to the next day. A start of 22:00 and an end of 02:00 end at 02:00 the
            // next day, while a full date-time end is never moved.
            if (!end.isAfter(start) && c.required("end-time").length <= 8) end = end.plusDays(1)
            if (!end.isAfter(start)) fail(422, "Jam selesai harus setelah jam mulai")
            val job = c.state.job(c.user)
            val ahead = ChronoUnit.DAYS.between(c.state.today(), start.toLocalDate())
            // ahead counts days from today to the start, and h_plus bounds the past while h_min
            // bounds the future. With h_plus 2 and h_min 3, a start two days ago or three days
            // ahead passes, but three days ago is refused.
            if (ahead < -(job.int("overtime_h_plus") ?: 0) || ahead > (job.int("overtime_h_min") ?: 0)) {
                fail(422, "Tanggal lembur di luar batas pengajuan")
            }
            // Overtime is stored pending with an optional photo, and clock_in and clock_out hold
            // its span.
            c.state.add(
                ATT, "user_id" to c.user.int("id"), "type" to "overtime", "date" to start.toLocalDate().toString(),
                "clock_in" to start.format(DATE_TIME), "clock_out" to end.format(DATE_TIME), "description" to description,
                "image" to c.file("image")?.let { c.state.saveFile(it) }, "name" to "Lembur", "status" to "pending",
            )
            mapOf("message" to "Pengajuan lembur berhasil")
        }

        router.get(Api.V2, "attendance/leave/get-kind") { c ->
            c.state.records("leave_kinds").map {
                mapOf(
                    "leave-kind-id" to it.str("leave-kind-id"), "name" to it.str("name"),
                    "h_min" to it.int("h_min"), "h_plus" to it.int("h_plus"), "remainingDay" to remaining(c, it),
                )
            }
        }

        router.get(Api.V2, "attendance/leave/remaining") { c ->
            mapOf("remaining-days" to remaining(c, leaveKind(c, c.required("leave-kind-id"))).toString())
        }

        // Two bodies: multipart leave-kind-id, start-date, end-date, image (RequestLeaveActivity), or the
        // attendance screen's form start_date, end_date, start_time, end_time, description (first leave kind).
        router.post(Api.V2, "attendance/leave") { c ->
            val kind = leaveKind(c, c.str("leave-kind-id") ?: c.state.records("leave_kinds").first().str("leave-kind-id")!!)
            val start = leaveDate(c, "start-date", "start_date", "Tanggal mulai")
            val end = leaveDate(c, "end-date", "end_date", "Tanggal selesai")
            if (end.isBefore(start)) fail(422, "Tanggal selesai sebelum tanggal mulai")
            val description = c.str("description")
            val image = c.file("image")?.let { c.state.saveFile(it) }
            if (description == null && image == null) fail(422, "Deskripsi atau foto cuti wajib diisi")
            val ahead = ChronoUnit.DAYS.between(c.state.today(), start)
            val hMin = kind.int("h_min") ?: 0
            val hPlus = kind.int("h_plus") ?: 0
            // With h_plus above 0, a start from h_plus days ago through today passes, and so does
            // one more than h_min days ahead. With h_plus 3 and h_min 7, a start 1 to 7 days ahead
            // is refused and one 8 days ahead passes. With h_plus 0, the start must be at least
            // h_min days ahead.
            val allowed = if (hPlus > 0) ahead >= -hPlus && (ahead <= 0 || ahead > hMin) else ahead >= hMin
            if (!allowed) fail(422, "Tanggal mulai cuti di luar batas pengajuan")
            // Both ends count, so a one-day leave (start equal to end) uses 1 day.
            if (ChronoUnit.DAYS.between(start, end) + 1 > remaining(c, kind)) fail(422, "Sisa cuti kamu tidak mencukupi")
            // ISO date strings compare like dates, so this is an inclusive overlap test against
            // every leave that is not rejected. A leave ending on the day another starts still
            // clashes.
            if (leaves(c).any { it.str("date")!! <= end.toString() && start.toString() <= it.str("end_date")!! }) {
                fail(422, "Sudah ada cuti pada tanggal tersebut")
            }
            // Multipart bodies carry no times, so both ends of the span default to midnight.
            val startTime = c.str("start_time")?.let { parseTime(it) } ?: LocalTime.MIDNIGHT
            val endTime = c.str("end_time")?.let { parseTime(it) } ?: LocalTime.MIDNIGHT
            c.state.add(
                ATT, "user_id" to c.user.int("id"), "type" to "leave", "leave_kind_id" to kind.str("leave-kind-id"),
                "date" to start.toString(), "end_date" to end.toString(),
                "clock_in" to start.atTime(startTime).format(DATE_TIME), "clock_out" to end.atTime(endTime).format(DATE_TIME),
                "description" to description, "image" to image, "name" to kind.str("name"), "status" to "pending",
            )
            mapOf("message" to "Pengajuan cuti berhasil")
        }
    }

    /**
     * Rejected records are dropped, so they neither set today's status nor use up leave.
     */
    private fun records(c: Call) = c.state.mine(ATT, c.user).filter { it.str("status") != "reject" }

    /**
     * A record without end_date covers only its own date, and a leave covers every day from date
     * to end_date.
     */
    private fun covers(r: JsonObject, day: String) = r.str("date")!! <= day && day <= (r.str("end_date") ?: r.str("date"))!!

    private fun todayAttendance(c: Call) =
        records(c).lastOrNull { it.str("type") == "attendance" && it.str("date") == c.state.today().toString() }

    /** Today's status (model/CheckAttendanceToday.kt): the latest record covering today, null before any. */
    fun todayStatus(c: Call): String? {
        val today = c.state.today().toString()
        // Overtime never sets the status. Among the other records covering today, the one with the
        // highest id wins, so an off filed after a clock-out reports off.
        val last = records(c).filter { it.str("type") != "overtime" && covers(it, today) }.maxByOrNull { it.int("id")!! }
            ?: return null
        return when {
            last.str("type") != "attendance" -> last.str("type")
            last.str("clock_out") != null -> "clock-out"
            last.bool("late") -> "late"
            else -> "clock-in"
        }
    }

    /** Refuses an action in a status the attendance screen does not offer it in, with the errors the app maps. */
    private fun guard(c: Call, allowed: Set<String?>) {
        val status = todayStatus(c)
        if (status in allowed) return
        // sick, off and abstain come back as a bare status body rather than a message.
        when (status) {
            "sick", "off", "abstain" -> throw ApiError(422, mapOf("status" to status))
            "leave" -> fail(422, "Kamu sedang cuti hari ini")
            "clock-out" -> fail(422, "Kamu sudah absen keluar hari ini")
            else -> fail(422, "Already Clockin")
        }
    }

    private fun openAttendance(c: Call): JsonObject {
        val record = todayAttendance(c) ?: fail(422, "Kamu belum absen masuk hari ini")
        // A second clock-out on the same day is refused here, before any time or place check.
        if (record.str("clock_out") != null) fail(422, "Kamu sudah absen keluar hari ini")
        return record
    }

    /** The job configuration keys set to "1" under a prefix (CheckClockIn/CheckClockOut.permission). */
    private fun permissions(job: JsonObject, prefix: String) =
        job.obj("configuration")!!.entrySet().filter { it.key.startsWith(prefix) && it.value.asString == "1" }.map { it.key }

    private fun flag(job: JsonObject, key: String) = job.obj("configuration")!!.str(key) == "1"

    /** The posted date and time (today only); latitude, longitude and distance are required. */
    private fun postedMoment(c: Call): LocalDateTime {
        // Only the date is held to today. Any time of today is accepted, earlier or later than
        // now.
        val date = parseDate(c.required("date")) ?: fail(422, "Format tanggal salah")
        val time = parseTime(c.required("time")) ?: fail(422, "Format jam salah")
        if (date != c.state.today()) fail(422, "Tanggal absen harus hari ini")
        return date.atTime(time)
    }

    /** With geolocation required (and not everywhere) the distance must be within the office radius. */
    private fun checkPlace(c: Call, job: JsonObject, way: String): Int {
        // Latitude, longitude and distance are required even when geolocation is off. Only the
        // client's distance is compared, against the first office's radius.
        c.double("latitude") ?: fail(422, "latitude wajib diisi")
        c.double("longitude") ?: fail(422, "longitude wajib diisi")
        val distance = c.int("distance") ?: fail(422, "distance wajib diisi")
        val radius = c.state.records("offices").first().int("radius")!!
        // The radius counts only with geolocation on and everywhere off, and the comparison is
        // strict. With radius 100, a distance of 100 passes and 150 is refused.
        if (flag(job, "attendance_office_${way}_geolocation") && !flag(job, "attendance_office_${way}_everywhere") && distance > radius) {
            fail(422, "Kamu berada di luar radius kantor ($distance m dari $radius m)")
        }
        return distance
    }

    private fun photo(c: Call, job: JsonObject, key: String, message: String): String? {
        // The photo arrives as image_path and is required only when the job flag is "1"; it is
        // saved when present.
        val file = c.file("image_path")
        if (file == null && flag(job, key)) fail(422, message)
        return file?.let { c.state.saveFile(it) }
    }

    private fun dayRecord(c: Call, type: String, name: String, description: String, image: String?): Map<String, String> {
        // Sick and off are stamped with the current moment and wait as pending.
        val now = c.state.now()
        c.state.add(
            ATT, "user_id" to c.user.int("id"), "type" to type, "date" to now.toLocalDate().toString(),
            "clock_in" to now.format(DATE_TIME), "clock_out" to null, "description" to description,
            "image" to image, "name" to name, "status" to "pending",
        )
        return mapOf("message" to "Pengajuan berhasil")
    }

    private fun counts(c: Call, from: LocalDate): Map<String, Int> {
        // Dates compare as ISO strings, so only records from `from` through today count, and
        // future ones do not. Leave and overtime are never counted, and late counts attendances
        // with the late flag.
        val inRange = records(c).filter { it.str("date")!! >= from.toString() && it.str("date")!! <= c.state.today().toString() }
        return mapOf(
            "sick" to inRange.count { it.str("type") == "sick" }, "off" to inRange.count { it.str("type") == "off" },
            "abstain" to inRange.count { it.str("type") == "abstain" },
            "late" to inRange.count { it.str("type") == "attendance" && it.bool("late") },
        )
    }

    /** HistoryAttendResponse: a page of AttendItem (model/AttendItem.kt) of month/year, newest first. */
    private fun history(c: Call, types: Set<String>): Map<String, Any> {
        // A month outside 1..12 is refused before YearMonth is built.
        val month = c.int("month")?.takeIf { it in 1..12 } ?: fail(422, "month tidak valid")
        val year = c.int("year") ?: fail(422, "year tidak valid")
        // YearMonth prints as yyyy-MM, which is the prefix of every date in that month.
        val period = YearMonth.of(year, month).toString()
        // This reads mine directly rather than records, so rejected records still appear here,
        // carrying their status.
        val items = c.state.mine(ATT, c.user)
            .filter { it.str("type") in types && it.str("date")!!.startsWith(period) }
            .sortedByDescending { it.str("clock_in") }
            .map {
                mapOf(
                    "clock-in" to it.str("clock_in"), "clock-out" to it.str("clock_out"),
                    "description" to it.str("description"), "name" to it.str("name"),
                    "type" to if (it.str("type") == "attendance" && it.bool("late")) "late" else it.str("type"),
                    "status" to it.str("status"),
                )
            }
        return page(items, c.int("page"))
    }

    private fun moment(s: String): LocalDateTime? =
        runCatching { LocalDateTime.parse(s.trim(), DATE_TIME) }.getOrNull()
            ?: parseTime(s)?.let { LocalDate.now().atTime(it) }

    private fun leaveKind(c: Call, id: String) =
        c.state.records("leave_kinds").firstOrNull { it.str("leave-kind-id") == id } ?: fail(422, "Jenis cuti tidak dikenal")

    private fun leaveDate(c: Call, key: String, formKey: String, label: String): LocalDate {
        // The multipart key wins over the form key when both are sent.
        val text = c.str(key) ?: c.str(formKey) ?: fail(422, "$label wajib diisi")
        return parseDate(text) ?: fail(422, "Format $label salah")
    }

    private fun leaves(c: Call) = records(c).filter { it.str("type") == "leave" }

    /** The kind's yearly quota less the days of this year's leaves of that kind that are not rejected. */
    private fun remaining(c: Call, kind: JsonObject): Long {
        val year = c.state.today().year.toString()
        // A leave counts wholly toward the year its start date falls in, even when it runs into
        // the next year.
        val used = leaves(c).filter { it.str("leave_kind_id") == kind.str("leave-kind-id") && it.str("date")!!.startsWith(year) }
            .sumOf { ChronoUnit.DAYS.between(LocalDate.parse(it.str("date")), LocalDate.parse(it.str("end_date"))) + 1 }
        // A missing quota counts as 0, so the result goes negative once used days exceed the
        // quota. A quota of 12 with one 3-day leave gives 9.
        return (kind.long("quota") ?: 0) - used
    }
}
