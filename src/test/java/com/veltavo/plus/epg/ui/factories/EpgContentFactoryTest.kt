package com.veltavo.plus.epg.ui.factories

import com.veltavo.plus.epg.interactor.FactoryProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The Application's Koin (the EPG modules) gives one factory provider whose content factory takes the guide's "basic" template. */
@RunWith(RobolectricTestRunner::class)
class EpgContentFactoryTest {
    @Test
    fun theGuideContentTemplateIsTakenInAnyCaseAndMakesOneScheduleComponent() {
        val koin = GlobalContext.get()
        val provider = koin.get<FactoryProvider>()
        assertSame(provider, koin.get<FactoryProvider>())

        val factory = provider.formatFactory
        assertTrue(factory.supportsTemplate("BASIC"))
        assertFalse(factory.supportsTemplate("hero"))
        assertEquals(1, factory.createComponent("basic").createComponents().size)
    }
}
