/*
 * Saves the images a downloaded item needs under a per-item subdirectory of a fixed downloads
 * root, and returns their stored locations grouped by image kind. getImageUrls walks the item's
 * metadata and passes each image source through loadImageUrl to the image store, one after
 * another. It collects the returned strings under the companion keys. removeImage targets the same
 * root and subdirectory, so it must get the same id that getImageUrls used.
 */
package com.veltavo.plus.downloads.downloader.data.repository.imageloader

import com.veltavo.plus.domain.image.ImageSource
import com.veltavo.plus.downloads.downloader.domain.models.Badge
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.RatingItem
import com.veltavo.plus.downloads.downloader.domain.models.ShowRef
import com.veltavo.plus.image.data.loaders.ImageStore
import com.veltavo.plus.image.data.models.ImageDeleteRequest
import com.veltavo.plus.image.data.models.ImagePersistRequest

class DownloadImageLoader(
    private val imagePersisterDataSource: ImageStore
) {
    /**
     * The root directory is shared by loading and removal, and the keys become the keys of the map
     * that getImageUrls returns.
     */
    companion object {
        private const val DOWNLOADER_IMAGE_ROOT_DIR = "downloadsImages"
        private const val IMAGES_KEY_CHANNEL = "CHANNEL"
        private const val IMAGES_KEY_BRANDING = "BRANDING"
        private const val IMAGES_KEY_ICONS = "ICONS"
        private const val IMAGES_KEY_UHD_BADGES = "UHD_BADGES"
        private const val IMAGES_KEY_RATINGS = "RATINGS"
        private const val IMAGES_KEY_EPISODE_THUMBNAIL = "EPISODE_THUMBNAIL"
        private const val IMAGES_KEY_SHOW_THUMBNAIL = "SHOW_THUMBNAIL"
    }

    /**
     * Gives the store a delete request for the whole assetId subdirectory, not for a single image,
     * so it covers every kind at once.
     */
    suspend fun removeImage(assetId: String) {
        imagePersisterDataSource.saveImage(
            ImageDeleteRequest(
                rootDirName = DOWNLOADER_IMAGE_ROOT_DIR,
                subDirName = assetId,
            )
        )
    }

    /**
     * Only a Remote source reaches the store. A null source, a non-remote source or a failed
     * result all give null, so callers skip that image. isIcon is true by default, and only the
     * show and episode thumbnails pass false.
     */
    private suspend fun loadImageUrl(
        assetId: String,
        imageSource: ImageSource?,
        isIcon: Boolean = true
    ): String? {

        return if (imageSource is ImageSource.Remote) {
            val url = imagePersisterDataSource.loadImageUrl(
                ImagePersistRequest(
                    rootDirName = DOWNLOADER_IMAGE_ROOT_DIR,
                    subDirName = assetId,
                    remoteUrl = imageSource.url,
                    isIcon = isIcon
                )
            )

            url.getOrNull()
        } else {
            null
        }
    }

    suspend fun getImageUrls(downloadItem: DownloadItem): Map<String, List<String>> {
        // All images for this item are stored under its content id subdirectory, which removeImage deletes.
        val id = downloadItem.contentId
        val imageUrlsByType = HashMap<String, List<String>>()
        val metaData = downloadItem.contentMetaData
        val showRef = metaData.show

        // Channel and show thumbnail entries come only from an offline show reference. Other
        // references add neither key.
        if (showRef is ShowRef.OfflineShow) {
            val image = loadImageUrl(id, showRef.show.primaryChannel.imageUrl)
            if (image != null) {
                imageUrlsByType[IMAGES_KEY_CHANNEL] = listOf(image)
            }

            val image2 = loadImageUrl(assetId = id, imageSource = showRef.show.imageUrl, false)

            if (image2 != null){
                imageUrlsByType[IMAGES_KEY_SHOW_THUMBNAIL]= listOf(image2)
            }

        }

        val image3 = loadImageUrl(assetId = id, imageSource = metaData.video.imageUrl, false)
        if (image3 != null){
            imageUrlsByType[IMAGES_KEY_EPISODE_THUMBNAIL]= listOf(image3)
        }

        val brandingUrl = loadImageUrl(id, metaData.video.branding)

        if (brandingUrl != null) {
            imageUrlsByType[IMAGES_KEY_BRANDING] = listOf(brandingUrl)
        }

        val iconItem = mutableListOf<String>()

        // A failed icon drops just that entry, so the list can be shorter than icons.
        metaData.video.icons.forEach { elem ->
            loadImageUrl(id, elem)?.let {
                iconItem.add(it)
            }
        }

        // Assigned even when empty. The final filter then drops the empty list.
        imageUrlsByType[IMAGES_KEY_ICONS] = iconItem

        val uhdBadges = mutableListOf<String>()

        // Only Uhd badges carry an image here, and other badge kinds are ignored.
        metaData.video.badges.forEach { badge: Badge ->
            if (badge is Badge.Uhd) {
                loadImageUrl(id, badge.uhdLabelImage)?.let {
                    uhdBadges.add(it)
                }
            }
        }

        imageUrlsByType[IMAGES_KEY_UHD_BADGES] = uhdBadges

        val ratingsIcons = mutableListOf<String>()

        // Only pictorial ratings have an image to store.
        metaData.video.ratingItems.forEach { rating: RatingItem ->
            if (rating is RatingItem.Pictorial) {
                loadImageUrl(id, rating.imageType)?.let {
                    ratingsIcons.add(it)
                }
            }
        }

        imageUrlsByType[IMAGES_KEY_RATINGS] = ratingsIcons

        // For example, if no rating is pictorial, RATINGS maps to an empty list and is left out.
        // Single-image keys are only set when non-null, so they always pass.
        return imageUrlsByType.filter { it.value.isNotEmpty() }
    }
}
