// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime): a ViewBinding that
// holds the LifecycleOwner its observed data follows.
package androidx.databinding

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

abstract class ViewDataBinding protected constructor(private val root: View) : ViewBinding {
    var lifecycleOwner: LifecycleOwner? = null

    override fun getRoot(): View = root
}
