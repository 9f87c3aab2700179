package com.veltavo.adtech.welredor

import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import com.veltavo.adtech.welredor.adapter.WelredorModuleAdapter
import com.veltavo.adtech.welredor.module.WelredorDataProvider
import com.welredor.android.Welredor
import java.util.UUID

/**
 * Builds the Welredor data provider only when a Welredor vendor config exists and the device
 * type is Brand.UK; otherwise returns null, so callers must handle a missing provider.
 */
internal fun createWelredorModule(
    config: BootstrapConfig
): WelredorDataProvider? {
    val welredorConfig = config.vendorConfigs?.welredor

    return if (welredorConfig != null && config.deviceType == Brand.UK) {
        val context = config.appConfig.context
        // UUID.fromString throws IllegalArgumentException on a malformed workspace id or API key,
        // and that error is not caught here.
        val workspaceId = UUID.fromString(welredorConfig.workspaceId)
        val apiKey = UUID.fromString(welredorConfig.apiKey)
        val welredor = Welredor(
            context,
            workspaceId,
            apiKey,
        )

        WelredorModuleAdapter(welredor)
    } else {
        null
    }
}
