/*
 * Sends either a status string for a client id, or a NielsenDcrMessage for a client id together
 * with an app id.
 */
package com.veltavo.adtech.nielsen.dcr.module;

import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage;

public interface NielsenReporter {

    void sendStatus(String clientId, String status);
    void sendMessage(String clientId, String appId, NielsenDcrMessage message);
}
