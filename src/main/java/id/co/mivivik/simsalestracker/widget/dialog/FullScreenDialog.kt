/*
 * A DialogFragment base that applies the full-screen style and stretches the window to the whole
 * screen. Subclasses supply init, which runs once the content view exists.
 */
package id.co.mivivik.simsalestracker.widget.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import id.co.mivivik.simsalestracker.R

/** A dialog that fills the screen; subclasses set up their view in init. */
abstract class FullScreenDialog : DialogFragment() {

    /**
     * Runs from onViewCreated, after the subclass's view has been created.
     */
    abstract fun init(view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog with it.
        setStyle(STYLE_NORMAL, R.style.DialogFullscreen)
    }

    override fun onStart() {
        super.onStart()
        // Set after super.onStart has shown the dialog, when its window exists. The dialog is null
        // when the fragment is not shown as a dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }
}
