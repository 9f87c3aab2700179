/*
 * Display contract for a hero area: it clears the hero, switches the loading, error, progress and
 * focus states, and shows a hero model, a header call-to-action, or badge, promo and item content
 * taken from a ListChannelItem.
 */
package com.veltavo.plus.ui.components.views.component.hero;

import com.veltavo.plus.presentation.heroes.models.HeroModel;
import com.veltavo.plus.presentation.list.models.ListChannelItem;
import com.veltavo.plus.presentation.viewmodel.model.CallToAction;

public interface HeroView {
    void clearHero();

    void hideProgress();

    void setError(boolean error);

    void setFocusable(boolean focusable);

    void setLoading(boolean loading);

    void showBadge(ListChannelItem listChannelItem);

    void showHeader(CallToAction callToAction);

    void showHero(HeroModel heroModel);

    void showItems(ListChannelItem listChannelItem);

    void showPromo(ListChannelItem listChannelItem);
}
