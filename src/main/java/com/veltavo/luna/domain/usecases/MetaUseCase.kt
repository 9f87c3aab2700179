/*
 * Returns the site id held by the persistent meta data source, which may be null.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.meta.MetaPersistentDataSource

class MetaUseCase(
  private val metaPersistentDataSource: MetaPersistentDataSource
) {

  fun getMetaValue(): String? = metaPersistentDataSource.getSiteId()
}
