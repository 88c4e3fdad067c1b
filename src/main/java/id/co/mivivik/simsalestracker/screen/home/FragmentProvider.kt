/*
 * Wraps a fragment as a function that always returns that same instance.
 */
package id.co.mivivik.simsalestracker.screen.home

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
