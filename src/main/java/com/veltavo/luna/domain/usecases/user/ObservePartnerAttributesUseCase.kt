/*
 * Streams partner attributes that follow the user's login state. Each login-state emission from
 * GetUserStreamUseCase starts a new inner stream. Off gives an empty list. On gives the stored
 * attributes when the store holds any; otherwise it fetches them from SonicRepository, maps them
 * and writes them to PartnerAttributesStore.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.PartnerAttributes
import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.login.PartnerAttributesStore
import com.veltavo.luna.data.mappers.partnerAttributesMapper
import com.veltavo.luna.domain.usecases.login.GetUserStreamUseCase
import io.reactivex.Observable

class ObservePartnerAttributesUseCase(
    private val observeUserLoginStateUseCase: GetUserStreamUseCase,
    private val partnerAttributesPersistentDataSource: PartnerAttributesStore,
    private val sonicRepository: SonicRepository
) {
    private fun fetchPartnerAttributesFromServer(): Observable<List<PartnerAttributes>> {
        return sonicRepository.getPartnerAttributes()
            .map { partnerAttributes ->
                partnerAttributes.let {
                    partnerAttributesMapper
                        .invoke(partnerAttributes)
                        .also {
                            // The write happens inside map, so it runs only after a successful
                            // response and mapping. A failed fetch writes nothing.
                            partnerAttributesPersistentDataSource.setPartnerAttributes(
                                it
                            )
                        }
                }
            }.toObservable()
    }

    private fun getCachedOrFetchAttributes(): Observable<List<PartnerAttributes>> {
        // The store is read each time an On state arrives. An empty stored list counts as missing,
        // so an empty set triggers a server fetch on every On.
        val cachedPartnerAttributes = partnerAttributesPersistentDataSource.getPartnerAttributes()
        return if (cachedPartnerAttributes.isNotEmpty()) {
            Observable.just(cachedPartnerAttributes)
        } else {
            fetchPartnerAttributesFromServer()
        }
    }

    private fun attributesForLoginState(loginState: Switch2): Observable<List<PartnerAttributes>> {
        return when (loginState) {
            is Switch2.Off -> Observable.just(emptyList())
            is Switch2.On -> getCachedOrFetchAttributes()
        }
    }

    /**
     * switchMap disposes the earlier inner stream when the login state changes, so only the
     * latest login state's emissions are delivered.
     */
    fun observePartnerAttributes(): Observable<List<PartnerAttributes>> {
        return observeUserLoginStateUseCase.observeUser()
            .switchMap { attributesForLoginState(it) }
    }
}
