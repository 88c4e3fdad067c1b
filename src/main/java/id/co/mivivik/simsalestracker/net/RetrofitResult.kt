/*
 * Models a request as loading, success with a value, or error with a response code and message.
 */
package id.co.mivivik.simsalestracker.net

sealed class RetrofitResult<out T> {
    object Loading : RetrofitResult<Nothing>()
    data class Success<T>(val value: T) : RetrofitResult<T>()
    data class Error(
        val responseCode: Int,
        val errorMsg: String
    ) : RetrofitResult<Nothing>()
}
