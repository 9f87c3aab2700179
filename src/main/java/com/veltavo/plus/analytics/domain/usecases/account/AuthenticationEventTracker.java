package com.veltavo.plus.analytics.domain.usecases.account;

import com.veltavo.android.events.payloads.AuthenticationPayload;

public interface AuthenticationEventTracker {
    /**
     * Records one authentication step of the given action type.
     */
    void trackAuthentication(AuthenticationPayload.ActionType actionType);
}
