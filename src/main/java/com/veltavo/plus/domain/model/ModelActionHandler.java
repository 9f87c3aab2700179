/*
 * Callback contract that handles one LogoModel through a Kotlin suspend-style call and completes
 * with Unit.
 */
package com.veltavo.plus.domain.model;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ModelActionHandler {

	Object handle(LogoModel model, Continuation<? super Unit> continuation);
}
