/*
 * Holds one Koin StringQualifier named scope_player, shared as a static constant and also returned
 * by a static getter.
 */
package com.veltavo.di;

import org.koin.core.qualifier.StringQualifier;

public final class PlayerDiQualifiers {
    public static final StringQualifier playerScopeQualifier = new StringQualifier("scope_player");

    public static final StringQualifier getPlayerScopeQualifier() {
        return playerScopeQualifier;
    }
}
