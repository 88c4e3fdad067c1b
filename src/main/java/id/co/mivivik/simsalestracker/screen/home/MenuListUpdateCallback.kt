/*
 * A shared callback whose invocation does nothing and returns Unit.
 */
package id.co.mivivik.simsalestracker.screen.home

object MenuListUpdateCallback: () -> Unit {
    override fun invoke() {
    }
}
