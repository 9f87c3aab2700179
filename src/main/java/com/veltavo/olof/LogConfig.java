/*
 * Logging configuration contract that identifies the app and session, names the log sink, and sets
 * limits and serialization. The nested defaults helpers return null for every optional setting, so
 * relying on them leaves the string, the module, the limits and the attribute map unset.
 */
package com.veltavo.olof;

import java.util.Map;

import kotlinx.serialization.modules.SerializersModule;

public interface LogConfig {
    final class ConfigDefaults {
        public static String defaultString(LogConfig config) {
            return null;
        }

        public static SerializersModule defaultSerializersModule(LogConfig config) {
            return null;
        }

        public static LogLimits defaultLimits(LogConfig config) {
            return null;
        }
    }

    interface LogAttributes {
        String getName();
        String getValue();
        Map<String, String> getAttributes();

        final class AttributesDefaults {
            public static Map<String, String> defaultAttributes(LogAttributes attributes) {
                return null;
            }
        }
    }

    /**
     * Each limit is a boxed value, so an implementation can leave any of them null.
     */
    static interface LogLimits {
        Integer getQueueLimit();
        Integer getBatchLimit();
        Long getMaxAge();
    }


    String getEnvironment();

    String getVersion();

    String getSessionId();

    String getAppName();

    LogAttributes getLogSink();

    LogLimits getLimits();

    SerializersModule getSerializersModule();
}
