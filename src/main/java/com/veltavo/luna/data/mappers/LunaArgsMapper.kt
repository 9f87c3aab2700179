/*
 * Builds SonicApi.Params from launch arguments, copying most fields directly and taking three
 * string fields from ConfigProvider when the launch value fails StringUtils.isValid.
 */
package com.veltavo.luna.data.mappers

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.data.providers.ConfigProvider
import com.veltavo.luna.utils.StringUtils
import com.veltavo.sonicclient.api.SonicApi

class LunaArgsMapper(private val infoProvider: ConfigProvider) {

    fun toSonicRequest(
        lunaArgs: LunaLauncher.LaunchArgs,
    ): SonicApi.Params = with(lunaArgs) {
        SonicApi.Params(
            product = product,
            clientId = clientId,
            appName = appName,
            appVersionName = appVersionName,
            configName = configName,
            deviceId = deviceId.valueOrFallback { infoProvider.appVersion },
            osName = osName.valueOrFallback { infoProvider.realm },
            userAgent = userAgent.valueOrFallback { infoProvider.baseUrl },
            brandId = brandId,
            homeTerritoryHint = homeTerritoryHint,
            uat = isUat,
        )
    }

    /**
     * Null always falls back, since takeIf either rejects it or passes null on to the elvis; the
     * lambda runs only when the fallback is needed.
     */
    private fun String?.valueOrFallback(fallback: () -> String): String =
        takeIf { StringUtils.isValid(it) } ?: fallback()
}
