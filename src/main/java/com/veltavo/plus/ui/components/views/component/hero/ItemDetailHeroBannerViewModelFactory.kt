/*
 * Builds a Koin view model factory for ScopedViewModel from a deferred owner, so the owner is
 * looked up only when the factory is first needed.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodel.ScopedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Supplies the Koin view model factory for the banner's view model, resolved against the produced owner.
 */
class ItemDetailHeroBannerViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    /**
     * The owner producer runs on each invocation, so the factory is tied to whatever owner it
     * returns then; the qualifier, parameters and scope pass through unchanged, and the remaining
     * argument is null.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        val qualifier = this.qualifier
        val parameters = this.parameters
        val scope = this.scope
        return getViewModelFactory(owner, ScopedViewModel::class, qualifier, parameters, null, scope)
    }
}
