package com.veltavo.plus.domain.usecases

import com.veltavo.plus.data.repositories.LunaChannelRepository

/*
    This use case serves as a direct interface to the data layer.
    It will pass-through any request directly to the repository.
 */
class GetContentByAliasUseCase(
    private val contentRepository: LunaChannelRepository
) {

    /**
     * Returns the repository's single-shot result for the alias unchanged; errors propagate to the
     * caller as they are.
     */
    fun getContentByAlias(alias: String) = contentRepository.getChannelByAliasSingle(alias)
}
