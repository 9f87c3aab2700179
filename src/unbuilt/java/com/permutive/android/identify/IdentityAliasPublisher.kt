/*
 * Sends the user id and alias records to an identify API and saves the user id that the server
 * returns. Each request body merges the given records with identities from alias providers whose
 * id matches no record's tag, and numbers the merged entries by position as their priority.
 * Failures come back as an Either left value instead of an error, while a right value replaces the
 * stored user id. Both public streams read aliases from the dao and pass lists through identify.
 */
package com.permutive.android.identify

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.toOption
import com.permutive.android.common.asRequestError
import com.permutive.android.common.logOnError
import com.permutive.android.common.logOnNext
import com.permutive.android.common.logOnSuccess
import com.permutive.android.common.model.RequestError
import com.permutive.android.identify.api.IdentifyApi
import com.permutive.android.identify.api.model.AliasIdentity
import com.permutive.android.identify.api.model.IdentifyBody
import com.permutive.android.identify.db.IdentityDao
import com.permutive.android.identify.db.model.AliasRecord
import com.permutive.android.identity.AliasProvider
import com.permutive.android.logging.Logger
import com.permutive.android.network.NetworkErrorHandler
import com.squareup.moshi.JsonAdapter
import io.reactivex.Single

internal class IdentityAliasPublisher(
    private val api: IdentifyApi,
    private val aliasProviders: List<AliasProvider>,
    private val userIdStorage: UserIdStorage,
    private val errorAdapter: JsonAdapter<RequestError>,
    private val dao: IdentityDao,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger
) {

    // Emits the stored aliases once they were identified, or an empty list on failure.
    fun getStoredAliases() = dao.aliases().J(::identifyAliases)
        .z(emptyList())
        .onErrorReturn { emptyList() }

    /**
     * An empty list returns at once with no request. Otherwise a right result gives back the same
     * input records and a left result gives an empty list, so the caller only sees records whose
     * request succeeded.
     */
    private fun identifyAliases(aliases: List<AliasRecord>): Single<List<AliasRecord>> =
        if (aliases.isEmpty()) {
            Single.just(emptyList())
        } else {
            identify(userId = userIdStorage.ensureUserId(), aliases = aliases)
                .map { it.map { aliases }.getOrElse { emptyList() } }
        }

    // Identifies the user with every non-empty alias list coming from the dao.
    fun publishAliases(initial: List<AliasRecord>) =
        dao.aliases()
            .j0(initial)
            .o()
            .i0(1L)
            .filter { hasAliases(it) }
            .logOnNext(logger, "Attempting to publish aliases")
            .u0()
            .flatMapSingle(::identifyWithAliases)
            .ignoreElements()

    private fun hasAliases(list: List<AliasRecord>) =
        list.isNotEmpty()

    /**
     * This makes the same identify call as above, then passes the result through the handler from
     * responseErrorHandler.
     */
    private fun identifyWithAliases(aliases: List<AliasRecord>) =
        identify(
            userId = userIdStorage.ensureUserId(),
            aliases = aliases
        ).g(networkErrorHandler.responseErrorHandler())

    /**
     * The onErrorReturn step turns API failures into a left value holding asRequestError built
     * with errorAdapter. Because of this, the two success hooks below also run on failures. They
     * run in order, storing the id before logging the result.
     */
    fun identify(userId: String, aliases: List<AliasRecord>): Single<Either<Throwable, String>> =
        api.identify(IdentifyBody(userId, aliases.toAliasIdentities()))
            .g(networkErrorHandler.errorHandler { "Cannot identify aliases (userId: $userId, aliases: $aliases" })
            .logOnError(logger, "setting identity")
            .logOnSuccess(logger) {
                "Identified user with aliases: ${aliases.joinToString { it.tag }}"
            }
            .map<Either<Throwable, String>> { Either.right(it.userId) }
            .onErrorReturn { Either.left(it.asRequestError(errorAdapter)) }
            .doOnSuccess(::onAliasIdentified)
            .doOnSuccess(::logAliasPublishResult)

    private fun logAliasPublishResult(result: Either<Throwable, String>) {
        // Left values are logged at error level together with the throwable, so failures are still
        // reported after being wrapped.
        when (result) {
            is Either.Right -> logger.debug { "Alias published: ${result.b}" }
            is Either.Left -> logger.error(result.a) { "Error publishing alias" }
        }
    }

    /**
     * Only a right value changes storage. The server's id overwrites the one in userIdStorage.
     */
    private fun onAliasIdentified(result: Either<Throwable, String>) {
        when (result) {
            is Either.Right -> {
                logger.debug { "Identified alias: ${result.b}" }
                userIdStorage.setUserId(result.b)
            }
            is Either.Left -> Unit
        }
    }

    /**
     * Records keep their own order and come before provider entries, and the priority is the index
     * in the combined list. For example, records tagged a and b plus an uncovered provider c give
     * a=0, b=1 and c=2.
     */
    fun List<AliasRecord>.toAliasIdentities() =
        toAliasEntries()
            .plus(providerEntriesNotIn(this))
            .mapIndexed { index, alias ->
                AliasIdentity(
                    id = alias.identity,
                    tag = alias.tag,
                    priority = index
                )
            }

    /**
     * A provider is skipped when a record has its id as its tag, so the record's value wins for
     * that tag. Providers whose identity is null are dropped. The result is empty when every
     * provider is covered or none has an identity.
     */
    fun providerEntriesNotIn(aliases: List<AliasRecord>): List<AliasEntry> =
        aliasProviders.asSequence()
            .filterNot { provider -> aliases.any { it.tag == provider.id() } }
            .mapNotNull { provider ->
                provider.identity()
                    .toOption()
                    .map { AliasEntry(provider.id(), it) }
                    .orNull()
            }
            .toList()

    fun List<AliasRecord>.toAliasEntries() =
        map { AliasEntry(tag = it.tag, identity = it.value) }

    /**
     * Pairs from records and from providers share this shape before they receive a priority.
     */
    data class AliasEntry(val tag: String, val identity: String)
}
