/*
 * Immutable pair of flags saying whether client-side beaconing runs for on-demand content and for
 * live content. Equality and hashing are value-based, so two configs with the same flags compare
 * and hash alike.
 */
package com.veltavo.adtech.ssaibeaconing;

/**
 * Defines whether client-side beaconing is enabled for specific content type (Live / Vod).
 *
 * @param enableClientSideBeaconingForVod - whether enable beaconing for On Demand (Vod) contents
 * @param enableClientSideBeaconingForLive - whether enable beaconing for Live contents
 */
public final class SsaiBeaconingConfig {

    public final boolean enableClientSideBeaconingForVod;
    public final boolean enableClientSideBeaconingForLive;

    public SsaiBeaconingConfig(boolean enableClientSideBeaconingForVod, boolean enableClientSideBeaconingForLive) {
        this.enableClientSideBeaconingForVod = enableClientSideBeaconingForVod;
        this.enableClientSideBeaconingForLive = enableClientSideBeaconingForLive;
    }

    /**
     * Returns the same value as the public final field; both access paths read one unchanging
     * field.
     */
    public final boolean getEnableClientSideBeaconingForLive() {
        return this.enableClientSideBeaconingForLive;
    }

    public final boolean getEnableClientSideBeaconingForVod() {
        return this.enableClientSideBeaconingForVod;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SsaiBeaconingConfig)) {
            return false;
        } else {
            SsaiBeaconingConfig that = (SsaiBeaconingConfig)other;
            // The Vod flag is compared first and returns early on a mismatch, so the Live flag is
            // checked only when the Vod flags match.
            if (this.enableClientSideBeaconingForVod != that.enableClientSideBeaconingForVod) {
                return false;
            } else {
                return this.enableClientSideBeaconingForLive == that.enableClientSideBeaconingForLive;
            }
        }
    }

    @Override
    public int hashCode() {
        // Maps each flag to 1 or 0 and combines them as vod*31 + live, so the four flag pairs hash
        // to 0, 1, 31 and 32; for example (true, false) gives 1*31 + 0 = 31.
        boolean flag = this.enableClientSideBeaconingForVod;
        int result;
        if (flag) {
            result = 1;
        } else {
            result = 0;
        }

        flag = this.enableClientSideBeaconingForLive;
        return result * 31 + (flag ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SsaiBeaconingConfig(enableClientSideBeaconingForVod=" + this.enableClientSideBeaconingForVod + ", enableClientSideBeaconingForLive=" + this.enableClientSideBeaconingForLive + ")";
    }
}
