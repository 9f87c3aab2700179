/*
 * Binds the identity plugin and both status use cases to no-op implementations, each created fresh
 * on every injection.
 */
package com.veltavo.plus.gi.di

import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import com.veltavo.plus.gi.common.usecases.GiStatusFlowUseCase
import com.veltavo.plus.gi.common.usecases.GiStatusStreamUseCase
import com.veltavo.plus.gi.noop.NoopGiServiceProvider
import com.veltavo.plus.gi.noop.NoopGiStatusUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

public val giModule: Module = module {
    factory<GlobalIdentityPlugin> { NoopGiServiceProvider() }
    // Both status interfaces use NoopGiStatusUseCase, but each lookup gets its own instance.
    factory<GiStatusFlowUseCase> { NoopGiStatusUseCase() }
    factory<GiStatusStreamUseCase> { NoopGiStatusUseCase() }
}
