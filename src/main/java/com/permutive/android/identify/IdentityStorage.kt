/*
 * Keeps stored aliases in line with identity updates. An absent identity deletes the aliases under
 * the tag. A present identity is truncated and then inserted, left alone, or has its properties
 * updated. Each path builds an RxJava chain on the IO scheduler and subscribes at once. So
 * updateIdentity returns before the database is touched, and failures go to the error reporter
 * instead of the caller. The persist path reads all aliases first, then chooses from the record
 * stored under the same tag.
 */
package com.permutive.android.identify

import arrow.core.Option
import com.permutive.android.errorreporting.ErrorReporter
import com.permutive.android.identify.db.IdentityDao
import com.permutive.android.identify.db.model.IdentityRecord
import com.permutive.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

internal class IdentityStorage(
    private val doa: IdentityDao,
    private val errorReporter: ErrorReporter,
    private val logger: Logger
) : AliasStorage {

    /**
     * An absent identity takes the delete branch with the tag as given. A present one is cut to at
     * most 2048 characters, so a 3000-character identity keeps its first 2048.
     */
    override fun updateIdentity(identity: Option<String>, tag: String, properties: Map<String, Any>) {
        identity.fold(
            { deleteIdentity(tag) },
            {
                // Identity must not be  > 2048 chars, so truncate it
                val truncatedIdentity = it.take(MAX_IDENTITY_SIZE)

                // Tag must not be  > 2048 chars, so truncate it
                val truncatedTag = tag.take(MAX_IDENTITY_SIZE)

                persistIdentity(truncatedIdentity, truncatedTag, properties)
            }
        )
    }

    private fun deleteIdentity(tag: String): Disposable =
        deleteAlias(tag)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { errorReporter.report("Unable to delete identity for $tag", it) },
                onComplete = { logger.log { "Deleted identity for $tag" } }
            )

    /**
     * fromCallable defers the DAO delete until subscription and turns any exception it throws into
     * onError, which deleteIdentity reports.
     */
    private fun deleteAlias(tag: String): Completable = Completable
        .fromCallable { doa.deleteAliases(tag) }
        .subscribeOn(Schedulers.io())

    private fun persistIdentity(identity: String, tag: String, properties: Map<String, Any>): Disposable =
        doa.aliases()
            .onErrorReturnItem(emptyList()) // Return empty if there is an error, aliases may be empty
            .flatMapCompletable { aliases ->
                // Only an alias with the same tag and the same identity can be kept or updated
                val alias = aliases
                    .firstOrNull { it.tag == tag }
                    ?.takeIf { identity == it.identity }

                // Null here means no record has this tag, or the record under it holds a different
                // identity; both cases insert a new record.
                if (alias == null) {
                    insertAliases(identity, tag, properties).ignoreElement()
                } else if (alias.properties == properties) {
                    Completable.complete()
                } else {
                    updatePropertiesAsync(tag, properties).ignoreElement()
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { errorReporter.report("Unable to persist identity for $tag: $identity - $properties", it) },
                onComplete = { logger.log { "Persisted identity for $tag: $identity - $properties" } }
            )

    private fun insertAliases(identity: String, tag: String, properties: Map<String, Any>): Single<List<Long>> = Single
        .fromCallable {
            // The new record starts as UNPUBLISHED, and its last flag is true only when properties
            // is non-empty.
            doa.insert(
                IdentityRecord(
                    tag,
                    identity,
                    properties,
                    "UNPUBLISHED",
                    properties.isNotEmpty()
                )
            )
        }

    private fun updatePropertiesAsync(tag: String, properties: Map<String, Any>): Single<Int> = Single
        .fromCallable { doa.updateProperties(tag, properties) }

    private companion object {
        private const val MAX_IDENTITY_SIZE = 2048
    }
}
