/*
 * Spreads any number of item update models into the Luna SDK's itemUpdateFeature.updateItems and
 * returns whatever that call returns.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.domain.usecases.ItemUpdateModel

class ItemUpdateUseCase(
    private val lunaSDK: LunaLauncher
) {
    operator fun invoke(vararg itemUpdateModel: ItemUpdateModel) =
        lunaSDK.itemUpdateFeature.updateItems(*itemUpdateModel)
}
