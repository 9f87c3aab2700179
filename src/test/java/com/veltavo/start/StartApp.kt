package com.veltavo.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: runs the app in Robolectric from the manifest's Application and launcher activity (README).
 *   mvn -B test -Dtest=StartApp [-Dstart.activity=CLASS | -Dstart.uri=URI] [-Dstart.keys=DPAD_DOWN,ENTER,text:WORDS,wait]
 *                               [-Dstart.text=TEXT] [-Dstart.png=target/screen.png]
 * Prints the texts on screen, the focused one marked with '>', and writes a PNG of the window.
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val host = AppHost()
        val activity = System.getProperty("start.activity")
        val uri = System.getProperty("start.uri")
        when {
            !activity.isNullOrBlank() -> host.start(android.content.Intent().setClassName(host.app, activity))
            !uri.isNullOrBlank() -> host.start(host.uriIntent(uri))
            else -> host.start()
        }
        System.getProperty("start.keys")?.split(',')?.filter { it.isNotBlank() }?.forEach { key ->
            when {
                key.startsWith("text:") -> host.type(key.removePrefix("text:"))
                // The backend's answers and the app's timers run on until a new screen holds the focus (at most 20 s),
                // and 2 s more while it fills in.
                key.trim() == "wait" -> host.awaitNewScreen().awaitNext(seconds = 2)
                else -> host.press(key.trim())
            }
        }
        System.getProperty("start.text")?.takeIf { it.isNotEmpty() }?.let { host.type(it) }
        val png = host.png(File(System.getProperty("start.png") ?: "target/screen.png"))
        val out = StringBuilder("== ${host.current?.javaClass?.name}\n").append(host.screenText()).append("\n== PNG: $png\n")
        print(out)
        File("target/screen.txt").writeText(out.toString())
    }
}
