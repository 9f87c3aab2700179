/*
 * Exposes the repository's default layout as a KeyboardUseCase, passing its Result through
 * unchanged, failures included.
 */
package com.veltavo.plus.keyboard.domain.usecases

import com.veltavo.plus.keyboard.domain.repositories.KeyboardRepository

class GetKeyboardLanguageUseCase(
    private val keyboardRepository: KeyboardRepository
) : KeyboardUseCase {

    override suspend fun execute(): Result<String> {
        return keyboardRepository.getDefaultLayout()
    }
}
