// Stand-in server: customers (CustomersActivity, AddCustomerActivity, CustomerDetailActivity) and a
// store's customers (AssignmentCustomersActivity, AddCustomerAssignmentActivity). A customer is the values
// of the company's profile fields ("customer_profiles", or "customer_profile_stores" for store customers),
// posted as Profiles[profile id]; the profiles keyed name, ktp, birthday and company fill those fields.
package stubserver

import com.google.gson.JsonObject

object CustomerRoutes : Routes {
    /**
     * Pairs a customer list with the profile list that defines its fields, so both customer kinds
     * share every handler.
     */
    private class Kind(val list: String, val profiles: String)

    private val GENERAL = Kind("customers", "customer_profiles")
    private val STORE = Kind("store_customers", "customer_profile_stores")

    override fun register(router: Router) {
        router.get(Api.V1, "customer-profiles") { c -> profiles(c, GENERAL) }
        router.get(Api.V1, "customer-profile-stores") { c -> profiles(c, STORE) }

        // All of the company's customers, newest first, searched in every value.
        router.get(Api.V1, "customers") { c -> search(c, GENERAL, c.state.records(GENERAL.list)) }

        router.get(Api.V1, "customer-stores") { c ->
            val store = StoreRoutes.store(c, c.int("store_id") ?: fail(422, "store_id wajib diisi"))
            search(c, STORE, c.state.records(STORE.list).filter { it.int("store_id") == store.int("id") })
        }

        router.post(Api.V1, "customers") { c -> customerJson(c, GENERAL, submit(c, GENERAL, null)) }

        router.post(Api.V1, "customer-stores") { c ->
            val store = StoreRoutes.store(c, c.int("store_id") ?: fail(422, "store_id wajib diisi"))
            customerJson(c, STORE, submit(c, STORE, store.int("id")))
        }

        /**
         * A non-numeric id becomes null and is looked up like any other id, answering 404 when no
         * record matches.
         */
        router.get(Api.V2, "customer/{id}") { c -> detailJson(c, GENERAL, customer(c, GENERAL.list, c.path("id").toIntOrNull())) }
        router.get(Api.V2, "customer-store/{id}") { c -> detailJson(c, STORE, customer(c, STORE.list, c.path("id").toIntOrNull())) }
    }

    fun customer(c: Call, list: String, id: Int?) =
        c.state.records(list).firstOrNull { it.int("id") == id } ?: fail(404, "Pelanggan tidak ditemukan")

    /** model/singleton/CustomerProfile.kt, with an empty value for the form. */
    private fun profiles(c: Call, kind: Kind) = c.state.records(kind.profiles).map {
        mapOf("id" to it.int("id"), "name" to it.str("name"), "data_type" to it.int("data_type"), "value" to "", "is_required" to it.int("is_required"))
    }

    private fun search(c: Call, kind: Kind, customers: List<JsonObject>): List<Map<String, Any?>> {
        val filter = c.str("filter")?.lowercase()
        // The filter is a case-insensitive substring test over every stored value; with no filter,
        // every customer passes.
        val found = customers.filter { cu -> filter == null || cu.obj("values")!!.entrySet().any { it.value.asString.lowercase().contains(filter) } }
        // Reversing the stored order puts the newest first before offset picks the slice.
        return offset(found.reversed(), c.int("offset")).map { customerJson(c, kind, it) }
    }

    /** Checks the Profiles[id] values against the profiles (required, data type) and stores the customer. */
    private fun submit(c: Call, kind: Kind, storeId: Int?): JsonObject {
        // A Profiles entry that is not a string counts as empty.
        val posted = c.tree("Profiles").mapValues { (it.value as? String)?.trim().orEmpty() }
        val profiles = c.state.records(kind.profiles)
        // An id matching no profile is refused before anything is stored.
        posted.keys.firstOrNull { id -> profiles.none { it.int("id").toString() == id } }?.let { fail(422, "Profil $it tidak dikenal") }
        // Posting only empty values is refused even when no profile is required, and so is posting
        // no Profiles at all.
        if (posted.values.all { it.isEmpty() }) fail(422, "Semua kolom harus diisi")
        val values = JsonObject()
        for (p in profiles) {
            val value = posted[p.int("id").toString()].orEmpty()
            val name = p.str("name")
            // An empty optional value is skipped, so the customer's values hold only filled
            // fields.
            if (value.isEmpty()) {
                if (p.int("is_required") == 1) fail(422, "$name is required")
                continue
            }
            // Types 2 and any others pass unchecked. Type 6 allows an optional plus and 8 to 15
            // digits, so "+6281234567" passes and "12345" does not.
            val valid = when (p.int("data_type")) {
                1 -> value.matches(Regex("\\d+"))
                3 -> runCatching { java.time.LocalDate.parse(value) }.isSuccess
                4 -> runCatching { java.time.LocalDateTime.parse(value, DATE_TIME) }.isSuccess
                5 -> value.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                6 -> value.matches(Regex("\\+?\\d{8,15}"))
                else -> true
            }
            if (!valid) fail(422, "$name tidak valid")
            // Values are keyed by the profile id as a string, the key keyed, customerJson and
            // detailJson read back.
            values.addProperty(p.int("id").toString(), value)
        }
        return c.state.add(kind.list, "user_id" to c.user.int("id"), "store_id" to storeId, "values" to values)
    }

    private fun keyed(c: Call, kind: Kind, customer: JsonObject, key: String): String? {
        // Gives null when no profile carries this key or when the customer left it empty.
        val profile = c.state.records(kind.profiles).firstOrNull { it.str("key") == key } ?: return null
        return customer.obj("values")!!.str(profile.int("id").toString())
    }

    /** model/singleton/Customer.kt: username is who registered the customer. */
    private fun customerJson(c: Call, kind: Kind, customer: JsonObject) = mapOf(
        "id" to customer.int("id"),
        "username" to c.state.records("users").first { it.int("id") == customer.int("user_id") }.str("username"),
        "name" to keyed(c, kind, customer, "name").orEmpty(), "ktp" to keyed(c, kind, customer, "ktp").orEmpty(),
        "birthday" to keyed(c, kind, customer, "birthday"),
        "profiles" to c.state.records(kind.profiles).map {
            mapOf(
                "id" to it.int("id"), "name" to it.str("name"), "data_type" to it.int("data_type"),
                "value" to customer.obj("values")!!.str(it.int("id").toString()).orEmpty(), "is_required" to it.int("is_required"),
            )
        },
    )

    /** model/CustomerDetailModel.kt: a store customer's company is the store. */
    private fun detailJson(c: Call, kind: Kind, customer: JsonObject) = mapOf(
        "id" to customer.int("id"), "name" to keyed(c, kind, customer, "name").orEmpty(),
        "ktp" to keyed(c, kind, customer, "ktp").orEmpty(), "birthday" to keyed(c, kind, customer, "birthday"),
        "company" to (customer.int("store_id")?.let { StoreRoutes.store(c, it).str("name") } ?: keyed(c, kind, customer, "company").orEmpty()),
        "fields" to c.state.records(kind.profiles).mapNotNull { p ->
            customer.obj("values")!!.str(p.int("id").toString())?.let { mapOf("name" to p.str("name"), "value" to it) }
        },
    )
}
