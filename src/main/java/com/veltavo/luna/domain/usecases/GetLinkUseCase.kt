/*
 * Looks up a link by alias and returns the repository's SLink Single unchanged.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SLink
import io.reactivex.Single

class GetLinkUseCase(private val sonicRepository: SonicRepository) {

  fun getLinkByAlias(
    alias: String
  ): Single<SLink> = sonicRepository.getLink(alias)
}
