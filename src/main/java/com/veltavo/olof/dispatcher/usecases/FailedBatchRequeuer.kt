/*
 * Keeps only the batch results whose response code calls for a resend. Success and bad request are
 * never resent, and every unlisted code always is.
 */
package com.veltavo.olof.dispatcher.usecases

import com.veltavo.olof.api.LaaSResponseCode
import com.veltavo.olof.common.firsts
import com.veltavo.olof.dispatcher.BatchFilter
import com.veltavo.olof.dispatcher.Dispatch
import io.reactivex.Observable

private infix fun LaaSResponseCode.requeues(items: List<Dispatch>) = when (this) {
    LaaSResponseCode.SUCCESS, LaaSResponseCode.BAD_REQUEST -> false
    // A one-item batch would halve to one again, so it is dropped rather than retried.
    LaaSResponseCode.SIZE_LIMITED -> items.size != 1
    else -> true
}

// passes on the batches that have to be sent again
internal class FailedBatchRequeuer : BatchFilter {
    override fun filterBatches(upstream: Observable<Pair<List<Dispatch>, LaaSResponseCode>>): Observable<List<Dispatch>> =
        upstream.filter {
            it.second.requeues(it.first)
        }.firsts()
}
