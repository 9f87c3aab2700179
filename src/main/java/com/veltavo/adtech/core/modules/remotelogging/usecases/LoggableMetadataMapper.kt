/*
 * Turns ad session, consent and user models into loggable forms: the session mapping calls the
 * consent and user mappings, and identifiers pass through encoding functions on the way. The
 * mappings are member extensions, so callers need a mapper in scope, for example with(mapper).
 */
package com.veltavo.adtech.core.modules.remotelogging.usecases

import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.OneTrustMetadata
import com.veltavo.adtech.core.models.User
import com.veltavo.adtech.core.modules.remotelogging.models.LoggableOneTrustMetadata
import com.veltavo.adtech.core.modules.remotelogging.models.LoggableSessionMetadata
import com.veltavo.adtech.core.modules.remotelogging.models.LoggableUser
import com.veltavo.adtech.core.remotelogging.encodeAdvertisingId
import com.veltavo.adtech.core.remotelogging.encodeEmail
import com.veltavo.adtech.core.remotelogging.encodeUserId

class LoggableMetadataMapper {
    /**
     * Copies every consent field unchanged, in constructor order; none of them is encoded.
     */
    fun OneTrustMetadata.toLoggableOneTrustMetadata(): LoggableOneTrustMetadata {
        return LoggableOneTrustMetadata(
            advertising,
            consentToken,
            essential,
            measurePerformance,
            personalization,
            socialMedia,
            iabString
        )
    }

    /**
     * A null advertising id, consent metadata or user stays null rather than being encoded or
     * mapped.
     */
    fun AdSession.toLoggableSessionMetadata(): LoggableSessionMetadata {
        return LoggableSessionMetadata(
            advertisingId?.encodeAdvertisingId(),
            collectionId,
            isLoggedIn,
            limitAdTracking,
            oneTrustMetadata?.toLoggableOneTrustMetadata(),
            sessionId,
            user?.toLoggableUser(),
            userOptOut
        )
    }

    /**
     * Only email and user id are encoded, and only when they are non-null.
     */
    fun User.toLoggableUser(): LoggableUser {
        return LoggableUser(
            isSubscriber,
            ageRestriction,
            email?.encodeEmail(),
            userId?.encodeUserId()
        )
    }
}
