/*
 * Builds a new HomeAdapter on every invocation; no instance is cached or reused.
 */
package id.co.mivivik.simsalestracker.screen.home

private object HomeAdapterFactory : () -> HomeAdapter {
    override fun invoke(): HomeAdapter {
        return HomeAdapter()
    }
}
