package com.veltavo.adtech.comscore.adapter;

import com.comscore.streaming.StreamingAnalytics;

public interface StreamingAnalyticsBuilder {
    /**
     * Each call builds a StreamingAnalytics instance.
     */
    StreamingAnalytics build();
}
