// Stand-in server: sales (SalesActivity, AddSalesActivity with its dialogs, SalesDetailActivity) and the
// sales target (TargetSalesActivity). A sale in "sales" keeps what was posted and the totals worked out
// here: default_price is the products' list price times qty, price is the posted prices times qty less
// the discount and the promo's percent cut (promo_discount). The user's sale_status (HomeRoutes) rules
// one or many products, discount and promo, and how many days back the date may be (h_plus).
package stubserver

import com.google.gson.JsonObject
import java.time.YearMonth
import java.time.temporal.ChronoUnit

object SaleRoutes : Routes {
    private const val SALES = "sales"
    private val STATUS = listOf("INDENT", "READY STOCK")

    override fun register(router: Router) {
        // The user's sales, newest first; store_id (empty for all) keeps one store's.
        router.get(Api.V2, "sale") { c ->
            val storeId = c.str("store_id")?.toIntOrNull()
            page(sales(c).filter { storeId == null || it.int("store_id") == storeId }.map { saleData(c, it) }, c.int("page"))
        }

        router.get(Api.V2, "sale/detail/{id}") { c -> detail(c, sale(c, c.path("id").toIntOrNull())) }

        // A new sale; with _method PUT the edit of invoice_id, with _method DELETE its removal.
        router.post(Api.V2, "sale") { c ->
            when (c.str("_method")?.uppercase()) {
                "DELETE" -> {
                    val sale = sale(c, c.int("invoice_id"))
                    c.state.list(SALES).remove(sale)
                    mapOf("message" to "Penjualan ${sale.str("invoice_number")} berhasil dihapus")
                }
                "PUT" -> {
                    val sale = sale(c, c.int("invoice_id"))
                    fill(c, sale)
                    mapOf("message" to "Penjualan ${sale.str("invoice_number")} berhasil diubah")
                }
                null -> {
                    val id = c.state.nextId(SALES, "invoice_id")
                    val sale = json("invoice_id" to id, "user_id" to c.user.int("id"), "invoice_number" to "INV/%04d".format(id))
                    fill(c, sale)
                    c.state.list(SALES).add(sale)
                    mapOf("message" to "Penjualan ${sale.str("invoice_number")} berhasil disimpan")
                }
                else -> fail(422, "_method tidak dikenal")
            }
        }

        // Top categories, or with parent-id the sub-categories of one.
        router.get(Api.V2, "sale/category-product") { c ->
            val parent = c.str("parent-id")?.let { id -> category(c, id.toIntOrNull()).int("id") } ?: 0
            c.state.records("sale_categories").filter { it.int("parent_id") == parent }
        }

        // The products of a category and of its sub-categories.
        router.get(Api.V2, "sale/product") { c ->
            val category = category(c, c.int("category-id"))
            val ids = c.state.records("sale_categories").filter { it.int("parent_id") == category.int("id") }.map { it.int("id") } + category.int("id")
            c.state.records("products").filter { it.int("sale_category_id") in ids }.map { productItem(it) }
        }

        router.get(Api.V2, "sale/get-promo") { c ->
            val today = c.state.today().toString()
            c.state.records("promos").filter { it.str("start_date")!! <= today && today <= it.str("end_date")!! }
        }

        router.get(Api.V2, "target") { c ->
            val period = period(c)
            val target = c.state.mine("targets", c.user).firstOrNull { it.str("period") == period }?.long("amount") ?: 0
            val done = sales(c).filter { it.str("date_sale")!!.startsWith(period) }.sumOf { it.long("price")!! }
            mapOf("target" to target, "realisasi" to done, "sisa" to maxOf(0, target - done))
        }

        router.get(Api.V2, "target/history") { c ->
            val period = period(c)
            val items = sales(c).filter { it.str("date_sale")!!.startsWith(period) }.map {
                saleData(c, it) + ("store_name" to it.int("store_id")?.let { id -> StoreRoutes.store(c, id).str("name") }.orEmpty())
            }
            page(items, c.int("page"))
        }
    }

    private fun sales(c: Call) = c.state.mine(SALES, c.user).sortedWith(compareByDescending<JsonObject> { it.str("date_sale") }.thenByDescending { it.int("invoice_id") })

    private fun sale(c: Call, id: Int?) = c.state.mine(SALES, c.user).firstOrNull { it.int("invoice_id") == id } ?: fail(404, "Penjualan tidak ditemukan")

    private fun category(c: Call, id: Int?) = c.state.records("sale_categories").firstOrNull { it.int("id") == id } ?: fail(404, "Kategori produk tidak ditemukan")

    private fun period(c: Call): String {
        val month = c.int("month")?.takeIf { it in 1..12 } ?: fail(422, "month tidak valid")
        return YearMonth.of(c.int("year") ?: fail(422, "year tidak valid"), month).toString()
    }

    /** Checks the posted sale against the user's sale_status and writes it, with its totals, into the record. */
    private fun fill(c: Call, sale: JsonObject) {
        val status = c.user.obj("sale_status") ?: fail(422, "Penjualan tidak tersedia")
        val date = parseDate(c.str("date") ?: fail(422, "Tanggal Pembelian belum diisi")) ?: fail(422, "Format tanggal salah")
        val back = ChronoUnit.DAYS.between(date, c.state.today())
        if (back < 0 || (status.int("h_plus")!! > 0 && back > status.int("h_plus")!!)) fail(422, "Tanggal Pembelian di luar batas")
        val name = c.str("customer_name") ?: fail(422, "Nama pembeli belum diisi")
        val address = c.str("customer_address") ?: fail(422, "Alamat pembeli belum diisi")
        val phone = c.str("customer_phone") ?: fail(422, "Nomor Hp pembeli belum diisi")
        val storeId = c.int("store_id")
        if (storeId != null && StoreRoutes.assignmentFor(c, storeId) == null) fail(422, "Toko tidak ada di penugasan kamu")
        if (storeId == null && status.str("kind") == "assignment_sale") fail(422, "Penjualan hanya dari penugasan toko")
        val rows = c.tree("products").rows()
        if (rows.isEmpty()) fail(422, "Produk belum di set")
        if (rows.size > 1 && status.str("type") != "one_to_many") fail(422, "Hanya satu produk per penjualan")
        val products = rows.map { (_, row) ->
            val product = c.state.records("products").firstOrNull { it.int("id") == row.text("product_id")?.toIntOrNull() && it.int("sale_category_id") != null }
                ?: fail(422, "Produk tidak dikenal")
            val qty = row.text("qty")?.toIntOrNull()?.takeIf { it > 0 } ?: fail(422, "Jumlah produk belum di isi")
            val price = row.text("price")?.toDoubleOrNull()?.toLong()?.takeIf { it > 0 } ?: fail(422, "Harga Produk belum di isi")
            val state = row.text("status")?.toIntOrNull()?.takeIf { it in STATUS.indices } ?: fail(422, "Status Produk belum dipilih")
            json("product_id" to product.int("id"), "qty" to qty, "price" to price, "status" to state)
        }
        val discount = c.str("discount")?.toDoubleOrNull()?.toLong() ?: 0
        val promoId = c.int("promo_id")
        if ((discount != 0L || promoId != null) && !status.bool("discount_and_promo")) fail(422, "Promo dan diskon tidak tersedia")
        if (discount < 0) fail(422, "Diskon tidak valid")
        val today = c.state.today().toString()
        val promo = promoId?.let { id ->
            c.state.records("promos").firstOrNull {
                it.int("promo_id") == id && (id == sale.int("promo_id") || it.str("start_date")!! <= today && today <= it.str("end_date")!!)
            } ?: fail(422, "Promo tidak berlaku")
        }
        val subtotal = products.sumOf { it.long("price")!! * it.int("qty")!! }
        val promoCut = subtotal * (promo?.int("percent") ?: 0) / 100
        if (discount + promoCut > subtotal) fail(422, "Diskon melebihi total penjualan")
        val image = c.file("image")?.let { c.state.saveFile(it) } ?: sale.str("image") ?: fail(422, "Foto belum di pilih")
        val time = sale.str("date_sale")?.takeIf { it.startsWith(date.toString()) }?.substring(11) ?: c.state.now().format(TIME)
        listOf(
            "date_sale" to "$date $time", "store_id" to storeId, "customer_name" to name, "customer_address" to address,
            "customer_phone" to phone, "image" to image, "discount" to discount, "promo_id" to promoId, "promo_discount" to promoCut,
            "default_price" to products.sumOf { p -> listPrice(c, p) * p.int("qty")!! }, "price" to subtotal - discount - promoCut,
            "products" to products,
        ).forEach { (k, v) -> sale.add(k, GSON.toJsonTree(v)) }
    }

    private fun listPrice(c: Call, line: JsonObject) = c.state.records("products").first { it.int("id") == line.int("product_id") }.long("unit_price")!!

    /** model/SaleData.kt (and TargetHistoryData without store_name). */
    private fun saleData(c: Call, s: JsonObject) = mapOf(
        "invoice_id" to s.int("invoice_id"), "invoice_number" to s.str("invoice_number"), "date_sale" to s.str("date_sale"),
        "customer_name" to s.str("customer_name"), "customer_address" to s.str("customer_address"),
        "customer_phone" to s.str("customer_phone"), "default_price" to s.long("default_price"),
        "discount" to s.long("discount"), "price" to s.long("price"), "image" to c.link(s.str("image")),
    )

    /** model/ProductItem.kt: price and product_num are the list price as text. */
    private fun productItem(p: JsonObject) = mapOf(
        "id" to p.int("id"), "name" to "${p.str("merk")} ${p.str("model")}", "sku_name" to p.str("sku"),
        "price" to p.long("unit_price").toString(), "product_num" to p.long("unit_price").toString(),
    )

    /** model/SalesDetailResponse.kt: the sale, its product lines with their categories, its promo. */
    private fun detail(c: Call, s: JsonObject): Map<String, Any?> {
        val categories = c.state.records("sale_categories")
        return saleData(c, s) + mapOf(
            "image" to s.str("image")?.takeIf { it.isNotEmpty() }?.let { c.link(it) }, "promo_discount" to s.long("promo_discount"),
            "store_id" to s.int("store_id"), "store_name" to s.int("store_id")?.let { StoreRoutes.store(c, it).str("name") },
            "promo" to c.state.records("promos").filter { it.int("promo_id") == s.int("promo_id") },
            "products" to s.objects("products").map { line ->
                val p = c.state.records("products").first { it.int("id") == line.int("product_id") }
                val sub = categories.first { it.int("id") == p.int("sale_category_id") }
                mapOf(
                    "product_id" to p.int("id"), "sku" to p.str("sku"), "name" to "${p.str("merk")} ${p.str("model")}",
                    "product_price" to p.long("unit_price"), "price" to line.long("price"), "qty" to line.int("qty"),
                    "status" to line.int("status"), "status_name" to STATUS[line.int("status")!!],
                    "category" to categories.first { it.int("id") == sub.int("parent_id") }, "sub_category" to sub,
                )
            },
        )
    }
}
