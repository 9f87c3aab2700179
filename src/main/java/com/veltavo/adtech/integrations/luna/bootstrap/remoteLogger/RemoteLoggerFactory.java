/*
 * Wraps a RemoteLogger in a RemoteLoggingModule.ModuleFactory through one static method.
 */
package com.veltavo.adtech.integrations.luna.bootstrap.remoteLogger;

import com.veltavo.adtech.core.modules.remotelogging.module.RemoteLoggingModule;
import com.veltavo.adtech.core.remotelogging.RemoteLogger;

final public class RemoteLoggerFactory {

    public static final RemoteLoggingModule.ModuleFactory toRemoteLogger(final RemoteLogger remoteLogger) {
        if (remoteLogger != null) {
            return new RemoteLoggingModule.ModuleFactory(remoteLogger);
        } else {
            // A null logger yields a null factory, so callers must check the result before using
            // it.
            return null;
        }
    }
}
