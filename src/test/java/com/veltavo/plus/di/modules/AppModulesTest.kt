package com.veltavo.plus.di.modules

import com.veltavo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.error.NoParameterFoundException
import org.robolectric.RobolectricTestRunner

/** Every definition of the Koin the app's Application starts (core, app, plugin, data, domain lists) resolves from it. */
@RunWith(RobolectricTestRunner::class)
class AppModulesTest {
    @Test
    fun everyDefinitionResolves() {
        // The device creates the manifest's providers as the app starts: the cast stand-in starts the cast container.
        AppHost()
        val koin = GlobalContext.get()
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
            .mapNotNull { definition ->
                val error = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }.exceptionOrNull()
                val causes = generateSequence(error) { it.cause }.toList()
                // A definition built from the caller's parameters is resolved where its caller gives them; one over the
                // backend clients once a session has made them.
                if (error == null || causes.any { it is NoParameterFoundException || it is DefinitionParameterException ||
                        it.message.orEmpty().contains("not instantiated") || it is UninitializedPropertyAccessException }) null
                else "$definition: ${causes.last()}"
            }
        assertEquals("", failures.joinToString("\n"))
    }
}
