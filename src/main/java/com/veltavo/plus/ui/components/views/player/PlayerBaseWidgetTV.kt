package com.veltavo.plus.ui.components.views.player

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.ui.components.views.BaseInflatingView
import org.koin.core.component.KoinComponent

/**
 * Base widget class for player widgets that keeps the lifecycle owner and
 * the view model store owner they are bound to
 */
abstract class PlayerBaseWidgetTV<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val lifecycleOwner: LifecycleOwner,
    val viewModelStoreOwner: ViewModelStoreOwner,
) : BaseInflatingView<CollectionItem, VB>(context, attrs, defStyle), LifecycleObserver, KoinComponent
