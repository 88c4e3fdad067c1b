package id.co.mivivik.simsalestracker

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.dhaval2404.imagepicker.ImagePicker
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.screen.assignment.AssignmentActivity
import id.co.mivivik.simsalestracker.screen.assignment.DashboardAssignmentActivity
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
import id.co.mivivik.simsalestracker.worker.SyncDataWorker
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The store-visit jobs (J27-J30, J32, J33) from the dashboard of store 1, checked in at through
 * Penugasan as the app does.
 */
class VisitTest : AppTest() {

    /** A small JPEG in the app's cache, as a camera or the gallery would leave it. */
    private fun photo(name: String = "photo${System.nanoTime()}.jpg") = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.all(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    /** The item of a list that shows the text, once the list is on screen and shows it. */
    private fun Activity.item(listId: Int, text: String): View {
        var found: View? = null
        waitUntil("\"$text\" in the list") {
            found = window.decorView.all().filter { it.id == listId && it is ViewGroup && it.isShown }
                .flatMap { list -> (0 until (list as ViewGroup).childCount).map { list.getChildAt(it) } }.firstOrNull { text in it.texts() }
            found != null
        }
        return found!!
    }

    /** Answers the camera or picker this activity started last with a new photo under the path extra it hands back. */
    private fun Activity.answerWithPhoto(pathExtra: String): File {
        var started: Intent? = null
        waitUntil("the camera or picker") { shadowOf(this).peekNextStartedActivityForResult()?.also { started = it.intent } != null }
        shadowOf(this).nextStartedActivityForResult
        shadowOf(this).nextStartedActivity
        val file = photo()
        shadowOf(this).receiveResult(started!!, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra(pathExtra, file.absolutePath))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return file
    }

    private fun Activity.takePhoto() = answerWithPhoto("FILE_PATH")

    private fun Activity.pickImage() = answerWithPhoto(ImagePicker.EXTRA_FILE_PATH)

    /** Meets the network constraint of the sync worker MainActivity enqueued (W1), which then fills Room. */
    private fun syncData() {
        val work = WorkManager.getInstance(app).getWorkInfosByTag(SyncDataWorker::class.java.name).get()
        work.forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
        waitUntil("the sync") { WorkManager.getInstance(app).getWorkInfosByTag(SyncDataWorker::class.java.name).get().all { it.state.isFinished } }
    }

    /**
     * Logs in, opens Penugasan from the Home grid, checks in at store 1 from the route tab (the
     * nearby tab asks with the last stored location, none yet) and returns the store's dashboard.
     */
    private fun dashboard(): DashboardAssignmentActivity {
        val main = login()
        syncData()
        main.item(R.id.homeRv, "Penugasan").tap()
        val assignments = follow(main, AssignmentActivity::class.java)
        assignments.findViewById<ViewPager>(R.id.assignmentVP).currentItem = 1
        assignments.item(R.id.storeRV, "Toko Sumber Rejeki").tap()
        assignments.takePhoto()
        return follow(assignments, DashboardAssignmentActivity::class.java).also {
            // The menu shows at once; the store (its assignment id) arrives over the network.
            waitUntil("the store") { (ApiV1.getClient().callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    /** As [follow], keeping the activity's controller so [comeBack] can resume it. */
    private fun <A : Activity> next(from: Activity, expected: Class<A>): A {
        waitUntil("${expected.simpleName} to start") { shadowOf(from).peekNextStartedActivity() != null }
        val started = shadowOf(from).nextStartedActivity
        check(started.component?.className == expected.name) { "started ${started.component?.className}, not ${expected.name}" }
        val controller = Robolectric.buildActivity(expected, started).setup()
        controllers[controller.get()] = controller
        return controller.get()
    }

    /** The screen the user comes back to after the one it opened has finished. */
    private fun comeBack(activity: Activity) {
        controllers.getValue(activity).pause().resume()
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    private fun Activity.resultFrom(child: Activity) {
        shadowOf(this).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** A second tap on a button: the app's click helper takes one tap a second (of the wall clock). */
    private fun View.tapAgain() {
        Thread.sleep(1000)
        tap()
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    private fun <A : Activity> Activity.open(menu: String, expected: Class<A>): A {
        item(R.id.recyclerView, menu).tap()
        return next(this, expected)
    }

    /** Types into a field the way a user leaves it (the screens read some fields when they lose focus). */
    private fun EditText.enter(text: String) {
        requestFocus()
        setText(text)
        clearFocus()
    }

    /** Picks an entry of a dropdown, as a tap on it in the list does. */
    private fun AutoCompleteTextView.choose(position: Int) = onItemClickListener.onItemClick(null, this, position, 0)

    /** Whether the screen shows the text within two seconds (a snackbar replacing another one fades in). */
    private fun Activity.showsSoon(text: String): Boolean = (0..25).any { text in window.decorView.texts() || false.also { passTime(200) } }

    private fun RecyclerView.data() = (adapter as BaseQuickAdapter<*, *>).data

    /** Confirms the alert dialog once it shows. */
    private fun answerAlert() {
        waitUntil("the alert") { (latestDialog() as? AlertDialog)?.isShowing == true }
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
    }

    @Test
    fun salesOrderIsTakenAndShown() {
        val orders = dashboard().open("Pesanan", SalesOrderActivity::class.java)
        orders.item(R.id.recyclerView, "SO-00001")
        orders.findViewById<View>(R.id.fabAdd).tap()
        val add = follow(orders, AddOrderActivity::class.java)
        add.findViewById<View>(R.id.submitButton).tap()
        waitUntil("the empty-order check") { toast() == "Order masih kosong" }

        add.findViewById<View>(R.id.layoutAddOrder).tap()
        val product = add.findViewById<AutoCompleteTextView>(R.id.atcProduct)
        waitUntil("the products") { product.adapter?.count == 3 }
        product.choose(1)
        add.findViewById<View>(R.id.saveButton).tap()
        assertEquals("Jumlah karton / unit harus diisi", toast())
        add.findViewById<EditText>(R.id.etUnitQty).setText("2")
        add.findViewById<EditText>(R.id.etDiscount).setText("100000")
        add.findViewById<View>(R.id.saveButton).tapAgain()
        add.item(R.id.rvProduct, "2 Unit")

        add.findViewById<RecyclerView>(R.id.rvImages).getChildAt(0).findViewById<View>(R.id.noPictureRL).tap()
        val image = add.pickImage()
        waitUntil("the image") { add.findViewById<RecyclerView>(R.id.rvImages).adapter!!.itemCount == 2 }
        add.findViewById<RecyclerView>(R.id.rvImages).getChildAt(0).findViewById<View>(R.id.pictureIV).tap()
        assertEquals(Uri.fromFile(image).toString(), follow(add, PhotoViewActivity::class.java).intent.getStringExtra("extra_link"))

        add.findViewById<View>(R.id.submitButton).tapAgain()
        answerAlert()
        waitUntil("the order to be sent") { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        assertEquals(0, runBlocking { AppDatabase.getInstance().orderDetailDao.getAllAwait() }.size)

        comeBack(orders)
        orders.item(R.id.recyclerView, "SO-00002").tap()
        val detail = follow(orders, AddOrderActivity::class.java)
        detail.item(R.id.rvProduct, "2 Unit")
        assertTrue("Rp. 800,000" in detail.findViewById<View>(R.id.rvProduct).texts())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.submitButton).visibility)
        waitUntil("the order's image") { detail.findViewById<RecyclerView>(R.id.rvImages).adapter!!.itemCount == 2 }
    }

    @Test
    fun inventoryIsCountedPerLocation() {
        val list = dashboard().open("Inventaris", InventoryTransactionsActivity::class.java)
        list.findViewById<View>(R.id.inventoryFAB).tap()
        val add = follow(list, InventoryTransactionActivity::class.java)
        val gudang = add.item(R.id.inventoryRV, "Gudang")
        val product = add.findViewById<AutoCompleteTextView>(R.id.atcProduct)
        waitUntil("the products") { product.adapter?.count == 3 }
        product.choose(0)
        gudang.findViewById<EditText>(R.id.unitQtyET).enter("5")
        gudang.findViewById<EditText>(R.id.boxQtyET).enter("1")
        gudang.findViewById<View>(R.id.addPictureRL).tap()
        add.takePhoto()
        add.findViewById<View>(R.id.submitButton).tap()
        answerAlert()
        waitUntil("the stock to be sent") { add.isFinishing }
        list.resultFrom(add)

        list.item(R.id.inventoryRV, "STK-00001").tap()
        val detail = follow(list, InventoryTransactionActivity::class.java)
        val saved = detail.item(R.id.inventoryRV, "Gudang")
        assertEquals("5", saved.findViewById<EditText>(R.id.unitQtyET).text.toString())
        assertEquals("1", saved.findViewById<EditText>(R.id.boxQtyET).text.toString())
        assertEquals(2, saved.findViewById<RecyclerView>(R.id.imagesRV).adapter!!.itemCount)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.submitButton).visibility)
    }

    @Test
    fun productComparisonIsRecordedWithCompetitors() {
        val list = dashboard().open("Perbandingan Produk", ProductComparisonActivity::class.java)
        list.findViewById<View>(R.id.fabAdd).tap()
        val create = follow(list, CreateProductComparisonActivity::class.java)
        val product = create.findViewById<AutoCompleteTextView>(R.id.atcProduct)
        waitUntil("the products and locations") { product.adapter?.count == 3 && create._inventoryLocations.size == 3 }
        product.choose(1)
        assertEquals("450000", create.findViewById<EditText>(R.id.etPrice).text.toString())
        create.findViewById<EditText>(R.id.etPrice).setText("440000")
        create.findViewById<RecyclerView>(R.id.rvImages).getChildAt(0).findViewById<View>(R.id.addPictureRL).tap()
        create.takePhoto()

        create.findViewById<View>(R.id.layoutAddCompetitor).tap()
        create.findViewById<View>(R.id.layoutAddCompetitor).tap()
        val competitors = create.findViewById<RecyclerView>(R.id.competitorRV)
        waitUntil("two competitor rows") { competitors.childCount == 2 }
        competitors.getChildAt(0).apply {
            findViewById<EditText>(R.id.competitorNameET).enter("Toko Sebelah")
            findViewById<EditText>(R.id.merkET).enter("Kipasku")
            findViewById<EditText>(R.id.priceET).enter("430000")
            findViewById<AutoCompleteTextView>(R.id.locationSpinner).choose(1)
            findViewById<EditText>(R.id.unitQtyET).enter("3")
            findViewById<RecyclerView>(R.id.imagesRV).getChildAt(0).findViewById<View>(R.id.addPictureRL).tap()
        }
        create.takePhoto()
        competitors.getChildAt(1).findViewById<View>(R.id.deleteButton).tap()
        waitUntil("the unsaved competitor deleted") { competitors.adapter!!.itemCount == 1 }

        create.findViewById<View>(R.id.submitButton).tap()
        answerAlert()
        waitUntil("the comparison to be sent") { create.isFinishing }
        list.resultFrom(create)

        list.item(R.id.recyclerView, "CMP-00001").tap()
        val detail = follow(list, CreateProductComparisonActivity::class.java)
        val saved = detail.item(R.id.competitorRV, "Toko Sebelah")
        assertEquals("440000", detail.findViewById<EditText>(R.id.etPrice).text.toString())
        assertEquals("Mivi Blender B-2 Elektronik", detail.findViewById<EditText>(R.id.atcProduct).text.toString().trim())
        assertTrue(listOf("Kipasku", "430000", "Display", "3").all { it in saved.texts() })
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.rvImages).adapter!!.itemCount)
        assertEquals(2, saved.findViewById<RecyclerView>(R.id.imagesRV).adapter!!.itemCount)
        assertEquals(View.GONE, saved.findViewById<View>(R.id.deleteButton).visibility)
    }

    @Test
    fun documentationNeedsPhotoAndCategory() {
        val list = dashboard().open("Dokumentasi", DocumentationTransactionsActivity::class.java)
        list.findViewById<View>(R.id.documentationFAB).tap()
        val add = follow(list, DocumentationTransactionActivity::class.java)
        add.findViewById<View>(R.id.submitButton).tap()
        assertEquals("Foto / Kategori belum di pilih", toast())
        val category = add.findViewById<AutoCompleteTextView>(R.id.categorySpinner)
        waitUntil("the categories") { category.adapter?.count == 2 }
        category.choose(1)
        ShadowToast.reset()
        add.findViewById<View>(R.id.submitButton).tap()
        assertEquals("Foto / Kategori belum di pilih", toast())

        add.findViewById<View>(R.id.addImageFAB).tap()
        add.takePhoto()
        val photos = add.findViewById<RecyclerView>(R.id.documentationRV)
        waitUntil("the photo") { photos.childCount == 1 }
        photos.getChildAt(0).tap()
        follow(add, PhotoViewActivity::class.java)
        add.findViewById<View>(R.id.submitButton).tap()
        waitUntil("the documentation to be sent") { add.isFinishing }
        list.resultFrom(add)

        list.item(R.id.documentationRV, "Materi Promosi").tap()
        // The stand-in holds its answer until the categories are read from Room, as a device's
        // network is slower than its disk (the screen indexes the categories when the answer comes).
        val detail = synchronized(server.state) {
            follow(list, DocumentationTransactionActivity::class.java).also { detail ->
                waitUntil("the categories") { detail.findViewById<AutoCompleteTextView>(R.id.categorySpinner).adapter?.count == 2 }
            }
        }
        waitUntil("the saved photo") { detail.findViewById<RecyclerView>(R.id.documentationRV).adapter!!.itemCount == 1 }
        assertEquals("Materi Promosi", detail.findViewById<EditText>(R.id.categorySpinner).text.toString())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.submitButton).visibility)
    }

    @Test
    fun storeCustomerIsSearchedAddedAndShown() {
        val list = dashboard().open("Pelanggan", AssignmentCustomersActivity::class.java)
        val customers = list.findViewById<RecyclerView>(R.id.recyclerView)
        list.item(R.id.recyclerView, "Pak Rahmat")
        list.findViewById<EditText>(R.id.searchET).setText("Sari")
        passTime(300)
        waitUntil("no match") { customers.data().isEmpty() }

        list.findViewById<View>(R.id.fabAdd).tap()
        val add = follow(list, AddCustomerAssignmentActivity::class.java)
        val fields = add.findViewById<RecyclerView>(R.id.customerRV)
        waitUntil("the profile fields") { fields.childCount == 4 }
        add.findViewById<View>(R.id.submitButton).tap()
        assertTrue(add.window.decorView.texts().toString(), add.showsSoon("Semua kolom harus diisi"))
        fields.getChildAt(0).findViewById<EditText>(R.id.customerET).setText("Bu Sari")
        add.findViewById<View>(R.id.submitButton).tapAgain()
        assertTrue(add.window.decorView.texts().toString(), add.showsSoon("No HP is required"))
        fields.getChildAt(1).findViewById<EditText>(R.id.customerET).setText("081277776666")
        add.findViewById<View>(R.id.submitButton).tapAgain()
        waitUntil("the customer to be sent") { add.isFinishing }
        list.resultFrom(add)

        list.item(R.id.recyclerView, "Bu Sari").tap()
        val detail = follow(list, CustomerDetailActivity::class.java)
        detail.item(R.id.rv, "Bu Sari")
        assertTrue(listOf("081277776666", "Toko Sumber Rejeki").all { it in detail.findViewById<View>(R.id.rv).texts() })
    }

    @Test
    fun storeCustomerOrderIsTakenAndShown() {
        val customers = dashboard().open("Pelanggan", AssignmentCustomersActivity::class.java)
        customers.item(R.id.recyclerView, "Pak Rahmat").findViewById<View>(R.id.btnAddOrder).tap()
        val orders = next(customers, CustomerStoresOrderActivity::class.java)
        orders.findViewById<View>(R.id.fabAdd).tap()
        val add = follow(orders, CustomerStoreOrderActivity::class.java)
        add.findViewById<View>(R.id.submitButton).tap()
        waitUntil("the empty-order check") { toast() == "Order masih kosong" }

        add.findViewById<View>(R.id.layoutAddOrder).tap()
        val product = add.findViewById<AutoCompleteTextView>(R.id.atcProduct)
        waitUntil("the products") { product.adapter?.count == 3 }
        product.choose(2)
        add.findViewById<View>(R.id.saveButton).tap()
        assertEquals("Jumlah karton / unit harus diisi", toast())
        add.findViewById<EditText>(R.id.etBoxQty).setText("1")
        add.findViewById<View>(R.id.saveButton).tapAgain()
        add.item(R.id.rvProduct, "1 Karton")
        add.findViewById<View>(R.id.submitButton).tapAgain()
        answerAlert()
        waitUntil("the order to be sent") { add.isFinishing }

        comeBack(orders)
        orders.item(R.id.recyclerView, "OS-00002").tap()
        val detail = follow(orders, CustomerStoreOrderActivity::class.java)
        detail.item(R.id.rvProduct, "1 Karton")
        assertTrue("Rp. 2,300,000" in detail.findViewById<View>(R.id.rvProduct).texts())
    }
}
