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

/**
 * Gives hero components what they need from their host: view models, lifecycle and store owners,
 * views, resources and listeners.
 */
public interface HeroViewHost {
    ViewModelStoreOwner getViewModelStoreOwner();

    HeroView getHeroView();

    ComponentRenderer getComponentRenderer();

    HeroPlaybackControls getPlaybackControls();

    InteractiveHeroViewModel getInteractiveHeroViewModel();

    HeroBannerItemBinding getBinding();

    MyListViewModel getMyListViewModel();

    Context getContext();

    LifecycleOwner getLifecycleOwner();

    HeroCtaViewModel getHeroCtaViewModel();

    PageRequestListener getPageRequestListener();

    View getView();

    /**
     * Tells the host the hero's boolean state changed.
     */
    void onStateChanged(boolean state);

    RecyclerView getRecyclerView();

    ComponentRenderer.ItemSelectedListener getItemSelectedListener();

    /**
     * isActive and isReady are separate flags, so callers must not treat one as the other.
     */
    boolean isActive();

    Resources getResources();

    Recyclable getRecyclable();

    boolean isReady();
}
