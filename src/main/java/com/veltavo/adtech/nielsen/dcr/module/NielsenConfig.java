package com.veltavo.adtech.nielsen.dcr.module;

import com.veltavo.adtech.common.Duration;
import com.veltavo.adtech.common.models.AdPlatform;
import com.veltavo.adtech.common.models.Brand;

import java.util.concurrent.TimeUnit;

/**
 * Nielsen settings covering retries, credentials, region and timing.
 */
public interface NielsenConfig {

    int getRetryCount();

    boolean isDebugEnabled();

    AdPlatform getSettings();

    Brand getContentSettings();

    String getApplicationName();

    String getApiKey();

    String getClientId();

    String getRegion();

    Duration getFlushInterval();

    Duration getRequestTimeout();

    final class NielsenConfigDefaults {
        
        /**
         * The default allows 25 retries.
         */
        public static int getDefaultRetryCount(NielsenConfig config) {
            return 25;
        }

        public static Duration getDefaultRequestTimeout(NielsenConfig config) {
            // The default request timeout is 10000 ms, which is 10 seconds.
            return new Duration(10000, TimeUnit.MILLISECONDS);
        }

        public static Duration getDefaultFlushInterval(NielsenConfig config) {
            // The default flush interval is 1500000 ms, which is 25 minutes.
            return new Duration(1500000, TimeUnit.MILLISECONDS);
        }
    }
}
