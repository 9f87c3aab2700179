/*
 * Single-method contract that maps one analytics string value to another.
 */
package com.veltavo.plus.analytics.mappers;

public interface AnalyticsValueMapper {
    String mapValue(String value);
}
