/*
 * Builds an ItemDetailViewModel factory through Koin, resolving the owner only when invoked so it
 * comes from a supplier evaluated at call time.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodel.ItemDetailViewModel
import kotlin.jvm.internal.Reflection

class ProvideItemDetailViewModelFromOwner(private val owner: () -> Any?, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: () -> Any?, private val scope: org.koin.core.scope.Scope) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val obj = owner.invoke()
        // The cast requires the supplier to return a ViewModelStoreOwner; null or any other object
        // throws before any factory is made.
        return org.koin.androidx.viewmodel.ext.android.getViewModelFactory(obj as ViewModelStoreOwner, Reflection.getOrCreateKotlinClass(ItemDetailViewModel::class.java), qualifier, parameters, null, scope)
    }
}
