/*
 * Resolves creation extras lazily: an explicit producer wins, otherwise the extras of the owner
 * held by the Lazy are used.
 */
package id.co.mivivik.simsalestracker.screen.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasFromOwnerLazy(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner Lazy is read only when no producer was given.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // An owner without a default factory has no default extras, so empty extras are
                // returned instead.
                CreationExtras.Empty
            }
        }
    }
}
