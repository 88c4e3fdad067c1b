// Stand-in for the app's back-end server, which cannot be had here: one host:port serves its three
// Retrofit clients (v1 under /api/v1/, v2 under /v2/, the beta API under /api/), plus uploaded files
// under /files/. Test scope: tests and the run command start it in process. It is built on the JDK's
// com.sun.net.httpserver, Gson and OkHttp's MultipartReader; its state lives in memory, loaded from
// seed.json. Each endpoint area is one Routes object listed in ROUTES.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okio.Buffer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** The endpoint areas; a new area is one more Routes object here. */
val ROUTES: List<Routes> = listOf(
    AuthRoutes, HomeRoutes, AttendanceRoutes, ProfileRoutes, StoreRoutes, OrderRoutes, VisitRoutes, CustomerRoutes,
    SaleRoutes, DocumentationRoutes, SurveyRoutes,
)

/** An API by the base path its Retrofit client uses; ROOT holds what none of them owns (files). */
enum class Api(val prefix: String) { V1("api/v1/"), V2("v2/"), BETA("api/"), ROOT("") }

fun interface Routes {
    fun register(router: Router)
}

/** An error answer: the status code and the JSON body the app reads (see [fail]). */
class ApiError(val status: Int, val body: Any) : Exception(body.toString())

/** Ends the call with `{"message": message}`, the shape the app's getErrorMessage reads first. */
fun fail(status: Int, message: String): Nothing = throw ApiError(status, mapOf("message" to message))

/** A non-JSON answer (files, PDF). */
class Raw(val contentType: String, val bytes: ByteArray)

class Upload(val filename: String, val contentType: String?, val bytes: ByteArray)

class Route(val method: String, val api: Api, val segments: List<String>, val auth: Boolean, val handler: (Call) -> Any?)

class Router {
    val routes = mutableListOf<Route>()

    fun get(api: Api, path: String, auth: Boolean = true, handler: (Call) -> Any?) = add("GET", api, path, auth, handler)

    fun post(api: Api, path: String, auth: Boolean = true, handler: (Call) -> Any?) = add("POST", api, path, auth, handler)

    fun delete(api: Api, path: String, auth: Boolean = true, handler: (Call) -> Any?) = add("DELETE", api, path, auth, handler)

    private fun add(method: String, api: Api, path: String, auth: Boolean, handler: (Call) -> Any?) {
        routes += Route(method, api, (api.prefix + path).split('/'), auth, handler)
    }
}

/** One request: its parameters (query, form, multipart or JSON body), files, path values and caller. */
class Call(
    val server: StubServer,
    val api: Api,
    private val exchange: HttpExchange,
    private val pathValues: Map<String, String>,
    private val query: Map<String, String>,
    private val fields: Map<String, String>,
    private val files: Map<String, List<Upload>>,
) {
    val state: State get() = server.state

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** A trimmed, non-empty parameter from the body or the query. */
    fun str(name: String): String? = (fields[name] ?: query[name])?.trim()?.takeIf { it.isNotEmpty() }

    fun required(name: String): String = str(name) ?: fail(422, "$name wajib diisi")

    fun int(name: String): Int? = str(name)?.toIntOrNull()

    fun double(name: String): Double? = str(name)?.toDoubleOrNull()

    fun path(name: String): String = pathValues.getValue(name)

    fun file(name: String): Upload? = files(name).lastOrNull()

    /** Every non-empty upload sent under a name (e.g. the repeated `images[]`). */
    fun files(name: String): List<Upload> = files[name].orEmpty().filter { it.bytes.isNotEmpty() }

    /** Bracketed parameters under a prefix as a tree: `A[0][b]=x` is {"0": {"b": "x"}} for A, keys in index order. */
    fun tree(prefix: String): Map<String, Any> = nest(prefix, query + fields)

    /** The same for uploads: `Images[7][0]` is {"7": {"0": upload}} for Images. */
    fun fileTree(prefix: String): Map<String, Any> = nest(prefix, files.mapValues { files(it.key).lastOrNull() })

    private fun nest(prefix: String, entries: Map<String, Any?>): Map<String, Any> {
        val order = compareBy<String>({ it.toIntOrNull() ?: Int.MAX_VALUE }, { it })
        val root = sortedMapOf<String, Any>(order)
        each@ for ((key, value) in entries) {
            val rest = key.removePrefix(prefix)
            if (value == null || rest == key || !rest.matches(Regex("(\\[[^\\]]+\\])+"))) continue
            val path = Regex("\\[([^\\]]+)\\]").findAll(rest).map { it.groupValues[1] }.toList()
            var node: MutableMap<String, Any> = root
            for (step in path.dropLast(1)) {
                @Suppress("UNCHECKED_CAST")
                node = node.getOrPut(step) { sortedMapOf<String, Any>(order) } as? MutableMap<String, Any> ?: continue@each
            }
            node[path.last()] = value
        }
        return root
    }

    /** The caller's session: v1 sends token and imei as parameters, v2 and beta as headers. */
    val session: Session by lazy {
        val headerToken = header("X-Access-Token")
        val headerDevice = header("X-Access-DeviceID")
        if (api == Api.V1) state.session(str("token") ?: headerToken, str("imei") ?: headerDevice)
        else state.session(headerToken ?: str("token"), headerDevice)
    }

    val user get() = session.user

    /** An absolute URL for a path relative to the server root (e.g. a stored file). */
    fun url(relative: String) = server.baseUrl + relative

    /** A stored value as the app reads it: stored files ("files/...") as absolute URLs, null as "". */
    fun link(stored: String?): String = stored?.let { if (it.startsWith("files/")) url(it) else it }.orEmpty()
}

val GSON = GsonBuilder().serializeNulls().create()

class StubServer(private val seedJson: String = defaultSeed()) {
    @Volatile
    var state = State(seedJson)
        private set
    private val router = Router().also { r -> ROUTES.forEach { it.register(r) } }
    private var http: HttpServer? = null

    val port: Int get() = http?.address?.port ?: error("not started")
    val baseUrl: String get() = "http://127.0.0.1:$port/"
    val v1Url: String get() = baseUrl + Api.V1.prefix
    val v2Url: String get() = baseUrl + Api.V2.prefix
    val betaUrl: String get() = baseUrl + Api.BETA.prefix

    /** Starts on a free port of 127.0.0.1. */
    fun start(): StubServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { handle(it) }
        server.start()
        http = server
        return this
    }

    /** Forgets everything posted since start: the state is the seed's again. */
    fun reset() {
        state = State(seedJson)
    }

    /** Points the app's clients here (the system properties its clients read their base URLs from). */
    fun setSystemProperties() {
        System.setProperty("sim.api.v1", v1Url)
        System.setProperty("sim.api.v2", v2Url)
        System.setProperty("sim.api.beta", betaUrl)
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val body = exchange.requestBody.readBytes()
            val result = synchronized(state) { dispatch(exchange, body) }
            if (result is Raw) respond(exchange, 200, result.contentType, result.bytes)
            else respond(exchange, 200, JSON, GSON.toJson(result ?: emptyMap<String, Any>()).toByteArray())
        } catch (e: ApiError) {
            respond(exchange, e.status, JSON, GSON.toJson(e.body).toByteArray())
        } catch (e: Exception) {
            respond(exchange, 500, JSON, GSON.toJson(mapOf("message" to e.toString())).toByteArray())
        } finally {
            exchange.close()
        }
    }

    private fun dispatch(exchange: HttpExchange, body: ByteArray): Any? {
        val segments = exchange.requestURI.rawPath.removePrefix("/").split('/').map { decode(it) }
        val matches = router.routes.mapNotNull { route -> match(route.segments, segments)?.let { route to it } }
        if (matches.isEmpty()) fail(404, "Tidak ditemukan")
        val (route, values) = matches.firstOrNull { it.first.method == exchange.requestMethod } ?: fail(405, "Method tidak diizinkan")
        val fields = mutableMapOf<String, String>()
        val files = mutableMapOf<String, MutableList<Upload>>()
        readBody(exchange.requestHeaders.getFirst("Content-Type"), body, fields, files)
        val call = Call(this, route.api, exchange, values, parseForm(exchange.requestURI.rawQuery.orEmpty()), fields, files)
        if (route.auth) call.session
        return route.handler(call)
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val values = mutableMapOf<String, String>()
        for ((p, s) in pattern.zip(segments)) {
            if (p.startsWith("{")) values[p.trim('{', '}')] = s.ifEmpty { return null }
            else if (p != s) return null
        }
        return values
    }

    /** Multipart bodies by their parts; anything else as a JSON object or as a form (the leave dialog posts a bare form string). */
    private fun readBody(contentType: String?, body: ByteArray, fields: MutableMap<String, String>, files: MutableMap<String, MutableList<Upload>>) {
        if (body.isEmpty()) return
        val media = contentType?.toMediaTypeOrNull()
        if (media?.type == "multipart") {
            val boundary = media.parameter("boundary") ?: fail(400, "Multipart tanpa boundary")
            try {
                MultipartReader(Buffer().write(body), boundary).use { reader ->
                    while (true) {
                        val part = reader.nextPart() ?: break
                        val disposition = part.headers["Content-Disposition"].orEmpty()
                        val name = Regex("(?:^|;)\\s*name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                        val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                        val data = part.body.readByteArray()
                        if (filename != null) files.getOrPut(name) { mutableListOf() } += Upload(filename, part.headers["Content-Type"], data)
                        else fields[name] = data.decodeToString()
                    }
                }
            } catch (e: java.io.IOException) {
                fail(400, "Multipart rusak: ${e.message}")
            }
            return
        }
        val text = body.decodeToString().trim()
        if (text.startsWith("{")) {
            JsonParser.parseString(text).asJsonObject.entrySet()
                .forEach { (k, v) -> if (v.isJsonPrimitive) fields[k] = v.asString }
        } else {
            fields.putAll(parseForm(text))
        }
    }

    private fun parseForm(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }
        .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }

    private fun decode(s: String): String = try {
        URLDecoder.decode(s, Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        s
    }

    private fun respond(exchange: HttpExchange, status: Int, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val JSON = "application/json; charset=utf-8"

        fun defaultSeed(): String = StubServer::class.java.getResourceAsStream("/seed.json")
            ?.use { it.readBytes().decodeToString() } ?: error("seed.json is not on the class path")
    }
}
