/*
 * Holds five boolean feature flags as an immutable value that is compared, hashed and printed by
 * all five fields, like a data class.
 */
package com.veltavo.remoteconfig;

public final class RemoteConfigs {
    public final boolean cpe3049FixEnabled;
    public final boolean cpe3470FixEnabled;
    public final boolean cpe3742FixEnabled;
    public final boolean cpe3744FixEnabled;
    public final boolean genericCodecExceptionFixEnabled;

    /**
     * Stores each flag exactly as given; no defaults exist, so a caller must supply all five.
     */
    public RemoteConfigs(boolean cpe3049FixEnabled, boolean cpe3470FixEnabled, boolean cpe3742FixEnabled, boolean cpe3744FixEnabled, boolean genericCodecExceptionFixEnabled) {
        this.cpe3049FixEnabled = cpe3049FixEnabled;
        this.cpe3470FixEnabled = cpe3470FixEnabled;
        this.cpe3742FixEnabled = cpe3742FixEnabled;
        this.cpe3744FixEnabled = cpe3744FixEnabled;
        this.genericCodecExceptionFixEnabled = genericCodecExceptionFixEnabled;
    }

    public final boolean getCpe3049FixEnabled() {
        return this.cpe3049FixEnabled;
    }

    public final boolean getCpe3742FixEnabled() {
        return this.cpe3742FixEnabled;
    }

    public final boolean getCpe3744FixEnabled() {
        return this.cpe3744FixEnabled;
    }

    public final boolean getGenericCodecExceptionFixEnabled() {
        return this.genericCodecExceptionFixEnabled;
    }

    /**
     * Two instances are equal only when all five flags match; null and objects of other types fail
     * the instanceof check and are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteConfigs)) {
            return false;
        }
        RemoteConfigs remoteConfigs = (RemoteConfigs) other;
        if (this.cpe3049FixEnabled != remoteConfigs.cpe3049FixEnabled) {
            return false;
        }
        if (this.cpe3470FixEnabled != remoteConfigs.cpe3470FixEnabled) {
            return false;
        }
        if (this.cpe3742FixEnabled != remoteConfigs.cpe3742FixEnabled) {
            return false;
        }
        if (this.cpe3744FixEnabled != remoteConfigs.cpe3744FixEnabled) {
            return false;
        }
        return this.genericCodecExceptionFixEnabled == remoteConfigs.genericCodecExceptionFixEnabled;
    }

    /**
     * Folds the flags in as base-31 digits of 0 or 1, so each of the 32 flag combinations hashes
     * to a different value. Example with all flags true: 1, then 32, 993, 30784, and finally
     * 954305; with all flags false the hash is 0.
     */
    @Override
    public int hashCode() {
        int result = this.cpe3049FixEnabled ? 1 : 0;
        result = result * 31 + (this.cpe3470FixEnabled ? 1 : 0);
        result = result * 31 + (this.cpe3742FixEnabled ? 1 : 0);
        result = result * 31 + (this.cpe3744FixEnabled ? 1 : 0);
        result = result * 31 + (this.genericCodecExceptionFixEnabled ? 1 : 0);
        return result;
    }

    /**
     * Lists every flag by name in declaration order, for example
     * RemoteConfigs(cpe3049FixEnabled=true, cpe3470FixEnabled=false, ...).
     */
    @Override
    public String toString() {
        return "RemoteConfigs(cpe3049FixEnabled=" + this.cpe3049FixEnabled + ", cpe3470FixEnabled=" + this.cpe3470FixEnabled + ", cpe3742FixEnabled=" + this.cpe3742FixEnabled + ", cpe3744FixEnabled=" + this.cpe3744FixEnabled + ", genericCodecExceptionFixEnabled=" + this.genericCodecExceptionFixEnabled + ')';
    }
}
