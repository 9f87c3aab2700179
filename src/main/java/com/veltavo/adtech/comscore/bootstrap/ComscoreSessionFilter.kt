/*
 * Accepts a session only when it has a user whose age-restriction flag is exactly false; a missing
 * user or flag rejects it.
 */
package com.veltavo.adtech.comscore.bootstrap

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.core.models.AdSession

class ComscoreSessionFilter {

    fun isSessionValid(session: AdSession, isLive: Boolean, platform: AdPlatform): Boolean {
        return session.user?.ageRestriction == false
    }
}
