// Stand-in for OneTrust's start parameters (headless SDK, not served): holds the UX parameters.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private final OTUXParams uxParams;

    private OTSdkParams(OTUXParams uxParams) {
        this.uxParams = uxParams;
    }

    /**
     * Only the UX setter exists here; OneTrust's builder also sets country, region and API
     * version.
     */
    public static class SdkParamsBuilder {
        private OTUXParams uxParams;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setOTUXParams(OTUXParams uxParams) {
            this.uxParams = uxParams;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(uxParams);
        }
    }
}
