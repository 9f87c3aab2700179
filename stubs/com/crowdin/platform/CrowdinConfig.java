package com.crowdin.platform;

/** Stand-in for Crowdin's over-the-air strings SDK (not served): the distribution the app asks for. */
public final class CrowdinConfig {
    private final String distributionHash;

    private CrowdinConfig(String distributionHash) {
        this.distributionHash = distributionHash;
    }

    public String getDistributionHash() {
        return distributionHash;
    }

    public static final class Builder {
        private String distributionHash = "";

        public Builder withDistributionHash(String distributionHash) {
            this.distributionHash = distributionHash;
            return this;
        }

        public CrowdinConfig build() {
            return new CrowdinConfig(distributionHash);
        }
    }
}
