/*
 * Builds the app's one Retrofit client for the v1 API and exposes the typed APIService made from
 * it. getClient builds the Retrofit on its first call and returns that same instance afterwards.
 * service is created lazily through getClient, so every API call shares one OkHttp stack, one Gson
 * converter and main-thread callbacks.
 */
package id.co.mivivik.simsalestracker.helper

import androidx.core.content.ContextCompat
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.hjq.gson.factory.GsonFactory
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory

import id.co.mivivik.simsalestracker.net.HeaderInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import org.joda.time.DateTime

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiV1 {
    @JvmStatic
    private var retrofit: Retrofit? = null

    /**
     * Created on first access, which builds the client through getClient if it does not exist yet.
     */
    val service: APIService by lazy { getClient().create(APIService::class.java) }

    @JvmStatic
    fun getClient(): Retrofit {
        if (retrofit == null) {
            // The sim.api.v1 system property overrides the base URL. Retrofit rejects a base URL
            // that does not end with a slash.
            retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("sim.api.v1", "https://app.example/api/v1/"))
                .client(getOkHttp())
                // Callbacks on the main thread, as Retrofit does on a device (it tells Android by the Dalvik VM only).
                .callbackExecutor(ContextCompat.getMainExecutor(Utils.app))
                .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
                .addConverterFactory(buildGsonConverter())
                .build()
        }
        return retrofit!!
    }

    @JvmStatic
    private fun getOkHttp(): OkHttpClient {
        // Captured calls are kept for one hour and announced in a notification.
        val chuckerCollector = ChuckerCollector(
            context = Utils.app,
            showNotification = true,
            retentionPeriod = RetentionManager.Period.ONE_HOUR
        )

        val chuckerInterceptor =
            ChuckerInterceptor.Builder(Utils.app)
                .collector(chuckerCollector)
                .build()

        // HeaderInterceptor is added before the Chucker interceptor, so the requests Chucker
        // records already carry the headers it sets. A failed connection is not retried, and the
        // connect, write and read timeouts are five minutes each.
        return OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .retryOnConnectionFailure(false).addInterceptor(chuckerInterceptor)
            .connectTimeout(5L, TimeUnit.MINUTES)
            .writeTimeout(5L, TimeUnit.MINUTES)
            .readTimeout(5L, TimeUnit.MINUTES)
            .build()

    }

    @JvmStatic
    private fun buildGsonConverter(): GsonConverterFactory {
        // DateTime fields in responses are parsed by JodaDateTimeDeserializer. Lenient mode
        // accepts malformed JSON that strict Gson would reject, and serializeNulls writes null
        // fields as JSON null instead of leaving them out.
        return GsonConverterFactory.create(
            GsonFactory.newGsonBuilder()
                .registerTypeAdapter(DateTime::class.java, JodaDateTimeDeserializer())
                .setLenient()
                .serializeNulls()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create())
    }
}
