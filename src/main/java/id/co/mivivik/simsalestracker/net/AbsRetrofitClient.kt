/*
 * Builds and caches the Retrofit instances behind API service proxies. getService uses the v2 base
 * URL and getServiceBeta the beta URL, each read from a system property with a fallback. Both
 * Retrofits share the same Gson converter and an OkHttp setup that subclasses extend through
 * handleBuilder.
 */
package id.co.mivivik.simsalestracker.net

import androidx.core.content.ContextCompat
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.hjq.gson.factory.GsonFactory
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory

import id.co.mivivik.simsalestracker.helper.JodaDateTimeDeserializer
import id.co.mivivik.simsalestracker.helper.Utils
import id.co.mivivik.simsalestracker.model.survey.AnswerData

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import org.joda.time.DateTime

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class AbsRetrofitClient {
  private var mRetrofit: Retrofit? = null
  private var mRetrofit2: Retrofit? = null

  /**
   * Runs on each client build after the shared interceptors and timeouts are set, so changes made
   * here can override them.
   */
  protected abstract fun handleBuilder(builder: OkHttpClient.Builder)

  fun <S> getService(serviceClass: Class<S>): S {
    return getRetrofit().create(serviceClass)
  }

  fun <S> getServiceBeta(serviceClass: Class<S>): S {
    return getRetrofit2(
      endpoint = System.getProperty("sim.api.beta", "http://beta-api.example/api/")
    ).create(serviceClass)
  }

  /**
   * This is a getter, so each access builds a new OkHttpClient with its own Chucker collector,
   * which keeps captured traffic for one hour.
   */
  private val client: OkHttpClient
    get() {
      val collector = ChuckerCollector(
        context = Utils.app,
        // Toggles visibility of the notification
        showNotification = true,
        // Allows to customize the retention period of collected data
        retentionPeriod = RetentionManager.Period.ONE_HOUR
      )
      // Create the Interceptor
      val chuckerInterceptor = ChuckerInterceptor.Builder(Utils.app)
        .collector(collector)
        .build()
      val builder = OkHttpClient.Builder()
      // HeaderInterceptor is added first, so Chucker records requests as HeaderInterceptor leaves
      // them.
      builder.addInterceptor(HeaderInterceptor())
        .addInterceptor(chuckerInterceptor)
        .retryOnConnectionFailure(false)
        .connectTimeout(5, TimeUnit.MINUTES)
        .writeTimeout(5, TimeUnit.MINUTES)
        .readTimeout(5, TimeUnit.MINUTES)
      handleBuilder(builder)
      return builder.build()
    }

  fun getRetrofit(): Retrofit {
    if (mRetrofit == null) {
      // The inner check stops a second thread that also saw null from building another instance.
      synchronized(AbsRetrofitClient::class) {
        if (mRetrofit == null) {
          mRetrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("sim.api.v2", "http://api.example/v2/"))
            .client(client)
            // Callbacks on the main thread, as Retrofit does on a device (it tells Android by the Dalvik VM only).
            .callbackExecutor(ContextCompat.getMainExecutor(Utils.app))
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .addConverterFactory(buildGsonConverter())
            .build()
        }
      }
    }
    return mRetrofit!!
  }

  /**
   * The endpoint matters only on the first call; later calls return that same instance whatever
   * endpoint they pass. Unlike getRetrofit, no main-thread callback executor is set here.
   */
  fun getRetrofit2(endpoint: String): Retrofit {
    if (mRetrofit2 == null) {
      synchronized(AbsRetrofitClient::class) {
        if (mRetrofit2 == null) {
          mRetrofit2 = Retrofit.Builder()
            .baseUrl(endpoint)
            .client(client)
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .addConverterFactory(buildGsonConverter())
            .build()
        }
      }
    }
    return mRetrofit2!!
  }

  /**
   * Registers adapters for Joda DateTime and AnswerData; lenient parsing tolerates relaxed JSON
   * syntax, and null fields are written out rather than omitted.
   */
  private fun buildGsonConverter(): GsonConverterFactory {
    val gsonBuilder = GsonFactory.newGsonBuilder()
      .registerTypeAdapter(
        DateTime::class.java,
        JodaDateTimeDeserializer()
      )
      .registerTypeAdapter(
        AnswerData::class.java,
        AnswerData.jsonDeserializer
      )
      .setLenient()
      .serializeNulls()
      .setPrettyPrinting()
      .disableHtmlEscaping()
      .create()
    return GsonConverterFactory.create(gsonBuilder)
  }
}
