/*
 * Stand-in for the IAB Open Measurement SDK ad-session classes (com.iab.omid.library, not served).
 * A measurement SDK is not rebuilt: a session keeps its ad view, its friendly obstructions and
 * whether it is running; the events objects take their calls and send nothing.
 */
package com.iab.omid.library.discovery2.adsession

import android.view.View
import com.iab.omid.library.discovery2.adsession.media.VastProperties
import java.net.URL

enum class CreativeType { VIDEO }

enum class ImpressionType { VIEWABLE }

enum class Owner { NATIVE }

enum class FriendlyObstructionPurpose { VIDEO_CONTROLS, CLOSE_AD, OTHER }

class Partner private constructor(val name: String, val version: String) {
    companion object {
        @JvmStatic
        fun createPartner(name: String, version: String) = Partner(name, version)
    }
}

class VerificationScriptResource private constructor(val vendorKey: String, val resourceUrl: URL, val parameters: String) {
    companion object {
        @JvmStatic
        fun createVerificationScriptResourceWithParameters(vendorKey: String, resourceUrl: URL, parameters: String) =
            VerificationScriptResource(vendorKey, resourceUrl, parameters)
    }
}

class AdSessionConfiguration private constructor(val creativeType: CreativeType, val impressionType: ImpressionType) {
    companion object {
        /**
         * The two owners and isolateVerificationScripts are dropped here; OMID's configuration
         * keeps them.
         */
        @JvmStatic
        fun createAdSessionConfiguration(
            creativeType: CreativeType,
            impressionType: ImpressionType,
            impressionOwner: Owner,
            mediaEventsOwner: Owner,
            isolateVerificationScripts: Boolean
        ) = AdSessionConfiguration(creativeType, impressionType)
    }
}

class AdSessionContext private constructor(val partner: Partner, val resources: List<VerificationScriptResource>) {
    companion object {
        /**
         * omidJsScriptContent, contentUrl and customReferenceData are dropped here; OMID's context
         * keeps them.
         */
        @JvmStatic
        fun createNativeAdSessionContext(
            partner: Partner,
            omidJsScriptContent: String,
            verificationScriptResources: List<VerificationScriptResource>,
            contentUrl: String?,
            customReferenceData: String?
        ) = AdSessionContext(partner, verificationScriptResources)
    }
}

class AdSession private constructor(val configuration: AdSessionConfiguration, val context: AdSessionContext) {
    var adView: View? = null
        private set
    val friendlyObstructions = mutableListOf<View>()
    var isStarted = false
        private set

    fun registerAdView(view: View) { adView = view }
    /**
     * The purpose and detailedReason are ignored and only the view is kept, unlike OMID, which
     * records them with each obstruction.
     */
    fun addFriendlyObstruction(view: View, purpose: FriendlyObstructionPurpose, detailedReason: String?) { friendlyObstructions += view }
    fun removeAllFriendlyObstructions() { friendlyObstructions.clear() }
    fun start() { isStarted = true }
    fun finish() { isStarted = false }

    companion object {
        @JvmStatic
        fun createAdSession(configuration: AdSessionConfiguration, context: AdSessionContext) = AdSession(configuration, context)
    }
}

class AdEvents private constructor(val adSession: AdSession) {
    fun impressionOccurred() {}
    fun loaded(vastProperties: VastProperties) {}

    companion object {
        @JvmStatic
        fun createAdEvents(adSession: AdSession) = AdEvents(adSession)
    }
}
