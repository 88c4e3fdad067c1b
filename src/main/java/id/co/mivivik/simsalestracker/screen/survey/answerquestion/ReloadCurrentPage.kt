/*
 * Retry action that fetches again the page the view model is on.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

private class ReloadCurrentPage(private val fragment: AnswerQuestionFragment): () -> Unit {
    override fun invoke() {
        fragment.vm.loadData(fragment.vm.currentPage)
    }
}
