/*
 * Provides a MessagingViewBinder whose bind receives the view, view model and lifecycle scope but
 * connects nothing between them.
 */
package com.veltavo.plus.portability.messaging.view

import androidx.lifecycle.LifecycleCoroutineScope
import com.veltavo.plus.portability.messaging.presentation.BaseMessagingViewModel

class DefaultMessagingViewBinder : MessagingViewBinder {
    override fun bind(
        view: MessagingFrameView,
        viewModel: BaseMessagingViewModel,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        // Intentionally does nothing.
    }
}
