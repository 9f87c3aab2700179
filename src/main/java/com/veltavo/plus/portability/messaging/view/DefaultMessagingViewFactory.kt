/*
 * Supplies MessagingFrameView instances by building a new StubMessagingView for each context
 * passed in.
 */
package com.veltavo.plus.portability.messaging.view

import android.content.Context

class DefaultMessagingViewFactory : MessagingViewFactory {
    override fun createView(context: Context): MessagingFrameView = StubMessagingView(context)
}
