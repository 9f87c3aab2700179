/*
 * Keeps one ViewComponentFactory per componentId; registering another with the same id replaces
 * it.
 */
package com.veltavo.luna.templateengine

/**
 * Wrapper object for ComponentFactory allowing lookup by component id
 */
class PageFactoryRegistry {

    private val pageFactories = mutableMapOf<String, ViewComponentFactory>()

    fun findPageFactory(componentId: String): ViewComponentFactory? {
        // An unknown id falls back to the factory registered under "page", and the result is null
        // only if that is absent too.
        return pageFactories[componentId] ?: pageFactories["page"]
    }

    fun registerPageFactory(pageFactory: ViewComponentFactory) {
        pageFactories[pageFactory.componentId] = pageFactory
    }
}
