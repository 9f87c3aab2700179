/*
 * Static checks on an ad session, where isPlayable returns exactly what isAllowed returns.
 */
package com.veltavo.adtech.core.modules;

import com.veltavo.adtech.core.models.AdSession;
import com.veltavo.adtech.core.models.User;

public final class ModuleUtilsKt {

    public static final boolean isPlayable(AdSession adSession) {
        return isAllowed(adSession);
    }

    /**
     * A null session throws NullPointerException because getUser is always called first.
     */
    public static final boolean isAllowed(AdSession adSession) {
        User user = adSession.getUser();
        // Without a user there is no restriction.
        return user != null ? user.getAgeRestriction() : true;
    }
}
