package com.veltavo.di;

import org.koin.core.qualifier.c;

public final class PlayerDiQualifiers {
    /**
     * Qualifier name shared by player scope creation and lookup.
     */
    public static final c playerScopeQualifier = new c("scope_player");

    public static final c getPlayerScopeQualifier() {
        return playerScopeQualifier;
    }
}
