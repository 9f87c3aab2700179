/*
 * Final class implementing Logger, which declares no members to implement.
 */
package com.veltavo.plus.logger.infrastructure;

import com.veltavo.plus.logger.api.Logger;

public final class LoggerImpl implements Logger {
}
