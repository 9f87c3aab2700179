/*
 * Wires the image data layer into Koin. Callers asking for ImageBytesLoader, ImageStore or
 * ImageConvertor get the concrete classes chosen here, while helper classes are registered under
 * their own type. Each get() is filled by the constructor parameter's type from any loaded module,
 * and a missing binding fails only when that instance is requested.
 */
package com.veltavo.plus.image.data.di

import com.veltavo.plus.image.data.convertors.DefaultImageConvertor
import com.veltavo.plus.image.data.convertors.ImageConvertor
import com.veltavo.plus.image.data.loaders.CacheFileManager
import com.veltavo.plus.image.data.loaders.CoilImageLoader
import com.veltavo.plus.image.data.loaders.CoilImageLoader2
import com.veltavo.plus.image.data.loaders.ImageBytesLoader
import com.veltavo.plus.image.data.loaders.ImageDiskSaver
import com.veltavo.plus.image.data.loaders.ImageStore
import com.veltavo.plus.image.data.loaders.mappers.ImageFileNameDigester
import com.veltavo.plus.image.data.loaders.mappers.ImageUrlBuilder
import com.veltavo.plus.image.data.loaders.mappers.ThrowableToImageErrorMapper
import org.koin.core.module.Module
import org.koin.dsl.module

// Every image data dependency is registered as a factory, so each lookup builds a new instance.
public val module: Module = module {
    factory { CacheFileManager(get()) }
    factory { ImageFileNameDigester() }
    factory { ImageDiskSaver(get(), get(), get()) }
    factory { ImageUrlBuilder() }
    // The explicit type argument registers this only as ImageBytesLoader, so a lookup by
    // CoilImageLoader itself finds no definition.
    factory<ImageBytesLoader> { CoilImageLoader(get(), get()) }
    // Registered only under ImageStore, and its four constructor arguments are each resolved by
    // type when an ImageStore is requested.
    factory<ImageStore> { CoilImageLoader2(get(), get(), get(), get()) }
    factory<ImageConvertor> { DefaultImageConvertor() }
    factory { ThrowableToImageErrorMapper() }
}
