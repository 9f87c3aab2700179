/*
 * Registers the payment-status feature's objects in a Koin module: one status repository, one
 * banner-consumed repository, four mappers and four data sources. The status repository is
 * assembled from the data sources, the four mappers, a network-call flag and a dispatcher
 * provider, and it pulls each mapper by string qualifier. The mappers turn a client
 * `SPaymentStatus` into a domain `PaymentStatus`, turn that into a `PaymentStatusEntity`, and turn
 * an entity, or a status paired with an optional entity, into a `PaymentFailure`. All bindings
 * except the network source are factories, so every injection builds a new instance.
 * `PreferenceStoreProvider`, `sonicClientProvider`, `dispatcherProvider` and
 * `hasNetworkCallBeenMade` are not defined here, so another loaded module must supply them or
 * resolution throws.
 */
package com.veltavo.plus.monetization.status.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.data.persistence.api.PreferenceStoreProvider
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.status.data.api.datasources.StatusRemoteSource as FailedPaymentDataSource
import com.veltavo.plus.monetization.status.data.api.datasources.StatusCacheSource
import com.veltavo.plus.monetization.status.data.api.datasources.StatusLocalSource
import com.veltavo.plus.monetization.status.data.api.datasources.StatusNetworkSource
import com.veltavo.plus.monetization.status.data.mappers.PairStatusMapper
import com.veltavo.plus.monetization.status.data.mappers.PaymentStatusDomainMapper
import com.veltavo.plus.monetization.status.data.mappers.PaymentStatusMapper
import com.veltavo.plus.monetization.status.data.mappers.SPaymentStatusMapper
import com.veltavo.plus.monetization.status.data.network.datasources.PaymentStatusNetworkDataSourceImpl
import com.veltavo.plus.monetization.status.data.network.datasources.StatusNetworkSourceImpl
import com.veltavo.plus.monetization.status.data.persistence.datasources.BannerConsumedPersistenceDataSource
import com.veltavo.plus.monetization.status.data.persistence.datasources.FailedPaymentPersistenceDataSource
import com.veltavo.plus.monetization.status.data.repositories.BannerConsumedRepositoryImpl
import com.veltavo.plus.monetization.status.data.repositories.PaymentStatusRepositoryImpl
import com.veltavo.plus.monetization.status.domain.models.PaymentFailure
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusEntity
import com.veltavo.plus.monetization.status.domain.repositories.MonetizationStatusRepository as BannerConsumedRepository
import com.veltavo.plus.monetization.status.domain.repositories.StatusRepository
import com.veltavo.sonicclient.model.SPaymentStatus
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * The qualifiers are public so other modules can request these qualified bindings by the same
 * keys.
 */
object PaymentStatusDi {
    /**
     * All four mapper bindings share the erased `Mapper` class, so Koin tells them apart only by
     * these qualifiers; a wrong qualifier in `get` fails or returns the wrong mapper.
     */
    val paymentStatusToEntityMapperQualifier = StringQualifier("paymentStatusToEntityMapperQualifier")

    val entityToFailedPaymentStateMapperQualifier = StringQualifier("entityToFailedPaymentStateMapperQualifier")

    val failedPaymentNetworkCacheRepositoryQualifier = StringQualifier("failedPaymentNetworkCacheRepositoryQualifier")

    val paymentStatusAndEntityToStateMapperQualifier = StringQualifier("paymentStatusAndEntityToStateMapperQualifier")

    val sPaymentStatusMapperQualifier = StringQualifier("sPaymentStatusMapperQualifier")

    val paymentStatusModule = module {
        // Registered only under this qualifier, so an unqualified `get<StatusRepository>()` finds
        // no definition in this module; unqualified `get()` arguments resolve by each constructor
        // parameter's type.
        factory<StatusRepository>(qualifier = failedPaymentNetworkCacheRepositoryQualifier) {
            PaymentStatusRepositoryImpl(
                failedPaymentConsumedCacheDataSource = get(),
                failedPaymentCacheDataSource = get(),
                paymentStatusNetworkDataSource = get(),
                paymentStatusToEntityMapper = get(paymentStatusToEntityMapperQualifier),
                sPaymentStatusMapper = get(sPaymentStatusMapperQualifier),
                paymentStatusFailedStateMapper = get(paymentStatusAndEntityToStateMapperQualifier),
                entityToFailedPaymentStateMapper = get(entityToFailedPaymentStateMapperQualifier),
                hasNetworkCallBeenMade = get(),
                dispatcherProvider = get()
            )
        }

        // `BannerConsumedRepository` is the import alias of `MonetizationStatusRepository`; it is
        // unqualified, so injecting that interface resolves here.
        factory<BannerConsumedRepository> {
            BannerConsumedRepositoryImpl(
                bannerConsumedDataSource = get()
            )
        }

        // Converts the client model into the domain status that the repository works with.
        factory<Mapper<SPaymentStatus, PaymentStatus>>(qualifier = sPaymentStatusMapperQualifier) {
            SPaymentStatusMapper()
        }

        factory<Mapper<PaymentStatus, PaymentStatusEntity>>(qualifier = paymentStatusToEntityMapperQualifier) {
            PaymentStatusDomainMapper()
        }

        factory<Mapper<PaymentStatusEntity, PaymentFailure>>(
            qualifier = entityToFailedPaymentStateMapperQualifier
        ) {
            PaymentStatusMapper()
        }

        // The entity side of the pair is nullable, so this mapper receives pairs where no stored
        // entity exists.
        factory<Mapper<Pair<PaymentStatus, PaymentStatusEntity?>, PaymentFailure>>(qualifier = paymentStatusAndEntityToStateMapperQualifier) {
            PairStatusMapper()
        }

        // Registered under the `StatusCacheSource` type but built from the sonic client provider.
        factory<StatusCacheSource> {
            val lunaLauncher = get<LunaLauncher>()
            PaymentStatusNetworkDataSourceImpl(sonicClientProvider = get())
        }

        // `FailedPaymentDataSource` is the import alias of `StatusRemoteSource`, and this binding
        // backs it with the preference store.
        factory<FailedPaymentDataSource> {
            FailedPaymentPersistenceDataSource(persistentDataSourceProvider = get<PreferenceStoreProvider>())
        }

        // The banner-consumed state is also kept in the preference store.
        factory<StatusLocalSource> {
            BannerConsumedPersistenceDataSource(
                persistentDataSourceProvider = get<PreferenceStoreProvider>()
            )
        }

        // `single` creates one instance per Koin context, and every injection of
        // `StatusNetworkSource` shares it.
        single<StatusNetworkSource> {
            StatusNetworkSourceImpl()
        }
    }
}
