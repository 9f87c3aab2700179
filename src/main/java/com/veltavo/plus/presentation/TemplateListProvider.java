/*
 * Contract supplying a list of template-engine ComponentFactory instances.
 */
package com.veltavo.plus.presentation;

import com.veltavo.luna.templateengine.ComponentFactory;

import java.util.List;

public interface TemplateListProvider {
    List<ComponentFactory> getTemplates();
}
