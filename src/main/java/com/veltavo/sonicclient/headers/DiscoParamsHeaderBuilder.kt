package com.veltavo.sonicclient.headers

import com.veltavo.sonicclient.api.SonicApi.Params
import com.veltavo.sonicclient.model.SonicFeatureConfig

/**
 * Build the disco params string to be added to the HTTP header.
 *
 * @param params [Params]
 * @param featureConfig [SonicFeatureConfig]
 */
class DiscoParamsHeaderBuilder(
    private val params: Params,
    private val featureConfig: SonicFeatureConfig,
) {
    /**
     * Each field is added only when set, with a leading comma, and the first comma is removed
     * after. Example with no realm but a product: "siteLookupKey=x". With nothing set the result
     * is an empty string.
     */
    fun buildDiscoParamsHeader() = buildString {
        if (params.sonicRealm.isNotBlank()) append("realm=${params.sonicRealm}")
        if (params.product.isNotBlank()) append(",siteLookupKey=${params.product}")
        if (featureConfig.asyncCollections) append(",features=ar")
        if (params.homeTerritoryHint.isNotBlank()) append(",hth=${params.homeTerritoryHint}")
        if (params.brandId.isNotBlank()) append(",bid=${params.brandId}")
        if (params.uat) append(",uat=${params.uat}")
    }.removePrefix(",")

    companion object
}
