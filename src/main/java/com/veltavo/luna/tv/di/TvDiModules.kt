/*
 * Declares the Koin module that binds shared interfaces for focus, scrolling, template
 * transformation, presentation marking and component naming to TV implementations.
 */
package com.veltavo.luna.tv.di

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import com.veltavo.luna.di.Qualifiers
import com.veltavo.luna.features.navigation.NavigationTabBarController
import com.veltavo.luna.presentation.dialog.DialogLauncher
import com.veltavo.luna.presentation.interfaces.PresentationMarker
import com.veltavo.luna.presentation.interfaces.TemplateTransformer
import com.veltavo.luna.tv.templateengine.LeanbackScrollTracker
import com.veltavo.luna.tv.templateengine.ComponentFocusHelperTv
import com.veltavo.luna.templateengine.focus.FocusController
import com.veltavo.luna.templateengine.scroll.ScrollController
import com.veltavo.luna.tv.ResStyleIds
import com.veltavo.luna.tv.presentation.dialog.LunaDialogActivity
import com.veltavo.luna.tv.presentation.video.VideoMarker
import com.veltavo.luna.tv.presentation.video.PlayerRendererFilter
import com.veltavo.luna.tv.utils.TvComponentNameProvider
import com.veltavo.luna.utils.ComponentNameProvider
import org.koin.dsl.module

val tvModule = module {
    // Callers must pass a Context as a parameter, resolved under the themed-context qualifier, and
    // each request gets a fresh wrapper with the TV style.
    factory(Qualifiers.themedContextQualifier()) { (context: Context) ->
        ContextThemeWrapper(context, ResStyleIds.styleId)
    }

    // A single binding, so one DialogLauncher built around the TV dialog activity is shared by
    // every injection.
    single {
        DialogLauncher(LunaDialogActivity::class.java)
    }

    single { NavigationTabBarController() }

    // A factory binding, so each injection builds a new focus helper whose dependency is resolved
    // by get().
    factory<FocusController> { ComponentFocusHelperTv(get()) }

    factory<ScrollController> { LeanbackScrollTracker() }

    single<TemplateTransformer> {
        PlayerRendererFilter()
    }

    single<PresentationMarker> {
        VideoMarker()
    }

    factory<ComponentNameProvider> { TvComponentNameProvider(get()) }
}
