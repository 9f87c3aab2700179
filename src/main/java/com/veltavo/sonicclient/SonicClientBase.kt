package com.veltavo.sonicclient

import androidx.test.espresso.IdlingRegistry
import com.veltavo.sonicclient.rx.ErrorHandlingCallAdapterFactory
import com.github.jasminb.jsonapi.DeserializationFeature
import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.jakewharton.espresso.OkHttp3IdlingResource
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Abstract base for Sonic API clients.
 *
 * @property sonicLog Logger shared with downstream clients and interceptors.
 * @property baseUrl Base Sonic URL for the target environment.
 * @property cacheDir Optional directory used to persist OkHttp responses.
 * @property loggingEnabled Whether verbose logging should be enabled.
 */
abstract class SonicClientBase(
    protected val sonicLog: SonicLogger,
    private val baseUrl: String,
    protected val cacheDir: String?,
    protected val loggingEnabled: Boolean
) {

    /**
     * Retrofit instance configured with the client-specific OkHttp configuration.
     */
    protected val retrofit: Retrofit get() = retrofitLazy.value

    /**
     * Reusable OkHttp client configured with subclass interceptors and logging.
     */
    private val client: OkHttpClient get() = clientLazy.value

    /**
     * Built once on first access, so subclass interceptors are read only after the subclass
     * constructor has run; reading client during construction would see a null interceptors list.
     */
    private val clientLazy = lazy {
        val clientBuilder = OkHttpClient()
            .newBuilder()
            .connectTimeout(CONNECTION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .apply {
                // BODY level logs full request and response bodies, so it is only added when
                // loggingEnabled is true.
                if (loggingEnabled) {
                    addNetworkInterceptor(
                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
                    )
                }
            }
            .apply {
                // With no cache directory the client runs without an HTTP cache.
                cacheDir?.let {
                    cache(Cache(File(it),CACHE_SIZE_BYTES))
                }
            }


        // Application interceptors run in list order, before the network interceptor that logs.
        interceptors.forEach {
            clientBuilder.addInterceptor(it)
        }
        // Each built client registers an Espresso idling resource under the same name, so tests
        // wait for its in-flight calls.
        clientBuilder.build()
           .also { builtClient ->
           val resource = OkHttp3IdlingResource.create(SONIC_CLIENT_IDLING_RESOURCES, builtClient)
           IdlingRegistry.getInstance().register(resource)
       }
    }

    /**
     * Converter order matters: Retrofit asks the JSON:API converter first and falls back to Gson
     * for types it does not handle. The setting sonic.baseUrl, where set, is the host of every client.
     */
    private val retrofitLazy = lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("sonic.baseUrl") ?: baseUrl)
            .client(client)
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory.create())
            .addConverterFactory(createJsonApiConverter())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Subclasses must provide the Sonic OkHttp interceptors.
     */
    protected abstract val interceptors: List<Interceptor>

    /**
     * Subclasses must provide the resource classes registered with the JSON:API converter.
     */
    abstract val playerInterfaces: Array<Class<*>>

    /**
     * Unknown included resources and relationship types are tolerated, so a response carrying
     * types outside playerInterfaces still deserializes.
     */
    private fun createJsonApiConverter(): JSONAPIConverterFactory {
        val mapper = ObjectMapperFactory.INSTANCE.createObjectMapper()
        val converter = ResourceConverter(mapper, *playerInterfaces)
        converter.enableDeserializationOption(DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS)
        converter.enableDeserializationOption(DeserializationFeature.ALLOW_UNKNOWN_TYPE_IN_RELATIONSHIP)
        return JSONAPIConverterFactory(converter)
    }

    companion object Defaults {
        private const val CONNECTION_TIMEOUT_SECONDS = 15L
        private const val READ_TIMEOUT_SECONDS = 15L
        private const val WRITE_TIMEOUT_SECONDS = 15L
        /**
         * 100 MiB: 100 * 1024 * 1024 = 104857600 bytes.
         */
        private const val CACHE_SIZE_BYTES = 100L * 1024L * 1024L
        private const val SONIC_CLIENT_IDLING_RESOURCES = "sonic_client_idling_resources"
    }
}
