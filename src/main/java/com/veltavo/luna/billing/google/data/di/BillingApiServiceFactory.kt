/*
 * Serves GoogleBillingDataApi by casting whatever GoogleBillingApi binding the scope resolves.
 */
package com.veltavo.luna.billing.google.data.di

import com.veltavo.luna.billing.google.data.api.GoogleBillingApi
import com.veltavo.luna.billing.google.data.api.GoogleBillingDataApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillingApiServiceFactory : (Scope, ParametersHolder) -> GoogleBillingDataApi {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            scope.get<GoogleBillingApi>() as GoogleBillingDataApi

}
