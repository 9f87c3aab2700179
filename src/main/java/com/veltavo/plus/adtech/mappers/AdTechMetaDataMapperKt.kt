package com.veltavo.plus.adtech.mappers

import com.veltavo.adtech.common.extensions.asBooleanOrNull
import com.veltavo.adtech.common.extensions.asNonBlankString
import com.veltavo.adtech.core.models.OneTrustMetadata
import com.veltavo.adtech.core.models.User
import com.veltavo.plus.adtech.publishers.AdTechPublisher
import com.veltavo.plus.adtech.state.AdTechState
import com.veltavo.plus.adtech.state.AdTechState.AdvertisingIdUpdate
import com.veltavo.plus.adtech.state.AdTechState.CollectionIdUpdate
import com.veltavo.plus.adtech.state.AdTechState.IsLoggedInUpdate
import com.veltavo.plus.adtech.state.AdTechState.LimitAdTrackingUpdate
import com.veltavo.plus.adtech.state.AdTechState.OneTrustMetadataUpdate
import com.veltavo.plus.adtech.state.AdTechState.SessionIdUpdate
import com.veltavo.plus.adtech.state.AdTechState.UnknownKeyUpdate
import com.veltavo.plus.adtech.state.AdTechState.UserOptOutUpdate
import com.veltavo.plus.adtech.state.AdTechState.UserUpdate

/**
 * Maps the [AdTechPublisher]s to [AdTechState]s.
 */
internal fun AdTechPublisher.toState(): AdTechState = when (id) {
    "AdTechUser" -> UserUpdate(data as? User)
    "AdTechSessionId" -> SessionIdUpdate(data.asNonBlankString())
    "AdTechCollectionId" -> CollectionIdUpdate(data.asNonBlankString())
    "AdTechAdvertisingId" -> AdvertisingIdUpdate(data.asNonBlankString())
    "AdTechOneTrustCMP" -> OneTrustMetadataUpdate(data as? OneTrustMetadata)
    "AdTechLimitAdTracking" -> LimitAdTrackingUpdate(data.asBooleanOrNull())
    "AdTechUserOptOut" -> UserOptOutUpdate(data.asBooleanOrNull())
    "AdTechIsLoggedIn" -> IsLoggedInUpdate(data.asBooleanOrNull())
    else -> UnknownKeyUpdate(data)
}
