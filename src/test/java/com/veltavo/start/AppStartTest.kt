package com.veltavo.start

import com.veltavo.plus.DplusAndroidTvApplication
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.presentation.activities.TVSplashActivity
import com.veltavo.plus.presentation.fragments.television.WelcomeFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app starts from the manifest's Application and launcher: the splash loads the backend's config and welcomes a new viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class AppStartTest {
    @Test
    fun theSplashLoadsTheConfigAndMovesOnToTheWelcome() {
        val host = AppHost().start()

        assertEquals(DplusAndroidTvApplication::class.java, host.app.javaClass)
        val config = runBlocking { GlobalContext.get().get<ConfigCacheImpl>().getConfig() }
        assertEquals("home", config?.aliasList?.homePageAlias)
        // Signed out, the splash's next screen is the welcome page, which takes the splash's whole window.
        val splash = host.current as TVSplashActivity
        assertTrue(splash.supportFragmentManager.fragments.any { it is WelcomeFragment && it.isResumed })
    }
}
