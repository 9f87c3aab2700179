/*
 * Logger type declaring no members; LoggerImpl implements it.
 */
package com.veltavo.plus.logger.api;

public interface Logger {
}
