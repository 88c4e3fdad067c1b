/*
 * Drives the app's store-visit screens under Robolectric, each test starting from the checked-in
 * dashboard and opening one task from it. Each test takes a user's path: open the list, start a
 * new entry, trigger the screen's validation messages, fill the form and submit. It then reopens
 * the saved entry from the list and checks what it shows. New entries are found by the numbers the
 * lists give them (SO-00002, STK-00001, CMP-00001, OS-00002), so the tests depend on how many
 * records the starting data already holds. Reopened entries are expected to be read-only, with the
 * submit button gone.
 */
package id.co.mivivik.simsalestracker

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.screen.assignmentcustomer.AddCustomerAssignmentActivity
import id.co.mivivik.simsalestracker.screen.assignmentcustomer.AssignmentCustomersActivity
import id.co.mivivik.simsalestracker.screen.customers.CustomerDetailActivity
import id.co.mivivik.simsalestracker.screen.order.customerstore.CustomerStoreOrderActivity
import id.co.mivivik.simsalestracker.screen.order.customerstore.CustomerStoresOrderActivity
import id.co.mivivik.simsalestracker.screen.order.sales.AddOrderActivity
import id.co.mivivik.simsalestracker.screen.order.sales.SalesOrderActivity
import id.co.mivivik.simsalestracker.screen.photoview.PhotoViewActivity
import id.co.mivivik.simsalestracker.screen.productcomparison.CreateProductComparisonActivity
import id.co.mivivik.simsalestracker.screen.productcomparison.ProductComparisonActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The store-visit tasks (orders, inventory, product comparison, documentation, store customers and
 * their orders) from the dashboard of store 1, checked in at through Penugasan as the app does.
 */
class VisitTest : AppTest() {

    /** Types into a field the way a user leaves it (the screens read some fields when they lose focus). */
    private fun EditText.enter(text: String) {
        // Focus is taken first so that clearFocus below is a real loss of focus. On a view that
        // does not hold focus, clearFocus does nothing, and a screen waiting for that loss would
        // never read the text.
        requestFocus()
        setText(text)
        clearFocus()
    }

    @Test
    fun salesOrderIsTakenAndShown() {
        val orders = checkedInDashboard().open("Pesanan", SalesOrderActivity::class.java)
        // SO-00001 already exists before anything is added, so the order made here is expected to
        // be listed as SO-00002.
        orders.item(R.id.recyclerView, "SO-00001")
        orders.findViewById<View>(R.id.fabAdd).tap()
        val add = follow(orders, AddOrderActivity::class.java)
        add.findViewById<View>(R.id.submitButton).tap()
        // Submitting with no product lines must be refused with a toast before anything else is
        // tried.
        waitUntil("the empty-order check") { toast() == "Order masih kosong" }

        add.findViewById<View>(R.id.layoutAddOrder).tap()
        val product = add.findViewById<AutoCompleteTextView>(R.id.atcProduct)
        waitUntil("the products") { product.adapter?.count == 3 }
        product.choose(1)
        add.findViewById<View>(R.id.saveButton).tap()
        // Saving a product line with no carton or unit count is refused. The toast is read at once
        // without waiting, so the check is expected to run during the tap itself.
        assertEquals("Jumlah karton / unit harus diisi", toast())
        add.findViewById<EditText>(R.id.etUnitQty).setText("2")
        add.findViewById<EditText>(R.id.etDiscount).setText("100000")
        // Two units with a 100,000 discount; the saved line then shows in the product list as "2
        // Unit".
        add.findViewById<View>(R.id.saveButton).tapAgain()
        add.item(R.id.rvProduct, "2 Unit")

        add.findViewById<RecyclerView>(R.id.rvImages).getChildAt(0).findViewById<View>(R.id.noPictureRL).tap()
        val image = add.pickImage()
        // One picked image gives a count of 2: the image takes the first slot (tapped below
        // through pictureIV) and an empty slot stays after it.
        waitUntil("the image") { add.findViewById<RecyclerView>(R.id.rvImages).adapter!!.itemCount == 2 }
        add.findViewById<RecyclerView>(R.id.rvImages).getChildAt(0).findViewById<View>(R.id.pictureIV).tap()
        // The photo viewer is expected to receive the picked file's URI, as a string, in the extra
        // "extra_link".
        assertEquals(Uri.fromFile(image).toString(), follow(add, PhotoViewActivity::class.java).intent.getStringExtra("extra_link"))

        add.findViewById<View>(R.id.submitButton).tapAgain()
        confirmAlert()
        waitUntil("the order to be sent") { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // Once the order is sent, no order-detail rows are expected to be left in the local
        // database.
        assertEquals(0, runBlocking { AppDatabase.getInstance().orderDetailDao.getAllAwait() }.size)

        comeBack(orders)
        orders.item(R.id.recyclerView, "SO-00002").tap()
        val detail = follow(orders, AddOrderActivity::class.java)
        detail.item(R.id.rvProduct, "2 Unit")
        // Rp. 800,000 matches two units at 450,000, less the 100,000 discount. 450,000 is the
        // price the comparison test below sees filled in for the product at index 1.
        assertTrue("Rp. 800,000" in detail.findViewById<View>(R.id.rvProduct).texts())
        assertEquals("Rp. 800,000", detail.findViewById<TextView>(R.id.tvTotal).text.toString())
        // A sent order reopens read-only: the submit button is gone, while products, total and
        // images are still shown.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.submitButton).visibility)
        waitUntil("the order's image") { detail.findViewById<RecyclerView>(R.id.rvImages).adapter!!.itemCount == 2 }
    }

    /**
     * In NATIVE graphics mode Robolectric draws real pixels. This is the one test here that asks
     * for it, and the one that checks the saved photo with showsPhoto.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun inventoryIsCountedPerLocation() {
        val list = checkedInDashboard().open("Inventaris", InventoryTransactionsActivity::class.java)
        list.findViewById<View>(R.id.inventoryFAB).tap()
        val add = follow(list, InventoryTransactionActivity::class.java)
        // Stock is counted per location row, and the row labelled "Gudang" is the one filled in
        // below.
        val gudang = add.item(R.id.inventoryRV, "Gudang")
        val product = add.findViewById<AutoCompleteTextView>(R.id.atcProduct)
        waitUntil("the products") { product.adapter?.count == 3 }
        // The first suggestion for the typed text is the third product.
        product.setText("Vika")
        waitUntil("the filtered products") { product.adapter.count == 1 }
        product.choose(0)
        // Units and boxes go through enter because the row's fields are read when they lose focus.
        // The reopened entry must show both numbers, "5" and "1".
        gudang.findViewById<EditText>(R.id.unitQtyET).enter("5")
        gudang.findViewById<EditText>(R.id.boxQtyET).enter("1")
        gudang.findViewById<View>(R.id.addPictureRL).tap()
        add.takePhoto()
        add.findViewById<View>(R.id.submitButton).tap()
        confirmAlert()
        waitUntil("the stock to be sent") { add.isFinishing }
        list.resultFrom(add)

        list.item(R.id.inventoryRV, "STK-00001").tap()
        val detail = follow(list, InventoryTransactionActivity::class.java)
        val saved = detail.item(R.id.inventoryRV, "Gudang")
        // The product reopens under its full name, "Vika Setrika S-1", which the typed text "Vika"
        // narrowed the suggestions to.
        assertEquals("Vika Setrika S-1", detail.findViewById<AutoCompleteTextView>(R.id.atcProduct).text.toString())
        assertEquals("5", saved.findViewById<EditText>(R.id.unitQtyET).text.toString())
        assertEquals("1", saved.findViewById<EditText>(R.id.boxQtyET).text.toString())
        // Two images: the one photo taken plus the empty slot that follows it.
        assertEquals(2, saved.findViewById<RecyclerView>(R.id.imagesRV).adapter!!.itemCount)
        val photo = saved.findViewById<RecyclerView>(R.id.imagesRV).getChildAt(0).findViewById<View>(R.id.inventoryIV)
        waitUntil("the saved photo shown") { photo.showsPhoto() }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.submitButton).visibility)
    }

    @Test
    fun productComparisonIsRecordedWithCompetitors() {
        val list = checkedInDashboard().open("Perbandingan Produk", ProductComparisonActivity::class.java)
        list.findViewById<View>(R.id.fabAdd).tap()
        val create = follow(list, CreateProductComparisonActivity::class.java)
        val product = create.findViewById<AutoCompleteTextView>(R.id.atcProduct)
        // The locations must be loaded as well, since a competitor row below picks one of them.
        waitUntil("the products and locations") { product.adapter?.count == 3 && create._inventoryLocations.size == 3 }
        product.choose(1)
        // Choosing the product fills in its price, 450000. The test overwrites it with 440000, and
        // the reopened comparison must show 440000, so the typed price is the one saved.
        assertEquals("450000", create.findViewById<EditText>(R.id.etPrice).text.toString())
        create.findViewById<EditText>(R.id.etPrice).setText("440000")
        create.findViewById<RecyclerView>(R.id.rvImages).getChildAt(0).findViewById<View>(R.id.addPictureRL).tap()
        create.takePhoto()

        // Two taps add two competitor rows; only the first is filled in, and the second is deleted
        // before submitting.
        create.findViewById<View>(R.id.layoutAddCompetitor).tap()
        create.findViewById<View>(R.id.layoutAddCompetitor).tap()
        val competitors = create.findViewById<RecyclerView>(R.id.competitorRV)
        waitUntil("two competitor rows") { competitors.childCount == 2 }
        competitors.getChildAt(0).apply {
            findViewById<EditText>(R.id.competitorNameET).enter("Toko Sebelah")
            findViewById<EditText>(R.id.merkET).enter("Kipasku")
            findViewById<EditText>(R.id.priceET).enter("430000")
            // Location index 1 is the one the reopened row shows as "Display".
            findViewById<AutoCompleteTextView>(R.id.locationSpinner).choose(1)
            findViewById<EditText>(R.id.unitQtyET).enter("3")
            findViewById<RecyclerView>(R.id.imagesRV).getChildAt(0).findViewById<View>(R.id.addPictureRL).tap()
        }
        create.takePhoto()
        competitors.getChildAt(1).findViewById<View>(R.id.deleteButton).tap()
        // A row not yet saved can be removed, while a saved row reopens with its delete button
        // hidden.
        waitUntil("the unsaved competitor deleted") { competitors.adapter!!.itemCount == 1 }

        create.findViewById<View>(R.id.submitButton).tap()
        confirmAlert()
        waitUntil("the comparison to be sent") { create.isFinishing }
        list.resultFrom(create)

        list.item(R.id.recyclerView, "CMP-00001").tap()
        val detail = follow(list, CreateProductComparisonActivity::class.java)
        val saved = detail.item(R.id.competitorRV, "Toko Sebelah")
        assertEquals("440000", detail.findViewById<EditText>(R.id.etPrice).text.toString())
        // trim lets spaces around the shown product name pass.
        assertEquals("Mivi Blender B-2 Elektronik", detail.findViewById<EditText>(R.id.atcProduct).text.toString().trim())
        assertTrue(listOf("Kipasku", "430000", "Display", "3").all { it in saved.texts() })
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.rvImages).adapter!!.itemCount)
        val photo = detail.findViewById<RecyclerView>(R.id.rvImages).getChildAt(0).findViewById<ImageView>(R.id.inventoryIV)
        waitUntil("the saved photo loaded") { photo.drawable != null }
        assertEquals(2, saved.findViewById<RecyclerView>(R.id.imagesRV).adapter!!.itemCount)
        assertEquals(View.GONE, saved.findViewById<View>(R.id.deleteButton).visibility)
        // The reopened form must still scroll after the touch helper drags it up by 300. The
        // toolbar's first ImageButton must then close the screen.
        val scroll = detail.findViewById<View>(R.id.stateLayout).tree().first { it is NestedScrollView }
        scroll.touch(up = 300)
        assertTrue(scroll.scrollY > 0)
        detail.findViewById<View>(R.id.toolbar).tree().first { it is ImageButton }.touch()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun documentationNeedsPhotoAndCategory() {
        val list = checkedInDashboard().open("Dokumentasi", DocumentationTransactionsActivity::class.java)
        list.findViewById<View>(R.id.documentationFAB).tap()
        val add = follow(list, DocumentationTransactionActivity::class.java)
        add.findViewById<View>(R.id.submitButton).tap()
        // Neither a photo nor a category has been given, so the submit is refused.
        assertEquals("Foto / Kategori belum di pilih", toast())
        val category = add.findViewById<AutoCompleteTextView>(R.id.categorySpinner)
        waitUntil("the categories") { category.adapter?.count == 2 }
        // Category index 1 is "Materi Promosi", the name the saved entry is found by and shown
        // with later.
        category.choose(1)
        // Robolectric's recorded toasts are cleared, so the same message after the second tap must
        // come from that tap. This shows that a category alone is still refused.
        ShadowToast.reset()
        add.findViewById<View>(R.id.submitButton).tap()
        assertEquals("Foto / Kategori belum di pilih", toast())

        add.findViewById<View>(R.id.addImageFAB).tap()
        add.takePhoto()
        val photos = add.findViewById<RecyclerView>(R.id.documentationRV)
        waitUntil("the photo") { photos.childCount == 1 }
        photos.getChildAt(0).tap()
        follow(add, PhotoViewActivity::class.java)
        // Unlike the other forms, this submit is not followed by a confirmation dialog; the screen
        // is expected to send and finish at once.
        add.findViewById<View>(R.id.submitButton).tap()
        waitUntil("the documentation to be sent") { add.isFinishing }
        list.resultFrom(add)

        list.item(R.id.documentationRV, "Materi Promosi").tap()
        val detail = follow(list, DocumentationTransactionActivity::class.java)
        waitUntil("the saved photo") { detail.findViewById<RecyclerView>(R.id.documentationRV).adapter!!.itemCount == 1 }
        assertEquals("Materi Promosi", detail.findViewById<EditText>(R.id.categorySpinner).text.toString())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.submitButton).visibility)
        detail.findViewById<RecyclerView>(R.id.documentationRV).getChildAt(0).touch()
        follow(detail, PhotoViewActivity::class.java)
    }

    @Test
    fun storeCustomerIsSearchedAddedAndShown() {
        val list = checkedInDashboard().open("Pelanggan", AssignmentCustomersActivity::class.java)
        val customers = list.findViewById<RecyclerView>(R.id.recyclerView)
        list.item(R.id.recyclerView, "Pak Rahmat")
        list.findViewById<EditText>(R.id.searchET).setText("Sari")
        // Time is moved on before the list is expected to empty, so a search that applies after a
        // delay still gets to run.
        passTime(300)
        waitUntil("no match") { customers.data().isEmpty() }

        list.findViewById<View>(R.id.fabAdd).tap()
        val add = follow(list, AddCustomerAssignmentActivity::class.java)
        val fields = add.findViewById<RecyclerView>(R.id.customerRV)
        // The form is a list of four profile fields; the first takes the name and the second the
        // phone number.
        waitUntil("the profile fields") { fields.childCount == 4 }
        add.findViewById<View>(R.id.submitButton).tap()
        // An empty form gets one message covering all fields. Once a name is given, the missing
        // phone number gets its own message, and name plus phone are enough to send.
        waitUntil("the empty-form check") { "Semua kolom harus diisi" in add.snackbars() }
        fields.getChildAt(0).findViewById<EditText>(R.id.customerET).setText("Bu Sari")
        add.findViewById<View>(R.id.submitButton).tapAgain()
        waitUntil("the required-field check") { "No HP is required" in add.snackbars() }
        fields.getChildAt(1).findViewById<EditText>(R.id.customerET).setText("081277776666")
        add.findViewById<View>(R.id.submitButton).tapAgain()
        waitUntil("the customer to be sent") { add.isFinishing }
        list.resultFrom(add)

        // The search field still holds "Sari", and the new customer's name contains it, so the row
        // is expected whether or not the list is still filtered.
        list.item(R.id.recyclerView, "Bu Sari").tap()
        val detail = follow(list, CustomerDetailActivity::class.java)
        detail.item(R.id.rv, "Bu Sari")
        // "Toko Sumber Rejeki" was never typed into the form, so the detail must take it from
        // outside the entered fields.
        assertTrue(listOf("081277776666", "Toko Sumber Rejeki").all { it in detail.findViewById<View>(R.id.rv).texts() })
    }

    @Test
    fun storeCustomerOrderIsTakenAndShown() {
        val customers = checkedInDashboard().open("Pelanggan", AssignmentCustomersActivity::class.java)
        // Store-customer orders start from the add-order button on the customer's row, not from
        // the dashboard.
        customers.item(R.id.recyclerView, "Pak Rahmat").findViewById<View>(R.id.btnAddOrder).tap()
        val orders = follow(customers, CustomerStoresOrderActivity::class.java)
        orders.findViewById<View>(R.id.fabAdd).tap()
        val add = follow(orders, CustomerStoreOrderActivity::class.java)
        add.findViewById<View>(R.id.submitButton).tap()
        waitUntil("the empty-order check") { toast() == "Order masih kosong" }

        add.findViewById<View>(R.id.layoutAddOrder).tap()
        val product = add.findViewById<AutoCompleteTextView>(R.id.atcProduct)
        waitUntil("the products") { product.adapter?.count == 3 }
        // Product index 2 with one carton: the line is labelled "1 Karton", and the expected total
        // equals that line's price, Rp. 2,300,000.
        product.choose(2)
        add.findViewById<View>(R.id.saveButton).tap()
        assertEquals("Jumlah karton / unit harus diisi", toast())
        add.findViewById<EditText>(R.id.etBoxQty).setText("1")
        add.findViewById<View>(R.id.saveButton).tapAgain()
        add.item(R.id.rvProduct, "1 Karton")
        add.findViewById<View>(R.id.submitButton).tapAgain()
        confirmAlert()
        waitUntil("the order to be sent") { add.isFinishing }

        comeBack(orders)
        // The new order is expected as OS-00002, after one store-customer order already present in
        // the starting data.
        orders.item(R.id.recyclerView, "OS-00002").tap()
        val detail = follow(orders, CustomerStoreOrderActivity::class.java)
        detail.item(R.id.rvProduct, "1 Karton")
        assertTrue("Rp. 2,300,000" in detail.findViewById<View>(R.id.rvProduct).texts())
        assertEquals("Rp. 2,300,000", detail.findViewById<TextView>(R.id.tvTotal).text.toString())
    }
}
