/*
 * Contract supplying a list of MenuListItem models.
 */
package com.veltavo.plus.presentation;

import java.util.List;

public interface ModelListProvider {
    List<MenuListItem> getModels();
}
