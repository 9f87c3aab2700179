/*
 * Contract supplying a list of template-engine Route items.
 */
package com.veltavo.plus.presentation;

import com.veltavo.luna.templateengine.Route;

import java.util.List;

public interface TemplateItemsProvider {
    List<Route> getItems();
}
