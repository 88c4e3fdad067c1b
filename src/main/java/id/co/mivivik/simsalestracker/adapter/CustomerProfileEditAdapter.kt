/*
 * Shows an editable form with one text field per customer profile entry and reports each change to
 * the caller as the entry's id plus a string value. bind sets the field's behaviour from the
 * entry's dataType: types 1, 2, 5 and 6 set a keyboard input type and send typed text through a
 * TextWatcher. Types 3 and 4 open date or date-and-time pickers and send a machine-readable value
 * rather than the text shown. The adapter never writes values into the list itself, so storing
 * them is left to the listener, while isValid reads the list's value fields.
 */
package id.co.mivivik.simsalestracker.adapter

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dylanc.viewbinding.BindingViewHolder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import id.co.mivivik.simsalestracker.databinding.ModelCustomerProfileEditBinding
import id.co.mivivik.simsalestracker.model.singleton.CustomerProfile

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class CustomerProfileEditAdapter(
    private val customerProfiles: ArrayList<CustomerProfile>,
    private val onValueChangeListener: OnValueChangeListener
) : RecyclerView.Adapter<CustomerProfileEditAdapter.ViewHolder>() {

    var til: TextInputLayout? = null
    var et: TextInputEditText? = null

    /** [ViewHolder] of [CustomerProfileEditAdapter] */
    class ViewHolder(private val binding: ModelCustomerProfileEditBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Watcher attached by the last bind, kept so a recycled holder can detach it before
         * attaching the one for its new entry.
         */
        private var textWatcher: TextWatcher? = null

        fun bind(customerProfile: CustomerProfile, onValueChangeListener: OnValueChangeListener) {
            binding.customerTIL.hint = customerProfile.name
            // Date types 3 and 4 are made non-focusable in touch mode, so a tap runs the click
            // listener's picker instead of opening the keyboard.
            binding.customerET.isFocusableInTouchMode = !(customerProfile.dataType == 3 || customerProfile.dataType == 4)

            // Without this removal a recycled row would go on reporting edits under the previous
            // entry's id as well as the new one.
            textWatcher?.let { binding.customerET.removeTextChangedListener(it) }
            textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // setText in the picker callbacks also fires this watcher, so date types are
                    // skipped here to avoid sending the display text; their value comes from the
                    // picker callback instead.
                    if (customerProfile.dataType != 3 && customerProfile.dataType != 4)
                        onValueChangeListener.onChanged(customerProfile.id, binding.customerET.text.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            binding.customerET.addTextChangedListener(textWatcher)

            // Clears a picker listener left from an earlier binding, so a recycled row for a plain
            // text type does not open a date picker.
            binding.customerET.setOnClickListener(null)
            when (customerProfile.dataType) {
                1 -> binding.customerET.inputType = InputType.TYPE_CLASS_NUMBER
                2 -> binding.customerET.inputType = InputType.TYPE_CLASS_TEXT
                3 -> binding.customerET.setOnClickListener {
                    val now = DateTime()
                    // DatePickerDialog months run 0 to 11 while Joda months run 1 to 12, hence
                    // month+1 here and monthOfYear-1 for the first selection; picker month 0
                    // becomes Joda month 1, January.
                    DatePickerDialog(itemView.context, DatePickerDialog.OnDateSetListener { _, year: Int, month: Int, dayOfMonth: Int ->
                        val dateTime = DateTime(year, month+1, dayOfMonth, 0, 0)
                        val dateTimeFormatter = DateTimeFormat.forPattern("dd MMMM yyyy")
                        binding.customerET.setText(dateTimeFormatter.print(dateTime))
                        val dateTimeFormatter2 = DateTimeFormat.forPattern("yyyy-MM-dd")
                        // The field shows day, full month name and year, but the listener receives
                        // year-month-day.
                        onValueChangeListener.onChanged(customerProfile.id, dateTimeFormatter2.print(dateTime))
                    }, now.year, now.monthOfYear-1, now.dayOfMonth)
                        .show()
                }
                4 -> binding.customerET.setOnClickListener {
                    val now = DateTime()
                    // Setting the date opens a second, 24-hour time picker, and the value is
                    // reported only once the time is set too.
                    DatePickerDialog(itemView.context, DatePickerDialog.OnDateSetListener { _, year: Int, month: Int, dayOfMonth: Int ->
                        TimePickerDialog(itemView.context, TimePickerDialog.OnTimeSetListener { _, hourOfDay: Int, minute: Int ->
                            val dateTime = DateTime(year, month+1, dayOfMonth, hourOfDay, minute)
                            val dateTimeFormatter = DateTimeFormat.forPattern("dd MMMM yyyy HH:mm")
                            binding.customerET.setText(dateTimeFormatter.print(dateTime))
                            // Seconds are never picked and DateTime starts them at zero, so the
                            // sent value always ends in :00; hour 9 and minute 5 give 09:05:00.
                            val dateTimeFormatter2 = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                            onValueChangeListener.onChanged(customerProfile.id, dateTimeFormatter2.print(dateTime))
                        }, now.hourOfDay, now.minuteOfHour, true)
                            .show()
                    }, now.year, now.monthOfYear-1, now.dayOfMonth)
                        .show()
                }
                5 -> binding.customerET.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                6 -> binding.customerET.inputType = InputType.TYPE_CLASS_PHONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BindingViewHolder<ModelCustomerProfileEditBinding>(parent)
        return ViewHolder(binding.binding)
    }

    override fun getItemCount(): Int {
        return customerProfiles.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(customerProfiles[position], onValueChangeListener)
    }

    /** Check validity of the data on this [RecyclerView] */
    fun isValid(): Boolean {
        // Gives true when at least one entry has a non-blank value; an empty list or all-blank
        // values give false.
        var valid = false
        customerProfiles.forEach {
            if (it.value.isNotBlank()) valid = true
        }
        return valid
    }

    /** Value change listener for [CustomerProfileEditAdapter] */
    interface OnValueChangeListener {
        /**
         * Receives the entry's id and its new value: typed text for non-date types, a formatted
         * date string for types 3 and 4.
         */
        fun onChanged(profileId: Int, value: String)
    }
}
