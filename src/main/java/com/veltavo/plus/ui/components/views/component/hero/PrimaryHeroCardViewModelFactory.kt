/*
 * Builds a Koin view model factory for InteractiveHeroViewModel against a fixed owner;
 * PrimaryHeroCardView uses it when its owner is an activity.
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
 * Supplies the Koin view model factory for the hero view model owned by an activity.
 */
class PrimaryHeroCardViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    /**
     * The owner was given at construction, so unlike the fragment variant nothing is resolved
     * lazily here; the remaining argument is passed as null.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = this.owner
        val qualifier = this.qualifier
        val parameters = this.parameters
        val scope = this.scope
        return getViewModelFactory(owner, InteractiveHeroViewModel::class, qualifier, parameters, null, scope)
    }
}
