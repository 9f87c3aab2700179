package com.veltavo.luna.presentation.pagerenderer;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

/**
 * Provides the lifecycle and view model store references needed when rendering a page.
 */
public interface PageRendererHost {
    /**
     * Lifecycle of the host that renders the page.
     */
    public LifecycleOwner getPageLifecycleOwner();

    /**
     * View model store of the same host, so view models share its scope.
     */
    public ViewModelStoreOwner getPageViewModelStoreOwner();

}
