package com.veltavo.plus.presentation.activities

import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import com.veltavo.di.KoinManager
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.billing.google.client.di.clientModule
import com.veltavo.luna.tv.di.tvModule
import com.veltavo.player.cast.CastStubInitializer
import com.veltavo.playerview.PlayerContainerView
import com.veltavo.plus.data.dataModule
import com.veltavo.plus.di.SignInDiModule
import com.veltavo.plus.di.modules.AppModules2
import com.veltavo.plus.di.modules.CoreModules
import com.veltavo.plus.domain.di.domainModule
import com.veltavo.plus.managesubscription.presentation.di.managePlanModules
import com.veltavo.plus.presentation.dialogs.state.di.dialogStateModule
import com.veltavo.plus.splash.router.di.getRouterModule
import com.veltavo.plus.switchprofile.di.switchProfileModule
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.plus.di.modules as pluginModules
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/** The play job: a video from the backend opens in the player screen and its stream plays. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TVPlayerActivityTest {

    @After
    fun tearDown() {
        stopKoin()
        KoinManager.stopKoin()
    }

    @Test
    fun aVideoFromTheBackendPlaysInThePlayerScreen() {
        // A new process: no player session left by an earlier test.
        KoinManager.stopKoin()
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "android_id", "device-1")
        // The device's AAC decoder (the stand-in's streams are AAC): it hands its input on as PCM.
        val aac = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC) }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.aac.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).setIsEncoder(false)
                .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AACObjectLC })).build()
        ).build())
        ShadowMediaCodec.addDecoder("host.aac.decoder", ShadowMediaCodec.CodecConfig(8192, 8192) { input, output -> output.put(input) })
        // The Application started its own Koin; this test starts the lists it names. The Application's crash handler ends
        // the process on any uncaught exception on any thread: here the test JVM would end with no report.
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
        val koin = startKoin {
            androidContext(app)
            // The app's lists as far as they are built (as AppModulesTest has them).
            modules(CoreModules.getCoreModules() + AppModules2.getAppModules() + getRouterModule() + switchProfileModule +
                managePlanModules + SignInDiModule.module + tvModule + clientModule + dialogStateModule + dataModule + domainModule + pluginModules)
        }.koin
        Robolectric.setupContentProvider(CastStubInitializer::class.java)
        val luna = koin.get<LunaLauncher>()
        luna.initialize(LunaLauncher.LaunchArgs.Brand("dplus", "artemis-firetv", "tv", "dplus_us", "17.0.1", "dplus")).blockingAwait()
        luna.authFeature.loginWithArkose("site", "arkose", "ada@example.com", "lovelace-1843").blockingAwait()
        val video = luna.navigationFeature.getVideo("VD-coast-1").blockingFirst()

        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        TVPlayerActivity.launchVideo(host, video)
        val activity = Robolectric.buildActivity(TVPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())
        val states = activity.window.decorView.all().filterIsInstance<PlayerContainerView>().first().getPlayerStateObservable().test()
        // The player's container outlives a test: its events since this video's resolution started.
        val events = { states.values().dropWhile { !(it is PlayerEvent2.ContentResolveStart && it.mediaItem.contentUrl == video.id) } }
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && events().none { it is PlayerEvent2.PlaybackResume || it is PlayerEvent2.VideoError }) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(states.values().toString(), PlayerEvent2.PlaybackResume in events())
    }
}
