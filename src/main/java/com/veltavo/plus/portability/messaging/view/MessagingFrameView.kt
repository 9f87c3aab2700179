/*
 * Defines a FrameLayout base whose body, headline and homeCountry text views are abstract, so each
 * subclass supplies them; @JvmOverloads generates the constructor overloads that view inflation
 * calls.
 */
package com.veltavo.plus.portability.messaging.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.jvm.JvmOverloads

abstract class MessagingFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    abstract val body: TextView
    abstract val headline: TextView
    abstract val homeCountry: TextView
}
