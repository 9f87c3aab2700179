/*
 * Shows a toast built by a ToastWidgetFactory that is looked up in Koin on first use and then
 * reused for later calls.
 */
package com.veltavo.plus.ui.components.utils

import android.content.Context
import com.veltavo.plus.ui.components.factories.PopUpToastWidgetCreateParamsTV
import com.veltavo.plus.ui.components.factories.ToastWidgetFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The lazy delegate puts off the Koin lookup until the first getFactory call, so Koin must be
 * started by then.
 */
private val factoryLazy: Lazy<ToastWidgetFactory> = lazy(FactoryInitializer)

fun getFactory(): ToastWidgetFactory = factoryLazy.value

fun Context.showMessage(messageId: Int) {
    val text = getString(messageId)
    val params = PopUpToastWidgetCreateParamsTV(message = text)
    val toast = getFactory().createToast(this, params)

    toast.show()
}

private object FactoryInitializer : () -> ToastWidgetFactory {
    override fun invoke(): ToastWidgetFactory = FactoryResolver().resolve()

    /**
     * A KoinComponent instance is needed to call inject from outside a Koin-managed class.
     */
    private class FactoryResolver : KoinComponent {
        val resolver: Lazy<ToastWidgetFactory> = inject()
        fun resolve(): ToastWidgetFactory = resolver.value
    }
}
