/*
 * Copies the logo width of each ToolbarState it receives into the shared MutableStateFlow, which
 * keeps only the latest width.
 */
package com.veltavo.plus.ui.components.viewmodels

import com.veltavo.plus.presentation.viewmodels.state.ToolbarState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class LogoWidthCollector(
    private val logoWidth: MutableStateFlow<Int>,
) : FlowCollector<ToolbarState> {
    override suspend fun emit(value: ToolbarState) {
        logoWidth.value = value.logoWidth
    }
}
