// Stand-in for Callbacks (com.dylanc.callbacks.Callback2): a two-argument callback.
package com.dylanc.callbacks

fun interface Callback2<T1, T2> {
    fun invoke(t1: T1, t2: T2)
}
