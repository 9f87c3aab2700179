/*
 * Offers a back press to the registered interceptors from the end of the list first. It skips
 * those whose result doesn't match the source's state and stops at the first that handles it.
 */
package com.veltavo.luna.features.navigation.back

class BackHandlerRegistry : BackFilter, BackTarget {
    var backHandlers: List<BackInterceptor> = emptyList()

    override fun accepts(onBackPressedActivityHandler: ActivityBackSource): Boolean {
        return backHandlers
            .reversed()
            .filter { it.getBackResult() == onBackPressedActivityHandler.getBackState() }
            .any { it.handleBack(onBackPressedActivityHandler) }
    }
}
