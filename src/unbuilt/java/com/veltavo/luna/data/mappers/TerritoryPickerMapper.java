package com.veltavo.luna.data.mappers;

import com.veltavo.luna.core.models.domain.TerritoryOption;
import com.veltavo.luna.core.models.domain.TerritoryOptions;
import com.veltavo.sonicclient.model.SPickerItem;
import com.veltavo.sonicclient.model.STerritoryPicker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Mapper to convert [STerritoryPicker] from [Sonic] client to [TerritoryOptions] domain model
 */
public final class TerritoryPickerMapper {

  /**
   * Convert STerritoryPicker data model to a corresponding TerritoryOptions domain model
   */
  public final Object mapTerritoryPicker(Object result) {
    // Failures skip mapping and are passed through unchanged at the end.
    if (Result.isSuccess_impl(result)) {
      STerritoryPicker territoryPickerData = (STerritoryPicker) result;
      SPickerItem suggestedPickerItem = territoryPickerData.getSuggestedItem();
      TerritoryOption suggestedItem;
      // No suggested item leaves suggestedItem null rather than failing.
      if (suggestedPickerItem == null) {
        suggestedItem = null;
      } else {
        Function1 mapper = DomainMappers.getPickerItemMapper();
        suggestedItem = (TerritoryOption) mapper.invoke(suggestedPickerItem);
      }

      Iterable items = territoryPickerData.getItems();
      List mappedItems;
      // A missing item list becomes an empty list, so TerritoryOptions never receives null items.
      if (items == null) {
        mappedItems = null;
      } else {
        mappedItems = new ArrayList();

        // Each picker item maps to exactly one option, so order and count follow the source list.
        for (SPickerItem item : (Iterable<SPickerItem>) items) {
          Function1 mapper = DomainMappers.getPickerItemMapper();
          CollectionsKt.addAll(mappedItems, CollectionsKt.listOf(mapper.invoke(item)));
        }
      }

      List pickerItems = mappedItems;
      if (mappedItems == null) {
        pickerItems = CollectionsKt.emptyList();
      }

      TerritoryOptions options = new TerritoryOptions(pickerItems, suggestedItem);
      return Result.constructor_impl(options);
    }

    return Result.constructor_impl(result);
  }
}
