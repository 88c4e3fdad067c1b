/*
 * Truncates a TextView's text and appends a coloured, clickable label that restores the full text
 * when tapped. One variant cuts by rendered line count and the other by character count. Both run
 * in a posted block, build a SpannableString with a ClickableSpan over the trailing label, and
 * enable LinkMovementMethod.
 */
package id.co.mivivik.simsalestracker.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import id.co.mivivik.simsalestracker.R

object ReadMoreUtils {
    fun setReadMoreLine(
        view: TextView,
        text: String,
        maxLine: Int,
        expanedText: String = "...\nLihat Semua",
        @ColorInt expanedTextColor: Int = ContextCompat.getColor(view.context, R.color.colorPrimary)
    ) {
        // Setting the full text first lets the posted block read lineCount and layout for the
        // untruncated text.
        view.text = text
        view.post {
            if (view.lineCount > maxLine) {
                // This is the offset past the last visible character of the last allowed line,
                // since layout lines are zero-based.
                val end = view.layout.getLineVisibleEnd(maxLine - 1)
                var currentCharCount = 0
                var showText = ""

                val lines = text.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // Keep whole lines until the visible end, then cut the last line to fit the expand text
                for (line in lines) {
                    // The extra one counts the newline removed by split. Whole lines are kept
                    // while the running count stays below end.
                    currentCharCount += line.length + 1

                    if (currentCharCount < end) {
                        showText = showText + line + "\n"
                        continue
                    }
                    // The label replaces the line's last characters, or is appended to a shorter
                    // line. With the 15-character default label, a 40-character line keeps 25
                    // characters.
                    showText += if (line.length >= expanedText.length)
                        line.substring(0, line.length - expanedText.length) + expanedText
                    else
                        line + expanedText
                    break
                }

                val spannableString = SpannableString(showText)

                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(vew: View) {
                            view.text = text
                        }

                        // Only the colour is set; not calling super leaves out the default link
                        // colour and underline.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = expanedTextColor
                        }
                    }, spannableString.length - expanedText.length, spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                view.text = spannableString
                // Without LinkMovementMethod, the ClickableSpan would receive no clicks.
                view.movementMethod = LinkMovementMethod.getInstance()
            }
            else {
                view.text = text
            }
        }
    }

    /**
     * With maxLength 100 and a 150-character text, this shows 100 characters plus the label. The
     * text is not set before posting, so the view keeps its old content until the block runs.
     */
    fun setReadMoreLength(
        view: TextView,
        text: String,
        maxLength: Int,
        expanedText: String = "...\nLihat Semua",
        @ColorInt expanedTextColor: Int = ContextCompat.getColor(view.context, R.color.colorPrimary)
    ) {
        view.post {
            if (text.length > maxLength) {
                val finalString = text.substring(0, maxLength).plus(expanedText)
                val spannableString = SpannableString(finalString)

                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(vew: View) {
                            view.text = text
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = expanedTextColor
                        }
                    }, spannableString.length - expanedText.length, spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                view.text = spannableString
                view.movementMethod = LinkMovementMethod.getInstance()
            }
            else {
                view.text = text
            }
        }
    }
}
