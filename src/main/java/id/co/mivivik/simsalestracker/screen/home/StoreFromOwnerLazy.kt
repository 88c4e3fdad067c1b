/*
 * Returns the ViewModelStore of the owner held by a Lazy, resolving the owner on first access.
 */
package id.co.mivivik.simsalestracker.screen.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreFromOwnerLazy(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
