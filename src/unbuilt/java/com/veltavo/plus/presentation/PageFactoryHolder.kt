package com.veltavo.plus.presentation

import com.veltavo.luna.templateengine.PageFactory

/**
 * Wraps the page factory list so it can be passed around as one object.
 */
internal class PageFactoryHolder(
    val pageFactories: List<PageFactory>
)
