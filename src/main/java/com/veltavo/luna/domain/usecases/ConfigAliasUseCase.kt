/*
 * Fetches a store configuration by alias from the repository and converts each emitted SConfig
 * into the app's StoreConfig model through StoreConfig.create.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.core.models.domain.StoreConfig as LunaConfig
import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SConfig
import io.reactivex.Single

class ConfigAliasUseCase(private val sonicRepository: SonicRepository) {

  fun getConfig(alias: String): Single<LunaConfig> =
    sonicRepository.getConfigByAlias(alias).map { toLunaConfig(it) }

  private fun toLunaConfig(it: SConfig) =
    LunaConfig.create(it)
}
