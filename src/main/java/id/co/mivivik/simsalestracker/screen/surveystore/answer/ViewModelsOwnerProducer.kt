/*
 * Casts whatever the wrapped producer returns to a ViewModelStoreOwner, throwing
 * ClassCastException otherwise.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.answer

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
