package com.veltavo.plus.presentation.pageviewholders

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A view model of the page host's store, made on first use; the host is an activity or a fragment.
 */
inline fun <reified T : ViewModel> createStoreAwareVM(owner: ViewModelStoreOwner): Lazy<T> = when (owner) {
    is ComponentActivity -> owner.viewModel<T>()
    is Fragment -> owner.viewModel<T>()
    else -> throw IllegalArgumentException()
}
