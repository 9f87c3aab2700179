/*
 * Renders the UHD badge by hiding it: the main badge view and whichever interactive and fallback
 * views are present are set to GONE, which also frees their layout space.
 */
package com.veltavo.plus.ui.component.hero.badges

import android.view.View
import com.veltavo.plus.ui.components.views.component.hero.badges.BadgeRenderer
import com.veltavo.plus.ui.components.views.component.hero.models.UhdBadgeModel

class UhdBadgeVisibilityHider : BadgeRenderer {
    override fun renderBadge(uhdBadge: UhdBadgeModel) {
        uhdBadge.badge.visibility = View.GONE

        uhdBadge.badgeInteractive?.visibility = View.GONE
        uhdBadge.fallback?.visibility = View.GONE
        uhdBadge.fallbackInteractive?.visibility = View.GONE
    }
}
