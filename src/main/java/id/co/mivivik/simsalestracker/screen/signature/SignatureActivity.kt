/*
 * Builds its layout in code: the drawing view fills the space above a row of two equal-width
 * buttons, and saving ends the activity with the file path as its result.
 */
package id.co.mivivik.simsalestracker.screen.signature

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.drawToBitmap
import com.google.android.material.button.MaterialButton
import java.io.File

/**
 * Lets the user draw a signature. Save writes it as a PNG in the cache directory and returns its
 * path in the "signaturePath" extra with RESULT_OK; Clear starts over.
 */
class SignatureActivity : AppCompatActivity() {

    private lateinit var signatureView: SignatureView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The white background is drawn into the bitmap, so the PNG has a white ground rather than
        // a transparent one.
        signatureView = SignatureView(this).apply { setBackgroundColor(Color.WHITE) }
        val buttons = LinearLayout(this).apply {
            // Width 0 with weight 1 splits the row evenly between the two buttons.
            addView(button("Hapus") { signatureView.clear() }, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(button("Simpan") { save() }, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 lets the drawing area take all the height the buttons leave.
            addView(signatureView, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            addView(buttons, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        })
    }

    private fun button(label: String, action: () -> Unit) = MaterialButton(this).apply {
        text = label
        setOnClickListener { action() }
    }

    private fun save() {
        // The timestamp gives each save a new file name, so earlier signatures are not
        // overwritten.
        val file = File(cacheDir, "signature_${System.currentTimeMillis()}.png")
        // drawToBitmap needs the view to be laid out, which it is by the time a button is tapped;
        // use closes the stream even if compress throws, and PNG ignores the quality value.
        file.outputStream().use { signatureView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        setResult(RESULT_OK, Intent().putExtra("signaturePath", file.absolutePath))
        finish()
    }
}
