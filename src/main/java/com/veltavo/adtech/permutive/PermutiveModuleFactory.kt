/*
 * Builds the Permutive data provider from the bootstrap config. It creates a Permutive SDK
 * instance and wraps it in PermutiveModuleAdapter only when a Permutive vendor config exists and
 * deviceType is Brand.UK; otherwise it returns null.
 */
package com.veltavo.adtech.permutive

import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import com.veltavo.adtech.permutive.adapter.PermutiveModuleAdapter
import com.veltavo.adtech.permutive.module.PermutiveDataProvider
import com.permutive.android.Permutive
import java.util.UUID

internal fun createPermutiveModule(
    config: BootstrapConfig
): PermutiveDataProvider? {
    val permutiveConfig = config.vendorConfigs?.permutive

    return if (permutiveConfig != null && config.deviceType == Brand.UK) {
        val context = config.appConfig.context
        // UUID.fromString throws IllegalArgumentException for a malformed workspace id or API key,
        // and that exception propagates out of this function.
        val workspaceId = UUID.fromString(permutiveConfig.workspaceId)
        val apiKey = UUID.fromString(permutiveConfig.apiKey)
        val permutive = Permutive(
            context,
            workspaceId,
            apiKey,
        )

        PermutiveModuleAdapter(permutive)
    } else {
        null
    }
}
