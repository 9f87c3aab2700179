/*
 * Replaces marker values in event properties with data from a geo/ISP provider and a Watson
 * provider, then adds client info. enrich builds one lazy, cached Maybe per provider, so each
 * fetch runs at most once per call and only if some property needs it. enrichProperties walks the
 * entries and recurses into nested maps and lists, and enrichFromSource pulls one field from a
 * provider result. Failures and negative timeouts give an empty source, which drops the keys that
 * depend on it.
 */
package com.permutive.android.event

import arrow.core.d
import arrow.core.f
import arrow.core.h
import com.permutive.android.EventProperties
import com.permutive.android.config.ConfigProvider
import com.permutive.android.config.api.model.SdkConfiguration
import com.permutive.android.event.api.model.ClientInfo
import com.permutive.android.event.api.model.GeoIspInformation
import com.permutive.android.event.api.model.WatsonInformation
import com.permutive.android.logging.Logger
import com.permutive.android.network.NetworkErrorHandler
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.TimeUnit

internal class EventPropertiesEnricherImpl(
    private val geoInformationProvider: GeoInformationProvider,
    private val watsonInformationProvider: WatsonInformationProvider,
    private val configProvider: ConfigProvider,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger
) : EventPropertiesEnricher {

    /**
     * Matches on the entry's value, not its key: each marker constant is replaced by one field of
     * the geo or Watson result under the same key. An empty source makes the Maybe empty, so the
     * caller omits the key. Nested EventProperties are enriched recursively, lists element by
     * element, and other values pass through.
     */
    @Suppress("NestedBlockDepth", "ComplexMethod")
    private fun enrichEntry(geoIspInformation: Maybe<GeoIspInformation>, watsonInformation: Maybe<WatsonInformation>, entry: Map.Entry<String, Any>): MaybeSource<Pair<String, Any>> {
        val key = entry.key
        val value = entry.value
        return when (value) {
            EventProperties.IP_ADDRESS_CONTINENT -> enrichFromSource(key, geoIspInformation) { it.continent }
            EventProperties.IP_ADDRESS_AS_NUM -> enrichFromSource(key, geoIspInformation) { it.asNumber }
            EventProperties.IP_ADDRESS_AS_ORG -> enrichFromSource(key, geoIspInformation) { it.asOrganization }

            EventProperties.TEXT_CATEGORIES -> enrichFromSource(key, watsonInformation) { it.categories }
            EventProperties.TEXT_KEYWORDS -> enrichFromSource(key, watsonInformation) { it.keywords }
            EventProperties.TEXT_LANG -> enrichFromSource(key, watsonInformation) { it.language }
            EventProperties.TEXT_TAXONOMY -> enrichFromSource(key, watsonInformation) { it.taxonomy }

            EventProperties.TEXT_EMOTION -> enrichFromSource(key, watsonInformation) { watsonInformation ->
                watsonInformation.emotion?.document?.emotion
            }

            EventProperties.TEXT_SENTIMENT -> enrichFromSource(key, watsonInformation) { watsonInformation ->
                watsonInformation.sentiment?.document
            }

            // Unlike TEXT_TAXONOMY, this keeps only the labels and skips null ones; TEXT_TR does
            // the same for keyword texts.
            EventProperties.TEXT_LC -> enrichFromSource(key, watsonInformation) { watsonInformation ->
                watsonInformation.taxonomy?.mapNotNull { it.label }
            }

            EventProperties.TEXT_TR -> enrichFromSource(key, watsonInformation) { watsonInformation ->
                watsonInformation.keywords?.mapNotNull { it.text }
            }

            is EventProperties ->
                enrichProperties(value, geoIspInformation, watsonInformation)
                        .map { toMapPair(key, it) }
                        .toMaybe()
            is List<*> ->
                Observable.fromIterable(value as Iterable<Any>)
                    .flatMapSingle { enrichValue(geoIspInformation, watsonInformation, it) }
                    .toList()
                    .map { toListPair(key, it) }
                    .toMaybe()
            else -> Maybe.just(key to value)
        }
    }

    /**
     * Only nested EventProperties inside a list are enriched; a marker constant in a list stays
     * unchanged.
     */
    private fun enrichValue(
        geoIspInformation: Maybe<GeoIspInformation>,
        watsonInformation: Maybe<WatsonInformation>,
        it: Any
    ): SingleSource<out Any> =
        when (it) {
            is EventProperties -> enrichProperties(it, geoIspInformation, watsonInformation)
            else -> Single.just(it)
        }

    private fun toListPair(key: String, it: List<Any>): Pair<String, Any> = key to it

    private fun toMapPair(key: String, it: Map<String, Any>): Pair<String, Any> =
        key to it

    /**
     * Enriches each entry on its own and collects the emitted pairs into a new map. Example:
     * {"lang": TEXT_LANG, "n": 1} with an empty Watson source gives {"n": 1}.
     */
    fun enrichProperties(properties: EventProperties, geoIspInformation: Maybe<GeoIspInformation>, watsonInformation: Maybe<WatsonInformation>): Single<MutableMap<String, Any>> =
        Observable.fromIterable(properties.toMutableMap().entries)
            .flatMapMaybe { enrichEntry(geoIspInformation, watsonInformation, it) }
            .collectInto(mutableMapOf<String, Any>()) { map, pair -> map.putPairInto(pair) }

    /**
     * Runs the extractor only if source emits, so an empty source yields no pair.
     */
    fun <T> enrichFromSource(
        s: String,
        source: Maybe<T>,
        function: (T) -> Any?
    ): Maybe<Pair<String, Any>> =
        source.flatMap { it.mapToPairSource(function, s) }

    private fun MutableMap<String, Any>.putPairInto(pair: Pair<String, Any>) {
        this[pair.first] = pair.second
    }

    /**
     * Null properties skip both providers and start from an empty map; either way "client" is
     * added last.
     */
    override fun enrich(
        properties: EventProperties?,
        context: ClientInfo
    ): Single<Map<String, Any>> {
        val source = properties?.let {
            val geoInformation = cachedSource(
                "GeoIsp",
                { geoInformationProvider.geoInformation() },
                SdkConfiguration::geoIspTimeoutInSeconds
            )

            // Watson is never queried without a URL, so its markers are dropped.
            val watsonSource: Maybe<WatsonInformation> = if (context.url == null) {
                Maybe.empty()
            } else {
                cachedSource(
                    "Watson",
                    { watsonInformationProvider.watsonInformation(context.url) },
                    SdkConfiguration::watsonTimeoutInSeconds
                )
            }

            enrichProperties(it, geoInformation, watsonSource)
        }

        return (source ?: Single.just(mutableMapOf<String, Any>()))
            .subscribeOn(io.reactivex.schedulers.a.c())
            .map<Map<String, Any>> { it.addClientContext(context) }
    }

    private fun MutableMap<String, Any>.addClientContext(context: ClientInfo): MutableMap<String, Any> {
        // Written after enrichment, so it overwrites any caller-supplied "client" property.
        this["client"] = context
        return this
    }

    /**
     * defer postpones reading config and calling the provider until first subscription. cache then
     * replays that one outcome, so several markers sharing a source cause one fetch. Because
     * onErrorComplete comes before cache, a missing config, handled failure or timeout is cached
     * as an empty completion.
     */
    fun <T> cachedSource(
        s: String,
        function: () -> Single<T>,
        fn: (SdkConfiguration) -> Int
    ): Maybe<T> =
        Maybe.defer {
            fetchConfiguredSource(
                fn,
                function,
                s
            )
        }
            .onErrorComplete()
            .cache()

    /**
     * Uses only the first configuration emitted; if none arrives, firstOrError fails and
     * cachedSource turns that into empty.
     */
    private fun <T> fetchConfiguredSource(timeout: (SdkConfiguration) -> Int, source: () -> Single<T>, name: String): Maybe<T> {
        return configProvider.configuration
            .firstOrError()
            .map(timeout)
            .flatMapMaybe { fetchWithTimeout(source, name, it) }
    }

    /**
     * A negative timeout disables the source without calling it. For example, -1 gives empty, and
     * 10 allows ten seconds before a timeout error.
     */
    private fun <T> fetchWithTimeout(source: () -> Single<T>, name: String, timeout: Int): Maybe<T> =
        if (timeout < 0) {
            Maybe.empty()
        } else {
            // Defer and resubscribe for every call
            Single.defer { source() }
                .compose(networkErrorHandler.handleErrors { "Unable to enrich from source $name" })
                .timeout(timeout.toLong(), TimeUnit.SECONDS)
                .toMaybe()
        }

    /**
     * A d result emits nothing; an h result emits key paired with value.i().
     */
    private fun <T> T.mapToPairSource(function: (T) -> Any?, key: String): MaybeSource<Pair<String, Any>> = when (val value = f.d(function(this))) {
        is d -> Maybe.empty()
        is h -> Maybe.just(key to value.i())
    }
}
