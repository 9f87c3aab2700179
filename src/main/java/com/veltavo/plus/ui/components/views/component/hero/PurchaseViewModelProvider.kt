/*
 * Builds a Koin ViewModelProvider.Factory for PurchaseViewModel2 around a ViewModelStoreOwner
 * fixed at construction.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel2
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class PurchaseViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    /**
     * No caching: each invoke repeats the getViewModelFactory call with the stored owner,
     * qualifier, parameters and scope, passing parameters along without evaluating it.
     */
    override fun invoke(): ViewModelProvider.Factory =
        getViewModelFactory(owner, PurchaseViewModel2::class, qualifier, parameters, null, scope)
}
