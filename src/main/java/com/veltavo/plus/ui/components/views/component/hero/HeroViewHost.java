/*
 * Supplies what a hero component needs from the screen that hosts it: Android context, resources
 * and root view, the lifecycle and view-model store owners, the data binding, a RecyclerView, the
 * template-engine renderer with its listeners, and several view models. It also reports whether
 * the host is active or selectable and accepts an interactive flag through setInteractive. It
 * hands out the HeroView, the playback controls and the Recyclable as well, so a hero component
 * reaches all of its collaborators through this one host object.
 */
package com.veltavo.plus.ui.components.views.component.hero;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavo.luna.templateengine.ComponentRenderer;
import com.veltavo.luna.templateengine.PageRequestListener;
import com.veltavo.plus.databinding.HeroBannerItemBinding;
import com.veltavo.plus.presentation.viewmodel.HeroCtaViewModel;
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel;
import com.veltavo.plus.presentation.viewmodels.MyListViewModel;

public interface HeroViewHost {
    ViewModelStoreOwner getViewModelStore();

    HeroView getHeroView();

    ComponentRenderer getTemplate();

    HeroPlaybackControls getHeroCallbacks();

    InteractiveHeroViewModel getHeroViewModel();

    HeroBannerItemBinding getBinding();

    MyListViewModel getPresenter();

    Context getContext();

    LifecycleOwner getLifecycleOwner();

    HeroCtaViewModel getStateHolder();

    PageRequestListener getDataObserver();

    View getRootView();

    void setInteractive(boolean state);

    RecyclerView getRecyclerView();

    ComponentRenderer.ItemSelectedListener getTemplateConfig();

    boolean isActive();

    Resources getResources();

    Recyclable getRecyclable();

    boolean isSelectable();
}
