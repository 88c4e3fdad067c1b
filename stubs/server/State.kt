// The stand-in server's in-memory state: the seed's collections (loaded generically, each a JSON array
// any area can read and extend), sessions, issued device ids and uploaded files; plus helpers shared by
// the route files (JSON access, paging, dates).
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class Session(val token: String, val user: JsonObject, val device: String)

class State(seedJson: String) {
    /** The seed with relative dates resolved: "@-3d 08:00:00" is 3 days ago at 08:00, "@-1m" last month (yyyy-MM). */
    val seed: JsonObject = resolveDates(JsonParser.parseString(seedJson)).asJsonObject
    val sessions = mutableMapOf<String, Session>()
    val devices = mutableSetOf<String>()
    val files = mutableMapOf<String, Upload>()
    private val random = SecureRandom()

    val company: JsonObject get() = seed.getAsJsonObject("company")

    /** A top-level seed collection, created empty when the seed has none. */
    fun list(name: String): JsonArray = seed.getAsJsonArray(name) ?: JsonArray().also { seed.add(name, it) }

    fun records(name: String): List<JsonObject> = list(name).map { it.asJsonObject }

    /** The records of a collection that belong to a user (by `user_id`). */
    fun mine(name: String, user: JsonObject): List<JsonObject> = records(name).filter { it.int("user_id") == user.int("id") }

    fun nextId(name: String, key: String = "id"): Int = (records(name).maxOfOrNull { it.int(key) ?: 0 } ?: 0) + 1

    /** Stores a record built from pairs under the next id of the collection and returns it. */
    fun add(name: String, vararg pairs: Pair<String, Any?>): JsonObject =
        json("id" to nextId(name), *pairs).also { list(name).add(it) }

    fun userByName(username: String): JsonObject? = records("users").firstOrNull { it.str("username") == username }

    fun job(user: JsonObject): JsonObject = records("jobs").first { it.int("id") == user.int("job_id") }

    fun newToken(): String = ByteArray(20).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun openSession(user: JsonObject, device: String) = Session(newToken(), user, device).also { sessions[it.token] = it }

    /** A missing or unknown token is 401; so is a device other than the one the session was opened on. */
    fun session(token: String?, device: String?): Session {
        val session = token?.let { sessions[it] } ?: fail(401, "Unauthenticated")
        if (!device.isNullOrBlank() && device != session.device) fail(401, "Device tidak terdaftar")
        return session
    }

    /** Keeps an upload; the answer is its path relative to the server root (served by GET files/{name}). */
    fun saveFile(upload: Upload): String {
        val name = "${files.size + 1}-" + upload.filename.replace(Regex("[^A-Za-z0-9._-]"), "_")
        files[name] = upload
        return "files/$name"
    }

    fun now(): LocalDateTime = LocalDateTime.now().withNano(0)

    fun today(): LocalDate = LocalDate.now()

    /** The User JSON (model/singleton/User.kt) the app reads from me, user/profile and user/avatar. */
    fun userJson(user: JsonObject, call: Call): Map<String, Any?> = mapOf(
        "id" to user.int("id"), "token" to call.session.token, "npo" to user.str("npo"),
        "username" to user.str("username"), "name" to user.str("name"),
        "parent_name" to user.str("parent_name"), "parent_level_name" to user.str("parent_level_name"),
        "company" to company.str("name"), "branch" to user.str("branch"), "level" to user.str("level"),
        "job" to job(user).str("name"),
        "avatar_url" to user.str("avatar_url")?.let { if (it.startsWith("files/")) call.url(it) else it }.orEmpty(),
    )

    private fun resolveDates(e: JsonElement): JsonElement = when {
        e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> o.add(k, resolveDates(v)) } }
        e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(resolveDates(it)) } }
        e.isJsonPrimitive && e.asJsonPrimitive.isString -> {
            val m = Regex("^@([+-]?\\d+)([dm])(.*)$").find(e.asString)
            if (m == null) e else {
                val (n, unit, rest) = m.destructured
                val date = if (unit == "d") today().plusDays(n.toLong()).toString() else YearMonth.now().plusMonths(n.toLong()).toString()
                JsonPrimitive(date + rest)
            }
        }
        else -> e
    }
}

val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")

/** yyyy-MM-dd (the app's date fields, possibly with a trailing space) or dd-MM-yyyy. */
fun parseDate(s: String): LocalDate? = listOf("yyyy-MM-dd", "dd-MM-yyyy").firstNotNullOfOrNull {
    runCatching { LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern(it)) }.getOrNull()
}

fun parseTime(s: String): LocalTime? = listOf("HH:mm:ss", "HH:mm").firstNotNullOfOrNull {
    runCatching { LocalTime.parse(s.trim(), DateTimeFormatter.ofPattern(it)) }.getOrNull()
}

/** A BaseListApiResponse page (net/BaseListApiResponse.kt): v2 lists page with `page`, from 1. */
fun <T> page(items: List<T>, page: Int?, perPage: Int = 10): Map<String, Any> {
    val current = (page ?: 1).coerceAtLeast(1)
    return mapOf(
        "current_page" to current, "data" to items.drop((current - 1) * perPage).take(perPage),
        "last_page" to maxOf(1, (items.size + perPage - 1) / perPage), "total" to items.size,
    )
}

/** A v1 list slice: v1 lists skip `offset` items. */
fun <T> offset(items: List<T>, offset: Int?, limit: Int = 10): List<T> = items.drop(offset ?: 0).take(limit)

fun json(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject().also { o -> pairs.forEach { (k, v) -> o.add(k, GSON.toJsonTree(v)) } }

fun JsonObject.value(key: String): JsonElement? = get(key)?.takeUnless { it.isJsonNull }

fun JsonObject.str(key: String): String? = value(key)?.asString

fun JsonObject.int(key: String): Int? = value(key)?.asInt

fun JsonObject.long(key: String): Long? = value(key)?.asLong

fun JsonObject.bool(key: String): Boolean = value(key)?.asBoolean ?: false

fun JsonObject.obj(key: String): JsonObject? = value(key)?.asJsonObject

fun JsonObject.objects(key: String): List<JsonObject> = value(key)?.asJsonArray?.map { it.asJsonObject }.orEmpty()

/** The child nodes of a parameter tree (Call.tree), in index order. */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any>.rows(): List<Pair<String, Map<String, Any>>> = mapNotNull { (k, v) -> (v as? Map<String, Any>)?.let { k to it } }

fun Map<String, Any>.text(key: String): String? = (this[key] as? String)?.trim()?.takeIf { it.isNotEmpty() }

/** Great-circle distance in metres. */
fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = Math.sin(dLat / 2).let { it * it } +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
    return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
}
