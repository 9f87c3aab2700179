package com.veltavo.start

import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.platform.app.InstrumentationRegistry
import com.veltavo.luna.LunaLauncher
import com.veltavo.stubs.sonic.SonicStandIn
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.io.File
import java.time.Duration

/**
 * The host's part of a device, for the start and the tests: starts the manifest's launcher activity (or a given
 * intent), starts each activity the app asks for as the system would, sends key presses and text, lets the main
 * looper run, and reads what is on screen. The app's backend is the stand-in [backend], on this machine.
 */
class AppHost {
    val app: Application = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    /** The activity that started each one, with the intent it sent, for the result it gets back when that one finishes. */
    private val callers = mutableMapOf<Activity, Pair<Activity, Intent>>()

    init {
        last = this
        // The device's id, which the app's device info reads, the manifest's providers, which the system creates, and
        // the Play Store's billing service.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1ec7ed0a7e1e57")
        // The device's network: the active one has validated internet access over Wi-Fi.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The app's process is named after its package, as the system names it (WorkManager runs its work in that process).
        app.applicationInfo.processName = app.packageName
        installProviders(app)
        PlayBilling.install(app)
        // The device is a TV (the app's isTelevision() asks the UI mode service).
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        // A TV has no touch screen: its windows are never in touch mode, so focus stays where the app puts it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // The app's crash handler ends the process on any uncaught exception: the host keeps the first and fails the
        // test with it at the next settle, as the JVM must stay up to report.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        // The player modal's intent filter (action <package>.modal-player, LunaModalActivity2.buildModalAction), which
        // the manifest can't carry: aapt v1 takes no '-' in an action name. The device's package manager gets it here.
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(app, "com.veltavo.luna.tv.presentation.PlayerModalActivity"),
            IntentFilter(app.packageName + ".modal-player").apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    @Volatile private var crash: Throwable? = null

    val current: Activity? get() = controllers.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }?.get()

    /**
     * The window on top, which the device sends the keys to and shows: the activity on screen's last shown focusable
     * window of the highest type (a dialog over it), else the activity's own.
     */
    val top: View? get() {
        val window = current?.window ?: return null
        val token = window.attributes.token ?: return window.decorView
        return WindowManagerGlobal.getInstance().windowViews.filter { v ->
            (v.layoutParams as? WindowManager.LayoutParams)?.let { it.token === token && it.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 } == true && v.isShown
        }.sortedBy { (it.layoutParams as WindowManager.LayoutParams).type }.lastOrNull() ?: window.decorView
    }

    fun launcherIntent(): Intent {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(query, 0).first().activityInfo
        return Intent(query).setClassName(app, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** The activities the app creates from now on, in order. */
    fun createdActivities(): List<Activity> = mutableListOf<Activity>().also { created ->
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: android.os.Bundle?) { created += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: android.os.Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun uriIntent(uri: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName)

    fun start(intent: Intent = launcherIntent()): AppHost {
        launch(intent)
        settle()
        // The launcher's splash moves on by itself once the backend has answered.
        return if (intent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)) awaitNext() else this
    }

    /**
     * A signed-in start: the launcher's first start (the splash sets up the app's backend session, then welcomes the
     * signed-out viewer), the backend's user signed in through the app's own sign-in call (Luna's auth feature, as the
     * sign-in screen's SignInViewModel does), and the launcher started again: the splash moves on to the profile
     * picker (ada: two profiles, a subscription), the paywall (grace: no subscription) or home (one profile).
     */
    fun signIn(email: String = "ada@example.com", password: String = "lovelace-1843"): AppHost {
        start()
        GlobalContext.get().get<LunaLauncher>().authFeature.loginWithArkose("site", "arkose", email, password).blockingAwait()
        current?.finish()
        return start()
    }

    /** Lets the app's background work (the backend's answers) run until another activity is in front, or [seconds] pass. */
    fun awaitNext(seconds: Int = 20): AppHost {
        val first = current
        val end = System.currentTimeMillis() + seconds * 1000L
        while (current === first && System.currentTimeMillis() < end) {
            // The device's clock runs on meanwhile: the app's timers (the splash's least time) come due.
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            settle()
        }
        return this
    }

    /** The HOME key: the TV's launcher comes in front, so the app's activity on screen pauses and stops. */
    fun home(): AppHost {
        controllers.find { it.get() === current }?.pause()?.stop()
        return idle()
    }

    /** Lets the app run until an activity started after this call is in front and holds the focus, or [seconds] pass. */
    fun awaitNewScreen(seconds: Int = 20): AppHost {
        val known = controllers.map { it.get() }.toSet()
        val end = System.currentTimeMillis() + seconds * 1000L
        while ((current in known || screen().none { it.startsWith(">") }) && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            settle()
        }
        return this
    }

    /** Ends the activities the test left, as the end of the app's process does, so that none of them runs on in the next test. */
    fun close() {
        controllers.forEach { it.get().finish() }
        finishFinished()
    }

    /** Runs the main looper and starts what the app asked for, until nothing more is asked. */
    fun settle(rounds: Int = 20): AppHost {
        crash?.let { throw AssertionError("the app crashed", it) }
        repeat(rounds) {
            idle()
            passArkose()
            // The device's shadow hands out the most recently started intent first: all are taken, and started in the order the app sent them.
            val started = generateSequence { shadowOf(app).nextStartedActivity ?: current?.let { shadowOf(it).nextStartedActivity } }.toList().asReversed()
            if (started.isEmpty()) {
                finishFinished()
                return this
            }
            started.forEach(::launch)
        }
        return this
    }

    private fun launch(intent: Intent) {
        val resolved = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("no activity answers $intent")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(resolved) as Class<Activity>
        // NEW_TASK with CLEAR_TASK: the activities of the task before it finish.
        val cleared = if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) controllers.toList() else emptyList()
        current?.let { prev -> controllers.find { it.get() === prev }?.pause()?.stop() }
        val caller = current
        val controller = Robolectric.buildActivity(cls, Intent(intent).setClassName(app, resolved)).setup()
        controllers += controller
        caller?.let { callers[controller.get()] = it to intent }
        cleared.forEach { it.get().finish() }
        finishFinished()
    }

    private fun finishFinished() {
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { done ->
            // An activity started for a result hands it to the one that started it (no request code: not for a result).
            callers.remove(done.get())?.let { (caller, sent) ->
                runCatching { shadowOf(caller).receiveResult(sent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent) }
            }
            val state = (done.get() as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState
            runCatching {
                if (state == null || state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) done.pause()
                if (state == null || state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) done.stop()
                done.destroy()
            }
        }
        current?.let { top -> controllers.find { it.get() === top }?.let { c -> if (!top.isDestroyed && (top as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState != androidx.lifecycle.Lifecycle.State.RESUMED) runCatching { c.resume() } } }
    }

    /**
     * Arkose's challenge (outside code: its script in the app's page file:///android_asset/arkose*.html, which Robolectric's
     * WebView does not run) passes at once: as the page does then, the host hands the page's "android" interface a token.
     */
    private fun passArkose() {
        fun views(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }
        val page = top?.let(::views)?.filterIsInstance<WebView>()
            ?.firstOrNull { shadowOf(it).lastLoadedUrl?.startsWith("file:///android_asset/arkose") == true } ?: return
        val js = shadowOf(page).getJavascriptInterface("android") ?: return
        page.loadUrl("about:blank")
        js.javaClass.getMethod("returnToken", String::class.java).invoke(js, "arkose-token-for-" + js.javaClass.getMethod("getKey").invoke(js))
    }

    fun idle(): AppHost {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
        }
        return this
    }

    fun press(vararg keys: String): AppHost {
        for (k in keys) {
            val code = KeyEvent.keyCodeFromString(if (k.startsWith("KEYCODE_")) k else "KEYCODE_" + k.uppercase())
            val window = top ?: error("no activity on screen")
            val handled = window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            // A D-pad direction that no view takes moves the focus, as the device's view root does (from no focus, to
            // the window's default focus).
            val direction = mapOf(KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP, KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN,
                KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT)[code]
            if (!handled && direction != null) window.run { findFocus()?.focusSearch(direction)?.requestFocus(direction) ?: restoreDefaultFocus() }
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            settle()
        }
        return this
    }

    fun type(text: String): AppHost {
        val window = top ?: error("no activity on screen")
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())?.forEach { window.dispatchKeyEvent(it) }
        return settle()
    }

    /** The texts on screen (the window on top), one a line, in the order of the view tree; the focused view marked with '>'. */
    fun screen(): List<String> {
        val out = mutableListOf<String>()
        top?.let { walk(it, out) }
        return out
    }

    fun screenText(): String = screen().joinToString("\n")

    private fun walk(v: View, out: MutableList<String>) {
        if (!v.isShown) return
        val mark = if (v.isFocused) "> " else "  "
        when {
            v is RootForTest -> walkSemantics(v.semanticsOwner.unmergedRootSemanticsNode, out)
            v is TextView && !v.text.isNullOrBlank() -> out += mark + v.text
            v is TextView && !v.hint.isNullOrBlank() -> out += mark + "[" + v.hint + "]"
            v.isFocused && !v.contentDescription.isNullOrBlank() -> out += mark + "(" + v.contentDescription + ")"
            // An image's description (a card's title), as the device's screen reader reads it.
            v is android.widget.ImageView && !v.contentDescription.isNullOrBlank() -> out += mark + "(" + v.contentDescription + ")"
            v.isFocused -> out += mark + "<" + v.javaClass.simpleName + ">"
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), out)
    }

    private fun walkSemantics(node: SemanticsNode, out: MutableList<String>) {
        val c = node.config
        val mark = if (c.getOrNull(SemanticsProperties.Focused) == true) "> " else "  "
        c.getOrNull(SemanticsProperties.EditableText)?.let { out += mark + "[" + it.text + "]" }
        c.getOrNull(SemanticsProperties.Text)?.forEach { out += mark + it.text }
        node.children.forEach { walkSemantics(it, out) }
    }

    /** Draws the window of the activity on screen into a PNG file, and the window on top (a dialog) over it. */
    fun png(file: File): File {
        val root = current?.window?.decorView ?: error("no activity on screen")
        val w = root.width.takeIf { it > 0 } ?: 1920
        val h = root.height.takeIf { it > 0 } ?: 1080
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        top?.takeIf { it !== root }?.let { dialog ->
            val at = IntArray(2).also(dialog::getLocationOnScreen)
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            dialog.draw(canvas)
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    companion object {
        /** The setting that points the app's backend client (SonicClientBase) at a host. */
        const val BACKEND_SETTING = "sonic.baseUrl"

        /** The host of the test that runs now (its activities are closed before the next test's app starts). */
        var last: AppHost? = null

        /** The backend the app reaches in this test: a fresh stand-in each test, from its data file. */
        lateinit var backend: SonicStandIn
            private set

        private val installed = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Application, Boolean>())

        /** Creates the manifest's content providers once per Application, on the Application as the system does for the app's process. */
        fun installProviders(app: Application) {
            if (!installed.add(app)) return
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach { info ->
                val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
                provider.attachInfo(app, info)
                info.authority.split(';').forEach { ShadowContentResolver.registerProviderInternal(it, provider) }
            }
        }

        /** Puts the device's AAC decoder on (the stand-in's streams are AAC): it hands its input on as PCM. */
        fun installAacDecoder() {
            val aac = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC) }
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.aac.decoder").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).setIsEncoder(false)
                    .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AACObjectLC })).build()
            ).build())
            ShadowMediaCodec.addDecoder("host.aac.decoder", ShadowMediaCodec.CodecConfig(8192, 8192) { input, output -> output.put(input) })
        }

        fun startBackend() {
            if (::backend.isInitialized) backend.stop()
            backend = SonicStandIn.start()
            System.setProperty(BACKEND_SETTING, backend.url)
        }
    }
}

/**
 * Robolectric calls this before it creates the app's Application for each test (META-INF/services names it): the
 * Koin context the last test's Application started is stopped, so the next one starts its own.
 */
class BackendForEachTest : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // The last test's activities end with its process, as on a device: left open, their pending fragment work ran on
        // in this test's looper against this test's app (a page loading before the splash had set up the backend session).
        AppHost.last?.let { runCatching { it.close() } }
        AppHost.last = null
        stopKoin()
        NewProcess.reset()
        AppHost.startBackend()
    }
}
