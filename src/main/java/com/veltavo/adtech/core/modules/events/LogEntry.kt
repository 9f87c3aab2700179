/*
 * Same contract as LogEvent under another name; adds no members.
 */
package com.veltavo.adtech.core.modules.events

interface LogEntry : LogEvent
