/*
 * Offers two reads of partner attributes. One is a synchronous read of whatever
 * PartnerAttributesStore holds. The other is a Single of the first emission of
 * ObservePartnerAttributesUseCase.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.PartnerAttributes
import com.veltavo.luna.data.login.PartnerAttributesStore
import io.reactivex.Single

class GetPartnerAttributesUseCase(
    private val observePartnerAttributesUseCase: ObservePartnerAttributesUseCase,
    private val partnerAttributesPersistentDataSource: PartnerAttributesStore,
) {
    fun getCachedPartnerAttributes(): List<PartnerAttributes> =
        partnerAttributesPersistentDataSource.getPartnerAttributes()
    /**
     * firstOrError fails with NoSuchElementException if the stream completes without emitting.
     */
    fun fetchPartnerAttributes(): Single<List<PartnerAttributes>> =
        observePartnerAttributesUseCase.observePartnerAttributes().firstOrError()
}
