/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value to it and exposes it
 * as the function delegate.
 */
package id.co.mivivik.simsalestracker.screen.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    private val function: (Any?) -> Unit
): Observer<Any?>, FunctionAdapter {
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Comparison uses the delegates, so adapters equal only when their lambda instances
        // compare equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashing the delegate keeps hashCode consistent with equals.
        return getFunctionDelegate().hashCode()
    }
}
