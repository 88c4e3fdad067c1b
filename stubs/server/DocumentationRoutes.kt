// Stand-in server: the user's own documentation (DocumentationsActivity, AddDocumentActivity): title,
// description, a category of documentation/category and one or more photos, kept in "documentations".
package stubserver

import com.google.gson.JsonObject

object DocumentationRoutes : Routes {
    private const val DOCS = "documentations"

    override fun register(router: Router) {
        // With id one item, otherwise a page of the user's documentation, newest first.
        router.get(Api.V2, "documentation") { c ->
            val id = c.str("id")
            if (id != null) {
                // id is compared as a string with the record's id, so "07" matches no record.
                item(c, c.state.mine(DOCS, c.user).firstOrNull { it.int("id").toString() == id } ?: fail(404, "Dokumentasi tidak ditemukan"))
            } else {
                // Reversed so the newest comes first, then split into pages by page.
                page(c.state.mine(DOCS, c.user).reversed().map { item(c, it) }, c.int("page"))
            }
        }

        router.post(Api.V2, "documentation") { c ->
            val title = c.str("title") ?: fail(422, "Title tidak boleh kosong")
            val description = c.str("description") ?: fail(422, "Deskripsi tidak boleh kosong")
            // The category must exist in documentation_categories, matched on category-id;
            // otherwise the request is refused.
            val category = c.state.records("documentation_categories").firstOrNull { it.int("category-id") == c.int("category-id") }
                ?: fail(422, "Kategori belum dipilih")
            val images = c.files("images[]")
            // At least one file under images[] is required, and each is saved and stored by name.
            if (images.isEmpty()) fail(422, "Foto harus ada, minimal 1 foto")
            c.state.add(
                DOCS, "user_id" to c.user.int("id"), "category_id" to category.int("category-id"), "title" to title,
                "description" to description, "date_time" to c.state.now().format(DATE_TIME), "images" to images.map { c.state.saveFile(it) },
            )
            mapOf("message" to "Dokumentasi berhasil disimpan")
        }
    }

    /** model/documentation/DocumentationItem.kt: category is the category's title. */
    private fun item(c: Call, d: JsonObject) = mapOf(
        "documentation-id" to d.int("id"), "title" to d.str("title"), "description" to d.str("description"),
        "category" to c.state.records("documentation_categories").firstOrNull { it.int("category-id") == d.int("category_id") }?.str("title"),
        "date_time" to d.str("date_time"), "images" to d.getAsJsonArray("images").map { c.link(it.asString) },
    )
}
