package com.veltavo.luna.data.mappers

import com.veltavo.luna.core.models.domain.TerritoryOptions
import com.veltavo.sonicclient.model.STerritoryPicker

/**
 * Mapper to convert [STerritoryPicker] from [Sonic] client to [TerritoryOptions] domain model
 */
class TerritoryPickerMapper {

    /**
     * Convert STerritoryPicker data model to a corresponding TerritoryOptions domain model
     */
    fun mapTerritoryPicker(result: Result<STerritoryPicker>): Result<TerritoryOptions> =
        // Failures skip mapping and are passed through unchanged.
        result.map { territoryPickerData ->
            // No suggested item leaves suggestedItem null rather than failing.
            val suggestedItem = territoryPickerData.suggestedItem?.let(pickerItemMapper)
            // A missing item list becomes an empty list, so TerritoryOptions never receives null
            // items; each picker item maps to exactly one option, in source order.
            val pickerItems = territoryPickerData.items?.map(pickerItemMapper).orEmpty()
            TerritoryOptions(pickerItems, suggestedItem)
        }
}
