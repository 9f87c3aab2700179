/*
 * Starts a session by mapping the launch arguments into request params once and then choosing the
 * repository initializer by argument type.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.mappers.LunaArgsMapper
import io.reactivex.Completable

class SessionInitUseCase(
  private val lunaArgsToParamsMapper: LunaArgsMapper,
  private val sonicRepository: SonicRepository
) {

  /**
   * Requests a Sonic session for the given launch arguments.
   * Returns a completable.
   */
  fun requestPlayback(args: LunaLauncher.LaunchArgs): Completable {
    val params = lunaArgsToParamsMapper.toSonicRequest(args)

    // Realm arguments pass their URL and realm, and Brand arguments pass their brand. Because this
    // when is used as an expression it must be exhaustive, so any new LaunchArgs subtype needs a
    // branch here.
    return when (args) {
      is LunaLauncher.LaunchArgs.Realm ->
        sonicRepository.initialize(args.url, args.realm, params)
      is LunaLauncher.LaunchArgs.Brand ->
        sonicRepository.initializeForBrand(args.brand, params)
    }
  }
}
