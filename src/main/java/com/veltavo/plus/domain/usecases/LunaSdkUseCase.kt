/*
 * Declares no members; the LunaLauncher argument is a plain constructor parameter.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.LunaLauncher

class LunaSdkUseCase(lunaSDK: LunaLauncher) {

}
