/*
 * Declares a UserMarker implementation with no members of its own that accepts a SonicRepository.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository

class ResetUserDataUseCase(sonicRepository: SonicRepository) : UserMarker {

}
