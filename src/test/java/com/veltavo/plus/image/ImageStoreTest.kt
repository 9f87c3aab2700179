/*
 * Starts the app host and saves an image from the test backend through the image store. It then
 * loads the same URL with the app's Coil image loader and expects a success. Both steps run in one
 * coroutine on the IO dispatcher, while the test thread polls and idles the host for up to 30
 * seconds.
 */
package com.veltavo.plus.image

import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import com.veltavo.plus.image.data.loaders.ImageStore
import com.veltavo.plus.image.data.models.ImagePersistRequest
import com.veltavo.start.AppHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Saving a download's image through the app's image store, then loading an image on screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class ImageStoreTest {
    @Test
    fun savingAnImageLeavesTheAppsImageLoaderRunning() {
        val host = AppHost().start()
        val url = AppHost.backend.url + "images/img-coast.png"
        val job = GlobalScope.async(Dispatchers.IO) {
            GlobalContext.get().get<ImageStore>()
                .loadImageUrl(ImagePersistRequest("downloadsImages", "video-1", url, true)).getOrThrow()
            // runCatching turns an exception from the loader into a failed Result, which becomes
            // the job's value checked below.
            runCatching { Coil.imageLoader(host.app).enqueue(ImageRequest.Builder(host.app).data(url).build()).job.await() }
        }
        val deadline = System.currentTimeMillis() + 30_000
        // Idling the host between sleeps lets it run its pending work while the job is under way.
        // Once the deadline passes, the loop stops and the await below blocks on whatever remains.
        while (!job.isCompleted && System.currentTimeMillis() < deadline) { Thread.sleep(50); host.idle() }
        val later: Result<ImageResult> = runBlocking { job.await() }
        assertTrue(later.toString(), later.getOrNull() is SuccessResult)
    }
}
