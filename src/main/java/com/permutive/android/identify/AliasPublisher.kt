/*
 * Finds stale alias records in the dao, sends each record's properties to the identify API and
 * then acts on the outcome. publishStaleAliases skips empty batches, splits each batch into single
 * records and passes them through publishTransformer to publishAlias. publishAlias turns the API
 * result into an Either instead of an error signal, so one failed request does not end the stream.
 * handlePublishResult runs as a side effect for each record. The returned Completable discards
 * every result and signals only completion or an error.
 */
package com.permutive.android.identify

import arrow.core.Either
import com.permutive.android.common.logWithMessage
import com.permutive.android.common.model.RequestError
import com.permutive.android.common.toPermutiveError
import com.permutive.android.errorreporting.ErrorReporter
import com.permutive.android.identify.api.IdentifyApi
import com.permutive.android.identify.api.model.SetPropertiesBody
import com.permutive.android.identify.api.model.SetPropertiesResponse
import com.permutive.android.identify.db.IdentityDao
import com.permutive.android.identify.db.model.IdentityRecord
import com.permutive.android.logging.Logger
import com.squareup.moshi.JsonAdapter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import java.io.IOException

internal class AliasPublisher(
    private val api: IdentifyApi,
    private val errorAdapter: JsonAdapter<RequestError>,
    private val dao: IdentityDao,
    private val errorReporter: ErrorReporter,
    private val logger: Logger
) {

    /**
     * Nothing happens until the Completable is subscribed. Dropping empty lists keeps the log line
     * quiet when nothing is stale. flatMap merges the per-record publishes, so records in one list
     * are not sent strictly in order.
     */
    fun publishStaleAliases(): Completable {
        return dao
            .stalePropertyAliases()
            .filter { it.isNotEmpty() }
            .logWithMessage(logger, "Attempting to publish alias properties")
            .flatMap { result -> Flowable.fromIterable(result).compose(publishTransformer) }
            .ignoreElements()
    }

    private val publishTransformer =
        FlowableTransformer<IdentityRecord, Either<Throwable, SetPropertiesResponse>> { upstream ->
            publishAliasesTransformer(upstream)
        }

    private fun publishAliasesTransformer(upstream: Flowable<IdentityRecord>) = upstream
        .flatMap { publishAlias(it) }

    /**
     * onErrorReturn comes before doOnSuccess, so a failed request still reaches
     * handlePublishResult as a Left and the outer stream keeps running.
     */
    private fun publishAlias(alias: IdentityRecord) = api
        .setProperties(alias.id, SetPropertiesBody(alias.properties))
        .map { toSuccessResult(it) }
        .onErrorReturn { toErrorResult(it) }
        .doOnSuccess {
            handlePublishResult(alias, it)
        }
        .toFlowable()

    private fun toSuccessResult(it: SetPropertiesResponse): Either<Throwable, SetPropertiesResponse> =
        Either.right(it)

    /**
     * The throwable passes through toPermutiveError with errorAdapter before it is stored in the
     * Left, and that converted value is what handlePublishResult inspects.
     */
    private fun toErrorResult(it: Throwable): Either<Throwable, SetPropertiesResponse> =
        Either.left(it.toPermutiveError(errorAdapter))

    private fun handlePublishResult(
        alias: IdentityRecord,
        result: Either<Throwable, SetPropertiesResponse>
    ) {
        when (result) {
            is Either.Right -> {
                dao.update(alias.copy(isPublished = false))
                logger.info { "Alias properties published: ${result.b}" }
            }
            is Either.Left -> {
                // Only non-IO failures reach the error reporter, and a failed alias is not updated
                // in the dao.
                when (result.a) {
                    is IOException -> {
                        // IO exceptions are not reported
                    }
                    else -> errorReporter.report(
                        "Unable to publish alias properties: $alias",
                        result.a
                    )
                }
            }
        }
    }
}
