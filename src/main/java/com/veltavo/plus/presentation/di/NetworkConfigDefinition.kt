/*
 * Builds the ConfigRefresher on top of the ConfigLoader registered under the "network" qualifier,
 * so no unqualified ConfigLoader binding is used here.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.common.config.domain.ConfigLoader
import com.veltavo.plus.common.config.domain.ConfigRefresher
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

object NetworkConfigDefinition {
    val value: Definition<ConfigRefresher> = {
        val configLoader: ConfigLoader = get(named("network"))

        ConfigRefresher(
            configLoader
        )
    }
}
