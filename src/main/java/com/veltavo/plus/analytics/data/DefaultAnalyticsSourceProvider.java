/*
 * Always returns the same source id, the constant "ic1", which is also readable directly through a
 * public final field.
 */
package com.veltavo.plus.analytics.data;

public final class DefaultAnalyticsSourceProvider implements AnalyticsSourceProvider {
    public final String sourceId = "ic1";

    @Override // com.veltavo.plus.analytics.data.AnalyticsSourceProvider
    public String getSourceId() {
        return this.sourceId;
    }
}
