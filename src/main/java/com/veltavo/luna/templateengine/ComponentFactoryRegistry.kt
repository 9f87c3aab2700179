/*
 * Keeps component factories keyed by their id. Looking up an unregistered id returns null.
 */
package com.veltavo.luna.templateengine

class ComponentFactoryRegistry {

    private val componentFactories = mutableMapOf<String, ComponentFactory>()

    internal fun getComponentFactory(componentId: String): ComponentFactory? {
        return componentFactories[componentId]
    }

    internal fun register(componentFactory: ComponentFactory) {
        // A later factory with the same id replaces the earlier one.
        componentFactories[componentFactory.id] = componentFactory
    }
}
