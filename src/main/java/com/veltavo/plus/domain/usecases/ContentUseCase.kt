/*
 * Takes a LunaChannelRepository when constructed but declares no members or state.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.data.repositories.LunaChannelRepository

@Suppress("UNUSED_PARAMETER")
class ContentUseCase(contentRepository: LunaChannelRepository)
