/*
 * Returns the ViewModelStore of the lazily resolved owner, reading the store from that owner each
 * time it is called.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
