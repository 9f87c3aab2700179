/*
 * Supplies a DownloadStateMapper2 built with no constructor arguments. The scope and the
 * parameters, which are typed by the imported alias a, are both unused.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadStateMapper2
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

internal object DownloadStateMapper2Provider : (Scope, a) -> DownloadStateMapper2 {
    override fun invoke(scope: Scope, parameters: a): DownloadStateMapper2 =
        DownloadStateMapper2()
}
