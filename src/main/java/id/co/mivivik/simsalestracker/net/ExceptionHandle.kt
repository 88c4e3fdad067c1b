/*
 * Converts any throwable into a ResponseThrowable so callers deal with one error type. An existing
 * ResponseThrowable is returned as is, while connection, unknown-host, SSL and timeout failures
 * map to ERROR entries and keep the original as the cause.
 */
package id.co.mivivik.simsalestracker.net

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

object ExceptionHandle {
    fun handleException(e: Throwable): ResponseThrowable {
        val ex: ResponseThrowable
        return when (e) {
            is ResponseThrowable -> {
                ex = e
                ex
            }
            is ConnectException -> ResponseThrowable(ERROR.NETWORK_ERROR, e)
            is SSLException -> ResponseThrowable(ERROR.SSL_ERROR, e)
            is SocketTimeoutException -> ResponseThrowable(ERROR.TIMEOUT_ERROR, e)
            is UnknownHostException -> ResponseThrowable(ERROR.NETWORK_ERROR, e)
            else -> {
                // Any other exception with a message becomes code 1000 carrying that message;
                // without one it maps to ERROR.UNKNOWN.
                if (!e.message.isNullOrEmpty()) {
                    e.message?.let { ResponseThrowable(1000, it, e) }!!
                } else ResponseThrowable(ERROR.UNKNOWN, e)
            }
        }
    }
}
