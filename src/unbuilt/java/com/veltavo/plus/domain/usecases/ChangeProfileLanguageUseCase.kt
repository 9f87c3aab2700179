/*
 * Implements ProfileCompletableUseCase over a RepositoryMarker and adds no members of its own.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.domain.repositories.RepositoryMarker

class ChangeProfileLanguageUseCase(
    private val changeProfileLanguageRepository: RepositoryMarker,
) : ProfileCompletableUseCase
