package id.co.mivivik.simsalestracker.helper

import id.co.mivivik.simsalestracker.net.ExceptionHandle

object RequestException {
    /** The message a user sees for a failed request. */
    fun exceptionHandler(e: Exception): String = ExceptionHandle.handleException(e).errMsg
}
