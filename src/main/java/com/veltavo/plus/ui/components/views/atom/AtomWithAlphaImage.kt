/*
 * Adds the UiComponent interface to AtomImage and keeps all of its image loading and scaling
 * unchanged.
 */
package com.veltavo.plus.ui.components.views.atom

import android.content.Context
import android.util.AttributeSet
import com.veltavo.plus.common.ui.UiComponent

class AtomWithAlphaImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AtomImage(context, attrs, defStyleAttr), UiComponent
