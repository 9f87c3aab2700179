/*
 * Models each download step as success data or as the error that ended it; the flow helpers
 * transform one case and pass the other through unchanged.
 */
package com.veltavo.player.downloadmanager.downloader

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One step of a download as the downloader reports it: its data, or the error that ended it. */
public sealed class DownloadResult<out T> {
    public data class Success<out T>(val data: T) : DownloadResult<T>()
    public data class Failure(val error: Throwable) : DownloadResult<Nothing>()

    /**
     * Null for a Failure, and also for a Success that holds null.
     */
    public fun toDataOrNull(): T? = (this as? Success)?.data
}

/**
 * The cast to Failure holds because the sealed class has just these two cases.
 */
public fun <T, R> Flow<DownloadResult<T>>.mapSuccess(transform: suspend (T) -> R): Flow<DownloadResult<R>> =
    map { if (it is DownloadResult.Success) DownloadResult.Success(transform(it.data)) else it as DownloadResult.Failure }

public fun <T> Flow<DownloadResult<T>>.mapFailure(transform: suspend (Throwable) -> Throwable): Flow<DownloadResult<T>> =
    map { if (it is DownloadResult.Failure) DownloadResult.Failure(transform(it.error)) else it }

public fun <T> Result<T>.mapFailure(transform: (Throwable) -> Throwable): Result<T> =
    exceptionOrNull()?.let { Result.failure(transform(it)) } ?: this
