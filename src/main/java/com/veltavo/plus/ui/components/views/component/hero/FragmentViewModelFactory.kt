/*
 * Builds a Koin view model factory for InteractiveHeroViewModel from a deferred owner, and is the
 * factory producer PrimaryHeroCardView hands to createViewModelLazy when its owner is a fragment.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Supplies the Koin view model factory for the hero view model owned by a fragment.
 */
class FragmentViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    /**
     * The owner producer runs on each invocation, so the factory is built for whatever owner it
     * returns then; the qualifier, parameters and scope pass through unchanged, and the remaining
     * argument is null.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        val qualifier = this.qualifier
        val parameters = this.parameters
        val scope = this.scope
        return getViewModelFactory(owner, InteractiveHeroViewModel::class, qualifier, parameters, null, scope)
    }
}
