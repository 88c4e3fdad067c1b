/*
 * Adds device ID and login token headers to each outgoing OkHttp request, plus fixed JSON
 * content-type and connection-close headers, then forwards the rebuilt request down the chain. The
 * device ID and token headers are left off when their values are empty, so calls made before login
 * go out without a token.
 */
package id.co.mivivik.simsalestracker.net

import id.co.mivivik.simsalestracker.helper.DeviceUtils
import id.co.mivivik.simsalestracker.utils.SPUtils

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().method(request.method, request.body)
        val deviceID = DeviceUtils.deviceId
        val token = SPUtils.getInstance().get("loginToken", "")

        if (deviceID.isNotEmpty()) {
            if (Timber.treeCount() > 0) {
                Timber.i("DeviceID_HEADER $deviceID")
            }
            builder.addHeader("X-Access-DeviceID", deviceID)
        }

        if (token.isNotEmpty()) {
            if (Timber.treeCount() > 0) {
                // Only the fact that a token is attached is logged, never its value.
                Timber.i("TOKEN_HEADER")
            }
            builder.addHeader("X-Access-Token", token)
        }

        builder.addHeader("Content-Type", "application/json;charset=utf-8")
                .addHeader("Connection", "close")
        return chain.proceed(builder.build())
    }

}
