/*
 * Reads collections from the repository in three forms: the raw SCollection, a Collection model
 * with errors translated by the throwable mapper, and a filtered Collection2 built by the
 * collection mapper. Each call returns the repository stream with only its own mapping applied.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.core.models.data.Collection
import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.mappers.CollectionMapper
import com.veltavo.luna.mappers.ThrowableMapper
import com.veltavo.sonicclient.model.SCollection
import io.reactivex.Flowable
import io.reactivex.functions.Function

class GetCollectionUseCase(
  private val sonicRepository: SonicRepository,
  private val lunaErrorMapper: ThrowableMapper,
  private val collectionMapper: CollectionMapper
) {

  fun getSonicCollection(collectionId: String): Flowable<SCollection> {
    return sonicRepository.getCollection(collectionId)
  }

  /**
   * A null result from Collection.from throws NullPointerException, which onErrorResumeNext routes
   * through the error mapper just as it does for repository errors.
   */
  fun getCollectionByAlias(alias: String): Flowable<Collection> =
    sonicRepository.getCollection(alias)
      .map { toCollection(it) }
      .onErrorResumeNext(Function { mapCollectionError(it) })

  fun getCollectionWithFilters(collectionId: String, filters: Map<String, String>): Flowable<Collection2> =
    sonicRepository
      .getCollectionItems(collectionId, filters)
      .map { collection ->
        collectionMapper.map(collection)
      }

  private fun toCollection(it: SCollection): Collection =
    Collection.from(it) ?: throw NullPointerException("Collection is null")
  
  private fun mapCollectionError(
    throwable: Throwable
  ): Flowable<Collection> = Flowable.error(lunaErrorMapper.map(throwable))
}
