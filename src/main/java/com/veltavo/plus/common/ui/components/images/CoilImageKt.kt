/*
 * Loads an image with Coil into a composable that fills its parent box, sizing the request from
 * the layout. The box's maximum width is measured in pixels, and web URLs are passed through
 * optimizeImageUrl together with that width and the optimize flag. Any explicit width or height is
 * set on the ImageRequest. The painter is remembered from the built request and drawn with the
 * chosen content scale.
 */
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
import coil.size.Dimension
import coil.size.Size
import com.veltavo.plus.common.ui.optimizeImageUrl

@Composable
fun CoilImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    width: Int? = null,
    height: Int? = null,
    contentDescription: String,
    contentScale: ContentScale = ContentScale.Crop,
    optimize: Boolean = false
) {
    BoxWithConstraints(modifier = modifier) {
        // maxWidth is the incoming maximum constraint in dp, rounded to whole pixels for the
        // current density, so a 200.dp box at density 2 gives 400.
        val requestWidth = with(LocalDensity.current) { maxWidth.roundToPx() }
        // The prefix test matches both http and https; any other string, such as a local path,
        // goes to Coil unchanged.
        val url = if (imageUrl.startsWith("http")) {
            LocalContext.optimizeImageUrl(
                imageUrl,
                requestWidth,
                isTileRatio = optimize
            )
        } else {
            imageUrl
        }
        val request = ImageRequest.Builder(LocalContext.current)
            .data(url)
        // Size is forced only when at least one dimension is given, and a missing side becomes
        // Dimension.Undefined; for example, width 300 with no height gives Size(Dimension(300),
        // Dimension.Undefined).
        if (width != null || height != null) {
            request.size(Size(width?.let { Dimension(it) } ?: Dimension.Undefined, height?.let { Dimension(it) } ?: Dimension.Undefined))
        }
        val painter = rememberAsyncImagePainter(request.build())
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentScale = contentScale
        )
    }
}
