/*
 * Does nothing when invoked; fits any place that needs a () -> Unit callback.
 */
package id.co.mivivik.simsalestracker.screen.home

private object HomeNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
