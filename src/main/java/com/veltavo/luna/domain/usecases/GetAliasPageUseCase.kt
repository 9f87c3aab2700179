/*
 * Loads a page by its alias from the repository and converts it with Page's toPage extension,
 * where a null conversion fails the Single with NullPointerException.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.data.SonicRepository
import io.reactivex.Single

class GetAliasPageUseCase(private val sonicRepository: SonicRepository) : PageProvider {

  override fun getPage(page: String, filters: Map<String, String>): Single<Page> =
    sonicRepository.getPage(page)
      .map { with(Page) { it.toPage()!! } }
}
