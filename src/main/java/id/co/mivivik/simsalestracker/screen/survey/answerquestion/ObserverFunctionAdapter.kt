/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hash code follow the wrapped
 * function, so two wrappers of the same function compare equal, and each change is passed straight
 * to the function.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter<T>(private val function: Function1<T, Unit>): Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate() = function
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else false
    }
    override fun hashCode(): Int {
        return function.hashCode()
    }
    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
