/*
 * Restores purchases by taking the PurchaseDetails from the billing client, activating them
 * through the repository and saving the returned Sonic token. Amazon details throw inside
 * flatMapCompletable, which ends the chain with an error. Every failure, including that one, is
 * replaced by ThrowableMapper's result.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.billing.models.PurchaseDetails
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.features.purchase.PurchaseBillingClient
import com.veltavo.luna.mappers.ThrowableMapper
import com.veltavo.sonicclient.model.SToken
import io.reactivex.Completable
import io.reactivex.CompletableSource
import timber.log.Timber

internal class RestorePurchaseUseCase(
    private val iapBillingClientProvider: PurchaseBillingClient,
    private val sonicRepository: SonicRepository,
    private val updateUserTokenUseCase: UpdateUserTokenUseCase,
    private val lunaErrorMapper: ThrowableMapper,
) {

    fun restorePurchases(): Completable {
        return iapBillingClientProvider.restorePurchases()
            .flatMapCompletable(::restoreFromInfo)
            .onErrorResumeNext(::mapRestoreError)
    }

    private fun restoreFromInfo(restoreInfo: PurchaseDetails): CompletableSource {
        if (restoreInfo is PurchaseDetails.Amazon) {
            throw UnsupportedOperationException("Amazon restore purchase is not supported")
        }
        // Any details that are not Amazon are cast to Google. Another subtype would throw
        // ClassCastException, which then passes through the mapper like any other error.
        val googlePurchase = restoreInfo as PurchaseDetails.Google
        return sonicRepository.activateProduct(googlePurchase.purchaseToken, googlePurchase.sku)
            .firstOrError()
            .doOnSuccess { storeRestoredToken(it) }
            .ignoreElement()
    }

    private fun storeRestoredToken(token: SToken?) {
        // If the SToken or its token field is null, nothing is saved and only a debug line is
        // logged. The restore still completes normally.
        token?.token?.let {
            updateUserTokenUseCase.updateUserToken(it)
        } ?: Timber.d("Empty Sonic token received from Restore")
    }

    private fun mapRestoreError(exception: Throwable): CompletableSource {
        // The mapper runs right away when the error arrives, not deferred until subscription.
        return Completable.error(lunaErrorMapper.map(exception))
    }
}
