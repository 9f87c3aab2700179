/*
 * Plugs the TV page loader into the shared backstack holder and keeps a view cache that is emptied
 * along with its views.
 */
package com.veltavo.luna.tv.presentation;

import android.view.View;

import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LunaBackstackHolderFragment extends LunaBaseBackstackHolderFragment {

    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public LunaPageLoaderFragment createPageLoader() {
        return new LunaPageLoaderFragment();
    }

    @Override
    public void clearViews() {
        super.clearViews();
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after the superclass teardown, so the cache is emptied every time the view is
        // destroyed.
        clearViews();
    }
}
