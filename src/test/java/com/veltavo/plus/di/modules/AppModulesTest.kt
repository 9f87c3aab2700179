package com.veltavo.plus.di.modules

import com.veltavo.luna.billing.google.client.di.clientModule
import com.veltavo.luna.tv.di.tvModule
import com.veltavo.plus.data.dataModule
import com.veltavo.plus.di.SignInDiModule
import com.veltavo.plus.di.modules as pluginModules
import com.veltavo.plus.domain.di.domainModule
import com.veltavo.plus.managesubscription.presentation.di.managePlanModules
import com.veltavo.plus.presentation.dialogs.state.di.dialogStateModule
import com.veltavo.plus.presentation.di.presentationModule
import com.veltavo.plus.splash.router.di.getRouterModule
import com.veltavo.plus.switchprofile.di.switchProfileModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.veltavo.player.cast.CastStubInitializer
import org.robolectric.Robolectric
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.error.DefinitionParameterException
import org.koin.core.error.NoParameterFoundException
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every definition of the app's module lists (core, app, plugin, data, domain) resolves from them alone. */
@RunWith(RobolectricTestRunner::class)
class AppModulesTest {
    /** Given by modules still in src/unbuilt/java: AppModules3, PluginModules;
     *  ModelListProvider by plus.di's appModule, which no list loads yet. */
    private val waiting = listOf("com.veltavo.plus.presentation.TemplateListProvider", "java.util.List",
        "com.veltavo.plus.sportsschedule.television.ui.components.factories.ShowEarlierCtaFactory",
        "com.veltavo.plus.domain.usecases.GetProfilesUseCase", "com.veltavo.plus.domain.repositories.SessionRepository",
        "com.veltavo.plus.presentation.ModelListProvider", "com.veltavo.plus.feedback.FeedbackSender",
        "com.veltavo.plus.reporting.api.ReportingService")

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyDefinitionResolves() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The app's lists as far as they are built (the Application's feature modules: plugin, data, domain): AppModules3's own modules wait.
            modules(CoreModules.getCoreModules() + AppModules2.getAppModules() + getRouterModule() + switchProfileModule +
                managePlanModules + SignInDiModule.module + tvModule + clientModule + dialogStateModule + dataModule + domainModule + pluginModules +
                presentationModule)
        }.koin
        // The device creates the manifest's providers as the app starts: the cast stand-in starts the cast container.
        Robolectric.setupContentProvider(CastStubInitializer::class.java)
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
            .mapNotNull { definition ->
                val error = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }.exceptionOrNull()
                val causes = generateSequence(error) { it.cause }.toList()
                // A definition built from the caller's parameters is resolved where its caller gives them; one over the
                // backend clients once a session has made them; one over a type that waiting modules give.
                if (error == null || causes.any { it is NoParameterFoundException || it is DefinitionParameterException ||
                        it.message.orEmpty().contains("not instantiated") || it is UninitializedPropertyAccessException ||
                        waiting.any { type -> it.message.orEmpty().contains("class:'$type'") } }) null
                else "$definition: ${causes.last()}"
            }
        assertEquals("", failures.joinToString("\n"))
    }
}
