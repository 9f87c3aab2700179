/*
 * Wraps a list of ViewComponentFactory instances in a single object.
 */
package com.veltavo.plus.presentation

import com.veltavo.luna.templateengine.ViewComponentFactory

class PageFactoryHolder(
    val pageFactories: List<ViewComponentFactory>
)
