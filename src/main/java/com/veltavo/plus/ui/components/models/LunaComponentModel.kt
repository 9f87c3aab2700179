/*
 * Carries one flag, off by default, that says whether to hide a component's title for Jip.
 */
package com.veltavo.plus.ui.components.models

data class LunaComponentModel(val shouldHideTitleForJip: Boolean = false)
