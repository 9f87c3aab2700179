/*
 * Reports form actions: it fetches the Luna session token, packs it with the form fields and the
 * current screen path and trail into a FormEvent, maps that to a payload and sends it to the
 * analytics tracker. If fetching the token throws, nothing is sent and the throwable is logged at
 * error level.
 */
package com.veltavo.plus.analytics.domain.usecases.form

import android.util.Log
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.analytics.models.events.FormEvent
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.ScreenTracker
import timber.log.Timber

class FormEventTracker2(
    private val screenInfoRepository: ScreenTracker,
    private val analyticsRepository: AnalyticsTracker,
    private val lunaSDK: LunaLauncher,
    private val formEventMapper: FormPayloadMapper
) : FormEventTracker {
    override fun trackFormEvent(
        action: FormPayload.ActionType,
        formType: String?,
        formUri: String?
    ) {
        // Only the token call is inside runCatching; an exception thrown while mapping or tracking
        // in onSuccess propagates to the caller. The token becomes the event's baseUri.
        runCatching { lunaSDK.getSessionToken() }.onSuccess {
            FormEvent(
                action = action,
                formType = formType,
                formUri = formUri,
                currentScreenName = screenInfoRepository.screenEvent.screenPath,
                currentScreenUri = screenInfoRepository.screenEvent.screenTrail,
                baseUri = it
            ).also { formEvent ->
                formEventMapper.toPayload(formEvent).also {
                    analyticsRepository.trackEvent(it)
                }
            }
        }.onFailure {
            Timber.log(Log.ERROR, it)
        }
    }
}
