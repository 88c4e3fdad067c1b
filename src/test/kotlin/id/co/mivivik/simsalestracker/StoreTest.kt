/*
 * Drives the assignment screens under Robolectric against the test server from AppTest. It covers
 * listing nearby and route stores, searching, opening maps, checking in and out, self-assigning,
 * and adding a store through the form. Each test starts from login() and moves between screens
 * with follow(), which returns the next activity of the given class, so the steps must run in the
 * order a user would take them. Assertions read both the views and server.state, which holds the
 * records the app's requests produced. Small private extensions collect row names, open the
 * add-store form, fill the region pickers and submit.
 */
package id.co.mivivik.simsalestracker

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.mivivik.simsalestracker.screen.assignment.AssignmentActivity
import id.co.mivivik.simsalestracker.screen.assignment.DashboardAssignmentActivity
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.widget.CategoryBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A tall screen lets each RecyclerView lay out every row these tests count, since names() reads
 * laid-out children rather than the adapter.
 */
@Config(qualifiers = "w411dp-h1600dp")
class StoreTest : AppTest() {

    /** The store names each list shows, once every list shows some. */
    private fun Activity.names(listId: Int): List<List<String>> {
        // The assignments screen has more than one list with the id storeRV, so every match in the
        // view tree is collected in tree order; the cast fails if a match is not a RecyclerView.
        val lists = window.decorView.tree().filter { it.id == listId }.map { it as RecyclerView }
        // Waiting until every list has a child keeps a list that has not loaded yet from coming
        // back empty; a list that stays empty makes the wait time out.
        waitUntil("the lists") { lists.all { it.childCount > 0 } }
        // Only rows attached as children are read, in layout order, so rows beyond the laid-out
        // area would be missing.
        return lists.map { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.nameTV).text.toString() } }
    }

    /** The assignments menu's "Tambah Toko" opens the form. */
    private fun AssignmentActivity.addStore(): AddStoreActivity {
        // Robolectric's shadow clicks the options-menu item directly, without opening the menu.
        shadowOf(this).clickMenuItem(R.id.action_add_store)
        return follow(this, AddStoreActivity::class.java)
    }

    /** The map position: the picker opens and hands back its position and address. */
    private fun AddStoreActivity.pickLocation() {
        findViewById<View>(R.id.locationLayout).tap()
        answerLocationPicker()
    }

    /**
     * Returns the first store_visits record for the store, or null; callers unwrap it with !!, so
     * a missing visit fails there.
     */
    private fun visit(storeId: Int) = server.state.records("store_visits").firstOrNull { it["store_id"].asInt == storeId }

    @Test
    fun assignmentsNearbyAndRouteWithSearchAndMaps() {
        val screen = login().openAssignments()
        // Destructuring takes the first two lists in tree order: nearby first, then the route,
        // which holds one store more here.
        val (nearby, route) = screen.names(R.id.storeRV)
        assertEquals(listOf("Toko Sumber Rejeki", "Toko Maju Jaya"), nearby)
        assertEquals(listOf("Toko Sumber Rejeki", "Toko Maju Jaya", "Toko Berkah Abadi"), route)

        (screen.window.decorView.tree().single { it.id == R.id.searchET } as EditText).setText("maju")
        // The text change drives the screen's own search, so the filtered nearby list is awaited
        // rather than read at once.
        waitUntil("the search") { screen.names(R.id.storeRV).first() == listOf("Toko Maju Jaya") }

        // Tapping a row's distance fires the maps intent; Robolectric records it instead of
        // starting an app, so nextStartedActivity reads it back.
        screen.item(R.id.storeRV, "Toko Maju Jaya").findViewById<View>(R.id.distanceTV).tap()
        val maps = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // The geo URI carries the store's latitude and longitude both as the position and in the q
        // parameter.
        assertEquals("geo:-6.2045,106.82?q=-6.2045,106.82", maps.dataString)
    }

    @Test
    fun checkInOpensTheDashboardWithTheStoresMenus() {
        val dashboard = checkedInDashboard()
        val checkIn = visit(1)!!
        // The tolerance of 1e-4 degrees allows for rounding of the stored check-in position.
        assertEquals(OFFICE_LAT, checkIn["in_latitude"].asDouble, 1e-4)
        assertTrue(checkIn["in_image"].asString.isNotEmpty())

        // The returned row is discarded; the call makes sure Penjualan, the last menu, is present
        // before the titles are read.
        dashboard.item(R.id.recyclerView, "Penjualan")
        // Each row's first text is taken as its title, so the order follows the layout.
        val menus = dashboard.findViewById<RecyclerView>(R.id.recyclerView).let { l -> (0 until l.childCount).map { l.getChildAt(it).texts().first() } }
        assertEquals(listOf("Pesanan", "Inventaris", "Perbandingan Produk", "Dokumentasi", "Pelanggan", "Survei", "Penjualan"), menus)
    }

    @Test
    fun checkedInStoreOpensItsDashboardAndChecksOut() {
        // The same MainActivity is kept so the assignments screen is opened again after the
        // check-in, not after a fresh login.
        val main = login()
        checkedInDashboard(main)

        // Later the store's row shows the visit, and a tap opens its dashboard.
        val screen = main.openAssignments()
        val row = screen.item(R.id.storeRV, "Toko Sumber Rejeki")
        assertEquals("Checked In", row.findViewById<TextView>(R.id.statusTV).text.toString())
        row.tap()
        val dashboard = follow(screen, DashboardAssignmentActivity::class.java)
        val checkOut = dashboard.findViewById<View>(R.id.checkOutButton)
        // The button only becomes visible once the dashboard has loaded, so an earlier tap would
        // do nothing.
        waitUntil("the check-out button") { checkOut.visibility == View.VISIBLE }
        placeDevice(OFFICE_LAT + 0.0108, OFFICE_LNG) // 1.2 km further on
        checkOut.tap()
        // Check-out returns to MainActivity, and the out position is read from the server only
        // after that.
        follow(dashboard, MainActivity::class.java)
        assertEquals(OFFICE_LAT + 0.0108, visit(1)!!["out_latitude"].asDouble, 1e-4)
    }

    @Test
    fun selfAssignmentAddsTheStoreToTheLists() {
        val screen = login().openAssignments()
        // The lists are loaded before leaving, so the later wait compares against rows that have
        // actually loaded.
        screen.names(R.id.storeRV)
        screen.findViewById<View>(R.id.selfAssignmentButton).tap()
        val self = follow(screen, SelfAssignmentActivity::class.java)
        // single() also asserts that this screen has exactly one storeRV list.
        assertEquals(listOf("Grosir Makmur", "Toko Bintang Terang", "Minimarket Sejahtera"), self.names(R.id.storeRV).single())

        self.findViewById<EditText>(R.id.searchET).setText("sejahtera")
        waitUntil("the search") { self.names(R.id.storeRV).single() == listOf("Minimarket Sejahtera") }
        self.item(R.id.storeRV, "Minimarket Sejahtera").findViewById<View>(R.id.assignButton).tap()
        // The screen closes itself once the assignment is accepted; resultFrom then passes its
        // result to the assignments screen, which is expected to reload.
        waitUntil("the assignment") { self.isFinishing }
        screen.resultFrom(self)
        // The new store is expected second in the nearby list and last in the route list.
        waitUntil("the new assignment") { screen.names(R.id.storeRV).first().getOrNull(1) == "Minimarket Sejahtera" }
        assertEquals("Minimarket Sejahtera", screen.names(R.id.storeRV).last().last())
    }

    @Test
    fun selfAssignmentSearchAfterTheListsEndPagesOn() {
        // Ten extra stores make the self-assignment list long enough to need another page.
        repeat(10) { server.state.add("stores", "name" to "Toko Baru $it", "address" to "", "latitude" to -6.21, "longitude" to 106.82) }
        val self = login().openAssignments().run {
            findViewById<View>(R.id.selfAssignmentButton).tap()
            follow(this, SelfAssignmentActivity::class.java)
        }
        val stores = self.findViewById<RecyclerView>(R.id.storeRV)
        // 13 rows means the three unassigned stores plus the ten added ones.
        stores.scrollToTheEnd(13)
        self.findViewById<EditText>(R.id.searchET).setText("toko")
        // Searching "toko" keeps the ten Toko Baru stores plus Toko Bintang Terang, 11 in all, and
        // paging must resume after the unfiltered list had already reached its end.
        stores.scrollToTheEnd(11)
    }

    /** Scrolls to the last row until the list holds [count] (the screen loads the next page near the end), then once more. */
    private fun RecyclerView.scrollToTheEnd(count: Int) {
        // Scrolling to the last row inside the wait lets each pass trigger the next page load
        // until the count is reached; if the count is never reached, the wait times out.
        waitUntil("$count rows") { scrollToPosition(adapter!!.itemCount - 1); adapter!!.itemCount == count }
        // Moving the clock on and waiting for requests lets any page request triggered by the last
        // scroll finish before the caller continues.
        passTime(500)
        waitForRequests("the list's end")
    }

    @Test
    fun addStoreSendsTheFormAndTheStoreIsOffered() {
        val screen = login().openAssignments()
        val form = screen.addStore().let { first ->
            first.findViewById<View>(R.id.categoryET).tap()
            // Re-created on a rotation, the category sheet has lost its listener, so it closes.
            first.recreated().also { assertTrue(it.supportFragmentManager.fragments.none { f -> f is CategoryBottomSheet }) }
        }
        // Tapping the empty picture area starts the photo capture that takePhoto() answers.
        form.findViewById<View>(R.id.noPictureRL).tap()
        form.takePhoto()
        form.findViewById<EditText>(R.id.nameET).setText("Toko Baru Jaya")
        form.findViewById<EditText>(R.id.ownerNameET).setText("Bu Ratna")
        form.findViewById<EditText>(R.id.mobilePhoneET).setText("081399990000")
        form.findViewById<View>(R.id.categoryET).tap()
        // single() fails unless exactly one category sheet is showing.
        val sheet = form.supportFragmentManager.fragments.filterIsInstance<CategoryBottomSheet>().single()
        // The categories arrive asynchronously, so the sheet's ListView may be empty at first.
        waitUntil("the categories") { ((sheet.view as ListView).adapter?.count ?: 0) > 0 }
        (sheet.view as ListView).performItemClick(null, 1, 1)
        assertEquals("Minimarket", form.findViewById<TextView>(R.id.categoryET).text.toString())
        // Region fields are filled province first; the next test shows that changing the province
        // clears the city.
        form.pick(R.id.provinceET, "DKI Jakarta")
        form.pick(R.id.cityET, "Jakarta Pusat")
        form.pick(R.id.districtET, "Tanah Abang")
        form.pickLocation()
        assertEquals("Lokasi telah di set", form.findViewById<TextView>(R.id.locationTV).text.toString())

        // submit() uses tapAgain, so repeated submits keep within the one-tap-a-second limit.
        form.submit()
        waitUntil("the new store") { form.isFinishing }
        assertEquals("Berhasil menambah toko", toast())
        // The newly added store is the last record in the stores table.
        val store = server.state.records("stores").last()
        assertEquals(3, store["category_id"].asInt)
        assertEquals(317302, store["district_id"].asInt)

        passTime(1_000)
        screen.findViewById<View>(R.id.selfAssignmentButton).tap()
        // The added store is expected as the first row of the self-assignment list.
        assertEquals("Toko Baru Jaya", follow(screen, SelfAssignmentActivity::class.java).names(R.id.storeRV).single().first())
    }

    @Test
    fun addStoreChecksEachRequiredFieldAndResetsWhatARegionChangeUndoes() {
        val form = login().openAssignments().addStore()
        // Each submit shows the check for the first missing field, in the form's order: photo,
        // name, owner, phone, province, then city and location.
        form.submit()
        assertEquals("Foto toko diperlukan", toast())
        form.findViewById<View>(R.id.noPictureRL).tap()
        form.takePhoto()
        form.submit()
        assertEquals("Nama diperlukan", toast())
        form.findViewById<EditText>(R.id.nameET).setText("Toko Baru Jaya")
        form.submit()
        assertEquals("Nama Pemilik diperlukan", toast())
        form.findViewById<EditText>(R.id.ownerNameET).setText("Bu Ratna")
        form.submit()
        assertEquals("Handphone diperlukan", toast())
        form.findViewById<EditText>(R.id.mobilePhoneET).setText("081399990000")
        form.submit()
        assertEquals("Propinsi diperlukan", toast())

        // The map position asks for the province and the city first.
        form.findViewById<View>(R.id.locationLayout).tap()
        assertEquals("Kota, dan Provinsi harus terisi terlebih dahulu", toast())
        // No picker is started while the province and city are empty.
        assertEquals(null, shadowOf(form).peekNextStartedActivity())
        form.pick(R.id.provinceET, "DKI Jakarta")
        form.pick(R.id.cityET, "Jakarta Selatan")
        form.pickLocation()

        // Another province empties the city and the position.
        form.pick(R.id.provinceET, "Jawa Barat")
        assertEquals("", form.findViewById<TextView>(R.id.cityET).text.toString())
        assertEquals("Set Location", form.findViewById<TextView>(R.id.locationTV).text.toString())
        form.submit()
        assertEquals("Kota diperlukan", toast())
        form.pick(R.id.cityET, "Kota Bandung")
        form.submit()
        assertEquals("Lokasi toko diperlukan", toast())
        // Counting the stores checks that none of the refused submits reached the server.
        assertEquals(6, server.state.records("stores").size)
    }

    /** Taps the send button, which takes one tap a second of the wall clock. */
    private fun Activity.submit() = findViewById<View>(R.id.btnSubmit).tapAgain()

    private fun Activity.pick(id: Int, name: String) = findViewById<AutoCompleteTextView>(id).choose(name)
}
