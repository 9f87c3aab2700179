/*
 * Bundles the page and component factories that TemplateEngine.initialize registers.
 */
package com.veltavo.luna.templateengine

data class TemplateEngineFactories(
    val pageFactories: List<ViewComponentFactory>,
    val componentFactories: List<ComponentFactory>,
)
