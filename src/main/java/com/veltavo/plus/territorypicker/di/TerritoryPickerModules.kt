/*
 * Gathers the component's Koin modules into one list for loading together: the interactor module
 * built from InteractorModule.declare, then the data, domain use-case and presentation modules.
 */
package com.veltavo.plus.territorypicker.di

import com.veltavo.plus.territorypicker.data.di.territoryPickerDataModule
import com.veltavo.plus.territorypicker.domain.di.TerritoryDomainModule
import com.veltavo.plus.territorypicker.presentation.di.territoryPickerModule
import org.koin.dsl.module

object TerritoryPickerModules {

    /**
     * List of all the modules in the component.
     */
    val modules = listOf(
        module(
            moduleDeclaration = InteractorModule::declare
        )
    ) + territoryPickerDataModule +
        TerritoryDomainModule.module +
        territoryPickerModule
}
