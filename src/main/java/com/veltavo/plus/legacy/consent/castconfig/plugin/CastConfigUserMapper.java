/*
 * Cuts a map down to a single entry, keeping only "userConsent" or only "user" under the same key.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class CastConfigUserMapper {
    public static final CastConfigUserMapper INSTANCE = new CastConfigUserMapper();

    /**
     * Returns null if the map is null or if "userConsent" is absent or maps to null; for example,
     * {"userConsent": c, "x": 1} gives {"userConsent": c}.
     */
    public final Map<String, Object> extractUserConsent(Map<String, ? extends Object> map) {
        Object userConsent = null;
        if (map != null) {
            userConsent = map.get("userConsent");
        }
        if (userConsent == null) {
            return null;
        }
        return MapsKt.mapOf(TuplesKt.to("userConsent", userConsent));
    }

    /**
     * Follows the same rule for "user": {"user": u, "userConsent": c} gives {"user": u}, and a map
     * without "user" gives null.
     */
    public final Map<String, Object> extractUser(Map<String, ? extends Object> map) {
        Object user = null;
        if (map != null) {
            user = map.get("user");
        }
        if (user == null) {
            return null;
        }
        return MapsKt.mapOf(TuplesKt.to("user", user));
    }
}
