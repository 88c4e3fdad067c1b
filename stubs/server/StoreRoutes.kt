// Stand-in server: stores and store visits (AssignmentActivity with its nearby and route tabs,
// SelfAssignmentActivity, DashboardAssignmentActivity, AddStoreActivity). "assignments" ties a user to a
// store with status 1 (approved) or 0 (waiting for the supervisor); a day's visit to a store is one
// "store_visits" record with check_in and check_out. Regions come from provinces, cities and districts.
package stubserver

import com.google.gson.JsonObject
import java.util.Locale

object StoreRoutes : Routes {
    override fun register(router: Router) {
        // One GET path, two calls: with store_id it is the self-assignment (postAssignmentNew), otherwise
        // the list: is_nearby "1" gives the approved assignments within the company's nearby radius of
        // latitude/longitude, nearest first; "0" the whole route in assignment order.
        router.get(Api.V1, "assignments") { c ->
            c.int("store_id")?.let { return@get selfAssign(c, it) }
            val lat = c.double("latitude")
            val lng = c.double("longitude")
            val filter = c.str("filter")?.lowercase()
            val rows = assignments(c).map { it to store(c, it.int("store_id")) }
                .filter { (_, s) -> filter == null || s.str("name")!!.lowercase().contains(filter) }
                .map { (a, s) -> Triple(a, s, if (lat != null && lng != null) meters(s, lat, lng) else null) }
            val shown = if (c.str("is_nearby") != "1") rows else {
                if (lat == null || lng == null) fail(422, "latitude dan longitude wajib diisi")
                val radius = c.state.company.int("nearby_radius")!!
                rows.filter { it.third!! <= radius }.sortedBy { it.third }
            }
            shown.map { (a, s, d) -> assignmentJson(c, a, s, d) }
        }

        // Stores the user has no assignment for yet, newest first, searched by name or address.
        router.get(Api.V1, "stores") { c ->
            val taken = c.state.mine("assignments", c.user).map { it.int("store_id") }.toSet()
            val filter = c.str("filter")?.lowercase()
            val stores = c.state.records("stores").filter { it.int("id") !in taken }
                .filter { filter == null || "${it.str("name")} ${it.str("address")}".lowercase().contains(filter) }
                .sortedByDescending { it.int("id") }
            offset(stores, c.int("offset")).map { storeJson(c, it) }
        }

        // The store with the user's approved assignment and today's visit status (none when not assigned).
        router.get(Api.V1, "stores/{id}") { c ->
            val store = store(c, c.path("id").toIntOrNull())
            val assignment = assignmentFor(c, store.int("id")!!)
            storeJson(c, store) + (assignment?.let { mapOf("assignment" to assignmentJson(c, it, store, null)) } ?: emptyMap())
        }

        // Store check-in, then check-out (location_type 2). The job configuration says whether the
        // location (latitude, longitude) and the photo (image) are required for each way.
        router.post(Api.V1, "attendances") { c ->
            if (c.int("location_type") != 2) fail(422, "location_type tidak didukung")
            val store = store(c, c.int("store_id") ?: fail(422, "store_id wajib diisi"))
            val name = store.str("name")
            val assignment = assignmentFor(c, store.int("id")!!) ?: fail(422, "$name tidak ada di penugasan kamu")
            val visit = visit(c, store.int("id")!!)
            val way = when {
                visit == null -> "in"
                visit.str("check_out") == null -> "out"
                else -> fail(422, "Kamu sudah Check Out dari toko $name hari ini")
            }
            if (way == "in") openVisit(c)?.let { fail(422, "Kamu masih Check In di toko ${store(c, it.int("store_id")).str("name")}") }
            val config = c.state.job(c.user).obj("configuration")!!
            val lat = c.double("latitude")
            val lng = c.double("longitude")
            if (config.str("attendance_store_${way}_geolocation") == "1" && (lat == null || lng == null)) fail(422, "Lokasi wajib diisi")
            val image = c.file("image")?.let { c.state.saveFile(it) }
            if (config.str("attendance_store_${way}_picture") == "1" && image == null) fail(422, "Foto wajib diisi")
            val now = c.state.now().format(DATE_TIME)
            val record = visit ?: c.state.add(
                "store_visits", "user_id" to c.user.int("id"), "store_id" to store.int("id"),
                "assignment_id" to assignment.int("id"), "date" to c.state.today().toString(),
            )
            record.addProperty("check_$way", now)
            record.addProperty("${way}_latitude", lat)
            record.addProperty("${way}_longitude", lng)
            record.addProperty("${way}_image", image)
            val status = if (way == "in") 1 else 2
            mapOf(
                "id" to record.int("id"), "type" to status, "status" to status, "approve_status" to 1,
                "latitude" to (lat ?: 0.0), "longitude" to (lng ?: 0.0), "address" to store.str("address"),
                "image_url" to c.link(image), "date_time" to now, "start_time" to record.str("check_in"),
                "end_time" to (record.str("check_out") ?: now), "current_store_id" to if (way == "in") store.int("id") else 0,
                "description" to "", "late_description" to "", "reject_description" to "",
            )
        }

        router.get(Api.V2, "service/provinces") { c -> c.state.list("provinces") }

        router.get(Api.V2, "service/cities") { c ->
            val province = region(c, "provinces", "province_id", c.int("province-id"), "Provinsi")
            c.state.records("cities").filter { it.int("province_id") == province.int("province_id") }
                .map { mapOf("city_id" to it.int("city_id"), "name" to it.str("name")) }
        }

        router.get(Api.V2, "service/districts") { c ->
            val city = region(c, "cities", "city_id", c.int("city-id"), "Kota")
            c.state.records("districts").filter { it.int("city_id") == city.int("city_id") }
                .map { mapOf("district_id" to it.int("district_id"), "name" to it.str("name")) }
        }

        // A new store (AddStoreActivity). Phone, category, district and the descriptions may be empty
        // or 0; a city must lie in the province and a district in the city.
        router.post(Api.V2, "store") { c ->
            val image = c.file("image") ?: fail(422, "Foto toko diperlukan")
            val name = c.str("store-name") ?: fail(422, "Nama diperlukan")
            val owner = c.str("owner-name") ?: fail(422, "Nama Pemilik diperlukan")
            val mobile = c.str("mobile-phone") ?: fail(422, "Handphone diperlukan")
            val province = region(c, "provinces", "province_id", c.int("province_id")?.takeIf { it != 0 } ?: fail(422, "Propinsi diperlukan"), "Provinsi")
            val city = region(c, "cities", "city_id", c.int("city_id")?.takeIf { it != 0 } ?: fail(422, "Kota diperlukan"), "Kota")
            if (city.int("province_id") != province.int("province_id")) fail(422, "Kota tidak berada di provinsi tersebut")
            val districtId = c.int("district-id")?.takeIf { it != 0 }
            if (districtId != null && region(c, "districts", "district_id", districtId, "Kecamatan").int("city_id") != city.int("city_id")) {
                fail(422, "Kecamatan tidak berada di kota tersebut")
            }
            val lat = c.double("latitude")?.takeIf { it != 0.0 } ?: fail(422, "Lokasi toko diperlukan")
            val lng = c.double("longitude") ?: fail(422, "Lokasi toko diperlukan")
            val categoryId = c.int("category-id")?.takeIf { it != 0 }
            if (categoryId != null && category(c, categoryId) == null) fail(422, "Kategori toko tidak dikenal")
            c.state.add(
                "stores", "name" to name, "owner_name" to owner, "phone" to c.str("phone").orEmpty(), "mobile_phone" to mobile,
                "category_id" to categoryId, "latitude" to lat, "longitude" to lng,
                "input_latitude" to c.double("input-latitude"), "input_longitude" to c.double("input-longitude"),
                "description" to c.str("description").orEmpty(), "province_id" to province.int("province_id"),
                "city_id" to city.int("city_id"), "district_id" to districtId, "address" to c.str("address").orEmpty(),
                "address_description" to c.str("address-description").orEmpty(), "sub_district" to "", "postal_code" to "",
                "image_url" to c.state.saveFile(image), "user_id" to c.user.int("id"),
            )
            mapOf("message" to "Berhasil menambah toko")
        }
    }

    private fun selfAssign(c: Call, storeId: Int): Map<String, String> {
        val config = c.state.job(c.user).obj("configuration")!!
        val bySales = config.str("assignment_by_sales") == "1"
        if (!bySales && config.str("assignment_by_spv_approval") != "1") fail(422, "Kamu tidak dapat menambah penugasan sendiri")
        val status = c.int("status")?.takeIf { it == 0 || it == 1 } ?: fail(422, "status tidak valid")
        val store = store(c, storeId)
        if (c.state.mine("assignments", c.user).any { it.int("store_id") == storeId }) fail(422, "${store.str("name")} sudah ada di penugasan kamu")
        // Without assignment by sales the supervisor still has to approve, whatever the caller asked.
        val approved = status == 1 && bySales
        c.state.add("assignments", "user_id" to c.user.int("id"), "store_id" to storeId, "status" to if (approved) 1 else 0)
        return mapOf("message" to if (approved) "Penugasan ditambahkan" else "Penugasan menunggu persetujuan supervisor")
    }

    private fun assignments(c: Call) = c.state.mine("assignments", c.user).filter { it.int("status") == 1 }

    /** The user's approved assignment for a store, if any. */
    fun assignmentFor(c: Call, storeId: Int) = assignments(c).firstOrNull { it.int("store_id") == storeId }

    /** The user's approved assignment by id (the transactions' assignment_id), or 404. */
    fun assignment(c: Call, id: Int?) = assignments(c).firstOrNull { it.int("id") == id } ?: fail(404, "Penugasan tidak ditemukan")

    fun store(c: Call, id: Int?) = c.state.records("stores").firstOrNull { it.int("id") == id } ?: fail(404, "Toko tidak ditemukan")

    private fun visit(c: Call, storeId: Int) = c.state.mine("store_visits", c.user)
        .firstOrNull { it.int("store_id") == storeId && it.str("date") == c.state.today().toString() }

    private fun openVisit(c: Call) = c.state.mine("store_visits", c.user)
        .firstOrNull { it.str("date") == c.state.today().toString() && it.str("check_out") == null }

    /** Today's visit to a store: 0 none, 1 checked in, 2 checked out. */
    fun visitStatus(c: Call, storeId: Int): Int {
        val visit = visit(c, storeId) ?: return 0
        return if (visit.str("check_out") == null) 1 else 2
    }

    private fun meters(store: JsonObject, lat: Double, lng: Double) =
        distance(lat, lng, store.value("latitude")!!.asDouble, store.value("longitude")!!.asDouble)

    private fun region(c: Call, list: String, key: String, id: Int?, label: String): JsonObject {
        id ?: fail(422, "$label wajib dipilih")
        return c.state.records(list).firstOrNull { it.int(key) == id } ?: fail(404, "$label tidak ditemukan")
    }

    private fun regionName(c: Call, list: String, key: String, id: Int?) =
        c.state.records(list).firstOrNull { it.int(key) == id }?.str("name").orEmpty()

    private fun category(c: Call, id: Int, within: List<JsonObject> = c.state.records("store_categories")): JsonObject? =
        within.firstNotNullOfOrNull { if (it.int("category_id") == id) it else category(c, id, it.objects("childs")) }

    /** model/singleton/Store.kt */
    fun storeJson(c: Call, s: JsonObject): Map<String, Any?> = mapOf(
        "id" to s.int("id"), "name" to s.str("name"), "owner_name" to s.str("owner_name"), "phone" to s.str("phone"),
        "mobile_phone" to s.str("mobile_phone"), "category" to s.int("category_id")?.let { category(c, it) }?.str("name").orEmpty(),
        "latitude" to s.value("latitude")?.asDouble, "longitude" to s.value("longitude")?.asDouble, "address" to s.str("address"),
        "city" to regionName(c, "cities", "city_id", s.int("city_id")),
        "province" to regionName(c, "provinces", "province_id", s.int("province_id")), "image_url" to c.link(s.str("image_url")),
    )

    /** model/singleton/Assignment.kt; distance reads like "350 m" or "7.8 km", "-" without a position. */
    private fun assignmentJson(c: Call, a: JsonObject, s: JsonObject, meters: Double?): Map<String, Any?> = mapOf(
        "id" to a.int("id"), "store_id" to s.int("id"), "store_name" to s.str("name"),
        "store_image_url" to c.link(s.str("image_url")), "store_address" to s.str("address"),
        "store_sub_district" to s.str("sub_district").orEmpty(),
        "store_district" to regionName(c, "districts", "district_id", s.int("district_id")),
        "store_city" to regionName(c, "cities", "city_id", s.int("city_id")),
        "store_province" to regionName(c, "provinces", "province_id", s.int("province_id")),
        "store_postal_code" to s.str("postal_code").orEmpty(),
        "store_latitude" to s.value("latitude")?.asDouble, "store_longitude" to s.value("longitude")?.asDouble,
        "distance" to when {
            meters == null -> "-"
            meters < 1000 -> "${meters.toInt()} m"
            else -> String.format(Locale.ROOT, "%.1f km", meters / 1000)
        },
        "attendance_status" to visitStatus(c, s.int("id")!!),
    )
}
