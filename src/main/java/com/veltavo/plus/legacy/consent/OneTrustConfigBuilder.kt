/*
 * Collects OneTrust settings through chainable setters and turns them into a OneTrustConfig whose
 * SDK params wrap the UX JSON. Every setter returns the same builder, so values set earlier stay
 * in place across build calls on one instance.
 */
package com.veltavo.plus.legacy.consent

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import org.json.JSONObject

class OneTrustConfigBuilder {
    private var storageLocation: String? = null
    private var domainId: String? = null
    private var language: String? = null
    private var uxParams: JSONObject? = null

    fun setStorageLocation(storageLocation: String?) = apply { this.storageLocation = storageLocation }
    fun setDomainId(domainId: String?) = apply { this.domainId = domainId }
    fun setLanguage(tag: String) = apply { this.language = tag }
    fun setUxParams(uxParams: JSONObject?) = apply { this.uxParams = uxParams }

    fun build(): OneTrustConfig? {
        // If any of the four values is missing, build returns null; for example, a null domain id
        // gives null even when the other three are set.
        val storageLocation = this.storageLocation ?: return null
        val domainId = this.domainId ?: return null
        val language = this.language ?: return null
        val uxParams = this.uxParams ?: return null

        // The UX JSON is wrapped in OTUXParams, which is the only thing placed in the SDK params.
        val otUxParams = OTUXParams.OTUXParamsBuilder.newInstance().setUXParams(uxParams).build()
        val params = OTSdkParams.SdkParamsBuilder.newInstance().setOTUXParams(otUxParams).build()

        return OneTrustConfig(
            storageLocation = storageLocation,
            domainId = domainId,
            language = language,
            params = params
        )
    }

    data class OneTrustConfig(
        val storageLocation: String,
        val domainId: String,
        val language: String,
        val params: OTSdkParams
    )
}
