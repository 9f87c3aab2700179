/*
 * Asks a fixed global Sonic host which realm serves a brand and remembers that realm's base url.
 * fetchRealm reduces the response list to one realm: the first one marked recommended, else the
 * first entry, else an empty SRealm. When the Single succeeds, it stores the chosen realm's
 * sonicBaseUrl in realm.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.apis.SonicAPI
import com.veltavo.sonicclient.handlers.SonicErrorReporter
import com.veltavo.sonicclient.model.SRealm
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor

/**
 * Client that fetches the realm for a brand, preferring the recommended one.
 */
internal class SonicRealmClient(
        loggingEnabled: Boolean,
        baseUrl: String,
        cacheDir: String?
) : SonicClientBase(DefaultSonicLogger, baseUrl, cacheDir, loggingEnabled) {

    /**
     * SRealm is the only resource class registered with the JSON:API converter.
     */
    override val playerInterfaces: Array<Class<*>> = arrayOf(SRealm::class.java)

    private val apiLazy: Lazy<SonicAPI> = lazy {
        retrofit.create(SonicAPI::class.java)
    }

    private val api get() = apiLazy.value

    private val errorHandler = SonicErrorReporter(sonicLog)

    /**
     * The Sonic base url of the realm that fetchRealm last picked; empty until a realm is fetched.
     */
    var realm: String = ""
        private set

    companion object Factory {
        /**
         * The test flag picks the host and also turns on body logging.
         */
        fun create(test: Boolean, cacheDir: String?) : SonicRealmClient {
            val baseUrl = if (test) "https://global-test.api.example" else "https://global-prod.api.example"
            return SonicRealmClient(test, baseUrl, cacheDir)
        }
    }

    override val interceptors: List<Interceptor> = emptyList()

    fun fetchRealm(brand: String): Single<SRealm> {
        return api.getRealm(brand)
                .subscribeOn(Schedulers.io())
                .doOnError { e -> errorHandler.logError(e) }
                .map {
                    val realm = it.get()
                    // Example: for entries A and B with only B recommended, B is chosen and realm
                    // becomes B's url, or empty if B has none; a null or empty list gives a
                    // default SRealm.
                    pickRealm(realm.orEmpty()).also { picked -> this.realm = picked.sonicBaseUrl.orEmpty() }
                }
    }

    private fun pickRealm(realmList : List<SRealm>) = realmList.firstOrNull { it.recommended }
        ?: realmList.firstOrNull() ?: SRealm()
}
