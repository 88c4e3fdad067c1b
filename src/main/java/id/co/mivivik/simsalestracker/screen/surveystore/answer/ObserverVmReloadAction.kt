/*
 * Reloads the fragment's view model at the page it currently holds.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.answer

class ObserverVmReloadAction(private val fragment: AnswerSurveyStoreFragment) : () -> Unit {
    override fun invoke() {
        fragment.vm.loadData(fragment.vm.currentPage)
    }
}
