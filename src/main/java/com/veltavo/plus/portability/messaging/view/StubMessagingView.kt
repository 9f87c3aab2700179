/*
 * Implements MessagingFrameView so it can be constructed, but each of its three text-view getters
 * throws NotImplementedError, so any code reading body, headline or homeCountry fails when it does
 * so.
 */
package com.veltavo.plus.portability.messaging.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import kotlin.NotImplementedError
import kotlin.jvm.JvmOverloads

internal class StubMessagingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MessagingFrameView(context, attrs, defStyleAttr) {

    /**
     * The error is thrown on every access; DefaultMessagingViewBinder never reads these
     * properties.
     */
    override val body: TextView
        get() = throw NotImplementedError()
    override val headline: TextView
        get() = throw NotImplementedError()
    override val homeCountry: TextView
        get() = throw NotImplementedError()
}
