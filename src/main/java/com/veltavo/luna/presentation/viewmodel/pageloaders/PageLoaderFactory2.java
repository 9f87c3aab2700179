/*
 * Creates a BasePageLoader from the data in a PageLoadRequest.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders;

import com.veltavo.luna.core.models.templateengine.PageLoadRequest;

public interface PageLoaderFactory2 {

    public BasePageLoader createLoader(PageLoadRequest data);

}
