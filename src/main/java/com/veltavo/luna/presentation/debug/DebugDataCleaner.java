/*
 * Clears debug data through a coroutine-style call that completes via the given Continuation.
 */
package com.veltavo.luna.presentation.debug;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DebugDataCleaner {

	/**
	 * Clears the debug data
	 */
	Object clearDebugData(Continuation<? super Unit> $completion);

}
