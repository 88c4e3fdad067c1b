/*
 * A number field that rewrites its own text into dot-grouped thousands after every edit. The
 * watcher strips non-digits, formats the rest, and writes the result back only when it differs. It
 * detaches itself while writing so the rewrite does not trigger it again. numericValue reads the
 * digits back from the text.
 */
package id.co.mivivik.simsalestracker.widget.currencyedittext

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * A number field that groups thousands with dots as it is typed (1500000 shows 1.500.000);
 * numericValue is the number typed, 0 when empty.
 */
class CurrencyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    /**
     * Groups in threes with '.', so 1234567 becomes "1.234.567". There is no fraction part.
     */
    private val format = DecimalFormat("#,###", DecimalFormatSymbols().apply { groupingSeparator = '.' })

    /**
     * Strips the dots again: "1.500.000" reads as 1500000.0.
     */
    val numericValue: Double
        get() = text.toString().filter { it.isDigit() }.toDoubleOrNull() ?: 0.0

    init {
        // The number keyboard offers digits only.
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val digits = s.toString().filter { it.isDigit() }
                // BigInteger formats digit strings of any length without overflowing a Long.
                val formatted = if (digits.isEmpty()) "" else format.format(digits.toBigInteger())
                // The text is only rewritten when it differs, so an already formatted text ends
                // the cycle.
                if (formatted != s.toString()) {
                    removeTextChangedListener(this)
                    setText(formatted)
                    // The caret goes to the end, because inserted or removed dots would leave it
                    // at a stale offset.
                    setSelection(formatted.length)
                    addTextChangedListener(this)
                }
            }
        })
    }
}
