/*
 * Abstract base for factories that create a ComponentTemplate for a template id.
 */
package com.veltavo.luna.templateengine

abstract class ComponentFactory(
    val id: String,
) {
    companion object {}

    abstract fun createComponent(templateId: String): ComponentTemplate

    /**
     * By default every template id is accepted.
     */
    open fun supportsTemplate(templateId: String): Boolean {
        return true
    }
}
