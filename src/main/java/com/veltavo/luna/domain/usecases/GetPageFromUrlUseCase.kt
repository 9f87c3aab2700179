/*
 * Resolves a page from a URL by passing the URL and filters to the route lookup, then wrapping the
 * result in PageMapper.Param and mapping it into a Page.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.mappers.PageMapper
import io.reactivex.Single

class GetPageFromUrlUseCase(
  private val sonicRepository: SonicRepository,
  private val pageMapper: PageMapper
) : PageProvider {

  override fun getPage(page: String, filters: Map<String, String>): Single<Page> =
    sonicRepository.getRouteByUrl(page, filters)
      .map { pageMapper.map(PageMapper.Param(it)) }
}
