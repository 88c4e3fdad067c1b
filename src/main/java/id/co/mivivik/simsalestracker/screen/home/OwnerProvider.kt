/*
 * Wraps an owner producer, so each invocation calls the producer again without caching.
 */
package id.co.mivivik.simsalestracker.screen.home

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
