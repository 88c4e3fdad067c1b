/*
 * Returns the fragment it was built with, so it can serve as a fragment supplier.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
