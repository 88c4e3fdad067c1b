/*
 * Exception carrying a numeric code and a message, built either from an ERROR entry or from
 * explicit values, with an optional cause.
 */
package id.co.mivivik.simsalestracker.net

open class ResponseThrowable : Exception {
    var code: Int = 0
    var errMsg: String = ""

    constructor(error: ERROR, e: Throwable? = null) : super(e) {
        code = error.code
        errMsg = error.err
    }

    constructor(code: Int, msg: String, e: Throwable? = null) : super(e) {
        this.code = code
        this.errMsg = msg
    }
}
