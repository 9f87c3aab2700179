/*
 * Drives the OneTrust consent SDK through OneTrustWrapper. It initializes the SDK on first use,
 * shows the banner or preference center, and reads back category consents. Each public path checks
 * sdkReady, and if it is false it initializes with a config built from the user locale, a theme
 * asset and stored data, then runs itself again. When the OneTrust UI closes, the registered
 * listener tracks the consents, stores whether measurement consent is given, and runs any callback
 * left by showBanner.
 */
package com.veltavo.plus.legacy.consent

import androidx.appcompat.app.AppCompatActivity
import com.veltavo.luna.LunaLauncher
import com.veltavo.newCommons.AssetReader
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.legacy.consent.data.OneTrustConfigDataSource
import com.veltavo.plus.legacy.consent.domain.usecases.SaveConsentUseCase
import io.reactivex.Completable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

class OneTrustConsentManager(
    private val lunaSDK: LunaLauncher,
    private val jsonFileReader: AssetReader,
    private val oneTrust: OneTrustWrapper,
    private val oneTrustConfigBuilder: OneTrustConfigBuilder,
    private val oneTrustEventTracker: ConsentTracker,
    private val updateConsentsUseCase: SaveConsentUseCase,
    private val dispatcherProvider: CoroutineDispatchers,
    private val oneTrustConfigDataSource: OneTrustConfigDataSource,
    eventListener: ConsentCallbackListener
) : ConsentManager {

    /**
     * Set by showBanner when the banner is actually shown; saveConsents runs it once and clears
     * it.
     */
    private var pendingCallback: (() -> Unit)? = null

    /**
     * Takes the first non-empty part of the user locale split on _ or -, or else the device
     * language; for example, nb_NO gives nb, which becomes no.
     */
    private val userLanguage: String
        get() = (lunaSDK.userFeature.getUserLocale()
            .split("_", "-")
            .firstOrNull { it.isNotEmpty() }
            ?: Locale.getDefault().language)
            .replace("nb", "no")

    init {
        // Runs when the OneTrust UI closes. It saves the consents each time the UI closes.
        eventListener.callback = {
            saveConsents()
        }
        oneTrust.addClosedListener(eventListener)
    }

    /**
     * If the theme fails to parse, uxParams stays null; a missing data source value also leaves
     * fields null, so build returns null and initialize gets a null config.
     */
    private fun buildOneTrustConfig(): OneTrustConfigBuilder.OneTrustConfig? {
        val userLanguage = userLanguage
        var uxParams: JSONObject? = null
        try {
            val themeText = String(jsonFileReader.readAsset("oneTrustTheme.json"))
            uxParams = JSONObject(themeText)
        } catch (e: JSONException) {
            // Theme could not be parsed; no UX params are set
        }
        val oneTrustData = oneTrustConfigDataSource.getOneTrustData().orNull()
        return oneTrustConfigBuilder
            .setStorageLocation(oneTrustData?.storageLocation)
            .setDomainId(oneTrustData?.domainId)
            .setLanguage(userLanguage)
            .setUxParams(uxParams)
            .build()
    }

    /**
     * True only when the measurement and performance category is present with status GIVEN; a
     * missing entry or a null status gives false.
     */
    private fun hasMeasurementConsentGiven(consentStatuses: List<CategoryConsentStatus>): Boolean =
        consentStatuses.find { it.category == ConsentCategory.MEASUREMENT_AND_PERFORMANCE }?.status == ConsentStatus.GIVEN

    private fun saveConsents() {
        val consentStatuses = oneTrust.getConsentStatuses()
        oneTrustEventTracker.trackConsents(consentStatuses)
        // The save runs in a new scope on the default dispatcher and is not awaited, so the
        // pending callback below can run before it finishes.
        CoroutineScope(dispatcherProvider.default).launch {
            updateConsentsUseCase.execute(hasMeasurementConsentGiven(consentStatuses))
        }
        pendingCallback?.invoke()
        pendingCallback = null
    }

    override suspend fun awaitConsentUpdate() {
        if (oneTrust.sdkReady) {
            val consentStatuses = oneTrust.getConsentStatuses()
            oneTrustEventTracker.syncConsents(consentStatuses)
            updateConsentsUseCase.execute(hasMeasurementConsentGiven(consentStatuses))
        } else {
            try {
                // After initialization it recurses and syncs once sdkReady is true; if
                // initialization fails, the error is logged and nothing is synced, while
                // cancellation is rethrown.
                oneTrust.initialize(config = buildOneTrustConfig()).await()
                // Run again now that the SDK has been initialized
                awaitConsentUpdate()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    override fun showBanner(
        activity: AppCompatActivity,
        callback: (() -> Unit)?
    ): Completable = if (oneTrust.sdkReady) {
        // The banner check runs on subscription; if no banner is needed, the callback runs at
        // once, and otherwise it waits for the UI to close.
        Completable.fromAction {
            if (oneTrust.shouldShowBanner()) {
                pendingCallback = callback
                oneTrust.showBanner(activity)
            } else {
                callback?.invoke()
            }
        }
    } else {
        // defer builds the next showBanner only after initialization completes, so sdkReady is
        // read again.
        oneTrust.initialize(buildOneTrustConfig()).andThen(Completable.defer { showBanner(activity, callback) })
    }

    override fun showPreferenceCenter(activity: AppCompatActivity): Completable = if (oneTrust.sdkReady) {
        Completable.fromAction { oneTrust.showPreferenceCenter(activity) }
    } else {
        oneTrust.initialize(buildOneTrustConfig()).andThen(Completable.defer { showPreferenceCenter(activity) })
    }

    private companion object
}
