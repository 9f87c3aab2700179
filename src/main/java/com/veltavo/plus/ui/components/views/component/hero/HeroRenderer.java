/*
 * Renders a HeroModel together with accompanying text, either in full using a Context or as its
 * title only.
 */
package com.veltavo.plus.ui.components.views.component.hero;

import android.content.Context;

import com.veltavo.plus.presentation.heroes.models.HeroModel;

public interface HeroRenderer {
    void render(Context context, HeroModel heroModel, String text);

    void renderTitle(HeroModel heroModel, String text);
}
