/*
 * Wraps a OneTrust headless SDK instance. Construction turns on verbose SDK logging and registers
 * a consent listener whose callback notifies the shared closed listeners. initialize starts the
 * SDK asynchronously as a Completable and sets sdkReady from the start callback. Once the SDK is
 * started, consent statuses are read per category, and the banner or preference center can be
 * shown on an activity.
 */
package com.veltavo.plus.legacy.consent

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class OneTrustWrapper(
    private val oneTrustSdk: OTPublishersHeadlessSDK,
    private val onClosedListeners: ConsentEventListeners,
) {

    /**
     * Registered with the SDK in init; its callback fans out to every listener held by
     * onClosedListeners.
     */
    private val consentListener = ConsentCallbackListener()

    init {
        OTPublishersHeadlessSDK.enableOTSDKLog(Log.VERBOSE)
        consentListener.setCallback { onClosedListeners.notifyListeners() }
        oneTrustSdk.addEventListener(consentListener)
    }

    /**
     * Only the startSDK callbacks write this: true after success, reset to false after failure.
     */
    var sdkReady = false
        private set

    private fun startSdk(config: OneTrustConfigBuilder.OneTrustConfig, emitter: CompletableEmitter) =
        oneTrustSdk.startSDK(
            config.storageLocation,
            config.domainId,
            config.language,
            config.params,
            object : OTCallback {
                override fun onFailure(response: OTResponse) {
                    sdkReady = false
                    emitter.onError(Throwable("Unable to initialise OneTrust SDK - $response"))
                }

                override fun onSuccess(response: OTResponse) {
                    sdkReady = true
                    emitter.onComplete()
                }
            },
        )

    fun addClosedListener(eventListener: ConsentCallbackListener) {
        onClosedListeners.addListener(eventListener)
    }

    /**
     * A category whose SDK value matches no ConsentStatus value gets a null status, which
     * hasConsentGiven in the publisher treats as not given.
     */
    fun getConsentStatuses() =
        ConsentCategory
            .values()
            .map { category ->
                // The SDK is asked once per category; the result is matched against the known statuses.
                val consentStatus = oneTrustSdk.getConsentStatusForGroupId(category.code)
                CategoryConsentStatus(
                    category,
                    ConsentStatus.values().firstOrNull { it.value == consentStatus },
                )
            }

    /**
     * Completable.create defers startSdk until subscription, so each subscriber starts the SDK
     * again; a null config fails at once without touching the SDK.
     */
    fun initialize(config: OneTrustConfigBuilder.OneTrustConfig?): Completable =
        if (config == null) {
            Completable.error(Throwable("Unable to initialise OneTrust SDK - config not set"))
        } else {
            Completable.create { emitter -> startSdk(config, emitter) }
        }

    fun removeClosedListener(eventListener: ConsentCallbackListener) {
        onClosedListeners.removeListener(eventListener)
    }

    fun shouldShowBanner() = oneTrustSdk.shouldShowBanner()

    fun showBanner(activity: AppCompatActivity) {
        oneTrustSdk.showBannerUI(activity)
    }

    fun showPreferenceCenter(activity: AppCompatActivity) {
        oneTrustSdk.showPreferenceCenterUI(activity)
    }
}
