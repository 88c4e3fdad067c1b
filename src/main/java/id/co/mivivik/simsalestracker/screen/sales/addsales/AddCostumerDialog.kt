/*
 * Shows a full-screen form for a buyer's name, purchase date, address and phone, and shares the
 * result with the host activity through the activity-scoped AddSalesViewModel's customerLiveData.
 * init wires the views. The date field opens a picker whose latest date is now. A positive h_plus
 * from the cached sales status also sets how far back a date may be picked. The customerLiveData
 * observer refills the form from any stored customer. Save runs validateForm, which posts a new
 * AddCustomerModel to that same LiveData and closes the dialog. The picker, the observer and the
 * validation share the purchaseDate state.
 */
package id.co.mivivik.simsalestracker.screen.sales.addsales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.now
import id.co.mivivik.simsalestracker.helper.setupNonEditable
import id.co.mivivik.simsalestracker.helper.toCalendar
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.AddCustomerModel
import id.co.mivivik.simsalestracker.model.CheckSalesStatusResponse
import id.co.mivivik.simsalestracker.utils.SPUtils
import id.co.mivivik.simsalestracker.widget.dialog.FullScreenDialog

import java.util.Calendar

import org.joda.time.DateTime

class AddCostumerDialog: FullScreenDialog() {
    /**
     * Scoped to the host activity, so the screen that opens this dialog reads the same
     * customerLiveData this dialog writes.
     */
    private val vm by activityViewModels<AddSalesViewModel>()

    var purchaseDate : DateTime? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back press and outside touches do not close the dialog; only the toolbar navigation,
        // Cancel, or a successful save dismiss it.
        setCancelable(false)
        return inflater.inflate(R.layout.dialog_add_customer, container, false)
    }

    override fun init(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val etName = view.findViewById<TextInputEditText>(R.id.etCustomerName)
        val etDate = view.findViewById<TextInputEditText>(R.id.etDate)
        val tilDate = view.findViewById<TextInputLayout>(R.id.tilDate)
        val etAddress = view.findViewById<TextInputEditText>(R.id.etCustomerAddress)
        val etPhone = view.findViewById<TextInputEditText>(R.id.etCustomerPhone)

        toolbar.setNavigationOnClickListener {
            dismiss()
        }

        // How many days back the purchase date may be picked
        var hPlus = 0

        // When no status is cached under this key, hPlus stays 0 and the picker gets no lower
        // bound.
        val status = SPUtils.getInstance().getObj("SALES_STATUS", CheckSalesStatusResponse::class.java)
        if (status != null) {
            hPlus = status.h_plus
        }

        tilDate.setupNonEditable {
            MaterialDialog(requireContext()).show {

                title(text = "Pilih Tanggal Pembelian")

                if (hPlus > 0){
                    // With h_plus 3, the picker allows dates from three days before now up to now.
                    // The upper bound excludes future dates in both branches.
                    datePicker(now.minusDays(hPlus).toCalendar(), now.toCalendar(), null, false) { _, dateTime: Calendar ->
                        purchaseDate = DateTime(dateTime.timeInMillis)
                        etDate.setText(purchaseDate?.toShortFormat())
                    }
                }else{
                    // A null minimum lets any past date be chosen.
                    datePicker(null, now.toCalendar(), null, false) { _, dateTime: Calendar ->
                        purchaseDate = DateTime(dateTime.timeInMillis)
                        etDate.setText(purchaseDate?.toShortFormat())
                    }
                }


                // Binds the picker to this dialog's lifecycle so it goes away with the dialog.
                lifecycleOwner(this@AddCostumerDialog)
            }
        }

        view.findViewById<MaterialButton>(R.id.btnCancel).click {
            dismiss()
        }

        view.findViewById<MaterialButton>(R.id.btnSave).click {
            validateForm(etName.text.toString(), etDate.text.toString(), etAddress.text.toString(), etPhone.text.toString())
        }

        // Fires at once with any value already stored, and again after validateForm posts. Setting
        // purchaseDate here lets an edited customer pass validation without picking the date
        // again.
        vm.customerLiveData.observe(this) {
            if (it != null) {
                purchaseDate = it.date
                etName.setText(it.name)
                etDate.setText(it.date.toShortFormat())
                etAddress.setText(it.address)
                etPhone.setText(it.phone)
            }
        }
    }

    private fun validateForm(name: String, date: String, address: String, phone: String) {
        if (name.isEmpty()){
            toast("Nama pembeli belum diisi")
            return
        }

        // Checks run in field order and stop at the first gap, so only one message is shown. The
        // date counts as missing if either the picked value or the field text is absent.
        if (purchaseDate == null){
            toast("Tanggal Pembelian belum diisi")
            return
        }

        if (date.isEmpty()){
            toast("Tanggal Pembelian belum diisi")
            return
        }

        if (address.isEmpty()){
            toast("Alamat pembeli belum diisi")
            return
        }

        if (phone.isEmpty()){
            toast("Nomor Hp pembeli belum diisi")
            return
        }

        // purchaseDate is a var property, so it is reread here after the null check above.
        val result = AddCustomerModel(name, address, phone, purchaseDate!!)

        // postValue delivers asynchronously on the main thread, to this dialog's observer as well
        // as the activity's.
        vm.customerLiveData.postValue(result)
        dismiss()
    }

    companion object{
        private const val CUSTOMER_DIALOG_TAG = "customer_dialog"
        /**
         * The fixed tag identifies the dialog in the activity's supportFragmentManager.
         */
        fun show(context: FragmentActivity){
            val dialog = AddCostumerDialog()
            dialog.show(context.supportFragmentManager, CUSTOMER_DIALOG_TAG)
        }
    }
}
