/*
 * Contract for sending a beacon: send takes a DataProvider and yields a Single holding either an
 * HttpResponse, whose isSucceeded mirrors succeeded, or a ClientError wrapping a throwable.
 */
package com.veltavo.adtech.ssaibeaconing.module

import com.veltavo.adtech.core.models.DataProvider
import io.reactivex.Single

interface SsaiClientSideBeaconRepository {
    sealed class BeaconHttpResult {
        abstract val isSucceeded: Boolean
        data class HttpResponse(val succeeded: Boolean, val responseCode: Int, val responseBody: String?) : BeaconHttpResult() {
            override val isSucceeded: Boolean
                get() = succeeded
        }

        data class ClientError(val throwable: Throwable) : BeaconHttpResult() {
            override var isSucceeded: Boolean = false
        }
    }

    fun send(dataProvider: DataProvider): Single<BeaconHttpResult>
}
