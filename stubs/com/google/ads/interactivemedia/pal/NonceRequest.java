/*
 * Only descriptionURL, ppid and sessionId are kept here, and every other builder setter ignores
 * its argument, unlike Google PAL's NonceRequest, which keeps each value it is given.
 */
package com.google.ads.interactivemedia.pal;

import java.util.Set;

/**
 * Stand-in for Google PAL's NonceRequest (PAL is not served): the values a nonce would be
 * generated from.
 */
public final class NonceRequest {
    final String descriptionUrl;
    final String ppid;
    final String sessionId;

    private NonceRequest(Builder builder) {
        this.descriptionUrl = builder.descriptionUrl;
        this.ppid = builder.ppid;
        this.sessionId = builder.sessionId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String descriptionUrl;
        private String ppid;
        private String sessionId;

        public Builder descriptionURL(String value) { this.descriptionUrl = value; return this; }
        public Builder omidPartnerName(String value) { return this; }
        public Builder omidPartnerVersion(String value) { return this; }
        public Builder omidVersion(String value) { return this; }
        public Builder playerType(String value) { return this; }
        public Builder playerVersion(String value) { return this; }
        public Builder ppid(String value) { this.ppid = value; return this; }
        public Builder sessionId(String value) { this.sessionId = value; return this; }
        public Builder supportedApiFrameworks(Set<Integer> value) { return this; }
        public Builder videoPlayerWidth(Integer value) { return this; }
        public Builder videoPlayerHeight(Integer value) { return this; }
        public Builder willAdAutoPlay(Boolean value) { return this; }
        public Builder willAdPlayMuted(Boolean value) { return this; }

        public NonceRequest build() {
            return new NonceRequest(this);
        }
    }
}
