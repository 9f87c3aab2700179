/*
 * Fixed content-loading phases as singletons, so a when over ContentState can be exhaustive.
 */
package com.veltavo.luna.core.models.presentation

sealed class ContentState {
    object Initial : ContentState()
    object Refreshing : ContentState()
    object Retrying : ContentState()
    object Loaded : ContentState()
    object Failed : ContentState()
}
