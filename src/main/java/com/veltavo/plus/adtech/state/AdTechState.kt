/*
 * Defines the closed set of ad-tech state changes, each case wrapping one nullable value, so a
 * when over AdTechState can be exhaustive.
 */
package com.veltavo.plus.adtech.state

import com.veltavo.adtech.core.models.OneTrustMetadata
import com.veltavo.adtech.core.models.User
import com.veltavo.plus.presentation.state.ViewAction

sealed class AdTechState : ViewAction {
  data class AdvertisingIdUpdate(val advertisingId: String?) : AdTechState()
  data class CollectionIdUpdate(val collectionId: String?) : AdTechState()
  data class IsLoggedInUpdate(val isLoggedIn: Boolean?) : AdTechState()
  data class LimitAdTrackingUpdate(val limitAdTracking: Boolean?) : AdTechState()
  data class SessionIdUpdate(val sessionId: String?) : AdTechState()
  data class UserOptOutUpdate(val userOptOut: Boolean?) : AdTechState()
  data class OneTrustMetadataUpdate(val oneTrustMetadata: OneTrustMetadata?) : AdTechState()
  /**
   * Emitted by ProfileAdTechPublisher after each user fetch.
   */
  data class UserUpdate(val userUpdate: User?) : AdTechState()
  /**
   * Carries an untyped value for updates with no dedicated case.
   */
  data class UnknownKeyUpdate(val update: Any?) : AdTechState()
}
