// Stand-in server: what MainActivity, HomeFragment and the sync worker load (clock, user, job
// configuration, menus, sales status, quiz, target summary, master data).
package stubserver

import java.time.YearMonth

object HomeRoutes : Routes {
    override fun register(router: Router) {
        router.get(Api.V2, "time/server") { c -> mapOf("time" to c.state.now().format(DATE_TIME)) }

        router.get(Api.V2, "me") { c -> c.state.userJson(c.user, c) }

        router.get(Api.V1, "job") { c ->
            val job = c.state.job(c.user)
            mapOf("name" to job.str("name"), "configuration" to job.obj("configuration"))
        }

        router.post(Api.V2, "update/firebase") { c ->
            c.user.addProperty("firebase_token", c.required("firebase-token"))
            mapOf("message" to "Token tersimpan")
        }

        // Keys are matched to the home menu titles: "target_penjualan" is "Target Penjualan".
        router.get(Api.V2, "menu-permission") { c -> mapOf("permissions" to c.user.value("menus")) }

        // A user without sale_status gets 404 instead of an empty object.
        router.get(Api.V2, "sale/status") { c -> c.user.obj("sale_status") ?: fail(404, "Status penjualan tidak ditemukan") }

        router.post(Api.BETA, "getQuiz") { c ->
            val user = c.state.userByName(c.required("id")) ?: fail(404, "User tidak ditemukan")
            mapOf("link" to user.str("quiz_link").orEmpty())
        }

        // This month's target against the user's sales of today and of this month.
        router.get(Api.V2, "target/dashboard") { c ->
            val month = YearMonth.now().toString()
            val today = c.state.today().toString()
            // A month with no target gives 0.
            val target = c.state.mine("targets", c.user).firstOrNull { it.str("period") == month }?.long("amount") ?: 0
            val sales = c.state.mine("sales", c.user)
            val daily = sales.filter { it.str("date_sale").orEmpty().startsWith(today) }
            val monthly = sales.filter { it.str("date_sale").orEmpty().startsWith(month) }
            mapOf(
                "target" to target, "daily" to daily.sumOf { it.long("price") ?: 0 },
                "monthly" to monthly.sumOf { it.long("price") ?: 0 },
                "qty_daily" to daily.sumOf { qty(it) }, "qty_monthly" to monthly.sumOf { qty(it) },
            )
        }

        router.get(Api.V1, "products") { c -> c.state.list("products") }

        router.get(Api.V1, "documentation-categories") { c -> c.state.list("doc_categories") }

        router.get(Api.V2, "documentation/category") { c -> c.state.list("documentation_categories") }

        // Store categories go out in pages of 20.
        router.get(Api.V2, "store/categories") { c -> page(c.state.records("store_categories"), c.int("page"), 20) }
    }

    /**
     * Adds the qty of every product line in a sale, so lines of 2 and 3 give 5, and a line without
     * qty adds 0.
     */
    private fun qty(sale: com.google.gson.JsonObject) = sale.objects("products").sumOf { it.int("qty") ?: 0 }
}
