/*
 * Supplies a LunaLauncher.LaunchArgs.Realm; NullLunaConfigSource shows implementations may return
 * null.
 */
package com.veltavo.plus.configuration.luna;

import com.veltavo.luna.LunaLauncher;

public interface LunaConfigSource {
    LunaLauncher.LaunchArgs.Realm getLunaConfig();
}
