/*
 * Forwards a no-argument callback to the fragment's onQuizClicked handler.
 */
package id.co.mivivik.simsalestracker.screen.home

private class HomeQuizMenuAction2(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onQuizClicked()
    }
}
