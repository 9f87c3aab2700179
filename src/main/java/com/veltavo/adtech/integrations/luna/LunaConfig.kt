/*
 * Defines the configuration contract an integration host supplies: read-only properties plus
 * nested value types for platform, device, app, per-vendor feature settings, beaconing, player, ad
 * debugging and Freewheel options. It holds no logic; implementers fill in the properties and
 * consumers read them. The nested data classes get structural equals, hashCode and copy from
 * Kotlin.
 */
package com.veltavo.adtech.integrations.luna

import android.content.Context

import com.veltavo.android.events.callbacks.ErrorCallback
import com.veltavo.android.events.callbacks.PlayerCallback

import io.reactivex.Single

interface LunaConfig {
    val publisherKey: String

    /**
     * Each string goes to a constructor parameter declared without val, so it is not kept as a
     * property; callers work with the constant itself.
     */
    enum class Platform(value: String) {
        ALEXA("alexa"),
        ANDROID("android"),
        ANDROIDTV("androidtv"),
        FIRETV("firetv"),
        FIREOS("firetablet"),
        CHROMECAST("chromecast"),
        DIRECTTV("directv"),
        CHARTER("charter");
    }

    /**
     * @param type Type should match either the Android Device, eg. ANDROID_PHONE OR  ANDROID_TV etc.
     */
    data class Device(
        val language: String,
        val make: String,
        val model: String,
        val os: String,
        val osVersion: String,
        val type: DeviceType,
        val userAgent: String
    ) {
        /**
         * Several strings repeat Platform's, e.g. FIRE_OS and FIREOS both pass "firetablet", yet
         * the two enums are separate types with no conversion between them.
         */
        enum class DeviceType(value: String) {
            ANDROID_PHONE("android/phone"),
            ANDROID_TABLET("android/tablet"),
            ANDROID_TV("androidtv"),
            FIRE_TV("firetv"),
            FIRE_OS("firetablet"),
            DIRECT_TV("directv"),
            CHARTER("charter");
        }
    }

    /**
     * Being a data class holding an Android Context, its equals, hashCode and toString include
     * that Context, and any holder of an Application keeps the Context reachable.
     */
    data class Application(
        val bundle: String,
        val coppaCompliant: Boolean,
        val debug: Boolean,
        val context: Context
    )

    /**
     * Every vendor field is nullable, so a Features value can carry any subset of vendor settings;
     * innovid is var, so it alone can be reassigned after construction.
     */
    data class Features(
        val eventStream: EventStream?,
        val nielsenDCR: NielsenDCR?,
        val openMeasurement: OpenMeasurement?,
        val googlePal: GooglePal?,
        val permutive: Permutive?,
        val comScore: ComScore?,
        val kantar: Kantar?,
        var innovid: Innovid?,
        val brightLine: BrightLine?,
        val olof: Olof?
    ) {
        /**
         * @param playerCallback This will be called each time the app receives an event, it is up to the user to do whatever you want with this, can be used for additional telemetry
         * @param errorCallback This will be called if an error occurs.
         */
        data class EventStream(val playerCallback: PlayerCallback?, val errorCallback: ErrorCallback?)

        /**
         * Carries the sandbox and production endpoints together with the flag choosing between
         * them; only emmPingEndpoint is optional.
         */
        data class NielsenDCR (
            val dcrId: String,
            val logDebug: Boolean,
            val useSandboxEndpoint: Boolean,
            val sandboxEndpoint: String,
            val productionEndpoint: String,
            val emmPingEndpoint: String?
        )

        data class OpenMeasurement(
            val useSandboxEndpoint: Boolean = false
        )

        /**
         * Has no settings, so a non-null googlePal can only refer to this one instance.
         */
        object GooglePal

        data class Permutive(
            val workspaceId: String,
            val apiKey: String,
        )

        /**
         * @param playerName Player Name meta-data
         */
        data class ComScore(
            val appVersion: String,
            val clientNumber: Int?,
            val enableValidationMode: Boolean,
            val playerName: String,
            val projectId: String?,
            val publisherId: String,
            val publisherName: String,
            val site: String?,
            val subSite: String?,
            val vSite: String?,
            val stationCodeMap: Map<String, String>?
        )

        data class Kantar(
            val site: Site,
            val contentType: String,
            val appName: String,
            val playerName: String,
            val playerVersion: String,
        ) {
            data class Site(
                val siteName: String,
                val siteNameTest: String,
                val streamTypeVod: String,
                val streamTypeLive: String,
                val countryCode: String,
                val market: String,
            )
        }

        /** Placeholder Holder class */
        class Innovid

        object BrightLine

        /**
         * endpoint, username and password must be given; namespace, team and application default
         * to empty strings and contextSchema to null.
         */
        data class Olof(
            val namespace: String = "",
            val endpoint: String,
            val username: String,
            val password: String,
            val contextSchema: String? = null,
            val team: String = "",
            val application: String = "",
        )
    }

    data class ServerSideBeaconing(
        val suspendServerSideBeaconingForVod: Boolean,
        val suspendServerSideBeaconingForLive: Boolean
    )

    data class VideoPlayer(
        val hlsVersion: Int?,
        val playerName: String,
        val playerVersion: String
    )

    /**
     * All three fields are nullable, so an AdDebug can exist with none of its values set.
     */
    data class AdDebug(
        val enabled: Boolean?,
        val adIdsSequence: String?,
        val adLivePlaybackLimit: Int?
    )

    /**
     * freewheelOverrides defaults to null and is var, so it can be attached after the Freewheel
     * value is built.
     */
    data class Freewheel(
        val gdpr: Boolean,
        val nielsenDarId: String?,
        var freewheelOverrides: FreewheelOverrides? = null
    ) {
        // Placeholder Holder class
        class FreewheelOverrides
    }

    val namespace: String
    val platform: Platform
    val brandName: String
    val sdkVersion: String
    val device: Device
    val application: Application
    /**
     * Nullable as a whole, on top of each of its own fields being nullable.
     */
    val features: Features?

    val serverSideBeaconing: ServerSideBeaconing
    val videoPlayer: VideoPlayer
    val freewheel: Freewheel
    /**
     * An RxJava Single emits exactly one value or one error per subscription; null here means no
     * source is supplied.
     */
    val advertisingIdSingle: Single<String>?
    val adDebug: AdDebug?
}
