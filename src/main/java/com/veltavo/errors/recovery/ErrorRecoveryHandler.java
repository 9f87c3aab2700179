/*
 * Turns a Throwable into a RecoveryDecision; release ends the handler's use.
 */
package com.veltavo.errors.recovery;

public interface ErrorRecoveryHandler {
    RecoveryDecision recover(Throwable e);
    void release();
}
