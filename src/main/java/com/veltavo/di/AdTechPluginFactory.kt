/*
 * Koin definition that builds the ad tech plugin from scope dependencies.
 */
package com.veltavo.di

import com.veltavo.ads.ssai.AdTechPlugin
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object AdTechPluginFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AdTechPlugin> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AdTechPlugin {
    // The event subject is looked up under an AdEvent type qualifier, so it must be registered
    // with that qualifier. The unchecked cast assumes its type argument is AdEvent.
    return AdTechPlugin(scope.get(EventSubject::class, TypeQualifier(AdEvent::class), null) as EventSubject<AdEvent>, scope.get(VideoPlayerController::class, null, null) as VideoPlayerController)
  }
}
