/*
 * Builds a Koin ViewModelProvider.Factory for PurchaseViewModel2, producing the
 * ViewModelStoreOwner only at the moment a factory is asked for.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel2
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class PurchaseViewModelFromOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The producer is called on every invoke, so the owner is resolved late and is never
        // remembered between calls.
        val owner = ownerProducer()
        // Qualifier, parameters and scope are forwarded as given, parameters stays an unrun
        // lambda, and null occupies the argument before the scope.
        return getViewModelFactory(owner, PurchaseViewModel2::class, qualifier, parameters, null, scope)
    }
}
