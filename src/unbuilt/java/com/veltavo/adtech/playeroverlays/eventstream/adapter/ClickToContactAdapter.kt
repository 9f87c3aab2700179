/*
 * Forwards click-to-contact events from the BrightLine listener to the host player callback. Each
 * event is first converted into an InteractionClickPayload.
 */
package com.veltavo.adtech.playeroverlays.eventstream.adapter

import com.veltavo.adtech.playeroverlays.eventstream.models.EventStreamClickData
import com.veltavo.adtech.playeroverlays.interactiveads.brightline.adapter.BrightlineEventListener
import com.veltavo.android.events.callbacks.PlayerCallback
import com.veltavo.android.events.payloads.InteractionClickPayload
import timber.log.Timber

internal class ClickToContactAdapter(private val playerCallback: PlayerCallback?) : BrightlineEventListener {
    override fun sendClickToContact(data: EventStreamClickData) {
        // The log notes when the event will be dropped because no callback was configured.
        Timber.d("BraneLio click-to-contact clicked: $data.${if (playerCallback == null) " Not sending because EventStreams callback is null!" else ""}")
        // With a null callback nothing is sent and no error is raised.
        playerCallback?.FireAdClickToContact(data.toPayload())
    }
}

/**
 * Four fields go through the payload constructor; the remaining six are copied onto it with
 * setters.
 */
private fun EventStreamClickData.toPayload() = InteractionClickPayload(
    getClickToContactLinkClicked(),
    getClickToContactId(),
    getSessionId(),
    getUrlClicked()
).also {
    it.setContentType(getContentType())
    it.setPersonalized(getPersonalized())
    it.setElement(getElement())
    it.setTargetText(getTargetText())
    it.setTargetURI(getTargetURI())
    it.setTemplateId(getTemplateId())
}
