/*
 * Immutable result of initialisation holding one flag, whether a territory must be selected, with
 * equals, hashCode and toString all based on that flag.
 */
package com.veltavo.luna.core.models.domain;

public final class InitialisationResult {
    public final boolean isTerritorySelectionRequired;
    public InitialisationResult(boolean isTerritorySelectionRequired) {
        this.isTerritorySelectionRequired = isTerritorySelectionRequired;
    }

    public final boolean isTerritorySelectionRequired() {
        return this.isTerritorySelectionRequired;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InitialisationResult)) {
            return false;
        } else {
            InitialisationResult result = (InitialisationResult)other;
            // Two results are equal exactly when their flags match, since the flag is their only
            // state.
            return this.isTerritorySelectionRequired == result.isTerritorySelectionRequired;
        }
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so equal results always hash alike.
        return this.isTerritorySelectionRequired ? 1 : 0;
    }

    @Override
    public String toString() {
        return "InitialisationResult(isTerritorySelectionRequired=" + this.isTerritorySelectionRequired + ")";
    }
}
