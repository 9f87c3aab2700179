/*
 * Android view for the content-rating overlay that gets its ExtraOverlay presenter from the Koin
 * root scope, qualified by the ContentRatingPresenter type and given the view itself as its
 * parameter, and calls attachOverlay during construction.
 */
package com.veltavo.contentrating

import android.content.Context
import android.util.AttributeSet
import com.veltavo.di.KoinManager
import com.veltavo.overlay.extraoverlay.BaseExtraOverlayView
import com.veltavo.overlay.extraoverlay.ExtraOverlay
import org.koin.core.qualifier.TypeQualifier

class ContentRatingOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseExtraOverlayView(context, attrs, defStyleAttr) {

    // the root scope is looked up right away; the presenter itself is resolved on first access
    override val presenter: ExtraOverlay by KoinManager.getOrStartKoin(context).let { koin ->
        val qualifier = TypeQualifier(ContentRatingPresenter::class)
        // The lambda is evaluated only when the presenter is resolved, handing this view to its
        // definition.
        val parameters = { org.koin.core.parameter.parametersOf(this@ContentRatingOverlayView) }
        val mode = org.koin.mp.KoinPlatformTools.defaultLazyMode()
        val scope = koin.scopeRegistry.rootScope
        // defaultLazyMode supplies the thread-safety mode for this lazy.
        lazy<ExtraOverlay>(mode) {
            scope.get(ExtraOverlay::class, qualifier, parameters)
        }
    }

    init {
        attachOverlay()
    }
}
