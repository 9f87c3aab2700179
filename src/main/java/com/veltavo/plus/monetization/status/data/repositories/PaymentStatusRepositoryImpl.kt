/*
 * Declares the payment status repository, which gets all its collaborators through the
 * constructor: three data sources, four mappers, a network-call source and coroutine dispatchers.
 * Each of the nine dependencies is a public val, and the class adds no body of its own.
 */
package com.veltavo.plus.monetization.status.data.repositories

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.status.data.api.datasources.StatusLocalSource as BannerConsumedDataSource
import com.veltavo.plus.monetization.status.data.api.datasources.StatusNetworkSource as HasNetworkCallBeenMade
import com.veltavo.plus.monetization.status.data.api.datasources.StatusRemoteSource as PaymentStatusCacheDataSource
import com.veltavo.plus.monetization.status.data.api.datasources.StatusCacheSource as PaymentStatusNetworkDataSource
import com.veltavo.plus.monetization.status.domain.models.PaymentFailure
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusEntity
import com.veltavo.plus.monetization.status.domain.repositories.StatusRepository as PaymentStatusRepository
import com.veltavo.sonicclient.model.SPaymentStatus

/**
 * By their types, the mappers turn an SPaymentStatus into a PaymentStatus and then into a
 * PaymentStatusEntity. A PaymentFailure can come either from a status paired with its entity or
 * from an entity alone.
 */
class PaymentStatusRepositoryImpl(
    val failedPaymentConsumedCacheDataSource: BannerConsumedDataSource,
    val failedPaymentCacheDataSource: PaymentStatusCacheDataSource,
    val paymentStatusNetworkDataSource: PaymentStatusNetworkDataSource,
    val paymentStatusToEntityMapper: Mapper<PaymentStatus, PaymentStatusEntity>,
    val sPaymentStatusMapper: Mapper<SPaymentStatus, PaymentStatus>,
    val paymentStatusFailedStateMapper: Mapper<Pair<PaymentStatus, PaymentStatusEntity>, PaymentFailure>,
    val entityToFailedPaymentStateMapper: Mapper<PaymentStatusEntity, PaymentFailure>,
    val hasNetworkCallBeenMade: HasNetworkCallBeenMade,
    val dispatcherProvider: CoroutineDispatchers
) : PaymentStatusRepository
