/*
 * Singleton client exposing two API service proxies, each created on first access; handleBuilder
 * adds nothing to the shared OkHttp setup.
 */
package id.co.mivivik.simsalestracker.net

import id.co.mivivik.simsalestracker.helper.APIService

import okhttp3.OkHttpClient

object ApiV2 : AbsRetrofitClient() {
  val service: APIService by lazy { getService(APIService::class.java) }
  val serviceBeta: APIService by lazy { getServiceBeta(APIService::class.java) }

  override fun handleBuilder(builder: OkHttpClient.Builder) {
  }
}
