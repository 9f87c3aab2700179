package com.veltavo.plus.common.ui.components.images

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.veltavo.plus.common.ui.optimizeImageUrl

/**
 * Loads a remote or local image into whatever space the modifier gives it, filling that box.
 */
@Composable
fun CoilImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    width: Int? = null,
    height: Int? = null,
    contentDescription: String,
    contentScale: ContentScale = ContentScale.Companion.c(),
    optimize: Boolean = false
) {
    BoxWithConstraints(modifier = modifier) {
        // The pixel width of the available space drives URL optimisation, so an unbounded max
        // width would feed a huge value here.
        val requestWidth = with(LocalDensity.current) { maxWidth.roundToPx() }
        // Only URLs starting with "http" are rewritten; any other string is handed to Coil as it
        // stands.
        val url = if (imageUrl.startsWith("http")) {
            optimizeImageUrl(
                LocalContext,
                imageUrl,
                requestWidth,
                optimize = optimize
            )
        } else {
            imageUrl
        }
        val request = ImageRequest.Builder(LocalContext.current)
            .data(url)
        // Explicit width and height are applied only when given; otherwise Coil's own sizing is
        // kept.
        width?.let { request.f(it) }
        height?.let { request.e(it) }
        // The request is rebuilt on every recomposition, so the painter may restart when the URL
        // or size changes.
        val painter = rememberAsyncImagePainter(request.build())
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentScale = contentScale
        )
    }
}
