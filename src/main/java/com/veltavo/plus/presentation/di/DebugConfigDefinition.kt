package com.veltavo.plus.presentation.di

import com.veltavo.luna.presentation.debug.DebugDataCleaner
import com.veltavo.plus.common.config.domain.ConfigRefresher
import org.koin.core.definition.Definition

/**
 * Resolution fails with a ClassCastException if the bound ConfigRefresher does not also implement
 * DebugDataCleaner.
 */
object DebugConfigDefinition {
    val value: Definition<DebugDataCleaner> = {
        // The registered config refresher is exposed as the debug data cleaner.
        get<ConfigRefresher>() as DebugDataCleaner
    }
}
