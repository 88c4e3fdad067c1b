/*
 * Wraps a plain callback as a FlowCollector and calls it for each emitted value.
 */
package id.co.mivivik.simsalestracker.helper

import kotlinx.coroutines.flow.FlowCollector

class CollectItCollector<T>(private val function: (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        function(value)
    }
}
