/*
 * Returns the view model store of the lazily resolved owner, resolving that owner on the first
 * call.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.answer

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
