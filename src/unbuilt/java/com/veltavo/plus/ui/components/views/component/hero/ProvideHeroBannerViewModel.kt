/*
 * Creates a Koin ViewModel factory for HeroBannerViewModel on each call. It passes the owner,
 * optional qualifier, parameter supplier and scope straight to getViewModelFactory, with the class
 * resolved to a KClass through Reflection.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodel.HeroBannerViewModel
import kotlin.jvm.internal.Reflection

class ProvideHeroBannerViewModel(private val owner: ViewModelStoreOwner, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: () -> Any?, private val scope: org.koin.core.scope.Scope) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return org.koin.androidx.viewmodel.ext.android.getViewModelFactory(owner, Reflection.getOrCreateKotlinClass(HeroBannerViewModel::class.java), qualifier, parameters, null, scope);
    }
}
