/*
 * Returns the fixed fragment, for use as a view model owner producer.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.answer

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
