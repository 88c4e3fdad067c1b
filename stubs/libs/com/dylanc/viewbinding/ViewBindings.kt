// Stand-in for ViewBindingKTX (com.dylanc.viewbinding): binding delegates for activities and
// fragments, and a RecyclerView holder over a binding. Bindings are made through the generated
// classes' static inflate/bind methods.
package com.dylanc.viewbinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Inflates VB on first use and makes its root the activity's content view. */
inline fun <reified VB : ViewBinding> Activity.binding(): Lazy<VB> = lazy(LazyThreadSafetyMode.NONE) {
    (VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB)
        .also { setContentView(it.root) }
}

/** Binds VB to the fragment's current view. */
@Suppress("UnusedReceiverParameter")
inline fun <reified VB : ViewBinding> Fragment.viewBinding() = FragmentBindingProperty(VB::class.java)

/** Binds [clazz] to the fragment's current view, again whenever the fragment gets a new view. */
class FragmentBindingProperty<VB : ViewBinding>(private val clazz: Class<VB>) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        val view = thisRef.requireView()
        binding?.let { if (it.root === view) return it }
        @Suppress("UNCHECKED_CAST")
        return (clazz.getMethod("bind", View::class.java).invoke(null, view) as VB).also { binding = it }
    }
}

class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

/** Inflates VB into a new row of [parent] (not attached). */
inline fun <reified VB : ViewBinding> BindingViewHolder(parent: ViewGroup): BindingViewHolder<VB> =
    BindingViewHolder(
        VB::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
    )
