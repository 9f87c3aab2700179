/*
 * An MviStore with Object as its first type argument and LifecycleState as its second.
 */
package com.veltavo.plus.infrastructure.reducers;

import com.veltavo.plus.infrastructure.state.LifecycleState;
import com.veltavo.plus.presentation.state.MviStore;

public interface InfrastructureReducer extends MviStore<Object, LifecycleState> {}
