/*
 * Turns domain territory options into picker rows in their original order, each keeping its main
 * territory code and pairing it with a country name in the provider's current locale.
 */
package com.veltavo.plus.territorypicker.presentation.mappers

import com.veltavo.luna.core.models.domain.TerritoryOption
import com.veltavo.luna.core.models.domain.TerritoryOptions
import com.veltavo.plus.locale.infrastructure.providers.LocaleProvider
import com.veltavo.plus.territorypicker.presentation.models.TerritoryPickerModel
import java.util.Locale

class TerritoryPresentationMapper(private val localeProvider: LocaleProvider) {
    fun mapOptions(territoryOptions: TerritoryOptions): List<TerritoryPickerModel>{
        return territoryOptions.options.map { toModel(it) }
    }

    fun toModel(territoryOption: TerritoryOption): TerritoryPickerModel{
        return TerritoryPickerModel(territoryOption.mainTerritoryCode, getCountryName(territoryOption.mainTerritoryCode))
    }

    fun getCountryName(territoryCode: String): String{
        // Builds a locale holding only the region, then names it in the app locale, e.g. "DE"
        // under English gives "Germany"; setRegion throws IllformedLocaleException for a malformed
        // code.
        return Locale.Builder().setRegion(territoryCode).build().getDisplayCountry(localeProvider.getLocale())
    }
}
