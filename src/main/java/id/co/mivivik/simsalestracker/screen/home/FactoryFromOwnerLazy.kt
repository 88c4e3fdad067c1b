/*
 * Picks a ViewModel factory for a lazily resolved owner: the owner's default factory when it
 * offers one, otherwise the fragment's default factory.
 */
package id.co.mivivik.simsalestracker.screen.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FactoryFromOwnerLazy(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner Lazy is read on every invocation, so calling this resolves the owner.
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                // Null falls through to the elvis, so a plain ViewModelStoreOwner gets the
                // fragment's factory.
                null
            }
        } ?: fragment.defaultViewModelProviderFactory
    }
}
