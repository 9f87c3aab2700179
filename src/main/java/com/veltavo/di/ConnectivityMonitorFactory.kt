/*
 * Picks a NetworkMonitor by giving ConnectivityProviderFactory the Int bound under
 * androidSdkVersionQualifier and a ConnectivityManagerWrapper, then returning whatever
 * createProvider builds.
 */
package com.veltavo.di

import com.veltavo.utils.connectivity.ConnectivityManagerWrapper
import com.veltavo.utils.connectivity.ConnectivityProviderFactory
import com.veltavo.utils.connectivity.NetworkMonitor
import org.koin.core.scope.Scope

/**
 * The qualified value is read as a Number and converted with toInt. Without that exact qualifier
 * the lookup fails, and the injection parameters are ignored.
 */
internal object ConnectivityMonitorFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, NetworkMonitor> {
  // The Int binding is looked up by the boxed Integer class.
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): NetworkMonitor = ConnectivityProviderFactory((scope.get(Int::class.javaObjectType.kotlin, androidSdkVersionQualifier, null) as Number).toInt(), scope.get(ConnectivityManagerWrapper::class, null, null) as ConnectivityManagerWrapper).createProvider()
}
