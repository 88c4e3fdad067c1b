// Stand-in server: what is recorded during a store visit besides orders (InventoryTransactionsActivity,
// ProductComparisonActivity, DocumentationTransactionsActivity): stock per inventory location, competitor
// comparisons and documentation photos, each tied to one of the user's approved assignments. An id of 0
// posts a new record; another id replaces that record's values and adds the new photos.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object VisitRoutes : Routes {
    private const val INV = "inventory_transactions"
    private const val CMP = "competitor_transactions"
    private const val DOC = "documentation_transactions"

    override fun register(router: Router) {
        router.get(Api.V1, "inventory-locations") { c -> c.state.list("inventory_locations") }

        list(router, "inventory-transaction", INV) { c, r -> inventoryJson(c, r) }
        list(router, "competitor-transaction", CMP) { c, r -> competitorJson(c, r) }
        list(router, "documentation-transaction", DOC) { c, r -> documentationJson(c, r) }

        // InventoryDetails[location][unit_qty|box_qty], photos as Images[location][n].
        router.post(Api.V1, "inventory-transaction") { c ->
            val (assignment, existing) = target(c, INV, "inventory_id")
            val product = OrderRoutes.product(c, c.int("product_id"))
            val rows = c.tree("InventoryDetails").rows()
            if (rows.isEmpty()) fail(422, "Stok per lokasi belum diisi")
            val photos = c.fileTree("Images")
            val details = JsonObject()
            for ((location, row) in rows) {
                if (c.state.records("inventory_locations").none { it.int("id").toString() == location }) fail(422, "Lokasi $location tidak dikenal")
                val images = existing?.obj("details")?.obj(location)?.getAsJsonArray("images") ?: JsonArray()
                (photos[location] as? Map<*, *>)?.values?.forEach { images.add(c.state.saveFile(it as Upload)) }
                details.add(location, json(
                    "id" to location.toInt(), "unit_qty" to quantity(row, "unit_qty"), "box_qty" to quantity(row, "box_qty"), "images" to images,
                ))
            }
            val record = existing ?: newRecord(c, INV, assignment, "STK")
            record.addProperty("product_id", product.int("id"))
            record.add("details", details)
            mapOf("message" to "Stok berhasil disimpan")
        }

        // price, photos as Images[n]/ImagesFile[n]; CompetitorDetails[i][id|competitor_name|merk|price],
        // CompetitorDetails[i][inventories][j][location_id|unit_qty|box_qty], detail photos ImagesDetail[i][n].
        router.post(Api.V1, "competitor-transaction") { c ->
            val (assignment, existing) = target(c, CMP, "competitor_id")
            val product = OrderRoutes.product(c, c.int("product_id"))
            val price = c.int("price")?.takeIf { it > 0 } ?: fail(422, "Harga produk wajib diisi")
            val old = existing?.objects("details").orEmpty()
            val all = c.state.records(CMP).flatMap { it.objects("details") }
            var nextDetail = all.maxOfOrNull { it.int("id")!! } ?: 0
            var nextInventory = all.flatMap { it.objects("inventories") }.maxOfOrNull { it.int("id")!! } ?: 0
            val photos = c.fileTree("ImagesDetail")
            val details = c.tree("CompetitorDetails").rows().map { (i, row) ->
                val kept = old.firstOrNull { it.int("id").toString() == row.text("id") }
                @Suppress("UNCHECKED_CAST")
                val inventories = (row["inventories"] as? Map<String, Any>).orEmpty().rows().map { (_, inv) ->
                    val location = inv.text("location_id")?.toIntOrNull()
                    if (c.state.records("inventory_locations").none { it.int("id") == location }) fail(422, "Lokasi $location tidak dikenal")
                    json("id" to ++nextInventory, "location_id" to location, "unit_qty" to quantity(inv, "unit_qty"), "box_qty" to quantity(inv, "box_qty"))
                }
                val images = kept?.getAsJsonArray("images") ?: JsonArray()
                (photos[i] as? Map<*, *>)?.values?.forEach { images.add(c.state.saveFile(it as Upload)) }
                json(
                    "id" to (kept?.int("id") ?: ++nextDetail),
                    "competitor_name" to (row.text("competitor_name") ?: fail(422, "Nama kompetitor wajib diisi")),
                    "merk" to (row.text("merk") ?: fail(422, "Merk kompetitor wajib diisi")),
                    "price" to (row.text("price")?.toIntOrNull()?.takeIf { it > 0 } ?: fail(422, "Harga kompetitor wajib diisi")),
                    "inventories" to inventories, "images" to images,
                )
            }
            val record = existing ?: newRecord(c, CMP, assignment, "CMP")
            record.addProperty("product_id", product.int("id"))
            record.addProperty("price", price)
            record.add("details", GSON.toJsonTree(details))
            c.fileTree("ImagesFile").values.forEach { record.getAsJsonArray("images").add(c.state.saveFile(it as Upload)) }
            mapOf("message" to "Perbandingan produk berhasil disimpan")
        }

        router.delete(Api.V1, "competitor-transaction-detail/{id}") { c ->
            val id = c.path("id").toIntOrNull()
            val record = c.state.mine(CMP, c.user).firstOrNull { r -> r.objects("details").any { it.int("id") == id } }
                ?: fail(404, "Detail kompetitor tidak ditemukan")
            val details = record.getAsJsonArray("details")
            details.remove(details.indexOfFirst { it.asJsonObject.int("id") == id })
            mapOf("message" to "Detail kompetitor dihapus")
        }

        // category_id from documentation-categories, photos as Images[n]/ImagesFile[n] (at least one).
        router.post(Api.V1, "documentation-transaction") { c ->
            val (assignment, existing) = target(c, DOC, "documentation_id")
            val category = c.state.records("doc_categories").firstOrNull { it.int("id") == c.int("category_id") }
                ?: fail(422, "Kategori belum dipilih")
            val photos = c.fileTree("ImagesFile").values.map { it as Upload }
            if (existing == null && photos.isEmpty()) fail(422, "Foto belum dipilih")
            val record = existing ?: newRecord(c, DOC, assignment, "DOC")
            record.addProperty("category_id", category.int("id"))
            photos.forEach { record.getAsJsonArray("images").add(c.state.saveFile(it)) }
            mapOf("message" to "Dokumentasi berhasil disimpan")
        }
    }

    /** GET path?assignment_id&offset (newest first) and GET path/{id} of the user's records. */
    private fun list(router: Router, path: String, name: String, toJson: (Call, JsonObject) -> Any) {
        router.get(Api.V1, path) { c ->
            val assignment = StoreRoutes.assignment(c, c.int("assignment_id"))
            val records = c.state.mine(name, c.user).filter { it.int("assignment_id") == assignment.int("id") }.reversed()
            offset(records, c.int("offset")).map { toJson(c, it) }
        }
        router.get(Api.V1, "$path/{id}") { c -> toJson(c, record(c, name, c.path("id").toIntOrNull())) }
    }

    private fun record(c: Call, name: String, id: Int?) =
        c.state.mine(name, c.user).firstOrNull { it.int("id") == id } ?: fail(404, "Data tidak ditemukan")

    /** The assignment posted for (not yet checked out of today) and the record the id names, null for 0. */
    private fun target(c: Call, name: String, idKey: String): Pair<JsonObject, JsonObject?> {
        val assignment = StoreRoutes.assignment(c, c.int("assignment_id"))
        if (StoreRoutes.visitStatus(c, assignment.int("store_id")!!) == 2) fail(422, "Kamu sudah Check Out dari toko ini hari ini")
        val existing = c.int(idKey)?.takeIf { it != 0 }?.let { record(c, name, it) }
        if (existing != null && existing.int("assignment_id") != assignment.int("id")) fail(422, "Data bukan milik penugasan ini")
        return assignment to existing
    }

    private fun newRecord(c: Call, name: String, assignment: JsonObject, prefix: String) = c.state.add(
        name, "user_id" to c.user.int("id"), "assignment_id" to assignment.int("id"),
        "date_time" to c.state.now().format(DATE_TIME), "images" to emptyList<String>(),
    ).also { it.addProperty("no", "%s-%05d".format(prefix, it.int("id"))) }

    private fun quantity(row: Map<String, Any>, key: String): Int {
        val value = row.text(key)?.toIntOrNull() ?: 0
        if (value < 0) fail(422, "Jumlah tidak boleh negatif")
        return value
    }

    private fun product(c: Call, r: JsonObject) = c.state.records("products").first { it.int("id") == r.int("product_id") }

    private fun links(c: Call, images: JsonArray?) = images?.map { c.link(it.asString) }.orEmpty()

    /** model/singleton/InventoryTransaction.kt: details keyed by location id. */
    private fun inventoryJson(c: Call, r: JsonObject) = mapOf(
        "id" to r.int("id"), "no" to r.str("no"), "product" to product(c, r), "date_time" to r.str("date_time"),
        "details" to r.obj("details")!!.entrySet().associate { (location, d) ->
            val detail = d.asJsonObject
            location to mapOf(
                "id" to detail.int("id"), "unit_qty" to detail.int("unit_qty"), "box_qty" to detail.int("box_qty"),
                "images" to links(c, detail.getAsJsonArray("images")),
            )
        },
    )

    /** model/singleton/CompetitorTransaction.kt with its details and their inventories. */
    private fun competitorJson(c: Call, r: JsonObject) = mapOf(
        "id" to r.int("id"), "no" to r.str("no"), "price" to r.int("price"), "product" to product(c, r),
        "date_time" to r.str("date_time"), "images" to links(c, r.getAsJsonArray("images")),
        "details" to r.objects("details").map { d ->
            d.deepCopy().also { it.add("images", GSON.toJsonTree(links(c, d.getAsJsonArray("images")))) }
        },
    )

    /** model/singleton/DocumentationTransaction.kt */
    private fun documentationJson(c: Call, r: JsonObject) = mapOf(
        "id" to r.int("id"), "date_time" to r.str("date_time"), "images" to links(c, r.getAsJsonArray("images")),
        "category" to c.state.records("doc_categories").first { it.int("id") == r.int("category_id") },
    )
}
