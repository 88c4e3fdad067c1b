package id.co.mivivik.simsalestracker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.mivivik.simsalestracker.screen.assignment.AssignmentActivity
import id.co.mivivik.simsalestracker.screen.assignment.DashboardAssignmentActivity
import org.junit.Test
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import id.co.mivivik.simsalestracker.worker.SyncDataWorker
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking
import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.github.dhaval2404.imagepicker.ImagePicker
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.screen.order.sales.AddOrderActivity
import id.co.mivivik.simsalestracker.screen.order.sales.SalesOrderActivity
import id.co.mivivik.simsalestracker.screen.photoview.PhotoViewActivity
import org.robolectric.Shadows.shadowOf
import java.io.File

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

    /** The item of a list that shows the text, once the list shows it. */
    private fun Activity.item(listId: Int, text: String): View {
        var found: View? = null
        waitUntil("\"$text\" in the list") {
            found = window.decorView.all().filter { it.id == listId && it is ViewGroup }
                .flatMap { list -> (0 until (list as ViewGroup).childCount).map { list.getChildAt(it) } }.firstOrNull { text in it.texts() }
            found != null
        }
        return found!!
    }

    /** Answers the camera the activity started last with a photo. */
    private fun Activity.takePhoto() {
        var started: Intent? = null
        waitUntil("the camera") { shadowOf(this).peekNextStartedActivityForResult()?.also { started = it.intent } != null }
        shadowOf(this).nextStartedActivityForResult
        shadowOf(this).nextStartedActivity
        val file = photo()
        shadowOf(this).receiveResult(started!!, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra("FILE_PATH", file.absolutePath))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Meets the network constraint of the sync worker MainActivity enqueued (W1), which then fills Room. */
    private fun syncData() {
        val work = WorkManager.getInstance(app).getWorkInfosByTag(SyncDataWorker::class.java.name).get()
        work.forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
        waitUntil("the sync") { WorkManager.getInstance(app).getWorkInfosByTag(SyncDataWorker::class.java.name).get().all { it.state.isFinished } }
    }

    /** Logs in, opens Penugasan from the Home grid, checks in at store 1 and returns its dashboard. */
    private fun dashboard(): DashboardAssignmentActivity {
        val main = login()
        syncData()
        main.item(R.id.homeRv, "Penugasan").tap()
        val assignments = follow(main, AssignmentActivity::class.java)
        assignments.item(R.id.storeRV, "Toko Sumber Rejeki").tap()
        assignments.takePhoto()
        return follow(assignments, DashboardAssignmentActivity::class.java)
    }

    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    /** As [follow], keeping the activity's controller so [comeBack] can resume it. */
    private fun <A : Activity> next(from: Activity, expected: Class<A>): A {
        var intent: Intent? = null
        waitUntil("${expected.simpleName} to start") { shadowOf(from).peekNextStartedActivity()?.let { intent = it } != null }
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

    /** Answers the image picker (request 243) a fragment of this activity started last with a picked file. */
    private fun Activity.pickImage(): File {
        var started: Intent? = null
        waitUntil("the image picker") { shadowOf(this).peekNextStartedActivityForResult()?.also { started = it.intent } != null }
        shadowOf(this).nextStartedActivityForResult
        shadowOf(this).nextStartedActivity
        val file = photo()
        shadowOf(this).receiveResult(started!!, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra(ImagePicker.EXTRA_FILE_PATH, file.absolutePath))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return file
    }

    /** Taps the positive (or, with which = BUTTON_NEGATIVE, another) button of the alert showing now. */
    private fun answerAlert(which: Int = DialogInterface.BUTTON_POSITIVE) {
        (latestDialog() as AlertDialog).getButton(which).tap()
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
        product.onItemClickListener.onItemClick(null, product, 1, 0)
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
        waitUntil("the confirm") { latestDialog()?.isShowing == true }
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
        product.onItemClickListener.onItemClick(null, product, 0, 0)
        gudang.findViewById<EditText>(R.id.unitQtyET).apply { requestFocus(); setText("5"); clearFocus() }
        gudang.findViewById<EditText>(R.id.boxQtyET).apply { requestFocus(); setText("1"); clearFocus() }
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
}
