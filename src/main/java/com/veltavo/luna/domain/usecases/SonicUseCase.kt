/*
 * A class that takes a Sonic repository at construction and declares no body.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository

class SonicUseCase(
    sonicRepository: SonicRepository
)
