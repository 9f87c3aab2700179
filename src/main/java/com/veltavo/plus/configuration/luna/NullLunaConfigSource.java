/*
 * No-op LunaConfigSource that always returns null, so callers receive no Realm and must handle
 * that case.
 */
package com.veltavo.plus.configuration.luna;

import com.veltavo.luna.LunaLauncher;

public final class NullLunaConfigSource implements LunaConfigSource {
    @Override // com.veltavo.plus.configuration.luna.LunaConfigSource
    public LunaLauncher.LaunchArgs.Realm getLunaConfig() {
        return null;
    }
}
