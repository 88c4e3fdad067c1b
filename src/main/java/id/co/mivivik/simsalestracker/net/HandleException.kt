/*
 * Turns a throwable into an Indonesian message to show the user.
 */
package id.co.mivivik.simsalestracker.net

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HandleException(private val exception: Throwable) {

    fun message(): String {
        return when {
            exception is SocketTimeoutException -> "koneksi timeout, harap coba beberapa saat lagi"
            exception is UnknownHostException -> "Tidak ada koneksi. periksa kembali koneksi kamu."
            // This must stay after the timeout and unknown-host cases because both are IOException
            // subclasses and would otherwise get this generic text.
            exception is IOException -> "Server tidak dapat dijangkau, coba lagi nanti."

            exception is IllegalStateException -> exception.localizedMessage.toString()
            else -> "Oops, terjadi kesalahan"
        }
    }
}
