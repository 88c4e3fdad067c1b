/*
 * Shows a modal dialog where the user picks a promo from a dropdown and enters a discount amount,
 * with both values shared through the activity-scoped AddSalesViewModel. It watches
 * promoListLiveData to fill or hide the promo field, and discountLiveData to prefill the form.
 * Save writes a new AddDiscountModel back to discountLiveData and dismisses, while Cancel only
 * dismisses.
 */
package id.co.mivivik.simsalestracker.screen.sales.addsales

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.show
import id.co.mivivik.simsalestracker.model.AddDiscountModel
import id.co.mivivik.simsalestracker.model.SalesPromoItem
import id.co.mivivik.simsalestracker.widget.currencyedittext.CurrencyEditText
import timber.log.Timber

class DiscountDialog : DialogFragment() {

    companion object {

        fun show(context: FragmentActivity) {
            DiscountDialog().show(context.supportFragmentManager, "discount_dialog")
        }
    }

    /**
     * activityViewModels gives this dialog the same instance as the hosting activity, so a value
     * posted here reaches the add-sales screen and comes back when the dialog reopens.
     */
    private val viewModel: AddSalesViewModel by activityViewModels()

    /**
     * Set either by a dropdown click or by restoring saved data; when still null on save, the
     * discount is stored without a promo.
     */
    private var promoSelected: SalesPromoItem? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val container = layoutInflater
            .inflate(R.layout.dialog_promo_discount, null)

        val tilPromo = container.findViewById<TextInputLayout>(R.id.tilPromo)
        val etPromo = container.findViewById<MaterialAutoCompleteTextView>(R.id.etPromo)
        val etDiscount = container.findViewById<CurrencyEditText>(R.id.etDiscount)

        container.findViewById<MaterialButton>(R.id.btnCancel).click {
            dismiss()
        }

        container.findViewById<MaterialButton>(R.id.btnSave).click {
            validateForm(etDiscount)
        }

        viewModel.promoListLiveData.observe(this) {
            when (it) {
                is ViewState.Failed -> {
                    tilPromo.gone()
                }
                is ViewState.Success -> {
                    // A null or empty list hides the promo field, as the Failed state and any
                    // other state do.
                    if (it.data.isNullOrEmpty()) {
                        tilPromo.gone()
                    } else {
                        tilPromo.show()
                        val dataStr = it.data.map { s -> s.name }
                        val adapters = ArrayAdapter(requireContext(), R.layout.item_input_dropdown, dataStr)
                        etPromo.setAdapter(adapters)
                        etPromo.setOnItemClickListener { adapterView, _, i, _ ->
                            val model = it.data.first { f -> f.name == adapterView.adapter.getItem(i).toString() }
                            promoSelected = model

                            Timber.i("setOnItemClickListener : $i, model : $promoSelected")
                        }
                    }
                }
                else -> {
                    tilPromo.gone()
                }
            }
        }

        viewModel.discountLiveData.observe(this) {
            if (it != null) {
                if (it.promo != null) {
                    // setText on the dropdown doesn't fire the item click listener, so the
                    // restored promo has to be assigned here directly.
                    promoSelected = it.promo
                    etPromo.setText(it.promo?.name)
                }
                etDiscount.setText(it.discount.toString())
            }
        }

        // Together with the MaterialDialog settings below, this keeps back presses and outside
        // taps from closing the dialog, leaving the two buttons as the only way out.
        isCancelable = false
        return MaterialDialog(requireContext()).apply {
            title(text = "Promo & Diskon")
            cancelOnTouchOutside(false)
            cancelable(false)
            customView(view = container)
            show()
        }
    }

    private fun validateForm(discount: CurrencyEditText) {
        // Empty text or a value of zero or less becomes 0. Any other value is truncated to a Long,
        // so 1500.75 is stored as 1500.
        val dis =
            if ("${discount.text}".isNotEmpty() && discount.numericValue > 0.0) discount.numericValue.toLong() else 0L

        viewModel.discountLiveData.postValue(AddDiscountModel(promoSelected, dis))

        dismiss()
    }
}
