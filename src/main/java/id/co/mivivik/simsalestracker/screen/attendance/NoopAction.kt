/*
 * Zero-argument action that does nothing, for places that require a () -> Unit.
 */
package id.co.mivivik.simsalestracker.screen.attendance

object NoopAction : () -> Unit {
    override fun invoke() {}
}
