/*
 * Builds a new PlayStoreBillingClient each time Koin resolves GoogleBillingApi, taking its
 * dispatchers and price-plan mapper from the resolving scope.
 */
package com.veltavo.luna.billing.google.client.di

import com.veltavo.luna.billing.google.client.PlayStoreBillingClient
import com.veltavo.luna.billing.google.data.api.GoogleBillingApi
import com.veltavo.luna.billing.google.data.main.mappers.SkuDetailsToPricePlanMapper
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillingApiFactory : (Scope, ParametersHolder) -> GoogleBillingApi {

    /**
     * Parameters are ignored, so both dependencies must already be registered in the scope or
     * resolution fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GoogleBillingApi =
        PlayStoreBillingClient(
            scope.get<CoroutineDispatchers>(),
            scope.get<SkuDetailsToPricePlanMapper>()
        )
}
