/*
 * Gives the UI a restart action that hands straight off to the injected AppRestarter.
 */
package com.veltavo.luna.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.veltavo.luna.utils.AppRestarter

class AppRestartViewModel(private val applicationRestarter: AppRestarter) : ViewModel() {

    fun restart() {
        applicationRestarter.restart()
    }
}
