// Stand-in server: orders (SalesOrderActivity/AddOrderActivity for a store visit, CustomersOrderActivity
// and CustomerStoresOrderActivity for customers). The three kinds share the "orders" collection, told apart
// by kind and owner_id (the assignment, customer or store customer). Prices are worked out from the
// products when posted: price = unit_qty * unit_price + box_qty * box_price, nett_price = price - discount.
package stubserver

import com.google.gson.JsonObject

object OrderRoutes : Routes {
    private class Kind(val path: String, val owner: String, val prefix: String, val find: (Call, Int?) -> Unit)

    private val KINDS = listOf(
        Kind("order-transaction", "assignment_id", "SO") { c, id ->
            val assignment = StoreRoutes.assignment(c, id)
            if (StoreRoutes.visitStatus(c, assignment.int("store_id")!!) == 2) fail(422, "Kamu sudah Check Out dari toko ini hari ini")
        },
        Kind("order-customers", "customer_id", "OC") { c, id -> CustomerRoutes.customer(c, "customers", id) },
        Kind("order-customer-stores", "customer_store_id", "OS") { c, id -> CustomerRoutes.customer(c, "store_customers", id) },
    )

    override fun register(router: Router) {
        for (kind in KINDS) {
            // The user's orders of one owner, newest first.
            router.get(Api.V1, kind.path) { c ->
                val ownerId = c.int(kind.owner) ?: fail(422, "${kind.owner} wajib diisi")
                kind.find(c, ownerId)
                offset(orders(c, kind).filter { it.int("owner_id") == ownerId }.reversed(), c.int("offset")).map { orderJson(c, it) }
            }

            router.get(Api.V1, "${kind.path}/{id}") { c -> orderJson(c, order(c, kind, c.path("id").toIntOrNull())) }

            // order_id 0 is a new order; another id replaces that order's lines and adds the new photos.
            router.post(Api.V1, kind.path) { c ->
                val ownerId = c.int(kind.owner) ?: fail(422, "${kind.owner} wajib diisi")
                kind.find(c, ownerId)
                val existing = c.int("order_id")?.takeIf { it != 0 }?.let { order(c, kind, it) }
                val details = details(c)
                val images = c.fileTree("ImagesFile").values.map { c.state.saveFile(it as Upload) }
                val order = existing ?: c.state.add(
                    "orders", "kind" to kind.path, "owner_id" to ownerId, "user_id" to c.user.int("id"),
                    "date_time" to c.state.now().format(DATE_TIME), "images" to emptyList<String>(),
                ).also { it.addProperty("no", "%s-%05d".format(kind.prefix, it.int("id"))) }
                order.add("details", GSON.toJsonTree(details))
                order.addProperty("total_price", details.sumOf { it["nett_price"] as Int })
                order.getAsJsonArray("images").also { list -> images.forEach { list.add(it) } }
                mapOf("message" to "Order berhasil disimpan")
            }
        }
    }

    private fun orders(c: Call, kind: Kind) = c.state.mine("orders", c.user).filter { it.str("kind") == kind.path }

    private fun order(c: Call, kind: Kind, id: Int?) = orders(c, kind).firstOrNull { it.int("id") == id } ?: fail(404, "Order tidak ditemukan")

    /** OrderDetails[i][product_id|unit_qty|box_qty|discount]: at least one line, each with a known product and a quantity. */
    private fun details(c: Call): List<Map<String, Any?>> {
        val rows = c.tree("OrderDetails").rows()
        if (rows.isEmpty()) fail(422, "Order masih kosong")
        var nextId = c.state.records("orders").flatMap { it.objects("details") }.maxOfOrNull { it.int("id")!! } ?: 0
        return rows.map { (_, row) ->
            val product = product(c, row.text("product_id")?.toIntOrNull())
            val unit = row.text("unit_qty")?.toIntOrNull() ?: 0
            val box = row.text("box_qty")?.toIntOrNull() ?: 0
            val discount = row.text("discount")?.toIntOrNull() ?: 0
            if (unit < 0 || box < 0 || unit + box == 0) fail(422, "Jumlah karton / unit harus diisi")
            val price = unit * product.int("unit_price")!! + box * product.int("box_price")!!
            if (discount < 0 || discount > price) fail(422, "Diskon tidak boleh melebihi harga")
            mapOf(
                "id" to ++nextId, "product_id" to product.int("id"), "unit_qty" to unit, "box_qty" to box,
                "discount" to discount, "price" to price, "nett_price" to price - discount,
            )
        }
    }

    fun product(c: Call, id: Int?) = c.state.records("products").firstOrNull { it.int("id") == id } ?: fail(422, "Produk tidak dikenal")

    /** model/singleton/Order.kt with OrderDetail and Product. */
    private fun orderJson(c: Call, o: JsonObject): Map<String, Any?> = mapOf(
        "id" to o.int("id"), "no" to o.str("no"), "total_price" to o.int("total_price"), "date_time" to o.str("date_time"),
        "images" to o.getAsJsonArray("images").map { c.link(it.asString) },
        "details" to o.objects("details").map { d ->
            d.deepCopy().also { it.add("product", c.state.records("products").first { p -> p.int("id") == d.int("product_id") }) }
        },
    )
}
