/*
 * Declares an empty class built from a SonicRepository, with no body or members.
 */
package com.veltavo.luna.domain.usecases.favorites

import com.veltavo.luna.data.SonicRepository

class FavoritesUseCases(repository: SonicRepository)
