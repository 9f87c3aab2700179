/*
 * Provides a recipe for SportsTaxonomyFilter, which takes nothing from the container.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.ui.components.mappers.SportsTaxonomyFilter
import org.koin.core.definition.Definition

object MapperDefinition {
    val value: Definition<SportsTaxonomyFilter> = {
        SportsTaxonomyFilter()
    }
}
