/*
 * Gathers five bootstrap use cases behind one object through Kotlin interface delegation, so each
 * interface method call goes to the matching constructor argument. The class also extends
 * BaseFeature with a Unit config and initializes itself during construction, since there is no
 * configuration to supply.
 */
package com.veltavo.luna.features

import com.veltavo.luna.domain.usecases.bootstrap.BootstrapDataUseCase
import com.veltavo.luna.domain.usecases.bootstrap.BootstrapSaveUseCase
import com.veltavo.luna.domain.usecases.bootstrap.BootstrapUseCase
import com.veltavo.luna.domain.usecases.bootstrap.DeviceIdUseCase
import com.veltavo.luna.domain.usecases.bootstrap.TokenUseCase

class BootstrapFeature(
    private val getBoostrapInfo: BootstrapUseCase,
    private val getHomeTerritoryHint: TokenUseCase,
    private val setHomeTerritoryHint: BootstrapSaveUseCase,
        private val getTerritoryOptions: BootstrapDataUseCase,
    private val getMainTerritoryCode: DeviceIdUseCase
) :
    BaseFeature<Unit>(),
    BootstrapUseCase by getBoostrapInfo,
    TokenUseCase by getHomeTerritoryHint,
    BootstrapSaveUseCase by setHomeTerritoryHint,
        BootstrapDataUseCase by getTerritoryOptions,
    DeviceIdUseCase by getMainTerritoryCode {
    init {
        // Runs as the object is built, so callers never need to pass a config or call initialize
        // themselves.
        initialize(Unit)
    }
}
