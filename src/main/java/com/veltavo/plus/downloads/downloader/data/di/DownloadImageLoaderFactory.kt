/*
 * Koin definition that builds a DownloadImageLoader on the ImageStore resolved from the scope,
 * connecting the downloads data layer to the image loaders' store.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.image.data.loaders.ImageStore
import com.veltavo.plus.downloads.downloader.data.repository.imageloader.DownloadImageLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadImageLoaderFactory : (Scope, ParametersHolder) -> DownloadImageLoader {
    override fun invoke(scope: Scope, it: ParametersHolder): DownloadImageLoader {
        return DownloadImageLoader(scope.get<ImageStore>())
    }
}
