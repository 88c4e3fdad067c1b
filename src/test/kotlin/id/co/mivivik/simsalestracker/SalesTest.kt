/*
 * Exercises the customer, order, sale and target screens opened from the home menus, filling their
 * forms through the views and checking both the screens and the records the server keeps in
 * server.state. Helpers turn list rows into their texts, build a small PNG for uploads, find a
 * sale record by invoice id, and fill the add-product and buyer dialogs of AddSalesActivity. Each
 * form test steps through the validation messages in the order the screen checks them, then
 * completes the form and reads the saved record. Follow-up screens are reached with follow, and
 * results are fed back with resultFrom or comeBack before the list is read again.
 */
package id.co.mivivik.simsalestracker

import android.app.Activity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.util.CoilUtils
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.textfield.TextInputLayout
import com.jaredrummler.materialspinner.MaterialSpinner
import id.co.mivivik.simsalestracker.screen.customers.AddCustomerActivity
import id.co.mivivik.simsalestracker.screen.customers.CustomerActivity
import id.co.mivivik.simsalestracker.screen.customers.CustomerDetailActivity
import id.co.mivivik.simsalestracker.screen.customers.CustomersActivity
import id.co.mivivik.simsalestracker.screen.order.customer.CustomerOrderActivity
import id.co.mivivik.simsalestracker.screen.order.customer.CustomersOrderActivity
import id.co.mivivik.simsalestracker.screen.photoview.PhotoViewActivity
import id.co.mivivik.simsalestracker.screen.sales.SalesActivity
import id.co.mivivik.simsalestracker.screen.sales.addsales.AddProductDialog
import id.co.mivivik.simsalestracker.screen.sales.addsales.AddSalesActivity
import id.co.mivivik.simsalestracker.screen.sales.detail.SalesDetailActivity
import id.co.mivivik.simsalestracker.screen.targetsales.TargetSalesActivity
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.Upload
import stubserver.int
import stubserver.json
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

class SalesTest : AppTest() {

    /**
     * Reads only the rows attached to the RecyclerView, so rows outside the laid-out part are
     * missing; firstTexts goes through the whole list.
     */
    private fun RecyclerView.rows(): List<List<String>> = (0 until childCount).map { getChildAt(it).texts() }

    /** The first texts of every row, scrolling through the list. */
    private fun RecyclerView.firstTexts(): List<String> = data().indices.map { at(it).texts()[0] }

    /** A PNG file, as the server would hand one over. */
    private fun png(): ByteArray = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    /**
     * first throws when no sale has that invoice_id, which fails the test; tests also change the
     * returned record to alter a sale before the app loads it.
     */
    private fun sale(invoiceId: Int) = server.state.records("sales").first { it.int("invoice_id") == invoiceId }

    /** Fills the add-product dialog and saves it. */
    private fun AddSalesActivity.addProduct(category: String, sub: String, product: String, qty: String, price: String) {
        // The add button must be visible before the tap; with a one_to_one sale status it
        // disappears once a product is listed.
        assertTrue(findViewById<View>(R.id.addProduct).isShown)
        findViewById<View>(R.id.addProduct).tapAgain()
        // single requires exactly one AddProductDialog to be attached.
        val dialog = supportFragmentManager.fragments.filterIsInstance<AddProductDialog>().single().requireDialog()
        dialog.findViewById<AutoCompleteTextView>(R.id.categorySpinner).choose(category)
        dialog.findViewById<AutoCompleteTextView>(R.id.categorySubSpinner).choose(sub)
        dialog.findViewById<AutoCompleteTextView>(R.id.productSpinner).choose(product)
        // Every product added through this helper gets the READY STOCK status.
        dialog.findViewById<AutoCompleteTextView>(R.id.statusProductSpinner).choose("READY STOCK")
        dialog.findViewById<EditText>(R.id.etQty).setText(qty)
        dialog.findViewById<EditText>(R.id.etPrice).setText(price)
        dialog.findViewById<View>(R.id.btnSave).tap()
        // Moves the clock on by 600 ms after saving, before the next step.
        passTime(600)
    }

    /** Fills the buyer dialog, the purchase date from its date picker (today), and saves it. */
    private fun AddSalesActivity.addCustomer(dialog: android.app.Dialog = run { findViewById<View>(R.id.cvAddCustomer).tap(); latestDialog()!! }) {
        dialog.findViewById<EditText>(R.id.etCustomerName).setText("Budi Raharjo")
        dialog.findViewById<View>(R.id.etDate).tap()
        // Confirming the date picker as it opens accepts its preset, today's date.
        confirmMaterialDialog()
        dialog.findViewById<EditText>(R.id.etCustomerAddress).setText("Jl. Mawar 1")
        dialog.findViewById<EditText>(R.id.etCustomerPhone).setText("081377778888")
        dialog.findViewById<View>(R.id.btnSave).tapAgain()
    }

    @Test
    fun customersAreSearchedAddedAndShown() {
        val customers = login().openHome("Pelanggan", CustomersActivity::class.java)
        val list = customers.findViewById<RecyclerView>(R.id.recyclerView)
        // item finds the named row, which also makes sure the list has loaded before rows() reads
        // it.
        customers.item(R.id.recyclerView, "Joko Susilo")
        assertEquals(listOf("Joko Susilo", "Siti Aminah"), list.rows().map { it[0] })
        // A lowercase query still matches the capitalized name, so the search ignores case.
        customers.findViewById<EditText>(R.id.searchET).setText("siti")
        // Clock time is passed after typing, before the filtered list is polled.
        passTime(300)
        waitUntil("the search result") { list.rows().map { it[0] } == listOf("Siti Aminah") }

        customers.findViewById<View>(R.id.fabAdd).tap()
        val add = follow(customers, AddCustomerActivity::class.java)
        val fields = add.findViewById<RecyclerView>(R.id.customerRV)
        fun field(i: Int) = fields.at(i).findViewById<EditText>(R.id.customerET)
        // Field index 4 is the phone field, which is filled later.
        assertEquals("No HP", fields.at(4).findViewById<TextInputLayout>(R.id.customerTIL).hint)
        add.findViewById<View>(R.id.submitButton).tap()
        // Validation order: an empty form is refused first, then a missing ID number once only the
        // name is given.
        waitUntil("the empty-form check") { "Semua kolom harus diisi" in add.snackbars() }
        field(0).setText("Dewi Kartika")
        add.findViewById<View>(R.id.submitButton).tapAgain()
        waitUntil("the required-field check") { "No KTP is required" in add.snackbars() }
        // Name, ID and phone, fields 0, 1 and 4, are enough for the customer to be added.
        field(1).setText("3174000000000099")
        field(4).setText("081299990000")
        add.findViewById<View>(R.id.submitButton).tapAgain()
        waitUntil("the customer to be added") { add.isFinishing }
        // The add screen finishes with RESULT_OK, which resultFrom then hands back to the customer
        // list.
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        customers.resultFrom(add)
        // After the result comes back the search is cleared, so the new customer shows in the full
        // list.
        assertEquals("", customers.findViewById<EditText>(R.id.searchET).text.toString())
        customers.item(R.id.recyclerView, "Dewi Kartika").findViewById<View>(R.id.cv).tap()
        val detail = follow(customers, CustomerDetailActivity::class.java)
        val rows = detail.findViewById<RecyclerView>(R.id.rv)
        fun row(i: Int) = rows.at(i).let { it.findViewById<TextInputLayout>(R.id.tilLabel).hint.toString() + ": " + it.findViewById<EditText>(R.id.etValue).text }
        // Detail rows 0, 1 and 6 hold the name, ID and phone.
        assertEquals(listOf("Nama: Dewi Kartika", "KTP: 3174000000000099", "No HP: 081299990000"), listOf(row(0), row(1), row(6)))
    }

    @Test
    fun orderIsTakenForACustomer() {
        val customers = login().openHome("Pelanggan", CustomersActivity::class.java)
        customers.item(R.id.recyclerView, "Siti Aminah").findViewById<View>(R.id.btnAddOrder).tap()
        val orders = follow(customers, CustomersOrderActivity::class.java)
        orders.findViewById<View>(R.id.fabAdd).tap()
        val order = follow(orders, CustomerOrderActivity::class.java)
        order.findViewById<View>(R.id.submitButton).tap()
        // An order with no lines is refused with a toast.
        waitUntil("the empty-order check") { toast() == "Order masih kosong" }

        order.findViewById<View>(R.id.layoutAddOrder).tap()
        order.findViewById<AutoCompleteTextView>(R.id.atcProduct).choose("Mivi Kipas K-10 Elektronik")
        order.findViewById<View>(R.id.saveButton).tap()
        // A product without a quantity is not added, and the toast appears at once.
        assertEquals("Jumlah karton / unit harus diisi", toast())
        order.findViewById<EditText>(R.id.etUnitQty).setText("2")
        order.findViewById<View>(R.id.saveButton).tapAgain()
        waitUntil("the order lines") { order.findViewById<RecyclerView>(R.id.rvProduct)?.childCount == 1 }
        // Two units give a total of 1,500,000, shown with comma grouping.
        assertEquals("Rp. 1,500,000", order.findViewById<TextView>(R.id.tvTotal).text.toString())
        order.findViewById<View>(R.id.submitButton).tap()
        // Submitting asks for confirmation first.
        confirmAlert()
        waitUntil("the order to be sent") { order.isFinishing }
        val sent = server.state.records("orders").last()
        // The last order record is the one just sent: kind order-customers, owner id 1, and
        // unit_qty 2 on its first detail line.
        assertEquals(listOf("order-customers", "1", "2"), listOf(sent["kind"].asString, sent["owner_id"].asString, sent.getAsJsonArray("details")[0].asJsonObject["unit_qty"].asString))

        comeBack(orders)
        // OC-00002 is the code the new order gets in the list.
        orders.item(R.id.recyclerView, "OC-00002").tap()
        val detail = follow(orders, CustomerOrderActivity::class.java)
        // The detail lists the order line as product, 0 cartons and 2 units.
        assertEquals(listOf("Mivi Kipas K-10 Elektronik", "0 Karton", "2 Unit"), detail.item(R.id.rvProduct, "2 Unit").texts().take(3))
        assertEquals("Rp. 1,500,000", detail.findViewById<TextView>(R.id.tvTotal).text.toString())
    }

    @Test
    fun salesAreListedAndDeleted() {
        val sales = login().openHome("Penjualan", SalesActivity::class.java)
        val list = sales.findViewById<RecyclerView>(R.id.recyclerView)
        sales.item(R.id.recyclerView, "INV/0001")
        // The seeded sales are listed as INV/0002, INV/0001, INV/0003, read through the whole
        // list.
        assertEquals(listOf("INV/0002", "INV/0001", "INV/0003"), list.firstTexts())
        sales.item(R.id.recyclerView, "INV/0001").findViewById<View>(R.id.btnDelete).tap()
        // The confirmation names the invoice being deleted.
        assertEquals("Hapus penjualan INV/0001 ?", latestDialog()!!.findViewById<TextView>(android.R.id.message).text.toString())
        confirmAlert()
        waitUntil("the delete") { "Penjualan berhasil dihapus" in sales.snackbars() }
        // The remaining rows keep their order, and the server no longer holds invoice 1.
        assertEquals(listOf("INV/0002", "INV/0003"), list.firstTexts())
        assertTrue(server.state.records("sales").none { it.int("invoice_id") == 1 })
    }

    @Test
    fun storeDashboardListsThatStoresSalesOnly() {
        // Opened from the checked-in store's dashboard, the sales list is limited to that store.
        val storeSales = checkedInDashboard().open("Penjualan", SalesActivity::class.java)
        storeSales.item(R.id.recyclerView, "INV/0002")
        // Only INV/0002 belongs to that store.
        assertEquals(listOf("INV/0002"), storeSales.findViewById<RecyclerView>(R.id.recyclerView).firstTexts())
    }

    @Test
    fun saleIsAddedWithCustomerProductsPromoAndPhoto() {
        val sales = login().openHome("Penjualan", SalesActivity::class.java)
        sales.findViewById<View>(R.id.fabAdd).tap()
        val add = follow(sales, AddSalesActivity::class.java)
        add.addCustomer()
        assertEquals("Budi Raharjo", add.findViewById<TextView>(R.id.tvCustomerName).text.toString())
        add.addProduct("Elektronik", "Kipas", "Mivi Kipas K-10", "2", "700000")
        add.addProduct("Rumah Tangga", "Setrika", "Vika Setrika S-1", "1", "250000")
        assertEquals(listOf("Mivi Kipas K-10", "Vika Setrika S-1"), add.findViewById<RecyclerView>(R.id.rvProduct).rows().map { it[0] })
        add.findViewById<View>(R.id.cvAddDiskon).tap()
        // The newest dialog is the discount dialog that cvAddDiskon just opened.
        val discount = latestDialog()!!
        discount.findViewById<AutoCompleteTextView>(R.id.etPromo).choose("Promo Gajian 5%")
        discount.findViewById<EditText>(R.id.etDiscount).setText("10000")
        discount.findViewById<View>(R.id.btnSave).tap()
        assertEquals("Promo Gajian 5%", add.findViewById<TextView>(R.id.tvPromoName).text.toString())
        add.findViewById<View>(R.id.noPictureRL).tap()
        // takePhoto sets the photo that a sale needs before it can be submitted.
        add.takePhoto()
        add.findViewById<View>(R.id.submitButton).tap()
        waitUntil("the sale to be saved") { add.isFinishing }

        // The app sent the buyer, each product with its quantity and price, the promo and the discount.
        val saved = sale(4)
        // promo_id is the chosen promo's id, 1, and discount is the typed 10000.
        assertEquals(listOf("Budi Raharjo", "1", "10000"), listOf("customer_name", "promo_id", "discount").map { saved[it].asString })
        // Each product is rendered as id: qty x price in the order added, e.g. product 1 at 2 ×
        // 700000 and product 3 at 1 × 250000.
        assertEquals(listOf("1: 2 x 700000", "3: 1 x 250000"),
            saved["products"].asJsonArray.map { it.asJsonObject.run { "${get("product_id")}: ${get("qty")} x ${get("price")}" } })
        // date_sale starts with today's date in yyyy-MM-dd form, as taken from the date picker.
        assertTrue(saved["date_sale"].asString.startsWith(DateTime().toString("yyyy-MM-dd")))
        // The photo was uploaded and is referenced by its server path under files/.
        assertTrue(saved["image"].asString.startsWith("files/"))
        sales.resultFrom(add)
        // Newest first: before the seeded sales' hours of today, the new sale is listed below them.
        waitUntil("the new sale listed") { "INV/0004" in sales.findViewById<RecyclerView>(R.id.recyclerView).firstTexts() }
    }

    @Test
    fun saleFormChecksCustomerProductAndPhoto() {
        val sales = login().openHome("Penjualan", SalesActivity::class.java)
        sales.findViewById<View>(R.id.fabAdd).tap()
        val add = follow(sales, AddSalesActivity::class.java)
        add.findViewById<View>(R.id.submitButton).tap()
        // With nothing set, the buyer is checked first.
        assertEquals("Informasi Pelanggan belum di set", toast())

        add.findViewById<View>(R.id.cvAddCustomer).tap()
        val buyer = latestDialog()!!
        val save = buyer.findViewById<View>(R.id.btnSave)
        save.tap()
        // The buyer dialog checks its fields in order, each with its own toast: name, purchase
        // date, address, phone.
        assertEquals("Nama pembeli belum diisi", toast())
        buyer.findViewById<EditText>(R.id.etCustomerName).setText("Budi Raharjo")
        save.tapAgain()
        assertEquals("Tanggal Pembelian belum diisi", toast())
        buyer.findViewById<View>(R.id.etDate).tap()
        confirmMaterialDialog()
        save.tapAgain()
        assertEquals("Alamat pembeli belum diisi", toast())
        buyer.findViewById<EditText>(R.id.etCustomerAddress).setText("Jl. Mawar 1")
        save.tapAgain()
        assertEquals("Nomor Hp pembeli belum diisi", toast())
        // The dialog that is already open is passed in and completed.
        add.addCustomer(buyer)
        add.findViewById<View>(R.id.submitButton).tapAgain()
        // A sale with a buyer but no products is refused next.
        assertEquals("Produk belum di set", toast())

        add.findViewById<View>(R.id.addProduct).tap()
        val product = latestDialog()!!
        val saveProduct = product.findViewById<View>(R.id.btnSave)
        saveProduct.tap()
        // The product dialog checks the category first, then status, quantity and price; choosing
        // category, sub-category and product clears the first check.
        assertEquals("Kategori Produk belum dipilih", toast())
        product.findViewById<AutoCompleteTextView>(R.id.categorySpinner).choose("Elektronik")
        product.findViewById<AutoCompleteTextView>(R.id.categorySubSpinner).choose("Dapur")
        product.findViewById<AutoCompleteTextView>(R.id.productSpinner).choose("Mivi Blender B-2")
        saveProduct.tapAgain()
        assertEquals("Status Produk belum dipilih", toast())
        product.findViewById<AutoCompleteTextView>(R.id.statusProductSpinner).choose("INDENT")
        saveProduct.tapAgain()
        assertEquals("Jumlah produk belum di isi", toast())
        product.findViewById<EditText>(R.id.etQty).setText("1")
        saveProduct.tapAgain()
        assertEquals("Harga Produk belum di isi", toast())
        product.findViewById<EditText>(R.id.etPrice).setText("450000")
        saveProduct.tapAgain()
        passTime(600)
        // A product removed from the list no longer counts.
        add.findViewById<RecyclerView>(R.id.rvProduct).getChildAt(0).findViewById<View>(R.id.btnDelete).tap()
        add.findViewById<View>(R.id.submitButton).tapAgain()
        // Once the only product is removed, the list counts as empty again.
        assertEquals("Produk belum di set", toast())
        add.addProduct("Elektronik", "Dapur", "Mivi Blender B-2", "1", "450000")
        add.findViewById<View>(R.id.submitButton).tapAgain()
        // The photo is the last check.
        assertEquals("Foto belum di pilih", toast())
        // None of the refused attempts reached the server, and the three seeded sales remain.
        assertEquals(3, server.state.records("sales").size)
    }

    @Test
    fun oneProductOnlyAndNoDiscountUnlessTheSaleStatusAllows() {
        // Setting the user's sale_status on the server to one_to_one with no discount or promo
        // hides the discount card and allows a single product.
        server.state.userByName("andi")!!.getAsJsonObject("sale_status").apply {
            addProperty("type", "one_to_one")
            addProperty("discount_and_promo", false)
        }
        val sales = login().openHome("Penjualan", SalesActivity::class.java)
        sales.findViewById<View>(R.id.fabAdd).tap()
        val add = follow(sales, AddSalesActivity::class.java)
        assertFalse(add.findViewById<View>(R.id.cvAddDiskon).isShown)
        add.addProduct("Elektronik", "Kipas", "Mivi Kipas K-10", "1", "750000")
        // One product is listed, and the add button has gone.
        assertEquals(1, add.findViewById<RecyclerView>(R.id.rvProduct).childCount)
        assertFalse(add.findViewById<View>(R.id.addProduct).isShown)
        // Removing the product offers the add button again.
        add.findViewById<RecyclerView>(R.id.rvProduct).getChildAt(0).findViewById<View>(R.id.btnDelete).tap()
        assertTrue(add.findViewById<View>(R.id.addProduct).isShown)
    }

    @Test
    fun saleIsEditedWithAllItsProducts() {
        // Adds a second product line to invoice 1 on the server before the app loads it, so the
        // edit must carry both lines.
        sale(1).getAsJsonArray("products").add(json("product_id" to 2, "qty" to 1, "price" to 450000, "status" to 0))
        val sales = login().openHome("Penjualan", SalesActivity::class.java)
        sales.item(R.id.recyclerView, "INV/0001").findViewById<View>(R.id.btnEdit).tap()
        // The confirmation names the invoice before the edit screen opens.
        assertEquals("Edit penjualan INV/0001 ?", latestDialog()!!.findViewById<TextView>(android.R.id.message).text.toString())
        confirmAlert()
        val edit = follow(sales, AddSalesActivity::class.java)
        val products = edit.findViewById<RecyclerView>(R.id.rvProduct)
        waitUntil("the sale") { edit.findViewById<TextView>(R.id.tvCustomerName).text.isNotEmpty() }
        // The customer and the products load separately, and both are awaited.
        waitUntil("the sale's products") { products.childCount == 2 }
        assertEquals("Siti Aminah", edit.findViewById<TextView>(R.id.tvCustomerName).text.toString())
        edit.findViewById<View>(R.id.submitButton).tap()
        waitUntil("the edit to be saved") { edit.isFinishing }
        // Editing updates invoice 1 instead of adding a sale, so the count stays at three.
        assertEquals(3, server.state.records("sales").size)
        // After the save, invoice 1 holds 2 products and a price of 1950000, checked after the
        // extra 1 × 450000 line was added.
        assertEquals(listOf("2", "1950000"), listOf(sale(1).getAsJsonArray("products").size().toString(), sale(1)["price"].asString))
    }

    @Test
    fun saleDetailShowsTheInvoiceAndOpensItsPhoto() {
        // The returned path is relative to the server's base URL, as the viewer's request at the
        // end shows.
        val photo = server.state.saveFile(Upload("nota.png", "image/png", png()))
        sale(2).addProperty("image", photo)
        val sales = login().openHome("Penjualan", SalesActivity::class.java)
        sales.item(R.id.recyclerView, "INV/0002").tap()
        val detail = follow(sales, SalesDetailActivity::class.java)
        waitUntil("the invoice") { detail.findViewById<TextView>(R.id.tvKode).text.isNotEmpty() }
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        // The discount of 50,000 and the sales total of 850,000 add up to the 900,000 total, which
        // equals the single line of 2 × 450,000.
        assertEquals(listOf("INV/0002", "Toko Sumber Rejeki", "Rp. 50,000", "Rp. 850,000", "Rp. 900,000"),
            listOf(R.id.tvKode, R.id.tvCustName, R.id.tvDiskon, R.id.tvTotalPenjualan, R.id.tvTotalAll).map { text(it) })
        assertEquals(listOf("Mivi Blender B-2", "2 QTY", "Rp 450.000", "Rp 900.000"), detail.item(R.id.rvProduct, "2 QTY").texts())
        detail.findViewById<View>(R.id.ivProduct).tap()
        val viewer = follow(detail, PhotoViewActivity::class.java)
        val image = viewer.findViewById<android.widget.ImageView>(R.id.photo_view_iv)
        // CoilUtils.result stays null until Coil has finished loading into the view.
        waitUntil("the photo") { CoilUtils.result(image) != null }
        assertEquals(server.baseUrl + photo, CoilUtils.result(image)!!.request.data)
    }

    @Test
    fun targetShowsTheMonthsChartAndHistory() {
        val target = login().openHome("Target Penjualan", TargetSalesActivity::class.java)
        val history = target.findViewById<RecyclerView>(R.id.recyclerView)
        target.item(R.id.recyclerView, "INV/0001")
        assertEquals(listOf("INV/0002", "INV/0001"), history.rows().map { it[0] })
        // The two slices, 2,350,000 and 47,650,000, add up to the 50,000,000 target on the first
        // row of the chart description.
        assertEquals(listOf(2_350_000f, 47_650_000f), target.findViewById<PieChart>(R.id.pieChart).data!!.dataSet.entries.map { it.value })
        assertEquals(listOf("Target Penjualan", "Rp 50.000.000"), target.findViewById<RecyclerView>(R.id.rvChartDes).rows()[0])

        val lastMonth = DateTime().minusMonths(1)
        target.findViewById<MaterialSpinner>(R.id.yearSpinner).select(lastMonth.year.toString())
        // The month is chosen by index monthOfYear - 1 among the spinner's own items.
        target.findViewById<MaterialSpinner>(R.id.monthSpinner).select(target.findViewById<MaterialSpinner>(R.id.monthSpinner).getItems<String>()[lastMonth.monthOfYear - 1])
        waitUntil("last month's history") { history.rows().map { it[0] } == listOf("INV/0003") }
        // Last month shows history rows but no chart card.
        assertFalse(target.findViewById<View>(R.id.cvChart).isShown)
        target.item(R.id.recyclerView, "INV/0003").tap()
        // The detail screen gets the invoice id as the invoiceId extra, 3 here.
        assertEquals(3, follow(target, SalesDetailActivity::class.java).intent.getIntExtra("invoiceId", 0))
    }

    @Test
    fun customerProfileFormShowsTheProfiles() {
        login()
        // CustomerActivity is built directly after the login instead of being opened from a menu.
        val form = Robolectric.buildActivity(CustomerActivity::class.java).setup().get()
        val fields = form.findViewById<RecyclerView>(R.id.customerRV)
        // Fields 0, 1 and 5 carry the name, ID and company hints.
        assertEquals(listOf("Nama", "No KTP", "Perusahaan"), listOf(0, 1, 5).map { fields.at(it).findViewById<TextInputLayout>(R.id.customerTIL).hint.toString() })
    }
}
