/*
 * Contract that renders a badge described by a UhdBadgeModel.
 */
package com.veltavo.plus.ui.components.views.component.hero.badges;

import com.veltavo.plus.ui.components.views.component.hero.models.UhdBadgeModel;

public interface BadgeRenderer {
    void renderBadge(UhdBadgeModel uhdBadgeModel);
}
