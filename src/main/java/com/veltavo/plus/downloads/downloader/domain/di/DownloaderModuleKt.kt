package com.veltavo.plus.downloads.downloader.domain.di

import com.veltavo.plus.downloads.downloader.domain.usecases.CancelDownloadUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.CheckDownloadStatusUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.DeleteDownloadUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.DeleteDownloadUseCase2
import com.veltavo.plus.downloads.downloader.domain.usecases.GetDownloadFlowUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.PauseDownloadUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every binding is a factory, so Koin builds a new instance on each get() or inject(); no use case
 * here is shared or keeps state between callers. Each constructor takes one dependency that Koin
 * resolves by type, so that type must be bound in another loaded module.
 */
public val downloaderModule: Module = module {
    factory { CancelDownloadUseCase(get()) }
    // Requesting PauseDownloadUseCase and requesting DeleteDownloadUseCase give two separate
    // instances, because the two bindings are distinct factories.
    factory { PauseDownloadUseCase(get()) }
    // Registered under its abstraction, backed by the concrete use case
    factory<DeleteDownloadUseCase> { PauseDownloadUseCase(get()) }
    factory { CheckDownloadStatusUseCase(get()) }
    factory { ObserveDownloadUseCase(get()) }
    factory { DeleteDownloadUseCase2(get()) }
    factory { GetDownloadFlowUseCase(get()) }
}
