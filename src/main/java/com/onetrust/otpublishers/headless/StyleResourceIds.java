/*
 * Exposes a single fixed integer style resource identifier as a shared constant.
 */
package com.onetrust.otpublishers.headless;

public final class StyleResourceIds {

    public static final int styleResourceId = 2132083547;
}
