/*
 * Listener for (String, Int) callbacks that ignores both arguments and does nothing.
 */
package id.co.mivivik.simsalestracker.screen.attendance

object NoopStringIntListener : (String, Int) -> Unit {
    override fun invoke(type: String, level: Int) {}
}
