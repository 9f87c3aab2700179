/*
 * Sends launch arguments for ClientRepository through one of two RequestSender instances. Brand
 * arguments go to the sonic sender and Realm arguments to the labs sender, each converted by the
 * mapper's toSonicRequest and submitted on the IO dispatcher.
 */
package com.veltavo.luna.data.repository

import com.veltavo.luna.LunaLauncher.LaunchArgs
import com.veltavo.luna.data.mappers.LunaArgsMapper
import com.veltavo.luna.data.network.RequestSender
import com.veltavo.luna.domain.repository.ClientRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

internal class ParamsRepositoryImpl(
    private val sonicParamsDataSource: RequestSender,
    private val labsParamsDataSource: RequestSender,
    private val lunaArgsToParamsMapper: LunaArgsMapper,
    private val dispatcherProvider: CoroutineDispatchers,
) : ClientRepository {
    /**
     * Maps and submits once per call, and the caller resumes only after submit returns.
     */
    override suspend fun saveClientEvent(params: LaunchArgs.Brand) {
        withContext(dispatcherProvider.io) {

            sonicParamsDataSource.submit(
                lunaArgsToParamsMapper.toSonicRequest(
                    lunaArgs = params,
                ),
            )
        }
    }

    /**
     * This uses the same-named mapper method as saveClientEvent, but the request goes to
     * labsParamsDataSource instead of sonicParamsDataSource.
     */
    override suspend fun saveClientState(params: LaunchArgs.Realm) {
        withContext(dispatcherProvider.io) {
            labsParamsDataSource.submit(
                lunaArgsToParamsMapper.toSonicRequest(
                    lunaArgs = params,
                ),
            )
        }
    }
}
