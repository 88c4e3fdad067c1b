/*
 * Generic response wrapper holding an error code, a message and a non-null result payload.
 */
package id.co.mivivik.simsalestracker.net

data class BaseResponse<T : Any>(val error_code: Int, val message: String, val result: T)
