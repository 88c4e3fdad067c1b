/*
 * Wraps a function as a LiveData observer whose equality and hash follow the wrapped function, so
 * two wrappers of one function count as one observer.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.answer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) { function.invoke(t) }
    override fun getFunctionDelegate() = function

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
