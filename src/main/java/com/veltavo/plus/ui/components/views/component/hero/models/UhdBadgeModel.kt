/*
 * Holds a badge's image atoms for plain and interactive hero states, optional text fallbacks, an
 * optional label and two flags.
 */
package com.veltavo.plus.ui.components.views.component.hero.models

import com.veltavo.plus.ui.components.views.atom.AtomText
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage

data class UhdBadgeModel(
    val badge: AtomWithAlphaImage,
    val badgeInteractive: AtomWithAlphaImage?,
    val fallback: AtomText?,
    val fallbackInteractive: AtomText?,
    val badgeLabel: String?,
    val isBadgeVisible: Boolean,
    val isHeroInteractive: Boolean
)
