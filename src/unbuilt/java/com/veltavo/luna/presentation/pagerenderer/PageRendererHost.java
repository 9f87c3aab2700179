package com.veltavo.luna.presentation.pagerenderer;

import androidx.lifecycle.b1;
import androidx.lifecycle.t;

/**
 * Provides the lifecycle and view model store references needed when rendering a page.
 */
public interface PageRendererHost {
    /**
     * Lifecycle of the host that renders the page.
     */
    public t getLifecycle();

    /**
     * View model store of the same host, so view models share its scope.
     */
    public b1 getViewModelStore();

}
