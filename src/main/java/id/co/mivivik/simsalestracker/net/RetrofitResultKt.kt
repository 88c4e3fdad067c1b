/*
 * Dispatches a RetrofitResult to the matching callback, passing the error message before the
 * response code. Reading exhaustive on the when's result makes it an expression, so every
 * RetrofitResult subclass must be covered.
 */
@file:JvmName("RetrofitResultKt")

package id.co.mivivik.simsalestracker.net

import id.co.mivivik.simsalestracker.helper.exhaustive

fun <T> RetrofitResult<T>.handle(
    onLoading: () -> Unit,
    onError: (errMsg: String?, responseCode: Int) -> Unit,
    onSuccess: (data: T) -> Unit
) {
    when (this) {
        is RetrofitResult.Success -> onSuccess(this.value)
        RetrofitResult.Loading -> onLoading()
        is RetrofitResult.Error -> onError(this.errorMsg, this.responseCode)
    }.exhaustive
}
