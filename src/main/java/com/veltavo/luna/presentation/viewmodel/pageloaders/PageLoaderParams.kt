/*
 * Carries a loader's owner hooks: a transformer made for each load, a result callback, and the
 * disposables that each load clears.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders

import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable

data class PageLoaderParams <UP> (
    val requestTransformer: () -> SingleTransformer<UP, UP>,
    val onPageRefreshedCallback: (UP) -> Unit,
    val compositeDisposable: CompositeDisposable
)
