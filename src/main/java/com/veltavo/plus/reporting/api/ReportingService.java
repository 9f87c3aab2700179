/*
 * Reporting sink for exceptions and named events, each with a map of extra data, plus a start
 * call.
 */
package com.veltavo.plus.reporting.api;

import java.util.Map;

public interface ReportingService {

    void logException(Throwable t, Map<String, ? extends Object> options);

    void logEvent(String eventName, Map<String, ? extends Object> data);

    void start();

}
