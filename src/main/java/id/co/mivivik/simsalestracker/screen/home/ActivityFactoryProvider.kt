/*
 * Returns the host activity's default ViewModel factory on every invocation; requireActivity
 * throws if the fragment is not attached.
 */
package id.co.mivivik.simsalestracker.screen.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(
    private val fragment: Fragment
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
