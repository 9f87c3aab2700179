/*
 * Supplies the current session token and session id as strings.
 */
package com.veltavo.utils.session;

public interface SessionProvider {

    String getSessionToken();

    String getSessionId();

}
