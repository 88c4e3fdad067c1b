/*
 * Forwards to the wrapped owner producer on each invoke, calling it again each time and keeping no
 * copy of the result.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
