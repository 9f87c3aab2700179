package com.veltavo.plus.epg.ui.factories

import com.veltavo.plus.epg.di.modules
import com.veltavo.plus.epg.interactor.FactoryProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The EPG modules give one factory provider whose content factory takes the guide's "basic" template. */
@RunWith(RobolectricTestRunner::class)
class EpgContentFactoryTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun theGuideContentTemplateIsTakenInAnyCaseAndMakesOneScheduleComponent() {
        stopKoin()
        val koin = startKoin { modules(modules) }.koin
        val provider = koin.get<FactoryProvider>()
        assertSame(provider, koin.get<FactoryProvider>())

        val factory = provider.formatFactory
        assertTrue(factory.supportsTemplate("BASIC"))
        assertFalse(factory.supportsTemplate("hero"))
        assertEquals(1, factory.createComponent("basic").createComponents().size)
    }
}
