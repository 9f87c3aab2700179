/*
 * Declares a class with no members whose constructor accepts a SonicRepository.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository

class ClearUserDataUseCase(
    sonicRepository: SonicRepository
) {

}
