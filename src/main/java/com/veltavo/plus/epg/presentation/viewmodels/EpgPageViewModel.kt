/*
 * Sets up a PageViewModel to load pages through a FullPageLoaderFactory. The factory is wired to
 * the inherited request transformer, the component-loaded callback and the disposables. The class
 * also keeps a Parcelable saved state that callers read and replace.
 */
package com.veltavo.plus.epg.presentation.viewmodels

import android.os.Parcelable
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.presentation.viewmodel.pageloaders.FullPageLoaderFactory
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderFactory2
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoaderParams

class EpgPageViewModel(
    private var savedState: Parcelable? = null
) : PageViewModel() {

    /**
     * usesFilterState reports this value, which starts as false.
     */
    private var ready: Boolean = false

    override fun usesFilterState(): Boolean {
        return ready
    }

    /**
     * Builds a new factory on every call, and its method references are bound to this instance.
     */
    override fun getPageLoaderFactory(): PageLoaderFactory2 {
        return FullPageLoaderFactory(
            PageLoaderParams(
                this::requestTransformer,
                this::onComponentsLoaded,
                disposables
            )
        )
    }

    fun getSavedState(): Parcelable? = savedState

    fun setSavedState(parcelable: Parcelable?){
        savedState = parcelable
    }
}
