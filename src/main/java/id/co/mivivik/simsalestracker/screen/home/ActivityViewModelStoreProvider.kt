/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels kept there share the
 * activity's lifetime.
 */
package id.co.mivivik.simsalestracker.screen.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
