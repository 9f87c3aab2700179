package com.veltavo.plus.data.model.events

import com.veltavo.android.events.exceptions.RecoverableException
import com.veltavo.android.events.interfaces.IDiscoveryEventHandler
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

class SendCallback(
    private val handler: IDiscoveryEventHandler?,
    private val itemId: Long
) : Callback {
    /**
     * Network failures are passed on as recoverable so the handler may retry the batch.
     */
    override fun onFailure(call: Call, e: IOException) {
        Timber.tag(EVENTS).e(e)
        handler?.onError(RecoverableException(e))
    }

    /**
     * Only a successful HTTP status counts as success for itemId; an error status is passed on as
     * recoverable. The body is read only for logging.
     */
    override fun onResponse(call: Call, response: Response) {
        Timber.tag(EVENTS).d(response.body?.string())
        if (!response.isSuccessful) {
            handler?.onError(RecoverableException(IOException("HTTP ${response.code}")))
            return
        }
        handler?.onSuccess(itemId)
    }

    companion object {
        private const val EVENTS = "Events"
    }
}
